/*
 * Declares the Room operations on NOT_DELETED_RESOURCES: add rows, remove one row, empty the
 * table, or read every row back.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.landalia.mobile.fdm.db.v2.entity.NotDeletedResource;

import java.util.List;

/**
 * Room DAO for NOT_DELETED_RESOURCES, the paths of files that are still to be deleted.
 */
@Dao
public interface NotDeletedResourcesDAO {
    String TABLE_NAME = "NOT_DELETED_RESOURCES";

    /**
     * With the replace strategy, an inserted row whose key already exists overwrites the stored
     * row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NotDeletedResource... resource);

    @Delete
    void delete(NotDeletedResource resource);

    @Query("DELETE FROM " + TABLE_NAME)
    void deleteAll();

    @Query("SELECT * FROM " + TABLE_NAME)
    List<NotDeletedResource> getAll();
}
