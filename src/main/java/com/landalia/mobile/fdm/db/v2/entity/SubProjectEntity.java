/*
 * Room entity for table Z_SUBPROJECT that also maps the server's JSON for a project category, with
 * each JSON key set by SerializedName. A row is identified by its project and category pair, not
 * by its own id.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Composite key: a project holds each category at most once, and inserting the same pair again
 * hits this key.
 */
@Entity(tableName = SubProjectEntity.TABLE_NAME, primaryKeys = {SubProjectEntity.PROJECT_ID, SubProjectEntity.CATEGORY_ID})
public class SubProjectEntity {

    static final String TABLE_NAME = "Z_SUBPROJECT";
    public static final String SUBPROJECT_ID = "Z_ID";
    public static final String PROJECT_ID = "Z_PROJECT_ID";
    public static final String CATEGORY_ID = "Z_CAT_ID";
    public static final String CATEGORY_NAME = "Z_CAT_NAME";
    public static final String STATUS = "Z_STATUS";
    public static final String CREATED_DATE = "Z_CREATED_DATE";
    public static final String UPDATED_DATE = "Z_UPDATED_DATE";
    public static final String IS_PREDEFINED = "Z_IS_PREDEFINED";
    public static final String VERSION = "VERSION";

    // The sub-project id is an ordinary column that defaults to -1 until JSON or code supplies
    // one.
    @Expose
    @SerializedName("Id")
    @ColumnInfo(name = SUBPROJECT_ID)
    public Long subprojectId = -1L;

    @Expose
    @SerializedName("CategoryId")
    @ColumnInfo(name = CATEGORY_ID)
    public long categoryId;

    @Expose
    @SerializedName("CategoryName")
    @ColumnInfo(name = CATEGORY_NAME)
    public String categoryName;

    // Part of the key together with the category id; as primitives, both default to 0 if they are
    // never set.
    @Expose
    @SerializedName("ProjectId")
    @ColumnInfo(name = PROJECT_ID)
    public long projectId;

    // Status is kept as the JSON string, unlike the boolean status column of the project table.
    @Expose
    @SerializedName("Status")
    @ColumnInfo(name = STATUS)
    public String status;

    @Expose
    @SerializedName("CreatedDate")
    @ColumnInfo(name = CREATED_DATE)
    public Date createdDate;

    @Expose
    @SerializedName("UpdatedDate")
    @ColumnInfo(name = UPDATED_DATE)
    public Date updatedDate;

    @Expose
    @SerializedName("IsPredefined")
    @ColumnInfo(name = IS_PREDEFINED)
    public boolean isPredefined = false;

    // Read from the "Version" key, and 0 when that key is absent.
    @Expose
    @SerializedName("Version")
    @ColumnInfo(name = VERSION)
    public long version = 0L;
}
