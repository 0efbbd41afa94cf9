package com.landalia.mobile.fdm.db.v2.dao;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Update;

import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;

import java.util.List;

/**
 * This is an abstract class rather than an interface so it can hold the bundled update method
 * alongside the generated queries.
 */
@Dao
public abstract class PenetrationAttributeDAO {

    /**
     * This is the most ids put into one IN list. It keeps each statement under SQLite's limit on
     * bound parameters.
     */
    public static final int CHUNK_SIZE = 500;
    public static final String TABLE_NAME = "Z_PENETRATIONATTRIB";

    @Insert(onConflict = REPLACE)
    public abstract void insert(PenetrationAttributeEntity... PenetrationAttributeEntities);

    @Update
    public abstract void update(List<PenetrationAttributeEntity> PenetrationAttributeEntities);

    @Update
    public abstract void update(PenetrationAttributeEntity PenetrationAttributeEntity);

    @Delete
    public abstract void delete(List<PenetrationAttributeEntity> penetrationAttributes);

    @Delete
    public abstract void delete(PenetrationAttributeEntity penetrationAttribute);

    @Query("DELETE FROM " + TABLE_NAME)
    public abstract void deleteAll();

    @Query("SELECT * FROM " + TABLE_NAME)
    public abstract List<PenetrationAttributeEntity> getAll();

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_ID = :penetrationAttributeId LIMIT 1")
    public abstract LiveData<PenetrationAttributeEntity> getPenetrationAttributeById(Long penetrationAttributeId);

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PENETRATIONID = :penetrationId")
    public abstract LiveData<List<PenetrationAttributeEntity>> getPenetrationAttributesByPenetrationId(Long penetrationId);

    /**
     * Selects all penetration attributes that need to be created. These are penetration attributes that have a "negative ids"
     *
     * @return a list with all penetration attributes that need to be created
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_ID < 0 and Z_PROJECTID = :projectId and Z_SYNCSTATUS = 0")
    public abstract List<PenetrationAttributeEntity> getCreatedPenetrationAttributesByProjectId(Long projectId);

    /**
     * Selects all penetration attributes that need to be updated. These are penetration attributes that have a "positive
     * ids" and
     * are not marked for deletion
     *
     * @return a list with all penetration attributes that need to be updated
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_ID > 0 AND Z_PROJECTID = :projectId AND Z_SYNCSTATUS = 0 AND IS_DELETED = 0")
    public abstract List<PenetrationAttributeEntity> getUpdatedPenetrationAttributesByProjectId(Long projectId);

    /**
     * Selects all penetration attributes that are marked for deletion
     *
     * @return a list with all penetration attributes that have marked for deletion
     */
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId and IS_DELETED = 1 and Z_SYNCSTATUS = 0")
    public abstract List<PenetrationAttributeEntity> getDeletedPenetrationAttributesByProjectId(Long projectId);

    /**
     * Rollback all attributes that have sync status to Send and set them to DEFAULT
     *
     * @param projectId project id whose attributes needs to be rollback
     */
    @Query("Update " + TABLE_NAME + "  SET Z_SYNCSTATUS = 0  WHERE Z_PROJECTID = :projectId and Z_SYNCSTATUS = 1")
    public abstract void rollbackTransaction(Long projectId);

    /**
     * Updates the sync status for the given penetration attributes ids to ENTITY_TO_SEND
     *
     * @param uploadedIds ids of the penetration attributes to be updated
     */
    @Query("UPDATE " + TABLE_NAME + " SET Z_SYNCSTATUS = 1 WHERE Z_ID IN (:uploadedIds)")
    public abstract void setSyncStatusToSendForPenetrationAttributes(List<Long> uploadedIds);

    /**
     * Updates the sync status for the given created penetration attributes to ENTITY_TO_SEND in different bundles
     *
     * @param createdIds ids of the penetration attributes to be updated
     */
    @Transaction
    public void setSyncStatusToSendForPenetrationAttributesBundled(List<Long> createdIds) {
        // @Transaction runs every batch in one transaction, so either all ids get status 1 or none
        // do. For example, 1201 ids give ceil(2.402) = 3 batches. An empty list gives 0 batches
        // and runs no update.
        int numberOfButches = (int) Math.ceil(createdIds.size() / (double) CHUNK_SIZE);

        for (int i = 0; i < numberOfButches; i++) {
            // Batch i covers [i*500, i*500 + min(remaining, 500)). For 1201 ids, the last batch is
            // [1000, 1201).
            setSyncStatusToSendForPenetrationAttributes(createdIds.subList(i * CHUNK_SIZE, i * CHUNK_SIZE + Math.min(createdIds.size() - i * CHUNK_SIZE, CHUNK_SIZE)));
        }
    }


    /**
     * This marks as sent the same rows that getDeletedPenetrationAttributesByProjectId returns.
     * rollbackTransaction sets them back to 0.
     */
    @Query("update " + TABLE_NAME + " SET Z_SYNCSTATUS = 1 where  Z_ID in (Select Z_ID FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId and IS_DELETED = 1 and Z_SYNCSTATUS = 0) ")
    public abstract void setSyncStatusToSendForDeletedPenetrationAttributesByProjectId(Long projectId);

    /**
     * This marks every unsent row with a positive id in the project, including rows with
     * IS_DELETED = 1.
     */
    @Query("update " + TABLE_NAME + " SET Z_SYNCSTATUS = 1 where  Z_ID in (Select Z_ID FROM " + TABLE_NAME + " WHERE Z_ID > 0 and Z_PROJECTID = :projectId and Z_SYNCSTATUS = 0 )")
    public abstract void setSyncStatusToSendForUpdatedPenetrationAttributesByProjectId(Long projectId);
}
