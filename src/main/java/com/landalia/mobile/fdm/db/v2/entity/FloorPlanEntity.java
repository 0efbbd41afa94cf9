/*
 * Room entity for table Z_FLOORPLAN describing a floor plan file of a project. Only floorPlanId,
 * name, projectId and version carry JSON mappings. The floor number, path and last upload date are
 * kept in the database alone.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Entity(tableName = "Z_FLOORPLAN", indices = @Index(value = {"Z_ID"}, unique = true))
public class FloorPlanEntity {

    public static final String ID = "_id";
    public static final String FLOOR_PLAN_ID = "Z_ID";
    public static final String NAME = "Z_NAME";
    public static final String FLOOR_NUMBER = "Z_FLOORNUMBER";
    public static final String PATH = "Z_PATH";
    public static final String PROJECT_ID = "Z_PROJECTID";
    public static final String VERSION = "VERSION";
    public static final String LAST_UPLOADED_DATE = "Z_LASTUPLOADEDDATE";

    // Primary key marked for auto-generation and also the JSON Id. It starts at 0L, and version at
    // 0, until JSON or the database supplies values.
    @PrimaryKey(autoGenerate = true)
    @Expose
    @SerializedName("Id")
    @ColumnInfo(name = FLOOR_PLAN_ID)
    public Long floorPlanId = 0L ;

    @Expose
    @SerializedName("FileName")
    @ColumnInfo(name = NAME)
    public String name;

    @Expose
    @SerializedName("ProjectId")
    @ColumnInfo(name = PROJECT_ID)
    public Long projectId;

    // Without @Expose, these three fields are left out of JSON when Gson honours @Expose.
    @ColumnInfo(name = FLOOR_NUMBER)
    public String floorNumber;

    @ColumnInfo(name = LAST_UPLOADED_DATE)
    public Date lastUploadedDate;

    @ColumnInfo(name = PATH)
    public String path;

    @Expose
    @SerializedName("Version")
    @ColumnInfo(name = VERSION)
    public long version = 0;

}
