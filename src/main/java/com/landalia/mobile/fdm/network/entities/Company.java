/*
 * Holds a company's profile, license figures and settings as mutable fields, each read from the
 * JSON key named in its @SerializedName and exposed through a getter and setter that store values
 * without checks. Dates are long numbers here, not strings. The class implements Serializable,
 * which works because every field is a primitive or a String. It does not override equals or
 * hashCode, so two instances with identical fields are still distinct in sets and as map keys.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Company implements Serializable {

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("updatedBy")
    private String updatedBy;

    @Expose
    @SerializedName("dateFormat")
    private String dateFormat;

    @Expose
    @SerializedName("isSuper")
    private boolean isSuper;

    @Expose
    @SerializedName("timeZone")
    private String timeZone;

    @Expose
    @SerializedName("language")
    private String language;

    /**
     * Gson can't put null into a long, so a missing or null key leaves 0 here; the same holds for
     * every other primitive field.
     */
    @Expose
    @SerializedName("updatedDate")
    private long updatedDate;

    /**
     * noOfPenetrations and currentNoOfPenetrations are independent ints that nothing in this class
     * relates; a JSON number beyond int range makes Gson fail the whole parse with
     * JsonSyntaxException.
     */
    @Expose
    @SerializedName("noOfPenetrations")
    private int noOfPenetrations;

    @Expose
    @SerializedName("languageName")
    private String languageName;

    @Expose
    @SerializedName("floorPlanSize")
    private int floorPlanSize;

    @Expose
    @SerializedName("isIconPresent")
    private boolean isIconPresent;

    /**
     * expiryDate and localExpiryDate are stored side by side, and this class never derives one
     * from the other.
     */
    @Expose
    @SerializedName("expiryDate")
    private long expiryDate;

    @Expose
    @SerializedName("licenseType")
    private String licenseType;

    @Expose
    @SerializedName("companyId")
    private int companyId;

    @Expose
    @SerializedName("currentNoOfPenetrations")
    private int currentNoOfPenetrations;

    @Expose
    @SerializedName("createdDate")
    private long createdDate;

    @Expose
    @SerializedName("createdBy")
    private String createdBy;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("localExpiryDate")
    private long localExpiryDate;

    @Expose
    @SerializedName("currentUserCount")
    private int currentUserCount;

    @Expose
    @SerializedName("licenseId")
    private int licenseId;

    /**
     * A plain boolean, so when the key is absent it reads as false.
     */
    @Expose
    @SerializedName("status")
    private boolean status;


    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setIsSuper(boolean isSuper) {
        this.isSuper = isSuper;
    }

    public boolean isIsSuper() {
        return isSuper;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setNoOfPenetrations(int noOfPenetrations) {
        this.noOfPenetrations = noOfPenetrations;
    }

    public int getNoOfPenetrations() {
        return noOfPenetrations;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setFloorPlanSize(int floorPlanSize) {
        this.floorPlanSize = floorPlanSize;
    }

    public int getFloorPlanSize() {
        return floorPlanSize;
    }

    public void setIsIconPresent(boolean isIconPresent) {
        this.isIconPresent = isIconPresent;
    }

    public boolean isIsIconPresent() {
        return isIconPresent;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCurrentNoOfPenetrations(int currentNoOfPenetrations) {
        this.currentNoOfPenetrations = currentNoOfPenetrations;
    }

    public int getCurrentNoOfPenetrations() {
        return currentNoOfPenetrations;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLocalExpiryDate(long localExpiryDate) {
        this.localExpiryDate = localExpiryDate;
    }

    public long getLocalExpiryDate() {
        return localExpiryDate;
    }

    public void setCurrentUserCount(int currentUserCount) {
        this.currentUserCount = currentUserCount;
    }

    public int getCurrentUserCount() {
        return currentUserCount;
    }

    public void setLicenseId(int licenseId) {
        this.licenseId = licenseId;
    }

    public int getLicenseId() {
        return licenseId;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Prints all twenty-two fields and wraps numbers and booleans in quotes just like strings.
     */
    @Override
    public String toString() {
        return
                "Company{" +
                        "country = '" + country + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",dateFormat = '" + dateFormat + '\'' +
                        ",isSuper = '" + isSuper + '\'' +
                        ",timeZone = '" + timeZone + '\'' +
                        ",language = '" + language + '\'' +
                        ",updatedDate = '" + updatedDate + '\'' +
                        ",noOfPenetrations = '" + noOfPenetrations + '\'' +
                        ",languageName = '" + languageName + '\'' +
                        ",floorPlanSize = '" + floorPlanSize + '\'' +
                        ",isIconPresent = '" + isIconPresent + '\'' +
                        ",expiryDate = '" + expiryDate + '\'' +
                        ",licenseType = '" + licenseType + '\'' +
                        ",companyId = '" + companyId + '\'' +
                        ",currentNoOfPenetrations = '" + currentNoOfPenetrations + '\'' +
                        ",createdDate = '" + createdDate + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",name = '" + name + '\'' +
                        ",localExpiryDate = '" + localExpiryDate + '\'' +
                        ",currentUserCount = '" + currentUserCount + '\'' +
                        ",licenseId = '" + licenseId + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
