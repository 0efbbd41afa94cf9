/*
 * A Room row for table Z_HIERARCHY, which Gson also maps to and from JSON using the key given on
 * each field. A new instance takes its primary key from LandaliaApplication.getNewId(). Equality
 * covers only name, priority and projectId.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.LandaliaApplication;

@Entity(tableName = "Z_HIERARCHY")
public class HierarchyEntity {
    public static final String HIERARCHY_ID = "Z_ID";
    public static final String NAME = "Z_NAME";
    public static final String PROJECT_ID = "Z_PROJECTID";
    public static final String VERSION = "VERSION";
    public static final String PRIORITY = "Z_PRIORITY";

    /**
     * The id is assigned at construction, so Room inserts this value rather than generating one.
     * It is replaced when Room loads a row, or when Gson reads JSON that carries Id.
     */
    @PrimaryKey
    @Expose
    @ColumnInfo(name = HIERARCHY_ID)
    @SerializedName("Id")
    public Long hierarchyId = LandaliaApplication.getNewId();

    @Expose
    @ColumnInfo(name = NAME)
    @SerializedName("Name")
    public String name;

    /**
     * Stored in column Z_PRIORITY but exchanged in JSON under the key Level.
     */
    @Expose
    @ColumnInfo(name = PRIORITY)
    @SerializedName("Level")
    public Integer priority;

    @Expose
    @ColumnInfo(name = PROJECT_ID)
    @SerializedName("ProjectId")
    public Long projectId;

    @Expose
    @ColumnInfo(name = VERSION)
    @SerializedName("Version")
    public long version;

    /**
     * hierarchyId and version are left out, so two rows with different ids but the same name,
     * priority and projectId are equal. getClass() is used rather than instanceof, so a subclass
     * instance never equals a plain one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        HierarchyEntity that = (HierarchyEntity) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;

        if (priority != null ? !priority.equals(that.priority) : that.priority != null) return false;

        return projectId != null ? projectId.equals(that.projectId) : that.projectId == null;

    }

    /**
     * Combines the same three fields as equals with the multiplier 31, counting null as 0, so
     * equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        result = 31 * result + (projectId != null ? projectId.hashCode() : 0);
        return result;
    }
}
