/*
 * Room table row and Gson payload for one penetration, with each column name kept as a public
 * constant so that other classes can name the same columns. Fields marked @Expose map to JSON
 * keys. Fields without it, such as status, sync status and the display names, are left out
 * whenever Gson is set to honour @Expose, and the two @Ignore flags never reach the table.
 * Construction seeds the id and apply order from LandaliaApplication, and the copy constructor
 * then overwrites every field from another instance. There are two equality checks: equals
 * compares every field but syncStatus exactly, while equalsForUI relaxes only the plan id and
 * coordinates pair.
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
import java.util.Date;

@Entity(tableName = "Z_PENETRATION")
public class PenetrationEntity implements Serializable, IdentEntity {

    /**
     * Column names for the table. PenetrationForListEntity and PenetrationEntityExt refer to
     * several of these, so a rename reaches them too, and Room treats it as a change to the stored
     * schema.
     */
    public static final String PENETRATION_ID = "Z_ID";
    public static final String PENETRATION_NUMBER = "Z_PENETRATIONUMBER";
    public static final String STATUS = "Z_STATUS";
    public static final String SYNC_STATUS = "Z_SYNCSTATUS";
    public static final String PROJECT_ID = "Z_PROJECTID";
    public static final String CREATE_DATE = "Z_CREATEDDATE";
    public static final String LAST_MODIFIED_DATE = "Z_LASTMODIFIEDDATE";
    public static final String PLAN_ID = "Z_PLANID";
    public static final String MARKER_COORDINATES = "Z_MARKERCOORDINATES";
    public static final String IS_CREATE = "Z_CREATE";
    public static final String CATEGORY_ID = "Z_CATID";
    public static final String CATEGORY_NAME = "Z_CATNAME";
    public static final String CREATED_BY = "Z_CREATEDBY";
    public static final String APPROVAL_ID = "Z_APPROVALID";
    public static final String APPROVAL_NAME = "Z_APPROVALNAME";
    public static final String PRODUCT_ID = "Z_PRODUCTID";
    public static final String PRODUCT_NAME = "Z_PRODUCTNAME";
    public static final String LEVEL1_ID = "Z_LEVEL1ID";
    public static final String LEVEL2_ID = "Z_LEVEL2ID";
    public static final String LEVEL3_ID = "Z_LEVEL3ID";
    public static final String LEVEL1_NAME = "Z_LEVEL1NAME";
    public static final String LEVEL2_NAME = "Z_LEVEL2NAME";
    public static final String LEVEL3_NAME = "Z_LEVEL3NAME";
    public static final String QR_CODE = "Z_QRCODE";
    public static final String LOCAL_UNIQUE_ID = "Z_LOCALUNIQUEID";
    public static final String CATEGORY_ISPREDEFINED = "Z_ISPREDEFINED";
    public static final String LABEL = "Z_PENETRATIONLABEL";
    public static final String VERSION = "VERSION";

    /**
     * These columns use plain names without the Z_ prefix; the three hierarchy columns hold local
     * unique id strings beside the numeric level ids further up.
     */
    public static final String APPLY_ORDER = "APPLY_ORDER";
    public static final String HIERARCHY_1_LOCAL_UNIQUE_ID = "HIERARCHY_1_LOCAL_UNIQUE_ID";
    public static final String HIERARCHY_2_LOCAL_UNIQUE_ID = "HIERARCHY_2_LOCAL_UNIQUE_ID";
    public static final String HIERARCHY_3_LOCAL_UNIQUE_ID = "HIERARCHY_3_LOCAL_UNIQUE_ID";

    /**
     * Every construction calls LandaliaApplication.getNewId(), including rows Room reads, objects
     * Gson builds through the no-arg constructor, and the copy constructor. Each of these then
     * overwrites the value it drew.
     */
    @Expose
    @SerializedName("Id")
    @ColumnInfo(name = PENETRATION_ID)
    @PrimaryKey
    public Long penetrationId = LandaliaApplication.getNewId();

    /**
     * Starts at 1 and keeps that value when parsed JSON lacks the PenetrationNumber key.
     */
    @Expose
    @SerializedName("PenetrationNumber")
    @ColumnInfo(name = PENETRATION_NUMBER)
    public Long penetrationNumber = 1l;

    /**
     * Nullable Integer with no JSON key, compared null-safely by both equality checks.
     */
    @ColumnInfo(name = STATUS)
    public Integer status;

    /**
     * Defaults to 2 for a new object. equals and hashCode leave it out, so two copies that differ
     * only here compare equal, while toString and PenetrationForListEntity.equals do include it.
     */
    @ColumnInfo(name = SYNC_STATUS)
    public int syncStatus = 2;

    @Expose
    @SerializedName("ProjectId")
    @ColumnInfo(name = PROJECT_ID)
    public Long projectId;

    /**
     * Both dates default to the moment of construction. The copy constructor shares the same Date
     * objects, so mutating one copy's date changes the other's.
     */
    @Expose
    @SerializedName("CreatedDate")
    @ColumnInfo(name = CREATE_DATE)
    public Date createDate = new Date();

    /**
     * serialize = false means the value is read from JSON when present but never written out,
     * whereas createDate goes both ways.
     */
    @Expose(serialize = false)
    @SerializedName("UpdatedDate")
    @ColumnInfo(name = LAST_MODIFIED_DATE)
    public Date updateDate = new Date();

    /**
     * Marker position on the plan. equalsForUI treats null and empty the same only in its relaxed
     * case; when both plan ids match, null and "" still differ.
     */
    @Expose
    @SerializedName("Coordinates")
    @ColumnInfo(name = MARKER_COORDINATES)
    public String coordinates;

    /**
     * Stored in the plan id column but sent and read under the JSON key AttachmentId.
     */
    @Expose
    @SerializedName("AttachmentId")
    @ColumnInfo(name = PLAN_ID)
    public Long planID;

    @Expose
    @SerializedName("CreatedBy")
    @ColumnInfo(name = CREATED_BY)
    public Long createdBy;

    /**
     * Has no JSON key, so this flag lives only in the table and in memory.
     */
    @ColumnInfo(name = IS_CREATE)
    public boolean isCreated;

    @Expose
    @SerializedName("ApprovalId")
    @ColumnInfo(name = APPROVAL_ID)
    public Long approvalId;

    /**
     * Read from JSON but not written back out, unlike productName just below.
     */
    @Expose(serialize = false)
    @SerializedName("ProductId")
    @ColumnInfo(name = PRODUCT_ID)
    public Long productId;

    @Expose
    @SerializedName("ProductName")
    @ColumnInfo(name = PRODUCT_NAME)
    public String productName;

    /**
     * Stored locally with no JSON key. The list projection reads an approval name under the
     * APPROVAL_NAME alias rather than this column name.
     */
    @ColumnInfo(name = APPROVAL_NAME)
    public String approvalName;

    /**
     * Each of the three numeric level ids is paired with a local unique id string and a display
     * name below, and all nine take part in both equality checks.
     */
    @Expose
    @SerializedName("HierLevel1Id")
    @ColumnInfo(name = LEVEL1_ID)
    public Long hierarchyLevelOneId;

    @Expose
    @SerializedName("HierLevel2Id")
    @ColumnInfo(name = LEVEL2_ID)
    public Long hierarchyLevelTwoId;

    @Expose
    @SerializedName("HierLevel3Id")
    @ColumnInfo(name = LEVEL3_ID)
    public Long hierarchyLevelThreeId;

    @Expose
    @SerializedName("HierLevel1LocalUniqueId")
    @ColumnInfo(name = HIERARCHY_1_LOCAL_UNIQUE_ID)
    public String hierarchyLevel1LocalUniqueId;

    @Expose
    @SerializedName("HierLevel2LocalUniqueId")
    @ColumnInfo(name = HIERARCHY_2_LOCAL_UNIQUE_ID)
    public String hierarchyLevel2LocalUniqueId;

    @Expose
    @SerializedName("HierLevel3LocalUniqueId")
    @ColumnInfo(name = HIERARCHY_3_LOCAL_UNIQUE_ID)
    public String hierarchyLevel3LocalUniqueId;

    /**
     * Level names are stored in the table but carry no JSON key.
     */
    @ColumnInfo(name = LEVEL1_NAME)
    public String levelOneName;

    @ColumnInfo(name = LEVEL2_NAME)
    public String levelTwoName;

    @ColumnInfo(name = LEVEL3_NAME)
    public String levelThreeName;

    @Expose
    @SerializedName("QrCode")
    @ColumnInfo(name = QR_CODE)
    public String qrCode;

    @Expose
    @SerializedName("LocalUniqueId")
    @ColumnInfo(name = LOCAL_UNIQUE_ID)
    public String localUniqueId;

    @Expose
    @SerializedName("CategoryId")
    @ColumnInfo(name = CATEGORY_ID)
    public Long categoryId;

    /**
     * Stored locally with no JSON key. The list projection reads a category name under Z_CAT_NAME
     * instead.
     */
    @ColumnInfo(name = CATEGORY_NAME)
    public String categoryName;

    /**
     * Defaults to true, so JSON without an IsPredefined key yields a predefined category.
     */
    @Expose
    @SerializedName("IsPredefined")
    @ColumnInfo(name = CATEGORY_ISPREDEFINED)
    public boolean isCategoryPredefined = true;

    /**
     * Sent as ItemLabel in JSON; the list projection also reads this column directly.
     */
    @Expose
    @SerializedName("ItemLabel")
    @ColumnInfo(name = LABEL)
    public String penetrationLabel;

    /**
     * Stays 0 unless a loaded row or parsed JSON supplies a value.
     */
    @Expose
    @SerializedName("Version")
    @ColumnInfo(name = VERSION)
    public long version;

    /**
     * Like the id, this is taken from LandaliaApplication.getApplyOrder() on every construction
     * before any loaded value replaces it.
     */
    @Expose
    @SerializedName("ApplyOrder")
    @ColumnInfo(name = APPLY_ORDER)
    public long applyOrder = LandaliaApplication.getApplyOrder();

    /**
     * Room never stores these flags, yet equals, hashCode and the copy constructor all include
     * them, so selecting one copy makes it unequal to an otherwise identical one.
     */
    @Ignore
    public boolean isGrouped;

    @Ignore
    public boolean isSelected;



    /**
     * Leaves every field at its initializer value: id and apply order from LandaliaApplication,
     * number 1, sync status 2, both dates set to now and the predefined flag true.
     */
    public PenetrationEntity() {
    }

    /**
     * Shallow field-by-field copy that includes the two in-memory flags; a null argument throws
     * NullPointerException. A new field must be added here as well as to equals, hashCode and
     * toString, or copies will silently lose it.
     */
    public PenetrationEntity(PenetrationEntity copy) {
        penetrationId = copy.penetrationId;
        penetrationNumber = copy.penetrationNumber;
        status = copy.status;
        syncStatus = copy.syncStatus;
        projectId = copy.projectId;
        createDate = copy.createDate;
        updateDate = copy.updateDate;
        coordinates = copy.coordinates;
        planID = copy.planID;
        createdBy = copy.createdBy;
        isCreated = copy.isCreated;
        approvalId = copy.approvalId;
        productId = copy.productId;
        productName = copy.productName;
        approvalName = copy.approvalName;
        hierarchyLevelOneId = copy.hierarchyLevelOneId;
        hierarchyLevelTwoId = copy.hierarchyLevelTwoId;
        hierarchyLevelThreeId = copy.hierarchyLevelThreeId;
        hierarchyLevel1LocalUniqueId = copy.hierarchyLevel1LocalUniqueId;
        hierarchyLevel2LocalUniqueId = copy.hierarchyLevel2LocalUniqueId;
        hierarchyLevel3LocalUniqueId = copy.hierarchyLevel3LocalUniqueId;
        levelOneName = copy.levelOneName;
        levelTwoName = copy.levelTwoName;
        levelThreeName = copy.levelThreeName;
        qrCode = copy.qrCode;
        localUniqueId = copy.localUniqueId;
        categoryId = copy.categoryId;
        categoryName = copy.categoryName;
        isCategoryPredefined = copy.isCategoryPredefined;
        penetrationLabel = copy.penetrationLabel;
        version = copy.version;
        applyOrder = copy.applyOrder;
        isGrouped = copy.isGrouped;
        isSelected = copy.isSelected;
    }

    /**
     * Exact comparison over every field except syncStatus. Primitives use ==, and objects use
     * Guava's null-safe Objects.equal, so two nulls match and Dates match by their millisecond
     * value.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PenetrationEntity)) return false;
        PenetrationEntity that = (PenetrationEntity) other;
        return isCreated == that.isCreated &&
                isCategoryPredefined == that.isCategoryPredefined &&
                version == that.version &&
                applyOrder == that.applyOrder &&
                isGrouped == that.isGrouped &&
                isSelected == that.isSelected &&
                Objects.equal(penetrationId, that.penetrationId) &&
                Objects.equal(penetrationNumber, that.penetrationNumber) &&
                Objects.equal(status, that.status) &&
                Objects.equal(projectId, that.projectId) &&
                Objects.equal(createDate, that.createDate) &&
                Objects.equal(updateDate, that.updateDate) &&
                Objects.equal(coordinates, that.coordinates) &&
                Objects.equal(planID, that.planID) &&
                Objects.equal(createdBy, that.createdBy) &&
                Objects.equal(approvalId, that.approvalId) &&
                Objects.equal(productId, that.productId) &&
                Objects.equal(productName, that.productName) &&
                Objects.equal(approvalName, that.approvalName) &&
                Objects.equal(hierarchyLevelOneId, that.hierarchyLevelOneId) &&
                Objects.equal(hierarchyLevelTwoId, that.hierarchyLevelTwoId) &&
                Objects.equal(hierarchyLevelThreeId, that.hierarchyLevelThreeId) &&
                Objects.equal(hierarchyLevel1LocalUniqueId, that.hierarchyLevel1LocalUniqueId) &&
                Objects.equal(hierarchyLevel2LocalUniqueId, that.hierarchyLevel2LocalUniqueId) &&
                Objects.equal(hierarchyLevel3LocalUniqueId, that.hierarchyLevel3LocalUniqueId) &&
                Objects.equal(levelOneName, that.levelOneName) &&
                Objects.equal(levelTwoName, that.levelTwoName) &&
                Objects.equal(levelThreeName, that.levelThreeName) &&
                Objects.equal(qrCode, that.qrCode) &&
                Objects.equal(localUniqueId, that.localUniqueId) &&
                Objects.equal(categoryId, that.categoryId) &&
                Objects.equal(categoryName, that.categoryName) &&
                Objects.equal(penetrationLabel, that.penetrationLabel);
    }

    /**
     * Covers the same fields as equals except coordinates and planID, which go through the marker
     * rule below. PenetrationEntityExt.equals uses this check instead of equals.
     */
    public boolean equalsForUI(Object other) {
        if (this == other) return true;
        if (!(other instanceof PenetrationEntity)) return false;
        PenetrationEntity that = (PenetrationEntity) other;
        boolean sameMainFields = isCreated == that.isCreated &&
                isCategoryPredefined == that.isCategoryPredefined &&
                version == that.version &&
                applyOrder == that.applyOrder &&
                isGrouped == that.isGrouped &&
                isSelected == that.isSelected &&
                Objects.equal(penetrationId, that.penetrationId) &&
                Objects.equal(penetrationNumber, that.penetrationNumber) &&
                Objects.equal(status, that.status) &&
                Objects.equal(projectId, that.projectId) &&
                Objects.equal(createDate, that.createDate) &&
                Objects.equal(updateDate, that.updateDate) &&
                Objects.equal(createdBy, that.createdBy) &&
                Objects.equal(approvalId, that.approvalId) &&
                Objects.equal(productId, that.productId) &&
                Objects.equal(productName, that.productName) &&
                Objects.equal(approvalName, that.approvalName) &&
                Objects.equal(hierarchyLevelOneId, that.hierarchyLevelOneId) &&
                Objects.equal(hierarchyLevelTwoId, that.hierarchyLevelTwoId) &&
                Objects.equal(hierarchyLevelThreeId, that.hierarchyLevelThreeId) &&
                Objects.equal(hierarchyLevel1LocalUniqueId, that.hierarchyLevel1LocalUniqueId) &&
                Objects.equal(hierarchyLevel2LocalUniqueId, that.hierarchyLevel2LocalUniqueId) &&
                Objects.equal(hierarchyLevel3LocalUniqueId, that.hierarchyLevel3LocalUniqueId) &&
                Objects.equal(levelOneName, that.levelOneName) &&
                Objects.equal(levelTwoName, that.levelTwoName) &&
                Objects.equal(levelThreeName, that.levelThreeName) &&
                Objects.equal(qrCode, that.qrCode) &&
                Objects.equal(localUniqueId, that.localUniqueId) &&
                Objects.equal(categoryId, that.categoryId) &&
                Objects.equal(categoryName, that.categoryName) &&
                Objects.equal(penetrationLabel, that.penetrationLabel);

        // check for marker: a plan without coordinates counts the same as no plan and no coordinates
        boolean sameMarker;
        // The relaxed case needs both sides without coordinates and exactly one side with a plan
        // id. Example: this has planID 5 with "" coordinates and that has null and null, giving
        // true, and so does swapping the two objects.
        boolean noCoordinates = (coordinates == null || coordinates.isEmpty())
                && (that.coordinates == null || that.coordinates.isEmpty());
        if (noCoordinates && (planID == null) != (that.planID == null)) {
            sameMarker = true;
        } else {
            // Otherwise both values must match exactly. Example: planID 5 with null coordinates
            // against planID 5 with "" gives false, and so does null plan with "" against null
            // plan with null coordinates, since neither case has exactly one plan id.
            sameMarker = Objects.equal(planID, that.planID) && Objects.equal(coordinates, that.coordinates);
        }

        // Both halves must hold; the marker rule can only relax planID and coordinates, never the
        // other fields.
        return sameMainFields && sameMarker;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, leaving out syncStatus, so equal entities
        // share a hash. Changing any of these fields while the entity sits in a HashSet or serves
        // as a map key leaves it in the wrong bucket.
        return Objects.hashCode(penetrationId,
                penetrationNumber,
                status,
                projectId,
                createDate,
                updateDate,
                coordinates,
                planID,
                createdBy,
                isCreated,
                approvalId,
                productId,
                productName,
                approvalName,
                hierarchyLevelOneId,
                hierarchyLevelTwoId,
                hierarchyLevelThreeId,
                hierarchyLevel1LocalUniqueId,
                hierarchyLevel2LocalUniqueId,
                hierarchyLevel3LocalUniqueId,
                levelOneName,
                levelTwoName,
                levelThreeName,
                qrCode,
                localUniqueId,
                categoryId,
                categoryName,
                isCategoryPredefined,
                penetrationLabel,
                version,
                applyOrder,
                isGrouped,
                isSelected);
    }

    @Override
    public String toString() {
        // Includes syncStatus, which equality ignores, and omits the two in-memory flags.
        return "PenetrationEntity{" +
                "penetrationId=" + penetrationId +
                ", penetrationNumber=" + penetrationNumber +
                ", status=" + status +
                ", syncStatus=" + syncStatus +
                ", projectId=" + projectId +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", coordinates='" + coordinates + '\'' +
                ", planID='" + planID + '\'' +
                ", createdBy=" + createdBy +
                ", isCreated=" + isCreated +
                ", approvalId=" + approvalId +
                ", productId=" + productId +
                ", productName='" + productName + '\'' +
                ", approvalName='" + approvalName + '\'' +
                ", hierarchyLevelOneId=" + hierarchyLevelOneId +
                ", hierarchyLevelTwoId=" + hierarchyLevelTwoId +
                ", hierarchyLevelThreeId=" + hierarchyLevelThreeId +
                ", hierarchyLevel1LocalUniqueId=" + hierarchyLevel1LocalUniqueId +
                ", hierarchyLevel2LocalUniqueId=" + hierarchyLevel2LocalUniqueId +
                ", hierarchyLevel3LocalUniqueId=" + hierarchyLevel3LocalUniqueId +
                ", levelOneName='" + levelOneName + '\'' +
                ", levelTwoName='" + levelTwoName + '\'' +
                ", levelThreeName='" + levelThreeName + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", localUniqueId='" + localUniqueId + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", isCategoryPredefined=" + isCategoryPredefined +
                ", penetrationLabel='" + penetrationLabel + '\'' +
                ", version=" + version +
                ", applyOrder=" + applyOrder +
                '}';
    }

    @Override
    public Long getId() {
        return penetrationId;
    }
}
