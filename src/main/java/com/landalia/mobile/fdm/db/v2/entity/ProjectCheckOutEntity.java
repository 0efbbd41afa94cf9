/*
 * Room entity for table Z_PROJECTSELECTION, holding one row per project keyed by the server
 * project id, with its name, version and a download flag. Equality and hashing use the id, name
 * and flag only.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = ProjectCheckOutEntity.TABLE_NAME)
public class ProjectCheckOutEntity {
    static final String TABLE_NAME = "Z_PROJECTSELECTION";
    public static final String PROJECT_ID = "Z_ID";
    public static final String VERSION = "VERSION";
    public static final String PROJECT_NAME = "Z_NAME";
    public static final String PROJECT_IS_DOWNLOADED = "Z_PROJDOWNLOADFLAG";

    /**
     * The key is assigned from the project id rather than generated, so inserting a second row
     * with the same id collides on this key.
     */
    @PrimaryKey
    @ColumnInfo(name = PROJECT_ID)
    public Long projectId;

    @ColumnInfo(name = PROJECT_NAME)
    public String projectName;

    @ColumnInfo(name = VERSION)
    public long version;

    @ColumnInfo(name = PROJECT_IS_DOWNLOADED)
    public boolean isDownloaded = true;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProjectCheckOutEntity that = (ProjectCheckOutEntity) o;

        // Version is not compared here or hashed below, so two rows that differ only in version
        // are equal.
        if (projectId != null ? !projectId.equals(that.projectId) : that.projectId != null) return false;
        if (isDownloaded != that.isDownloaded) return false;
        return projectName != null ? projectName.equals(that.projectName) : that.projectName == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves: 0x100000002 becomes
        // 0x100000003, which truncates to 3.
        int result = (int) (projectId ^ (projectId >>> 32));
        result = 31 * result + (projectName != null ? projectName.hashCode() : 0);
        result = 31 * result + (isDownloaded ? 1 : 0);
        return result;
    }
}
