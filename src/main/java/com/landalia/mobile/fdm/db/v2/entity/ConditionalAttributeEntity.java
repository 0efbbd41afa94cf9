/*
 * Room entity for table CONDITIONAL_ATTRIBUTE, also mapped to JSON, linking a project attribute
 * (projectAttributeId) to an optional second one (condProjectAttributeId) under a
 * ConditionalAttributeType. It has no constructor, so id, version and applyOrder start at 0 and
 * the dates at null until JSON or the database fills them. Its Z_ID column is the key that
 * ConditionalValueEntity rows point back to.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.db.v2.converter.ConditionalAttributeConverter;

import java.io.Serializable;
import java.util.Date;

/**
 * Z_ID is both the primary key and the column of a unique index, so the index repeats the key's
 * own uniqueness.
 */
@Entity(tableName = "CONDITIONAL_ATTRIBUTE", indices = @Index(value = {"Z_ID"}, unique = true))
public class ConditionalAttributeEntity implements Serializable, IdentEntity {

    public static final String ID = "Z_ID";
    public static final String PROJECT_ATTRIBUTE_ID = "PROJECT_ATTRIBUTE_ID";
    public static final String CONDITIONAL_PROJECT_ATTRIBUTE_ID = "CONDITIONAL_PROJECT_ATTRIBUTE_ID";
    public static final String TYPE = "TYPE";
    public static final String VERSION = "VERSION";
    public static final String IS_DELETED = "IS_DELETED";
    public static final String APPLY_ORDER = "APPLY_ORDER";
    public static final String CREATED_DATE = "Z_CREATED_DATE";
    public static final String UPDATED_DATE = "Z_UPDATED_DATE";

    // Primitive key, so getId never returns null and an unset id reads as 0.
    @Expose
    @SerializedName("Id")
    @PrimaryKey
    @ColumnInfo(name = ID)
    public long id;

    @Expose
    @ColumnInfo(name = PROJECT_ATTRIBUTE_ID)
    @SerializedName("ProjectAttributeId")
    public long projectAttributeId;

    // Boxed, so a JSON record without CondProjectAttributeId stores NULL rather than 0.
    @Expose
    @ColumnInfo(name = CONDITIONAL_PROJECT_ATTRIBUTE_ID)
    @SerializedName("CondProjectAttributeId")
    public Long condProjectAttributeId;

    // Stored through ConditionalAttributeConverter, because this Room version cannot store an enum
    // field by itself.
    @Expose
    @ColumnInfo(name = TYPE)
    @SerializedName("Type")
    @TypeConverters(ConditionalAttributeConverter.class)
    public ConditionalAttributeType type;

    @Expose
    @ColumnInfo(name = VERSION)
    @SerializedName("Version")
    public long version;

    @Expose
    @ColumnInfo(name = IS_DELETED)
    @SerializedName("IsDeleted")
    public boolean isDeleted;

    @Expose
    @ColumnInfo(name = APPLY_ORDER)
    @SerializedName("ApplyOrder")
    public long applyOrder;

    @Expose
    @ColumnInfo(name = CREATED_DATE)
    @SerializedName("CreatedDate")
    public Date createdDate;

    @Expose
    @ColumnInfo(name = UPDATED_DATE)
    @SerializedName("UpdatedDate")
    public Date updatedDate;

    @Override
    public Long getId() {
        return id;
    }
}
