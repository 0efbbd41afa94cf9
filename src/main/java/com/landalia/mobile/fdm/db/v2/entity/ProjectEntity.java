/*
 * Room entity for table Z_PROJECT that is also the Gson model for a project, so one object is read
 * from the network and stored as a row. Column names come from the string constants, which other
 * queries can reuse. JSON keys follow the field names unless SerializedName gives another key. The
 * Expose marks decide what Gson reads and writes when it is built to skip unannotated fields.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Entity(tableName = ProjectEntity.TABLE_NAME)
public class ProjectEntity {
    /**
     * Column name constants; each field below is tied to one through ColumnInfo, so changing a
     * constant renames the stored column.
     */
    public static final String ID = "_id";
    public static final String PROJECT_ID = "Z_ID";
    public static final String PROJECT_NAME = "Z_NAME";
    public static final String CATEGORY_NAME = "Z_CATNAME";
    public static final String CATEGORY_ID = "Z_CATID";
    public static final String IS_PREDEFINED_CATEGORY = "Z_ISPREDEFINED";
    public static final String ADDRESS1 = "Z_ADDRESS1";
    public static final String ADDRESS2 = "Z_ADDRESS2";
    public static final String ZIP = "Z_ZIP";
    public static final String CITY = "Z_CITY";
    public static final String STATE = "Z_STATE";
    public static final String SUB_CONTRACTOR = "Z_SUBCONTRACTOR";
    public static final String COMPANY_ID = "Z_COMPANYID";
    public static final String SUB_LAST_UPDATED_DATE = "Z_SUBLASTUPDATEDDATE";
    public static final String CREATED_DATE = "Z_CREATEDDATE";
    public static final String UPDATED_DATE = "Z_LASTMODIFIEDDATE";
    public static final String STATUS = "Z_STATUS";
    public static final String TOKEN_NUMBER = "Z_TOKENNUMBER";
    public static final String TOKEN_EXPIRY = "Z_TOKENDATE";
    public static final String CONTACT_PERSON_NAME = "Z_CONTACTPERSONNAME";
    public static final String CONTACT_PERSON_PHONE_NUMBER = "Z_CONTACTPERSONPHONE";
    public static final String COMMENTS = "Z_COMMENTS";
    public static final String BUILDING = "Z_JOBSITEBUILDING";
    public static final String LOCAL_UNIQUE_ID = "Z_LOCALUNIQUEID";
    public static final String SYNC_STATUS = "Z_SYNCSTATUS";
    static final String TABLE_NAME = "Z_PROJECT";
    public static final String IS_CREATE = "Z_CREATE";
    public static final String VERSION = "VERSION";
    public static final String IS_HIERARHY_VALUE_EDITABLE = "Z_ISHIEREDIT";
    public static final String SORT_STATUS = "Z_SORTSTATUS";

    /**
     * Local row id, which Room generates when it is null on insert; serialize=false lets Gson read
     * it but keeps it out of output JSON.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    @Expose(serialize = false)
    public Long id;

    /**
     * Server id of the project, kept apart from the local generated key above.
     */
    @Expose
    @ColumnInfo(name = PROJECT_ID)
    public long projectId;

    @Expose
    @ColumnInfo(name = PROJECT_NAME)
    public String projectName;

    @Expose
    @ColumnInfo(name = ADDRESS1)
    public String address1;

    @Expose
    @ColumnInfo(name = ADDRESS2)
    public String address2;

    @Expose
    @ColumnInfo(name = ZIP)
    public String zip;

    @Expose
    @ColumnInfo(name = CITY)
    public String city;

    @Expose
    @ColumnInfo(name = STATE)
    public String state;

    @Expose
    @ColumnInfo(name = COMPANY_ID)
    public Long companyId;

    @Expose
    @ColumnInfo(name = CREATED_DATE)
    public Date createdDate;

    @Expose
    @ColumnInfo(name = UPDATED_DATE)
    public Date updatedDate;

    /**
     * Has no Expose, so under expose-only Gson this flag is neither read from nor written to JSON
     * and lives only in the database.
     */
    @ColumnInfo(name = STATUS)
    public boolean status;

    /**
     * The JSON key differs from the field and column name. The value is stored as text, and so is
     * the expiry below, which is not parsed into a Date.
     */
    @Expose
    @SerializedName("readerAccessToken")
    @ColumnInfo(name = TOKEN_NUMBER)
    public String tokenNumber;

    @Expose
    @SerializedName("readerAccessValidity")
    @ColumnInfo(name = TOKEN_EXPIRY)
    public String tokenExpiry;

    @Expose
    @SerializedName("ContactPerson")
    @ColumnInfo(name = CONTACT_PERSON_NAME)
    public String contactPersonName;

    @Expose
    @SerializedName("ContactNumber")
    @ColumnInfo(name = CONTACT_PERSON_PHONE_NUMBER)
    public String contactPersonPhoneNumber;

    @Expose
    @ColumnInfo(name = COMMENTS)
    public String comments;

    @Expose
    @ColumnInfo(name = BUILDING)
    public String building;

    @Expose
    @ColumnInfo(name = SUB_CONTRACTOR)
    public String subContractor;

    /**
     * Local bookkeeping, together with the sync status below: Gson may fill these from JSON but
     * never writes them back out.
     */
    @Expose(serialize = false)
    @ColumnInfo(name = LOCAL_UNIQUE_ID)
    public String localUniqueId;

    @Expose(serialize = false)
    @ColumnInfo(name = SYNC_STATUS)
    public int syncStatus;

    /**
     * Kept only in the database, like the sort status below, since neither carries Expose.
     */
    @ColumnInfo(name = IS_CREATE)
    public int isCreate;

    /**
     * Starts at 0 for projects that have not been given a version.
     */
    @Expose
    @ColumnInfo(name = VERSION)
    public long version = 0L;

    @Expose
    @SerializedName("HierarchyValueEditable")
    @ColumnInfo(name = IS_HIERARHY_VALUE_EDITABLE)
    public boolean isHierarchyValueEditable;

    @ColumnInfo(name = SORT_STATUS)
    public int sortStatus;
}
