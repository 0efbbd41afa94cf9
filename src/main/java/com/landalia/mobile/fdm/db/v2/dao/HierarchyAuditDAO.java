/*
 * Declares the Room queries on the Z_HIERARCHYAUDITLOG table: reading all entries or those of one
 * project or hierarchy, inserting, clearing, and switching Z_SYNCSTATUS between 0 and 1. Entries
 * of a project can be marked as uploaded and later reset.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.landalia.mobile.fdm.db.v2.entity.HierarchyAuditEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProjectEntity;

import java.util.List;

/**
 * Interface for the DAO to access the hierarchy audit table
 */
@Dao
public interface HierarchyAuditDAO {

    String TABLE_NAME = "Z_HIERARCHYAUDITLOG";

    @Query("SELECT * FROM " + TABLE_NAME)
    List<HierarchyAuditEntity> getAll();

    @Insert(onConflict =  OnConflictStrategy.REPLACE)
    void insert(HierarchyAuditEntity... hierarchyAuditEntries);

    @Delete
    void delete(ProjectEntity user);

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId")
    List<HierarchyAuditEntity> getByProjectId(long projectId);

    @Query("DELETE FROM " + TABLE_NAME)
    void deleteAll();

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_HIERARCHYID = :hierarchyId")
    LiveData<HierarchyAuditEntity> getProjectBySyncStatus(long hierarchyId);

    /**
     * Sets status 1 only on rows whose _id appears in the list.
     */
    @Query("UPDATE " + TABLE_NAME + " SET Z_SYNCSTATUS = 1 WHERE _id IN (:uploadedIds)")
    void markAsSent(List<Long> uploadedIds);

    /**
     * Resets only rows already at status 1; a null projectId matches no row.
     */
    @Query("UPDATE " + TABLE_NAME + " SET Z_SYNCSTATUS = 0 WHERE Z_PROJECTID = :projectId and Z_SYNCSTATUS = 1")
    void rollbackSent(Long projectId);
}
