/*
 * Holds one image row of table Z_PENETRATIONIMAGES for Room. The @Expose fields, under their
 * @SerializedName keys, form the JSON read and written by Gson. The public constants hold the
 * column names, so the annotations and any queries share one spelling. Each new instance takes its
 * key and apply order from LandaliaApplication at construction, and the copy constructor then
 * overwrites every field from a source. equals and hashCode cover the same seventeen fields, so
 * instances with matching values, keys included, compare equal and hash alike.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.LandaliaApplication;

import java.io.Serializable;
import java.util.Date;

@Entity(tableName = "Z_PENETRATIONIMAGES")
public class PenetrationImageEntity implements Serializable, IdentEntity {

    public static final String PENETRATION_ID = "Z_PENETRATIONID";
    public static final String PENETRATION_IMAGE_ID = "Z_ID";
    public static final String USER_ID = "Z_USERID";
    public static final String USER_NAME = "Z_USERNAME";
    public static final String IMAGE_TYPE = "Z_IMAGETYPE";
    public static final String CREATED_DATE = "Z_CREATEDDATE";
    public static final String LAST_MODIFIED_DATE = "Z_LASTMODIFIEDDATE";
    public static final String UPLOADED_DATE = "UPLOADED_DATE";
    public static final String LOCAL_UNIQUE_ID = "Z_LOCALUNIQUEID";
    public static final String SYNC_STATUS = "Z_SYNCSTATUS";
    public static final String IMAGE_DOWNLOAD_STATUS = "Z_IMAGEDOWNLOADSTATUS";
    public static final String DELETE_STATUS = "Z_DELETESTATUS";
    public static final String STATUS = "Z_STATUS";
    public static final String PATH = "Z_PATH";
    public static final String APPLY_ORDER = "APPLY_ORDER";
    public static final String VERSION = "VERSION";
    public static final String PENETRATION_LOCAL_UNIQUE_ID = "Z_PENETRATION_LOCAL_UNIQUE_ID";

    /**
     * Primary key, with JSON key "Id". The initializer calls LandaliaApplication.getNewId() on
     * every construction, including through the copy constructor, before any assignment in a
     * constructor body replaces the value.
     */
    @Expose
    @SerializedName("Id")
    @ColumnInfo(name = PENETRATION_IMAGE_ID)
    @PrimaryKey
    public Long penetrationImageId = LandaliaApplication.getNewId();

    @ColumnInfo(name = DELETE_STATUS)
    public boolean deleteStatus;

    @ColumnInfo(name = IMAGE_DOWNLOAD_STATUS)
    public boolean downloadStatus;

    /**
     * New instances start with syncStatus true, and copies take the source's value.
     */
    @ColumnInfo(name = SYNC_STATUS)
    public boolean syncStatus = true;

    @ColumnInfo(name = STATUS)
    public String status;

    @NonNull
    @ColumnInfo(name = PATH)
    public String path = "";

    @Expose
    @ColumnInfo(name = USER_ID)
    public Long userId;

    @Expose
    @SerializedName("UserName")
    @ColumnInfo(name = USER_NAME)
    public String userName;

    @Expose
    @SerializedName("PenetrationId")
    @ColumnInfo(name = PENETRATION_ID)
    public Long penetrationId;

    @Expose
    @SerializedName("PenetrationLocalUniqueId")
    @ColumnInfo(name = PENETRATION_LOCAL_UNIQUE_ID)
    public String penetrationLocalUniqueId;

    @Expose
    @SerializedName("ImageCategory")
    @ColumnInfo(name = IMAGE_TYPE)
    public String type;

    @Expose
    @SerializedName("CreatedDate")
    @ColumnInfo(name = CREATED_DATE)
    public Date createdDate;

    @Expose
    @SerializedName("UpdatedDate")
    @ColumnInfo(name = LAST_MODIFIED_DATE)
    public Date lastModifiedDate;

    @Expose
    @SerializedName("UploadedDate")
    @ColumnInfo(name = UPLOADED_DATE)
    public Date uploadedDate;

    @Expose
    @SerializedName("LocalUniqueId")
    @ColumnInfo(name = LOCAL_UNIQUE_ID)
    public String localUniqueId;

    @Expose
    @SerializedName("Version")
    @ColumnInfo(name = VERSION)
    public long version;

    /**
     * Like the key, this is drawn from LandaliaApplication at each construction and overwritten by
     * the copy constructor.
     */
    @Expose
    @SerializedName("ApplyOrder")
    @ColumnInfo(name = APPLY_ORDER)
    public long applyOrder = LandaliaApplication.getApplyOrder();

    /**
     * Satisfies IdentEntity with the primary key value.
     */
    @Override
    public Long getId() {
        return penetrationImageId;
    }

    public PenetrationImageEntity() {
    }

    /**
     * Copies all seventeen fields by assignment, so the three Date fields end up shared with the
     * source, and changing one copy's Date through setTime changes the other's too.
     */
    public PenetrationImageEntity(PenetrationImageEntity e) {
        penetrationImageId = e.penetrationImageId;
        downloadStatus = e.downloadStatus;
        deleteStatus = e.deleteStatus;
        status = e.status;
        syncStatus = e.syncStatus;
        path = e.path;
        userId = e.userId;
        userName = e.userName;
        penetrationId = e.penetrationId;
        penetrationLocalUniqueId = e.penetrationLocalUniqueId;
        type = e.type;
        createdDate = e.createdDate;
        lastModifiedDate = e.lastModifiedDate;
        localUniqueId = e.localUniqueId;
        version = e.version;
        applyOrder = e.applyOrder;
        uploadedDate = e.uploadedDate;
    }

    /**
     * Uses instanceof, so an instance of a subclass can compare equal to this class. Booleans and
     * longs are compared with ==, and references with Guava Objects.equal, which treats two nulls
     * as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PenetrationImageEntity)) return false;
        PenetrationImageEntity that = (PenetrationImageEntity) o;
        return downloadStatus == that.downloadStatus &&
                deleteStatus == that.deleteStatus &&
                syncStatus == that.syncStatus &&
                version == that.version &&
                applyOrder == that.applyOrder &&
                Objects.equal(penetrationImageId, that.penetrationImageId) &&
                Objects.equal(status, that.status) &&
                Objects.equal(path, that.path) &&
                Objects.equal(userId, that.userId) &&
                Objects.equal(userName, that.userName) &&
                Objects.equal(penetrationId, that.penetrationId) &&
                Objects.equal(penetrationLocalUniqueId, that.penetrationLocalUniqueId) &&
                Objects.equal(type, that.type) &&
                Objects.equal(createdDate, that.createdDate) &&
                Objects.equal(lastModifiedDate, that.lastModifiedDate) &&
                Objects.equal(uploadedDate, that.uploadedDate) &&
                Objects.equal(localUniqueId, that.localUniqueId);
    }

    /**
     * Hashes the same seventeen fields that equals compares, keeping equal instances on equal
     * hashes. Changing a field after the entity goes into a HashSet, or is used as a map key,
     * strands it.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(penetrationImageId, downloadStatus, deleteStatus,
                status, syncStatus, path, userId, userName, penetrationId,
                penetrationLocalUniqueId, type, createdDate, lastModifiedDate,
                localUniqueId, version, applyOrder,uploadedDate);
    }

    /**
     * Prints every field, so path, userName and the ids appear in full wherever this string is
     * logged.
     */
    @Override
    public String toString() {
        return "PenetrationImageEntity{" +
                " penetrationImageId=" + penetrationImageId +
                ", downloadStatus=" + downloadStatus +
                ", deleteStatus=" + deleteStatus +
                ", status='" + status + '\'' +
                ", syncStatus=" + syncStatus +
                ", path='" + path + '\'' +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", penetrationId=" + penetrationId +
                ", penetrationLocalUniqueId=" + penetrationLocalUniqueId +
                ", type='" + type + '\'' +
                ", createdDate=" + createdDate +
                ", lastModifiedDate=" + lastModifiedDate +
                ", uploadedDate=" + uploadedDate +
                ", localUniqueId='" + localUniqueId + '\'' +
                ", version=" + version +
                ", applyOrder=" + applyOrder +
                '}';
    }
}
