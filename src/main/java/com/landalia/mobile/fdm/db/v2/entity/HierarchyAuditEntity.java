package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Entity(tableName = "Z_HIERARCHYAUDITLOG")
public class HierarchyAuditEntity implements IdentEntity {

    public static final String ID = "_id";
    public static final String VERSION = "VERSION";
    public static final String AUDIT_HIERARCHY_ID = "Z_HIERARCHYID";
    public static final String AUDIT_PROJECT_ID = "Z_PROJECTID";
    public static final String AUDIT_PROJECT_NAME = "Z_PROJECTNAME";
    public static final String AUDIT_SYNC_STATUS = "Z_SYNCSTATUS";
    public static final String AUDIT_HIERARCHY_NAME = "Z_HIERARCHYNAME";
    public static final String AUDIT_LOCALUNIQUE_ID = "Z_LOCALUNIQUEID";
    public static final String AUDIT_CREATED_DATE = "Z_CREATEDDATE";
    public static final String AUDIT_COMMENTS = "Z_COMMENTS";
    public static final String AUDIT_STATUS = "Z_STATUS";
    public static final String AUDIT_LEVEL_NAME = "Z_LEVELNAME";

    @Expose
    @SerializedName("HierarchyValueId")
    @ColumnInfo(name = AUDIT_HIERARCHY_ID)
    public Long hierarchyId;

    @Expose
    @SerializedName("HierarchyValueName")
    @ColumnInfo(name = AUDIT_HIERARCHY_NAME)
    public String hierarchyName;

    @Expose
    @SerializedName("ProjectId")
    @ColumnInfo(name = AUDIT_PROJECT_ID)
    public Long projectId;

    @ColumnInfo(name = AUDIT_PROJECT_NAME)
    public String projectName;

    @Expose
    @SerializedName("Uuid")
    @Ignore
    public String uuid;

    @Expose
    @SerializedName("HierarchyValueLocalUniqueId")
    @ColumnInfo(name = AUDIT_LOCALUNIQUE_ID)
    public String localUniqueId;

    /**
     * Set to the moment of construction; for rows built by Room, the stored value then replaces
     * it.
     */
    @ColumnInfo(name = AUDIT_CREATED_DATE)
    public Date createdDate = new Date();

    @Expose
    @SerializedName("Comments")
    @ColumnInfo(name = AUDIT_COMMENTS)
    public String comments;

    /**
     * Starts at 0; the column is stored but not sent in JSON.
     */
    @ColumnInfo(name = AUDIT_SYNC_STATUS)
    public int syncStatus = 0;

    @Expose
    @SerializedName("HierarchyName")
    @ColumnInfo(name = AUDIT_LEVEL_NAME)
    public String levelName;

    @Expose
    @SerializedName("UserId")
    @Ignore
    public Long userId;

    @Expose
    @SerializedName("DeviceType")
    @Ignore
    public String deviceType;

    @Expose
    @SerializedName("Status")
    @ColumnInfo(name = AUDIT_STATUS)
    public String status;

    /**
     * Boxed and null by default, so Room assigns a new _id on insert.
     */
    @ColumnInfo(name = ID)
    @PrimaryKey(autoGenerate = true)
    public Long id;

    @ColumnInfo(name = VERSION)
    public long version = 0;

    @Override
    public Long getId() {
        return id;
    }
}
