/*
 * Room entity for table CONDITIONAL_VALUE, also mapped to JSON, holding one value id under a
 * conditional attribute. Each row points to its parent through conditionalAttributeId, which
 * ConditionalAttributeEntityExt uses to load all values of an attribute. There is no constructor
 * to set defaults, so numeric fields start at 0.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

@Entity(tableName = "CONDITIONAL_VALUE", indices = @Index(value = {"Z_ID"}, unique = true))
public class ConditionalValueEntity implements Serializable, IdentEntity {
    public static final String ID = "Z_ID";
    public static final String VALUE_ID = "VALUE_ID";
    public static final String IS_DELETED = "IS_DELETED";
    public static final String VERSION = "VERSION";
    // Column holding the parent's Z_ID. Its name is the entityColumn of the relation in
    // ConditionalAttributeEntityExt, so renaming it changes that lookup.
    public static final String CONDITIONAL_ATTRIBUTE_ID = "CONDITIONAL_ATTRIBUTE_ID";
    public static final String APPLY_ORDER = "APPLY_ORDER";
    public static final String CREATED_DATE = "CREATED_DATE";
    public static final String UPDATED_DATE = "UPDATED_DATE";

    // Primitive key with a unique index on the same column, as in the attribute table.
    @Expose
    @SerializedName("Id")
    @PrimaryKey
    @ColumnInfo(name = ID)
    public long id;

    // Boxed and nullable; getRelatedProducts gathers these ids into a set.
    @Expose
    @ColumnInfo(name = VALUE_ID)
    @SerializedName("ValueId")
    public Long valueId;

    @Expose
    @ColumnInfo(name = IS_DELETED)
    @SerializedName("IsDeleted")
    public boolean isDeleted;

    @Expose
    @ColumnInfo(name = CONDITIONAL_ATTRIBUTE_ID)
    @SerializedName("ConditionalAttributeId")
    public long conditionalAttributeId;

    @Expose
    @ColumnInfo(name = VERSION)
    @SerializedName("Version")
    public long version;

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
