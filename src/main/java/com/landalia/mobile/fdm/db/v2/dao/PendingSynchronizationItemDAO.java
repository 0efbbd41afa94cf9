/*
 * Declares the Room data access interface for the Z_PENDINGSYNCITEMS table, from whose annotations
 * Room builds the SQL for inserting, deleting and reading pending synchronization items.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.landalia.mobile.fdm.db.v2.entity.PendingSynchronizationItemEntity;

import java.util.List;

@Dao
public interface PendingSynchronizationItemDAO {

    String TABLE_NAME = "Z_PENDINGSYNCITEMS";

    /**
     * A row whose key already exists is replaced, so inserting an item twice leaves one row.
     */
    @Insert(onConflict = REPLACE)
    void insert(PendingSynchronizationItemEntity... pendingSynchronizationItemEntities);

    @Delete
    void delete(PendingSynchronizationItemEntity pendingSynchronizationItemEntity);

    @Query("DELETE FROM " + TABLE_NAME)
    void deleteAll();

    @Query("SELECT * FROM " + TABLE_NAME)
    List<PendingSynchronizationItemEntity> getAll();

    /**
     * The LiveData emits again when the table changes, and it holds null when no row has this
     * Z_ID.
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_ID = :pendingSynchronizationItemId LIMIT 1")
    LiveData<PendingSynchronizationItemEntity> getPendingSynchronizationItemById(Long pendingSynchronizationItemId);
}
