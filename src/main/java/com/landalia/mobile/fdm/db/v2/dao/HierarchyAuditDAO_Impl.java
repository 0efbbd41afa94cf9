/*
 * Stores and reads HierarchyAuditEntity rows in Z_HIERARCHYAUDITLOG and moves them between two
 * values of Z_SYNCSTATUS. markAsSent sets that column to 1 for a list of _id values, and
 * rollbackSent sets the rows of one project from 1 back to 0. Writes use statements built once in
 * the constructor, or compiled per call when the SQL text depends on the input, and each runs
 * between beginTransaction and endTransaction on the shared RoomDatabase. Reads copy cursor rows
 * into new entities, converting Z_CREATEDDATE through Converters. getProjectBySyncStatus returns
 * LiveData that recomputes on any change to the table, while the other reads run once.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyAuditEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProjectEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of HierarchyAuditDAO over the Z_HIERARCHYAUDITLOG table. Every write runs in
 * its own transaction.
 */
@SuppressWarnings("unchecked")
public class HierarchyAuditDAO_Impl implements HierarchyAuditDAO {
  /**
   * Database handle shared by every adapter, statement, query and transaction in this class.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHierarchyAuditEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProjectEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Statement behind rollbackSent. Its only parameter is the project id, and the fixed
   * Z_SYNCSTATUS = 1 condition leaves rows at any other status as they are.
   */
  private final SharedSQLiteStatement __preparedStmtOfRollbackSent;

  public HierarchyAuditDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all twelve columns in placeholder order. INSERT OR REPLACE overwrites a row that
    // clashes on a unique key instead of failing, so inserting an entity with an existing _id
    // replaces that row.
    this.__insertionAdapterOfHierarchyAuditEntity = new EntityInsertionAdapter<HierarchyAuditEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Z_HIERARCHYAUDITLOG`(`_id`,`Z_HIERARCHYID`,`Z_HIERARCHYNAME`,`Z_STATUS`,`Z_COMMENTS`,`Z_CREATEDDATE`,`Z_PROJECTID`,`Z_PROJECTNAME`,`Z_LEVELNAME`,`Z_LOCALUNIQUEID`,`Z_SYNCSTATUS`,`VERSION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HierarchyAuditEntity value) {
        // Each boxed field is null-checked so that a null binds SQL NULL instead of throwing on
        // unboxing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.hierarchyId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.hierarchyId);
        }
        if (value.hierarchyName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.hierarchyName);
        }
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.status);
        }
        if (value.comments == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.comments);
        }
        final Long _tmp;
        // A null result from Converters leaves Z_CREATEDDATE as NULL.
        _tmp = Converters.dateToTimestamp(value.createdDate);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.projectId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.projectId);
        }
        if (value.projectName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.projectName);
        }
        if (value.levelName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.levelName);
        }
        if (value.localUniqueId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.localUniqueId);
        }
        // syncStatus and version are bound as given, so an entity read earlier and inserted again
        // keeps its status; for example, a row read with status 1 is written back with 1.
        stmt.bindLong(11, value.syncStatus);
        stmt.bindLong(12, value.version);
      }
    };
    this.__deletionAdapterOfProjectEntity = new EntityDeletionOrUpdateAdapter<ProjectEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Z_PROJECT` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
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
        final String _query = "DELETE FROM Z_HIERARCHYAUDITLOG";
        return _query;
      }
    };
    this.__preparedStmtOfRollbackSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Z_HIERARCHYAUDITLOG SET Z_SYNCSTATUS = 0 WHERE Z_PROJECTID = ? and Z_SYNCSTATUS = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(HierarchyAuditEntity... hierarchyAuditEntries) {
    // Every entity passed is inserted in this single transaction, so one failing insert leaves
    // none of them stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHierarchyAuditEntity.insert(hierarchyAuditEntries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ProjectEntity user) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectEntity.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before and released after the transaction, in finally, so the shared compiled
    // statement is returned even when the delete throws.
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
  public void markAsSent(List<Long> uploadedIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Z_HIERARCHYAUDITLOG SET Z_SYNCSTATUS = 1 WHERE _id IN (");
    final int _inputSize = uploadedIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : uploadedIds) {
      // A null element binds NULL, which equals no _id, so it marks nothing but still takes up a
      // placeholder.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding is done before the transaction starts; only the UPDATE runs inside it, so all listed
    // rows change together or none do.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void rollbackSent(final Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRollbackSent.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (projectId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRollbackSent.release(_stmt);
    }
  }

  @Override
  public List<HierarchyAuditEntity> getAll() {
    // Reads the whole table with no ORDER BY into a new list; an empty table gives an empty list,
    // not null.
    final String _sql = "SELECT * FROM Z_HIERARCHYAUDITLOG";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once; getColumnIndexOrThrow throws if the result
      // lacks one of them.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_HIERARCHYID");
      final int _cursorIndexOfHierarchyName = _cursor.getColumnIndexOrThrow("Z_HIERARCHYNAME");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
      final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("Z_COMMENTS");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("Z_PROJECTNAME");
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("Z_LEVELNAME");
      final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final List<HierarchyAuditEntity> _result = new ArrayList<HierarchyAuditEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HierarchyAuditEntity _item;
        _item = new HierarchyAuditEntity();
        // isNull is tested first because getLong on NULL returns 0, which would turn a missing id
        // into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfHierarchyId)) {
          _item.hierarchyId = null;
        } else {
          _item.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
        }
        // String columns need no null check, because getString returns null for a NULL value.
        _item.hierarchyName = _cursor.getString(_cursorIndexOfHierarchyName);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.comments = _cursor.getString(_cursorIndexOfComments);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _item.createdDate = Converters.fromTimestamp(_tmp);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _item.projectId = null;
        } else {
          _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _item.projectName = _cursor.getString(_cursorIndexOfProjectName);
        _item.levelName = _cursor.getString(_cursorIndexOfLevelName);
        _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        // Status is read with getInt, so a NULL status arrives as 0, the same value rollbackSent
        // writes.
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HierarchyAuditEntity> getByProjectId(long projectId) {
    final String _sql = "SELECT * FROM Z_HIERARCHYAUDITLOG WHERE Z_PROJECTID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_HIERARCHYID");
      final int _cursorIndexOfHierarchyName = _cursor.getColumnIndexOrThrow("Z_HIERARCHYNAME");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
      final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("Z_COMMENTS");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("Z_PROJECTNAME");
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("Z_LEVELNAME");
      final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final List<HierarchyAuditEntity> _result = new ArrayList<HierarchyAuditEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HierarchyAuditEntity _item;
        _item = new HierarchyAuditEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfHierarchyId)) {
          _item.hierarchyId = null;
        } else {
          _item.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
        }
        _item.hierarchyName = _cursor.getString(_cursorIndexOfHierarchyName);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.comments = _cursor.getString(_cursorIndexOfComments);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _item.createdDate = Converters.fromTimestamp(_tmp);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _item.projectId = null;
        } else {
          _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _item.projectName = _cursor.getString(_cursorIndexOfProjectName);
        _item.levelName = _cursor.getString(_cursorIndexOfLevelName);
        _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<HierarchyAuditEntity> getProjectBySyncStatus(long hierarchyId) {
    // Publishes the row whose Z_HIERARCHYID equals hierarchyId, or null when none does; the bound
    // query is kept and run again each time Z_HIERARCHYAUDITLOG changes.
    final String _sql = "SELECT * FROM Z_HIERARCHYAUDITLOG WHERE Z_HIERARCHYID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hierarchyId);
    return new ComputableLiveData<HierarchyAuditEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected HierarchyAuditEntity compute() {
        // The observer is registered once, on the first compute; later table changes call
        // invalidate(), which triggers another compute and posts the fresh row. The field keeps
        // the weakly held observer reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Z_HIERARCHYAUDITLOG") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Only the cursor is closed after each run; the statement stays bound for the next
        // recompute.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_HIERARCHYID");
          final int _cursorIndexOfHierarchyName = _cursor.getColumnIndexOrThrow("Z_HIERARCHYNAME");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
          final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("Z_COMMENTS");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
          final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("Z_PROJECTNAME");
          final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("Z_LEVELNAME");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final HierarchyAuditEntity _result;
          // moveToFirst maps just one row. With no ORDER BY, which of several matches comes first
          // is up to SQLite, and an empty result publishes null.
          if(_cursor.moveToFirst()) {
            _result = new HierarchyAuditEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfHierarchyId)) {
              _result.hierarchyId = null;
            } else {
              _result.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
            }
            _result.hierarchyName = _cursor.getString(_cursorIndexOfHierarchyName);
            _result.status = _cursor.getString(_cursorIndexOfStatus);
            _result.comments = _cursor.getString(_cursorIndexOfComments);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _result.createdDate = Converters.fromTimestamp(_tmp);
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _result.projectId = null;
            } else {
              _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            _result.projectName = _cursor.getString(_cursorIndexOfProjectName);
            _result.levelName = _cursor.getString(_cursorIndexOfLevelName);
            _result.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _result.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _result.version = _cursor.getLong(_cursorIndexOfVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this object is garbage-collected, since it must
      // stay usable for every recompute until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
