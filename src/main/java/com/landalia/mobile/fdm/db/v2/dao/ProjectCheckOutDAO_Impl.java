/*
 * Stores and reads rows of the Z_PROJECTSELECTION table through a RoomDatabase handle,
 * implementing ProjectCheckOutDAO. Writes go through one shared insertion adapter or one shared
 * delete statement, and each write is wrapped in a transaction that commits only if no exception
 * escapes. Read methods bind their RoomSQLiteQuery as soon as they are called but run it only when
 * the returned Single or Maybe is subscribed. The callable maps the cursor rows and closes the
 * cursor, and the query object is returned to its pool in the callable's finalize.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.entity.ProjectCheckOutEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ProjectCheckOutDAO_Impl implements ProjectCheckOutDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProjectCheckOutEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProjectCheckOutDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds entity fields to the four placeholders in the column order of the INSERT; with OR
    // REPLACE, a row that conflicts on a unique or primary key replaces the stored row instead of
    // failing the batch.
    this.__insertionAdapterOfProjectCheckOutEntity = new EntityInsertionAdapter<ProjectCheckOutEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Z_PROJECTSELECTION`(`Z_ID`,`Z_NAME`,`Z_PROJDOWNLOADFLAG`,`VERSION`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectCheckOutEntity value) {
        if (value.projectId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.projectId);
        }
        if (value.projectName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.projectName);
        }
        final int _tmp;
        // The boolean is stored as 1 or 0 (true becomes 1), which is exactly what the
        // Z_PROJDOWNLOADFLAG = 1 filters in the read queries below match.
        _tmp = value.isDownloaded ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.version);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Z_PROJECTSELECTION";
        return _query;
      }
    };
  }

  @Override
  public void insertProjectsForCheckOut(ProjectCheckOutEntity... projects) {
    // The whole batch is inserted in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectCheckOutEntity.insert(projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProjectsForCheckOut(List<ProjectCheckOutEntity> projects) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectCheckOutEntity.insert(projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is borrowed from the shared pool and released in finally after the transaction
    // ends, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<List<Long>> getDownloadedProjectsIds() {
    final String _sql = "SELECT Z_ID FROM Z_PROJECTSELECTION WHERE Z_PROJDOWNLOADFLAG = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<Long>>() {
      // Runs when the callable is garbage-collected, not after each subscription, so a
      // resubscribed Single runs the same bound statement again.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // A row whose Z_ID is NULL adds a null element instead of being skipped, so the list
          // size always equals the number of matching rows.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Maybe<String> getProjectName(Long id) {
    final String _sql = "SELECT Z_NAME FROM Z_PROJECTSELECTION WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and Z_ID = NULL is never true, so the Maybe then completes
    // empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public String call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final String _result;
          // A null result makes Maybe.fromCallable complete without a value. This happens both
          // when no row matches and when the matching row's Z_NAME is NULL.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Maybe<List<ProjectCheckOutEntity>> getDownloadedProjects() {
    final String _sql = "SELECT * "
        + " FROM Z_PROJECTSELECTION WHERE Z_PROJDOWNLOADFLAG = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<ProjectCheckOutEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ProjectCheckOutEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are resolved by name because SELECT * fixes no order; a missing column throws
          // before any row is read.
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("Z_PROJDOWNLOADFLAG");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          // With no downloaded projects an empty, non-null list is returned, so the Maybe emits an
          // empty list rather than completing empty.
          final List<ProjectCheckOutEntity> _result = new ArrayList<ProjectCheckOutEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectCheckOutEntity _item;
            _item = new ProjectCheckOutEntity();
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.projectId = null;
            } else {
              _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            _item.projectName = _cursor.getString(_cursorIndexOfProjectName);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
            // Any nonzero flag value reads back as true, not only 1.
            _item.isDownloaded = _tmp != 0;
            _item.version = _cursor.getLong(_cursorIndexOfVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<Long> getDownloadedProjectsCount() {
    final String _sql = "SELECT count(*) "
        + " FROM Z_PROJECTSELECTION WHERE Z_PROJDOWNLOADFLAG = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<Long>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Long call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // A missing row or a NULL count becomes an EmptyResultSetException, which the Single
          // delivers as an error. When no rows match, count(*) still yields one row holding 0,
          // which is emitted as 0.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
