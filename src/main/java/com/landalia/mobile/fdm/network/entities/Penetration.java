/*
 * Plain Gson model for one penetration record. It holds the ids of the project, the category and
 * three hierarchy levels, plus a label, QR code, number, audit fields, version and two delete
 * flags. Every field is bound to the JSON key of the same name and has a getter and setter that do
 * no checks or conversions. Dates stay as the strings the JSON gives, and any numeric field reads
 * as 0 when its key is absent.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Penetration {

    /**
     * hierLevel1Id, hierLevel2Id and hierLevel3Id are separate long fields, one per level, and a
     * level missing from the JSON stays 0.
     */
    @SerializedName("hierLevel2Id")
    @Expose
    private long hierLevel2Id;
    @SerializedName("hierLevel1Id")
    @Expose
    private long hierLevel1Id;
    @SerializedName("updatedBy")
    @Expose
    private long updatedBy;
    /**
     * localUniqueId is a string, unlike the numeric id, and it is null when the JSON omits it.
     */
    @SerializedName("localUniqueId")
    @Expose
    private String localUniqueId;
    /**
     * Both updatedDate and createdDate keep the raw string from JSON; this class does no date
     * parsing or format check.
     */
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    @SerializedName("itemLabel")
    @Expose
    private String itemLabel;
    /**
     * version is taken over as given; nothing in this class compares or increments it.
     */
    @SerializedName("version")
    @Expose
    private long version;
    @SerializedName("hierLevel3Id")
    @Expose
    private long hierLevel3Id;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    /**
     * The JSON keys deleted and isDeleted fill two independent booleans. Gson sets each one only
     * from its own key, so the two can differ, and either one is false when its key is absent.
     */
    @SerializedName("deleted")
    @Expose
    private boolean deleted;
    @SerializedName("isDeleted")
    @Expose
    private boolean isDeleted;
    @SerializedName("qrCode")
    @Expose
    private String qrCode;
    @SerializedName("createdBy")
    @Expose
    private long createdBy;
    @SerializedName("penetrationNumber")
    @Expose
    private long penetrationNumber;
    /**
     * id comes from the JSON key id and is separate from localUniqueId and penetrationNumber. It
     * is 0 when absent.
     */
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("projectId")
    @Expose
    private long projectId;
    @SerializedName("categoryId")
    @Expose
    private long categoryId;

    /**
     * Gson builds instances through this no-arg constructor, so any key missing from the JSON
     * leaves its field at the Java default: 0, false or null.
     */
    public Penetration() {

    }

    public void setHierLevel2Id(long hierLevel2Id) {
        this.hierLevel2Id = hierLevel2Id;
    }

    public long getHierLevel2Id() {
        return hierLevel2Id;
    }

    public void setHierLevel1Id(long hierLevel1Id) {
        this.hierLevel1Id = hierLevel1Id;
    }

    public long getHierLevel1Id() {
        return hierLevel1Id;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public void setLocalUniqueId(String localUniqueId) {
        this.localUniqueId = localUniqueId;
    }

    public String getLocalUniqueId() {
        return localUniqueId;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    public void setHierLevel3Id(long hierLevel3Id) {
        this.hierLevel3Id = hierLevel3Id;
    }

    public long getHierLevel3Id() {
        return hierLevel3Id;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Returns the field bound to the key deleted, not the one bound to isDeleted; isIsDeleted
     * reads that other one.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Reads the isDeleted field, which is the one bound to the JSON key isDeleted.
     */
    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setPenetrationNumber(long penetrationNumber) {
        this.penetrationNumber = penetrationNumber;
    }

    public long getPenetrationNumber() {
        return penetrationNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    @Override
    public String toString() {
        // Wraps every value, numbers and booleans included, in single quotes; a null string prints
        // as null.
        return "Penetration{" +
                "hierLevel2Id = '" + hierLevel2Id + '\'' +
                ",hierLevel1Id = '" + hierLevel1Id + '\'' +
                ",updatedBy = '" + updatedBy + '\'' +
                ",localUniqueId = '" + localUniqueId + '\'' +
                ",updatedDate = '" + updatedDate + '\'' +
                ",itemLabel = '" + itemLabel + '\'' +
                ",version = '" + version + '\'' +
                ",hierLevel3Id = '" + hierLevel3Id + '\'' +
                ",createdDate = '" + createdDate + '\'' +
                ",deleted = '" + deleted + '\'' +
                ",isDeleted = '" + isDeleted + '\'' +
                ",qrCode = '" + qrCode + '\'' +
                ",createdBy = '" + createdBy + '\'' +
                ",penetrationNumber = '" + penetrationNumber + '\'' +
                ",id = '" + id + '\'' +
                ",projectId = '" + projectId + '\'' +
                ",categoryId = '" + categoryId + '\'' +
                "}";
    }
}
