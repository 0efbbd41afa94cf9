/*
 * Audit entry for one item, stored in Z_ITEMAUDITLOG and sent as JSON. Fields marked @Ignore
 * travel only in JSON. Fields without @Expose stay out of JSON when Gson is built to require the
 * annotation. The item constructor copies identifying data from a PenetrationEntityExt. addComment
 * builds the comments text from a per-attribute map that is held only in memory.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.LandaliaApplication;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Entity(tableName = "Z_ITEMAUDITLOG")
public class ItemAuditLogEntity implements IdentEntity, Serializable {
    public static final String ID = "_id";
    public static final String CREATED_DATE = "Z_CREATEDDATE";
    public static final String SYNC_STATUS = "Z_SYNCSTATUS";
    public static final String VERSION = "VERSION";
    public static final String COMMENTS = "Z_COMMENTS";
    public static final String STATUS = "Z_STATUS";
    public static final String PROJECT_NAME = "Z_PROJECTNAME";
    public static final String ITEM_NUMBER = "Z_ITEMNUMBER";
    public static final String CATEGORY_NAME = "Z_CATNAME";
    public static final String PROJECT_ID = "Z_PROJECTID";
    public static final String ITEM_ID = "Z_ITEMID";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String LOCALUNIQUE_ID = "Z_LOCALUNIQUEID";

    /**
     * autoGenerate applies only when id is null at insert. Because getNewId() fills it at
     * construction, that value is normally the stored key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    public Long id = LandaliaApplication.getNewId();

    @ColumnInfo(name = CREATED_DATE)
    public Date createdDate;

    @ColumnInfo(name = SYNC_STATUS)
    public int syncStatus = 0;

    /**
     * Defaults to System.nanoTime() at creation. nanoTime has an arbitrary origin, so values
     * written in different process runs don't compare meaningfully.
     */
    @ColumnInfo(name = VERSION)
    public long version = System.nanoTime();

    @Expose
    @SerializedName("Info")
    @ColumnInfo(name = COMMENTS)
    public String comments;

    @Expose
    @SerializedName("Status")
    @ColumnInfo(name = STATUS)
    public String status;

    @ColumnInfo(name = PROJECT_NAME)
    public String projectName;

    @Expose
    @SerializedName("UserId")
    @Ignore
    public Long userId;

    /**
     * Sent as a single space unless the caller sets it.
     */
    @Expose
    @SerializedName("Uuid")
    @Ignore
    public String uuid = " ";

    @Expose
    @SerializedName("DeviceType")
    @Ignore
    public String deviceType = "android";

    @Expose
    @SerializedName("PenetrationLocalUniqueId")
    @ColumnInfo(name = LOCALUNIQUE_ID)
    public String localUniqueId;

    @Expose
    @SerializedName("PenetrationItemLabel")
    @ColumnInfo(name = ITEM_NUMBER)
    public String itemNumber;
    @Expose
    @SerializedName("PenetrationId")
    @ColumnInfo(name = ITEM_ID)
    public Long itemId;

    @Expose
    @SerializedName("CategoryId")
    @ColumnInfo(name = CATEGORY_ID)
    public Long categoryId;

    @Expose
    @SerializedName("ProjectId")
    @ColumnInfo(name = PROJECT_ID)
    public Long projectId;

    @Ignore
    private Map<String, String> commentsMap = new HashMap<>();
    @ColumnInfo(name = CATEGORY_NAME)
    public String categoryName;

    public ItemAuditLogEntity() {
    }

    /**
     * penetrationNumber must be non-null, because toString() is called on it. A null categoryName
     * becomes an empty string. projectName, status and comments are left for the caller to set.
     */
    public ItemAuditLogEntity(PenetrationEntityExt penetration) {
        itemId = penetration.penetrationEntity.penetrationId;
        itemNumber = penetration.penetrationEntity.penetrationNumber.toString();
        createdDate = new Date();
        categoryName = penetration.penetrationEntity.categoryName == null ? "" : penetration.penetrationEntity.categoryName.toString();
        categoryId = penetration.penetrationEntity.categoryId;
        localUniqueId = penetration.penetrationEntity.localUniqueId;
        projectId = penetration.penetrationEntity.projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }


    /**
     * A repeated attributeName replaces the earlier comment. comments is rebuilt from
     * HashMap.toString() each time. For example, adding a=x then b=y gives "{a=x, b=y}", or the
     * reverse, since HashMap order is unspecified.
     */
    public void addComment(String attributeName, String comment) {
        commentsMap.put(attributeName, comment);
        comments = commentsMap.toString();
    }

    /**
     * Checks only the in-memory map, so it returns false for comments added before the entry was
     * reloaded from the database.
     */
    public boolean isCommentPresent(String commentName) {
        return commentsMap.containsKey(commentName);
    }

    @Override
    public Long getId() {
        return id;
    }

}
