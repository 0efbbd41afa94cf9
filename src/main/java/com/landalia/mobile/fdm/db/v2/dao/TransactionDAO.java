package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.landalia.mobile.fdm.db.v2.entity.TransactionEntity;

/**
 * Room DAO for SYNC_TRANSACTION: the server transaction a project's sync has begun and not yet
 * finished.
 */
@Dao
public interface TransactionDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TransactionEntity transactionEntity);

    @Delete
    void delete(TransactionEntity transactionEntity);

    /**
     * Null when no transaction is stored for the project.
     */
    @Query("SELECT * FROM " + TransactionEntity.TABLE_NAME + " WHERE " + TransactionEntity.PROJECT_ID + " = :projectId LIMIT 1")
    TransactionEntity getByProjectId(Long projectId);

    @Query("DELETE FROM " + TransactionEntity.TABLE_NAME)
    void deleteAll();
}
