/*
 * Room entity for table ATTRIBUTE_VALUE, also mapped field by field to JSON, holding one value for
 * an attribute within a project. Each new instance takes its id and apply order from
 * LandaliaApplication, and getId exposes the key through IdentEntity.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.LandaliaApplication;

import java.io.Serializable;
import java.util.Date;

@Entity(tableName = "ATTRIBUTE_VALUE")
public class AttributeValueEntity implements Serializable, IdentEntity {
    public static final String ID = "ID";
    public static final String VALUE = "VALUE";
    public static final String ATTRIBUTE_ID = "ATTRIBUTE_ID";
    public static final String PROJECT_ID = "PROJECTID";
    public static final String VERSION = "VERSION";
    public static final String IS_DELETED = "IS_DELETED";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String PROJECT_ATTRIBUTE_ID = "PROJECT_ATTRIBUTE_ID";
    public static final String CREATE_DATE = "CREATE_DATE";
    public static final String UPDATE_DATE = "UPDATE_DATE";
    public static final String APPLY_ORDER = "APPLY_ORDER";

    /**
     * Primary key and JSON Id; filled by the constructor, then replaced by any Id read from JSON
     * or the database.
     */
    @Expose
    @SerializedName("Id")
    @ColumnInfo(name = ID)
    @PrimaryKey
    public Long id;

    @Expose
    @SerializedName("Value")
    @ColumnInfo(name = VALUE)
    public String value;

    @Expose
    @SerializedName("AttributeId")
    @ColumnInfo(name = ATTRIBUTE_ID)
    public Long attributeId;

    @Expose
    @SerializedName("ProjectId")
    @ColumnInfo(name = PROJECT_ID)
    public Long projectId;

    @Expose
    @SerializedName("Version")
    @ColumnInfo(name = VERSION)
    public long version;

    /**
     * Primitive, so a JSON record without IsDeleted leaves it false.
     */
    @Expose
    @SerializedName("IsDeleted")
    @ColumnInfo(name = IS_DELETED)
    public boolean isDeleted;

    @Expose
    @SerializedName("CategoryId")
    @ColumnInfo(name = CATEGORY_ID)
    public Long categoryId;

    @Expose
    @SerializedName("ProjectAttributeId")
    @ColumnInfo(name = PROJECT_ATTRIBUTE_ID)
    public Long projectAttributeId;

    /**
     * Room needs a registered Date type converter to store this column and UPDATE_DATE; both dates
     * are also Serializable, so they travel with the object as a whole.
     */
    @Expose
    @SerializedName("CreatedDate")
    @ColumnInfo(name = CREATE_DATE)
    public Date createdDate;

    @Expose
    @SerializedName("UpdatedDate")
    @ColumnInfo(name = UPDATE_DATE)
    public Date updatedDate;

    @Expose
    @SerializedName("ApplyOrder")
    @ColumnInfo(name = APPLY_ORDER)
    public long applyOrder;

    /**
     * Room and Gson also build objects through this constructor before filling their fields, so
     * the values set here are defaults that loaded data overwrites.
     */
    public AttributeValueEntity() {
        id = LandaliaApplication.getNewId();
        applyOrder = LandaliaApplication.getApplyOrder();
    }

    /**
     * Satisfies IdentEntity by returning the primary key as is.
     */
    @Override
    public Long getId() {
        return id;
    }
}
