/*
 * Holds one project entry as mutable fields, each with a plain getter and setter. The fields carry
 * @Expose without @SerializedName, so their JSON keys are the field names as the Gson instance's
 * naming policy renders them. Dates stay as strings, while ids, user and version are longs. equals
 * and hashCode compare the same nine fields and leave out building, which toString also omits, so
 * two entries that differ only in building compare equal and hash the same.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;

public class AvailableProject {

    @Expose
    private int companyId;

    @Expose
    private String createdDate;

    /**
     * A stored flag only; nothing in this class filters or treats an entry differently when it is
     * true.
     */
    @Expose
    private boolean deleted;

    @Expose
    private long id;

    @Expose
    private String updatedDate;

    @Expose
    private String projectName;

    @Expose
    private long projectId;

    @Expose
    private long userId;

    @Expose
    private long version;

    /**
     * Excluded from equals, hashCode and toString; its accessors sit after toString.
     */
    @Expose
    private String building;


    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getCompanyId() {
        return companyId;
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

    public boolean isDeleted() {
        return deleted;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return
                "AvailableProject{" +
                        "companyId = '" + companyId + '\'' +
                        ",createdDate = '" + createdDate + '\'' +
                        ",deleted = '" + deleted + '\'' +
                        ",id = '" + id + '\'' +
                        ",updatedDate = '" + updatedDate + '\'' +
                        ",projectName = '" + projectName + '\'' +
                        ",projectId = '" + projectId + '\'' +
                        ",userId = '" + userId + '\'' +
                        ",version = '" + version + '\'' +
                        "}";
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    @Override
    public boolean equals(Object o) {
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // AvailableProject.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AvailableProject that = (AvailableProject) o;

        if (companyId != that.companyId) return false;
        if (deleted != that.deleted) return false;
        if (id != that.id) return false;
        if (projectId != that.projectId) return false;
        if (userId != that.userId) return false;
        if (version != that.version) return false;
        // Null-safe comparison: two nulls count as equal, while null against a non-null value does
        // not.
        if (createdDate != null ? !createdDate.equals(that.createdDate) : that.createdDate != null)
            return false;
        if (updatedDate != null ? !updatedDate.equals(that.updatedDate) : that.updatedDate != null)
            return false;
        return projectName != null ? projectName.equals(that.projectName) : that.projectName == null;

    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiply-by-31 pattern over exactly the fields equals checks,
        // so equal objects always produce the same hash.
        int result = companyId;
        result = 31 * result + (createdDate != null ? createdDate.hashCode() : 0);
        result = 31 * result + (deleted ? 1 : 0);
        // Folds the high 32 bits onto the low 32 bits. Example: id 4294967297 gives 1 ^ 4294967297
        // = 4294967296, which casts to int 0, the same contribution as id 0.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (updatedDate != null ? updatedDate.hashCode() : 0);
        result = 31 * result + (projectName != null ? projectName.hashCode() : 0);
        result = 31 * result + (int) (projectId ^ (projectId >>> 32));
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        result = 31 * result + (int) (version ^ (version >>> 32));
        return result;
    }
}
