/*
 * Maps TransactionEntity objects to rows of SYNC_TRANSACTION and back. Writes go through reusable
 * compiled statements: an insert that replaces any clashing row, a delete by ID, and a delete of
 * every row. The only read looks a row up by project. The expiry date passes through Converters in
 * both directions.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.TransactionEntity;

/**
 * Room implementation of TransactionDAO over the SYNC_TRANSACTION table. Every write runs in its
 * own transaction.
 */
@SuppressWarnings("unchecked")
public class TransactionDAO_Impl implements TransactionDAO {
  /**
   * Source of the begin/end transaction calls around each write, and of the query run by
   * getByProjectId.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; it compiles the INSERT OR REPLACE below and binds one entity
   * per call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTransactionEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTransactionEntity;

  /**
   * Must be acquired and released in pairs, as deleteAll does, so that later calls can reuse the
   * compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TransactionDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransactionEntity = new EntityInsertionAdapter<TransactionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key be replaced rather than
        // failing the insert.
        return "INSERT OR REPLACE INTO `SYNC_TRANSACTION`(`EXPIRE_DATE`,`TRANSACTION_ID`,`ID`,`PROJECT_ID`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransactionEntity value) {
        // Converters.dateToTimestamp turns the expiry date into a Long; a null result is stored as
        // SQL NULL.
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.expires);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        // Placeholders are numbered from 1 in the column order of the query: expiry, transaction
        // id, id, project id.
        stmt.bindLong(2, value.transactionId);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.id);
        }
        if (value.projectId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.projectId);
        }
      }
    };
    this.__deletionAdapterOfTransactionEntity = new EntityDeletionOrUpdateAdapter<TransactionEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's id is used. With a null id the statement binds NULL, and `ID = NULL`
        // is never true in SQL, so no row is deleted.
        return "DELETE FROM `SYNC_TRANSACTION` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransactionEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SYNC_TRANSACTION";
        return _query;
      }
    };
  }

  @Override
  public void insert(TransactionEntity transactionEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransactionEntity.insert(transactionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TransactionEntity transactionEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTransactionEntity.handle(transactionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TransactionEntity getByProjectId(Long projectId) {
    final String _sql = "SELECT * FROM SYNC_TRANSACTION WHERE PROJECT_ID = ? LIMIT 1";
    // Takes a query object from Room's pool, sized for one argument; the finally block gives it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectId binds NULL, which matches no row, so the method returns null.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so their order in SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfExpires = _cursor.getColumnIndexOrThrow("EXPIRE_DATE");
      final int _cursorIndexOfTransactionId = _cursor.getColumnIndexOrThrow("TRANSACTION_ID");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("PROJECT_ID");
      final TransactionEntity _result;
      // LIMIT 1 means at most one row comes back even if several share the project id; no row
      // gives null.
      if(_cursor.moveToFirst()) {
        _result = new TransactionEntity();
        final Long _tmp;
        // NULL is checked first because getLong would return a number, not null, for a NULL
        // column.
        if (_cursor.isNull(_cursorIndexOfExpires)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfExpires);
        }
        _result.expires = Converters.fromTimestamp(_tmp);
        _result.transactionId = _cursor.getLong(_cursorIndexOfTransactionId);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.projectId = null;
        } else {
          _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run even when reading throws, so neither the cursor nor the pooled query is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired outside the transaction and released only after endTransaction, in
    // the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears the rows of every project, not just one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
