/*
 * Holds one standard attribute definition of a project in table Z_PENETRATIONSTDATTRIB, loaded by
 * Room and filled from JSON through Gson's exposed fields. It implements no interface and has no
 * copy constructor. equals and hashCode use the same eleven fields and both leave out priority and
 * version, so two rows that differ only there are equal.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.LandaliaApplication;

@Entity(tableName = "Z_PENETRATIONSTDATTRIB")
public class PenetrationStandardAttributesEntity {

    public static final String CATEGORY_NAME = "Z_CATNAME";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String PROJECT_ID = "Z_PROJECTID";
    public static final String ISCUSTOMIZABLE = "Z_ISCUSTOMIZABLE";
    public static final String ISEDITIABLE_RV = "Z_ISEDITIABLE_RV";
    public static final String IS_BO_ONLY = "Z_ISBO_ONLY";
    public static final String ISEDITIABLE = "Z_ISEDITIABLE";
    public static final String PRIORITY = "PRIORITY";
    public static final String PENETRATION_STANDARD_ATTRIBUTES_ID = "Z_ID";
    public static final String NAME = "Z_NAME";
    public static final String VALUES = "Z_VALUES";
    public static final String TYPE = "Z_TYPE";
    public static final String VERSION = "VERSION";


    /**
     * Primary key, drawn from LandaliaApplication.getNewId() when the object is built.
     */
    @Expose
    @SerializedName("Id")
    @ColumnInfo(name = PENETRATION_STANDARD_ATTRIBUTES_ID)
    @PrimaryKey
    public Long penetrationStandardAttributesId = LandaliaApplication.getNewId();

    @Expose
    @SerializedName("Name")
    @ColumnInfo(name = NAME)
    public String name = "";

    @Expose
    @SerializedName("Type")
    @ColumnInfo(name = TYPE)
    public String type = "";

    @Expose
    @ColumnInfo(name = VALUES)
    public String values = "";

    /**
     * Boxed Boolean, so it has three states: true, false, or null when absent. equals treats null
     * as differing from both true and false.
     */
    @Expose
    @SerializedName("IsCustomizable")
    @ColumnInfo(name = ISCUSTOMIZABLE)
    public Boolean isCustomizable;

    @Expose
    @SerializedName("Priority")
    @ColumnInfo(name = PRIORITY)
    public int priority;

    @Expose
    @SerializedName("ProjectId")
    @ColumnInfo(name = PROJECT_ID)
    public long projectId;

    @Expose
    @SerializedName("IsEditable")
    @ColumnInfo(name = ISEDITIABLE)
    public boolean isEditable;

    @Expose
    @SerializedName("BackOfficeOnly")
    @ColumnInfo(name = IS_BO_ONLY)
    public boolean isBackOfficeOnly;

    @Expose
    @SerializedName("EditableRv")
    @ColumnInfo(name = ISEDITIABLE_RV)
    public boolean isEditableRv;

    @Expose
    @SerializedName("CategoryId")
    @ColumnInfo(name = CATEGORY_ID)
    public Long categoryId;

    /**
     * Not exposed, so when Gson is limited to exposed fields the category name is kept only
     * locally, starting empty.
     */
    @ColumnInfo(name = CATEGORY_NAME)
    public String categoryName = "";

    @Expose
    @SerializedName("Version")
    @ColumnInfo(name = VERSION)
    public long version;

    public PenetrationStandardAttributesEntity() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance is never equal to a base instance, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        PenetrationStandardAttributesEntity that = (PenetrationStandardAttributesEntity) o;

        if (!java.util.Objects.equals(penetrationStandardAttributesId, that.penetrationStandardAttributesId))
            return false;
        if (projectId != that.projectId) return false;
        if (isEditable != that.isEditable) return false;
        if (isEditableRv != that.isEditableRv) return false;
        if (isBackOfficeOnly != that.isBackOfficeOnly) return false;
        // Each reference field matches when both sides are null or when equals holds, so an empty
        // string and null differ.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (values != null ? !values.equals(that.values) : that.values != null) return false;
        if (isCustomizable != null ? !isCustomizable.equals(that.isCustomizable) : that.isCustomizable != null)
            return false;
        if (categoryName != null ? !categoryName.equals(that.categoryName) : that.categoryName != null)
            return false;
        return categoryId != null ? categoryId.equals(that.categoryId) : that.categoryId == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit key to 32 bits by XORing its high half onto its low half. The same fold
        // is applied to projectId, where 4294967297 (high half 1, low half 1) folds to 0.
        int result = (int) (penetrationStandardAttributesId ^ (penetrationStandardAttributesId >>> 32));
        // Each further field multiplies the running result by 31 and adds its own hash, with 0 for
        // null and 1 or 0 for booleans, so field order changes the result.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (values != null ? values.hashCode() : 0);
        result = 31 * result + (int) (projectId ^ (projectId >>> 32));
        result = 31 * result + (isEditable ? 1 : 0);
        result = 31 * result + (isCustomizable != null ? isCustomizable.hashCode() : 0);
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (isEditableRv ? 1 : 0);
        result = 31 * result + (isBackOfficeOnly ? 1 : 0);
        return result;
    }


}
