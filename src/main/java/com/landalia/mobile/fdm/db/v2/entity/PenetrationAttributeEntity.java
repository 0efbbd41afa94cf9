/*
 * An attribute attached to one penetration, stored in Z_PENETRATIONATTRIB and exchanged as JSON.
 * Instances come from Room, from Gson, from a field-by-field copy, or from a standard attribute
 * definition applied to a given penetration. The definition supplies the name, type, category,
 * edit flag and value list. The AttributeValueEntity list and the back-office flag live only in
 * memory. equals and hashCode compare every stored column except priority.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.LandaliaApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "Z_PENETRATIONATTRIB")
public class PenetrationAttributeEntity implements Serializable, IdentEntity {
    public static final int MAX_NUMERIC_VALUE = 3650;

    public static final String PENETRATION_ATTRIBUTE_ID = "Z_ID";
    public static final String VALUES = "Z_VALUES";
    public static final String NAME = "Z_NAME";
    public static final String TYPE = "Z_TYPE";
    public static final String PROJECT_ID = "Z_PROJECTID";
    public static final String PENETRATION_ID = "Z_PENETRATIONID";
    public static final String VERSION = "VERSION";
    public static final String SYNC_STATUS = "Z_SYNCSTATUS";
    public static final String IS_EDITIABLE = "Z_ISEDITIABLE";
    public static final String SELECTED_VALUES = "Z_SELECTEDVALUES";
    public static final String CATEGORY_ID = "Z_CATID";
    public static final String CATEGORY_NAME = "Z_CATNAME";
    public static final String APPLY_ORDER = "APPLY_ORDER";
    public static final String IS_PREDEFINED = "Z_ISPREDEFINED";
    public static final String LOCAL_UNIQUE_ID = "LOCAL_UNIQUE_ID";
    public static final String PENETRATION_LOCAL_UNIQUE_ID = "PENETRATION_LOCAL_UNIQUE_ID";
    public static final String IS_DELETED = "IS_DELETED";
    public static final String BO_ONLY = "Z_ISBO_ONLY";
    public static final String PRIORITY = "PRIORITY";

    public static final String TYPE_DATE = "date";
    public static final String TYPE_TEXT_BOX = "textbox";
    public static final String TYPE_LIST_OF_VALUES = "lov";
    public static final String TYPE_LIST_OF_VALUES_EXTENDABLE = "love";
    public static final String TYPE_NUMERIC = "numerictext";
    public static final String TYPE_FREETEXT = "freetext";

    public static final String STD_ATTRIBUTE_ID = "STD_ATTRIBUTE_ID";

    /**
     * Given a fresh id from getNewId() at construction. The copy constructor overwrites it with
     * the source's id, so a copy has the same primary key.
     */
    @PrimaryKey
    @Expose
    @ColumnInfo(name = PENETRATION_ATTRIBUTE_ID)
    @SerializedName("Id")
    public Long penetrationAttributeId = LandaliaApplication.getNewId();

    @ColumnInfo(name = VALUES)
    public String value;

    @Expose
    @ColumnInfo(name = NAME)
    @SerializedName("Name")
    public String name;

    @Expose
    @ColumnInfo(name = TYPE)
    @SerializedName("Type")
    public String type;

    @Expose
    @ColumnInfo(name = PROJECT_ID)
    @SerializedName("ProjectId")
    public Long projectId;

    @Expose
    @SerializedName("PenetrationId")
    @ColumnInfo(name = PENETRATION_ID)
    public Long penetrationId;

    /**
     * Defaults to 2 for instances built by the no-arg constructor, including those Gson creates.
     * The standard-attribute constructor sets 0, and the copy constructor keeps the source's
     * value.
     */
    @ColumnInfo(name = SYNC_STATUS)
    public int syncStatus = 2;

    @Expose
    @ColumnInfo(name = IS_EDITIABLE)
    @SerializedName("IsEditable")
    public boolean isEditable;

    @Expose
    @ColumnInfo(name = SELECTED_VALUES)
    @SerializedName("SelectedValue")
    public String selectedValue;

    @Expose
    @ColumnInfo(name = CATEGORY_ID)
    @SerializedName("CategoryId")
    public Long categoryId;

    @ColumnInfo(name = CATEGORY_NAME)
    public String categoryName;

    @ColumnInfo(name = IS_PREDEFINED)
    public boolean isPredefined;

    @Expose
    @ColumnInfo(name = LOCAL_UNIQUE_ID)
    @SerializedName("LocalUniqueId")
    public String localUniqueId;

    @Expose
    @ColumnInfo(name = PENETRATION_LOCAL_UNIQUE_ID)
    @SerializedName("PenetrationLocalUniqueId")
    public String penetrationLocalUniqueId;

    @Expose
    @ColumnInfo(name = VERSION)
    @SerializedName("Version")
    public long version;

    /**
     * Initialised from LandaliaApplication.getApplyOrder() when the object is created. It is
     * replaced by the stored column or the JSON ApplyOrder value when one is read.
     */
    @Expose
    @ColumnInfo(name = APPLY_ORDER)
    @SerializedName("ApplyOrder")
    public long applyOrder = LandaliaApplication.getApplyOrder();

    @ColumnInfo(name = IS_DELETED)
    public boolean isDeleted;

    @Expose
    @ColumnInfo(name = STD_ATTRIBUTE_ID)
    public long stdAttributeId;

    @Expose
    @ColumnInfo(name = PRIORITY)
    @SerializedName("Priority")
    public int priority;

    @Ignore
    public List<AttributeValueEntity> attributeValueEntities = new ArrayList<>();

    public PenetrationAttributeEntity() {
    }

    /**
     * Copies every stored field except priority, which stays 0; isBackOfficeOnly stays false. The
     * id is copied too, so the copy has the same primary key as the source.
     */
    public PenetrationAttributeEntity(PenetrationAttributeEntity penetrationAttributeEntity) {
        this.penetrationAttributeId = penetrationAttributeEntity.penetrationAttributeId;
        this.value = penetrationAttributeEntity.value;
        this.name = penetrationAttributeEntity.name;
        this.type = penetrationAttributeEntity.type;
        this.projectId = penetrationAttributeEntity.projectId;
        this.penetrationId = penetrationAttributeEntity.penetrationId;
        this.syncStatus = penetrationAttributeEntity.syncStatus;
        this.isEditable = penetrationAttributeEntity.isEditable;
        this.selectedValue = penetrationAttributeEntity.selectedValue;
        this.categoryId = penetrationAttributeEntity.categoryId;
        this.categoryName = penetrationAttributeEntity.categoryName;
        this.isPredefined = penetrationAttributeEntity.isPredefined;
        this.localUniqueId = penetrationAttributeEntity.localUniqueId;
        this.penetrationLocalUniqueId = penetrationAttributeEntity.penetrationLocalUniqueId;
        this.version = penetrationAttributeEntity.version;
        this.applyOrder = penetrationAttributeEntity.applyOrder;
        this.isDeleted = penetrationAttributeEntity.isDeleted;
        this.stdAttributeId = penetrationAttributeEntity.stdAttributeId;
        this.attributeValueEntities = penetrationAttributeEntity.attributeValueEntities;
    }

    /**
     * localUniqueId is the owning penetration's and is stored as penetrationLocalUniqueId. This
     * attribute's own localUniqueId, value, selectedValue and categoryName stay null, and version
     * stays 0. syncStatus is set to 0 in place of the default 2, and penetrationAttributeId keeps
     * its fresh id.
     */
    public PenetrationAttributeEntity(Long penetrationId, String localUniqueId, PenetrationStandardAttributesExt penetrationStandardAttributesExt) {
        this.penetrationId = penetrationId;
        this.penetrationLocalUniqueId = localUniqueId;
        this.projectId = penetrationStandardAttributesExt.penetrationStandardAttributesEntity.projectId;
        this.categoryId = penetrationStandardAttributesExt.penetrationStandardAttributesEntity.categoryId;
        this.isEditable = penetrationStandardAttributesExt.penetrationStandardAttributesEntity.isEditable;
        this.name = penetrationStandardAttributesExt.penetrationStandardAttributesEntity.name;
        this.stdAttributeId = penetrationStandardAttributesExt.penetrationStandardAttributesEntity.penetrationStandardAttributesId;
        this.type = penetrationStandardAttributesExt.penetrationStandardAttributesEntity.type;
        this.syncStatus = 0;
        this.attributeValueEntities = penetrationStandardAttributesExt.attributeValueEntities;
        this.priority = penetrationStandardAttributesExt.penetrationStandardAttributesEntity.priority;
    }


    /**
     * Includes isBackOfficeOnly but not priority, stdAttributeId or the value list.
     */
    @Override
    public String toString() {
        return "PenetrationAttributeEntity{" +
                "penetrationAttributeId=" + penetrationAttributeId +
                ", value='" + value + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", projectId=" + projectId +
                ", penetrationId=" + penetrationId +
                ", syncStatus=" + syncStatus +
                ", isEditable=" + isEditable +
                ", selectedValue='" + selectedValue + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", isPredefined=" + isPredefined +
                ", localUniqueId='" + localUniqueId + '\'' +
                ", penetrationLocalUniqueId='" + penetrationLocalUniqueId + '\'' +
                ", version=" + version +
                ", applyOrder=" + applyOrder +
                ", isBackOfficeOnly=" + isBackOfficeOnly +
                ", isDeleted=" + isDeleted +
                '}';
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Ignore
    public boolean isBackOfficeOnly;

    public boolean isBoOnly() {
        return isBackOfficeOnly;
    }

    @Override
    public Long getId() {
        return penetrationAttributeId;
    }

    /**
     * Because instanceof is used, a subclass instance can equal a plain one with the same fields.
     * priority, isBackOfficeOnly and attributeValueEntities are not compared, so attributes that
     * differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PenetrationAttributeEntity)) return false;
        PenetrationAttributeEntity that = (PenetrationAttributeEntity) o;
        return syncStatus == that.syncStatus &&
                isEditable == that.isEditable &&
                isPredefined == that.isPredefined &&
                version == that.version &&
                applyOrder == that.applyOrder &&
                isDeleted == that.isDeleted &&
                stdAttributeId == that.stdAttributeId &&
                Objects.equal(penetrationAttributeId, that.penetrationAttributeId) &&
                Objects.equal(value, that.value) &&
                Objects.equal(name, that.name) &&
                Objects.equal(type, that.type) &&
                Objects.equal(projectId, that.projectId) &&
                Objects.equal(penetrationId, that.penetrationId) &&
                Objects.equal(selectedValue, that.selectedValue) &&
                Objects.equal(categoryId, that.categoryId) &&
                Objects.equal(categoryName, that.categoryName) &&
                Objects.equal(localUniqueId, that.localUniqueId) &&
                Objects.equal(penetrationLocalUniqueId, that.penetrationLocalUniqueId);
    }

    /**
     * Hashes exactly the 18 fields that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(penetrationAttributeId, value, name, type, projectId, penetrationId, syncStatus, isEditable, selectedValue, categoryId, categoryName, isPredefined, localUniqueId, penetrationLocalUniqueId, version, applyOrder, isDeleted, stdAttributeId);
    }
}
