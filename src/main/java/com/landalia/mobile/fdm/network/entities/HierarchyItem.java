/*
 * Gson model for one hierarchy item: its id, name, local unique id, project id, version, level and
 * parent id. Each field is bound to a JSON key spelled the same way and is read or written through
 * plain getters and setters that do no checks or conversions.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HierarchyItem {

    @SerializedName("hierarchyId")
    @Expose
    private long hierarchyId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("localUniqueId")
    @Expose
    private String localUniqueId;
    @SerializedName("projectId")
    @Expose
    private long projectId;
    @SerializedName("version")
    @Expose
    private long version;
    /**
     * level is an int while the ids are long, and it stays 0 when the JSON omits it.
     */
    @SerializedName("level")
    @Expose
    private int level;
    /**
     * parentId is a plain long that this class never checks against any other item, and a missing
     * key leaves it 0.
     */
    @SerializedName("parentId")
    @Expose
    private long parentId;


    /**
     * Gson creates the object through this no-arg constructor and then fills it from JSON, so
     * absent keys keep Java defaults: 0 for the numbers, and null for name and localUniqueId.
     */
    public HierarchyItem() {

    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setHierarchyId(long hierarchyId) {
        this.hierarchyId = hierarchyId;
    }

    public long getHierarchyId() {
        return hierarchyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLocalUniqueId(String localUniqueId) {
        this.localUniqueId = localUniqueId;
    }

    public String getLocalUniqueId() {
        return localUniqueId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getParentId() {
        return parentId;
    }

    @Override
    public String toString() {
        // Prints level first and then the other fields, with every value, numbers included,
        // wrapped in single quotes.
        return "HierarchyItem{" +
                "level = '" + level + '\'' +
                ",hierarchyId = '" + hierarchyId + '\'' +
                ",name = '" + name + '\'' +
                ",localUniqueId = '" + localUniqueId + '\'' +
                ",projectId = '" + projectId + '\'' +
                ",version = '" + version + '\'' +
                ",parentId = '" + parentId + '\'' +
                "}";
    }
}
