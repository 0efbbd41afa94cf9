/*
 * Room entity for table Z_HIERARCHYCHILD describing one node of a project's hierarchy, also mapped
 * to JSON. A node names its parent twice, by parentId and by parentLocalUniqueId, so it can point
 * to a parent by either key. The constructor gives each node an id and apply order from
 * LandaliaApplication, version 0 and syncStatus 2. Two helper fields, isSelected and itemCount,
 * are never stored. Equality and hashing compare content and placement, not the id.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.LandaliaApplication;

import java.util.Date;

@Entity(tableName = "Z_HIERARCHYCHILD")
public class HierarchyChildEntity implements IdentEntity {

    public static final String TB_HIERARCHYCHILD = "Z_HIERARCHYCHILD";

    public static final String HIERARCHY_CHILD_ID = "Z_ID";
    public static final String NAME = "Z_NAME";
    public static final String PROJECT_ID = "Z_PROJECT_ID";
    public static final String LEVEL = "Z_LEVEL";
    public static final String HIERARCHY_ID = "Z_HIERARCHY_ID";
    public static final String PARENT_ID = "Z_PARENT_ID";
    public static final String UPDATED_DATE = "Z_UPDATED_DATE";
    public static final String SYNC_STATUS = "Z_SYNCSTATUS";
    public static final String VERSION = "VERSION";
    public static final String LOCAL_ID = "LOCAL_ID";
    public static final String PARENT_LOCAL_ID = "PARENT_LOCAL_ID";
    public static final String APPLY_ORDER = "APPLY_ORDER";
    @Expose
    @SerializedName("Id")
    @PrimaryKey
    @ColumnInfo(name = HIERARCHY_CHILD_ID)
    public Long id;

    @Expose
    @SerializedName("Name")
    @ColumnInfo(name = NAME)
    public String name;

    @Expose
    @SerializedName("ParentId")
    @ColumnInfo(name = PARENT_ID)
    public Long parentId;

    @Expose
    @SerializedName("LocalUniqueId")
    @ColumnInfo(name = LOCAL_ID)
    public String localUniqueId;

    @Expose
    @SerializedName("ParentLocalUniqueId")
    @ColumnInfo(name = PARENT_LOCAL_ID)
    public String parentLocalUniqueId;

    @Expose
    @ColumnInfo(name = PROJECT_ID)
    public long projectId;

    @Expose
    @ColumnInfo(name = LEVEL)
    public int level;

    @Expose
    @SerializedName("HierarchyId")
    @ColumnInfo(name = HIERARCHY_ID)
    public long hierarchyId;

    @Expose
    @SerializedName("UpdatedDate")
    @ColumnInfo(name = UPDATED_DATE)
    public Date updatedDate;

    /**
     * Defaults to 2 here and again in the constructor; not part of JSON.
     */
    @ColumnInfo(name = SYNC_STATUS)
    public int syncStatus = 2;

    @Expose
    @ColumnInfo(name = VERSION)
    public long version;

    /**
     * Helper Fields
     */
    @Ignore
    public boolean isSelected;

    /**
     * Set to 0 by the constructor and, like isSelected, never stored.
     */
    @Ignore
    public Integer itemCount;

    @Expose
    @SerializedName("ApplyOrder")
    @ColumnInfo(name = APPLY_ORDER)
    public long applyOrder;

    /**
     * Room and Gson also build nodes through this constructor, so these values are defaults that
     * loaded data replaces.
     */
    public HierarchyChildEntity() {
        itemCount = 0;
        id = LandaliaApplication.getNewId();
        version = 0;
        applyOrder = LandaliaApplication.getApplyOrder();
        syncStatus = 2;
    }

    /**
     * Compares parentId, projectId, level, hierarchyId, localUniqueId, parentLocalUniqueId and
     * name, and treats two nulls as equal. It ignores id, version, updatedDate, sync status, apply
     * order and the helper fields, so two nodes with different ids but the same content and place
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HierarchyChildEntity that = (HierarchyChildEntity) o;

        if (parentId != null ? !parentId.equals(that.parentId) : that.parentId != null) return false;
        if (projectId != that.projectId) return false;
        if (level != that.level) return false;
        if (hierarchyId != that.hierarchyId) return false;
        if (localUniqueId != null ? !localUniqueId.equals(that.localUniqueId) : that.localUniqueId != null)
            return false;
        if (parentLocalUniqueId != null ? !parentLocalUniqueId.equals(that.parentLocalUniqueId) : that.parentLocalUniqueId != null)
            return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal nodes hash alike. For example, projectId
        // 7 contributes 7 ^ (7 >>> 32) = 7, and level 3 is added as is after the running result is
        // multiplied by 31.
        int result = localUniqueId != null ? localUniqueId.hashCode() : 0;
        result = 31 * result + (parentLocalUniqueId != null ? parentLocalUniqueId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (int) (projectId ^ (projectId >>> 32));
        result = 31 * result + level;
        result = 31 * result + (int) (hierarchyId ^ (hierarchyId >>> 32));
        return result;
    }

    /**
     * Returns the primary key for IdentEntity.
     */
    @Override
    public Long getId() {
        return id;
    }

}
