/*
 * Reads and writes Z_ITEMAUDITLOG rows: LiveData lookups by item id or local unique id, plain
 * reads by project or of the whole table, replacing inserts, deletes and Z_SYNCSTATUS updates.
 * Being an abstract class lets markAsSentBundled carry a body that feeds markAsSent one chunk at a
 * time. rollbackSent turns a project's rows at status 1 back to 0.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.landalia.mobile.fdm.db.v2.entity.ItemAuditLogEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public abstract class ItemAuditLogEntityDAO {

    public static final String TABLE_NAME = "Z_ITEMAUDITLOG";

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_ITEMID = :itemId")
    abstract public LiveData<ItemAuditLogEntity> getByItemAuditLogId(Long itemId);

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_LOCALUNIQUEID = :localUniqueId")
    abstract public LiveData<ItemAuditLogEntity> getItemAuditLogByLocalUniqueId(Long localUniqueId);

    @Query("SELECT * FROM " + TABLE_NAME + " WHERE Z_PROJECTID = :projectId")
    abstract public List<ItemAuditLogEntity> getByProjectId(Long projectId);

    @Insert(onConflict = REPLACE)
    abstract public void insert(ItemAuditLogEntity... itemAuditLogEntities);

    @Delete
    abstract public void delete(ItemAuditLogEntity itemAuditLogEntity);

    @Query("DELETE FROM " + TABLE_NAME)
    abstract public void deleteAll();

    @Query("SELECT * FROM " + TABLE_NAME)
    abstract public List<ItemAuditLogEntity> getAll();

    /**
     * Upper bound of ids per UPDATE; each id binds one parameter, and SQLite limits the number of
     * parameters per statement.
     */
    int CHUNK_SIZE = 500;

    @Query("UPDATE " + TABLE_NAME + " SET Z_SYNCSTATUS = 1" + " WHERE _id IN (:uploadedIds)")
    abstract public void markAsSent(final List<Long> uploadedIds);

    // Marks the ids as sent in chunks of CHUNK_SIZE within one transaction
    @Transaction
    public void markAsSentBundled(final List<Long> uploadedIds) {
        // Example: 1201 ids give ceil(2.402) = 3 chunks, [0,500), [500,1000) and [1000,1201), the
        // last cut short by the min below. An empty list gives 0 chunks and no update.
        int chunkCount = (int) Math.ceil((double) uploadedIds.size() / (double) CHUNK_SIZE);

        for (int i = 0; i < chunkCount; ++i) {
            int startOffset = i * CHUNK_SIZE;
            int endOffset = Math.min(uploadedIds.size() - startOffset, CHUNK_SIZE) + startOffset;
            markAsSent(uploadedIds.subList(startOffset, endOffset));
        }
    }

    @Query("UPDATE " + TABLE_NAME + " SET Z_SYNCSTATUS = 0" + " WHERE Z_PROJECTID = :projectId and Z_SYNCSTATUS = 1")
    abstract public void rollbackSent(Long projectId);


}
