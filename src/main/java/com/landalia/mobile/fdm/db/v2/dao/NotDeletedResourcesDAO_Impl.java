/*
 * Stores and reads the set of resource paths held in the NOT_DELETED_RESOURCES table, backing
 * NotDeletedResourcesDAO with Room. The constructor prepares one insert, one delete and one
 * delete-all statement against the shared RoomDatabase. Each write method runs its statement
 * inside its own transaction, which commits only if setTransactionSuccessful runs before
 * endTransaction. getAll reads every row back into NotDeletedResource objects.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.entity.NotDeletedResource;

import java.util.ArrayList;
import java.util.List;

public class NotDeletedResourcesDAO_Impl implements NotDeletedResourcesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNotDeletedResource;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotDeletedResource;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotDeletedResourcesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotDeletedResource = new EntityInsertionAdapter<NotDeletedResource>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with an existing row, the old row is replaced instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `NOT_DELETED_RESOURCES`(`PATH`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotDeletedResource value) {
        // bindString cannot take null, so a null path is bound as SQL NULL instead.
        if (value.path == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.path);
        }
      }
    };
    this.__deletionAdapterOfNotDeletedResource = new EntityDeletionOrUpdateAdapter<NotDeletedResource>(__db) {
      @Override
      public String createQuery() {
        // Rows match on PATH alone, and a NULL path matches no row because NULL = NULL is not true
        // in SQL.
        return "DELETE FROM `NOT_DELETED_RESOURCES` WHERE `PATH` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotDeletedResource value) {
        if (value.path == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.path);
        }
      }
    };
    // The statement is compiled once and shared between calls, so deleteAll must acquire it and
    // release it each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NOT_DELETED_RESOURCES";
        return _query;
      }
    };
  }

  @Override
  public void insert(NotDeletedResource... resource) {
    __db.beginTransaction();
    try {
      // All varargs rows go in under one transaction, so either every row is committed or none is.
      __insertionAdapterOfNotDeletedResource.insert(resource);
      __db.setTransactionSuccessful();
    } finally {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // whole batch back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NotDeletedResource resource) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotDeletedResource.handle(resource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and runs even on failure, so the shared statement can
      // be acquired again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<NotDeletedResource> getAll() {
    final String _sql = "SELECT * FROM NOT_DELETED_RESOURCES";
    // The query has no placeholders, so it is acquired with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // This throws IllegalArgumentException if the result has no PATH column.
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("PATH");
      // The list is presized to the row count, so an empty table gives an empty list, not null.
      final List<NotDeletedResource> _result = new ArrayList<NotDeletedResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotDeletedResource _item;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item = new NotDeletedResource(_tmpPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
