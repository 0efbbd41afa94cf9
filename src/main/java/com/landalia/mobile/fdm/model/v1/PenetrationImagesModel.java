/*
 * Carries one image record linked to a penetration: string fields for ids, dates, status values
 * and the image path, plus an int delete mark. It implements Android's Parcelable so instances can
 * be passed between components. writeToParcel writes the fields in a fixed order, and
 * readFromParcel reads them back in that same order. The Parcel constructor and CREATOR rebuild
 * instances from that data, and clone makes a field-by-field copy.
 */
package com.landalia.mobile.fdm.model.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class PenetrationImagesModel implements Parcelable, Cloneable {

    /** Generated for unique id for images */
    private String localUniqueId;

    private String userId;

    private String userName;

    private String createdDate;

    private String id;

    private String imageType;

    private String lastModifiedDate;

    private String localKey;

    private int markForDelete;

    private String subContractor;

    private String status;

    private String syncStatus;

    private String penetrationId;

    private String path;

    /**
     * Every string starts as "" and markForDelete as 0, so a newly built model returns "" from its
     * getters rather than null.
     */
    public PenetrationImagesModel() {
        super();
        this.createdDate = "";
        this.id = "";
        this.imageType = "";
        this.lastModifiedDate = "";
        this.localKey = "";
        this.markForDelete = 0;
        this.subContractor = "";
        this.status = "";
        this.syncStatus = "";
        this.penetrationId = "";
        this.path="";
        this.userId = "";
        this.userName = "";
        this.localUniqueId = "";
    }

    /**
     * Calls the no-argument constructor first to set the defaults, then overwrites every field
     * from the parcel.
     */
    public PenetrationImagesModel(Parcel in) {
        this();
        this.readFromParcel(in);
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public int getMarkForDelete() {
        return markForDelete;
    }

    public void setMarkForDelete(int markForDelete) {
        this.markForDelete = markForDelete;
    }

    public String getSubContractor() {
        return subContractor;
    }

    public void setSubContractor(String subContractor) {
        this.subContractor = subContractor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getPenetrationId() {
        return penetrationId;
    }

    public void setPenetrationId(String penetrationId) {
        this.penetrationId = penetrationId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLocalUniqueId() {
        return localUniqueId;
    }

    public void setLocalUniqueId(String localUniqueId) {
        this.localUniqueId = localUniqueId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order that readFromParcel reads them. If an extra string
        // were written right after createdDate, readFromParcel would put that string into id and
        // the real id into imageType, shifting every later field.
        dest.writeString(this.createdDate);
        dest.writeString(this.id);
        dest.writeString(this.imageType);
        dest.writeString(this.lastModifiedDate);
        dest.writeString(this.localKey);
        dest.writeInt(this.markForDelete);
        dest.writeString(this.subContractor);
        dest.writeString(this.status);
        dest.writeString(this.syncStatus);
        dest.writeString(this.penetrationId);
        dest.writeString(this.path);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.localUniqueId);
    }

    /**
     * Used only by the Parcel constructor. markForDelete is read with readInt to match the
     * writeInt above. A string that was written as null comes back as null and replaces the ""
     * default.
     */
    private void readFromParcel(Parcel in) {
        this.createdDate = in.readString();
        this.id = in.readString();
        this.imageType = in.readString();
        this.lastModifiedDate = in.readString();
        this.localKey = in.readString();
        this.markForDelete = in.readInt();
        this.subContractor = in.readString();
        this.status = in.readString();
        this.syncStatus = in.readString();
        this.penetrationId = in.readString();
        this.path = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.localUniqueId = in.readString();
    }

    /**
     * Parcelable Creator
     */
    public static final Parcelable.Creator<PenetrationImagesModel> CREATOR = new Creator<PenetrationImagesModel>() {
        // Delegates to the Parcel constructor, which reads the fields in the order they were
        // written.
        @Override
        public PenetrationImagesModel createFromParcel(Parcel source) {
            return new PenetrationImagesModel(source);
        }

        @Override
        public PenetrationImagesModel[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new PenetrationImagesModel[size];
        }

    };

    /**
     * Object.clone copies each field into a new instance. Because String is immutable, setting a
     * field on the clone leaves the original unchanged.
     */
    @Override
    public PenetrationImagesModel clone() throws CloneNotSupportedException {
        return (PenetrationImagesModel) super.clone();
    }

}
