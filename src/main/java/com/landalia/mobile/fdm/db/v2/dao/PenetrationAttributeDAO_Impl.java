/*
 * Stores and reads PenetrationAttributeEntity rows in the Z_PENETRATIONATTRIB table through Room,
 * with the same nineteen columns written by insert and update and read back by every query. Writes
 * run through adapters and shared statements that the constructor prepares once. Each write is
 * wrapped in a database transaction that commits only when the try block completes. Reads build a
 * query per call and copy each cursor row into a new entity; two of them return LiveData that
 * reruns its query whenever the table changes. Z_SYNCSTATUS moves between 0 and 1: the set methods
 * raise matching rows from 0 to 1, rollbackTransaction drops a project's rows from 1 back to 0,
 * and the project queries pick rows by that status, by the sign of Z_ID and by IS_DELETED.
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

import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Concrete implementation of the abstract PenetrationAttributeDAO. It keeps the RoomDatabase it is
 * given and uses it for every query, every transaction and every invalidation observer.
 */
public class PenetrationAttributeDAO_Impl extends PenetrationAttributeDAO {
  /**
   * Database every method runs against. Its beginTransaction and endTransaction pair wraps each
   * write, and its invalidation tracker tells the LiveData reads when to rerun.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity with INSERT OR REPLACE. If a row collides on a key or unique constraint,
   * it is removed and the new row is written in its place instead of the insert failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPenetrationAttributeEntity;

  /**
   * Deletes by the Z_ID key alone; none of the entity's other fields take part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPenetrationAttributeEntity;

  /**
   * Overwrites every column of the row whose Z_ID matches the entity's penetrationAttributeId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPenetrationAttributeEntity;

  /**
   * SharedSQLiteStatement keeps one compiled statement for reuse. acquire hands it out and release
   * gives it back, so each method that acquires it must release it in a finally block, or later
   * callers get a fresh compile each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that raises this project's unsynced rows with positive ids to status 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSyncStatusToSendForUpdatedPenetrationAttributesByProjectId;

  /**
   * Shared statement that raises this project's unsynced rows flagged deleted to status 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSyncStatusToSendForDeletedPenetrationAttributesByProjectId;

  /**
   * Shared statement that returns this project's status-1 rows to status 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfRollbackTransaction;

  /**
   * Only builds the adapter and statement objects. Their SQL is compiled when they are first
   * acquired, not here.
   */
  public PenetrationAttributeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPenetrationAttributeEntity = new EntityInsertionAdapter<PenetrationAttributeEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the bind positions 1 to 19 used below. Adding or
        // moving a column means changing both this string and the bind calls, or values land in
        // the wrong columns.
        return "INSERT OR REPLACE INTO `Z_PENETRATIONATTRIB`(`Z_ID`,`Z_VALUES`,`Z_NAME`,`Z_TYPE`,`Z_PROJECTID`,`Z_PENETRATIONID`,`Z_SYNCSTATUS`,`Z_ISEDITIABLE`,`Z_SELECTEDVALUES`,`Z_CATID`,`Z_CATNAME`,`Z_ISPREDEFINED`,`LOCAL_UNIQUE_ID`,`PENETRATION_LOCAL_UNIQUE_ID`,`VERSION`,`APPLY_ORDER`,`PRIORITY`,`IS_DELETED`,`STD_ATTRIBUTE_ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationAttributeEntity value) {
        // Boxed nullable fields are checked first so that null is bound as SQL NULL; passing null
        // straight to bindLong would throw when it is unboxed.
        if (value.penetrationAttributeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationAttributeId);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.projectId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.projectId);
        }
        if (value.penetrationId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.penetrationId);
        }
        // syncStatus is a primitive and can never be null, so it is bound with no check.
        stmt.bindLong(7, value.syncStatus);
        final int _tmp;
        // Booleans are stored as 1 or 0. Every read in this class turns any nonzero value back
        // into true.
        _tmp = value.isEditable ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.selectedValue == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.selectedValue);
        }
        if (value.categoryId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.categoryId);
        }
        if (value.categoryName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.categoryName);
        }
        final int _tmp_1;
        _tmp_1 = value.isPredefined ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.localUniqueId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.localUniqueId);
        }
        if (value.penetrationLocalUniqueId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.penetrationLocalUniqueId);
        }
        // version, applyOrder, priority and stdAttributeId are primitives, so they are always
        // written as numbers and never as NULL.
        stmt.bindLong(15, value.version);
        stmt.bindLong(16, value.applyOrder);
        stmt.bindLong(17, value.priority);
        final int _tmp_2;
        _tmp_2 = value.isDeleted ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        stmt.bindLong(19, value.stdAttributeId);
      }
    };
    this.__deletionAdapterOfPenetrationAttributeEntity = new EntityDeletionOrUpdateAdapter<PenetrationAttributeEntity>(__db) {
      @Override
      public String createQuery() {
        // Only Z_ID is compared. A null id binds NULL, and in SQL `Z_ID = NULL` is never true, so
        // such an entity deletes nothing.
        return "DELETE FROM `Z_PENETRATIONATTRIB` WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationAttributeEntity value) {
        if (value.penetrationAttributeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationAttributeId);
        }
      }
    };
    this.__updateAdapterOfPenetrationAttributeEntity = new EntityDeletionOrUpdateAdapter<PenetrationAttributeEntity>(__db) {
      @Override
      public String createQuery() {
        // Z_ID appears twice. Position 1 sets its new value and position 20 selects the row, and
        // both come from the same field, so updating an entity with id 42 binds 42 in both places
        // and the key stays 42. OR ABORT makes a constraint violation fail the statement with an
        // exception.
        return "UPDATE OR ABORT `Z_PENETRATIONATTRIB` SET `Z_ID` = ?,`Z_VALUES` = ?,`Z_NAME` = ?,`Z_TYPE` = ?,`Z_PROJECTID` = ?,`Z_PENETRATIONID` = ?,`Z_SYNCSTATUS` = ?,`Z_ISEDITIABLE` = ?,`Z_SELECTEDVALUES` = ?,`Z_CATID` = ?,`Z_CATNAME` = ?,`Z_ISPREDEFINED` = ?,`LOCAL_UNIQUE_ID` = ?,`PENETRATION_LOCAL_UNIQUE_ID` = ?,`VERSION` = ?,`APPLY_ORDER` = ?,`PRIORITY` = ?,`IS_DELETED` = ?,`STD_ATTRIBUTE_ID` = ? WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationAttributeEntity value) {
        if (value.penetrationAttributeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationAttributeId);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.projectId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.projectId);
        }
        if (value.penetrationId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.penetrationId);
        }
        stmt.bindLong(7, value.syncStatus);
        final int _tmp;
        _tmp = value.isEditable ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.selectedValue == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.selectedValue);
        }
        if (value.categoryId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.categoryId);
        }
        if (value.categoryName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.categoryName);
        }
        final int _tmp_1;
        _tmp_1 = value.isPredefined ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.localUniqueId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.localUniqueId);
        }
        if (value.penetrationLocalUniqueId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.penetrationLocalUniqueId);
        }
        stmt.bindLong(15, value.version);
        stmt.bindLong(16, value.applyOrder);
        stmt.bindLong(17, value.priority);
        final int _tmp_2;
        _tmp_2 = value.isDeleted ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        stmt.bindLong(19, value.stdAttributeId);
        // Position 20 feeds the WHERE clause. A null id binds NULL here, so the update matches
        // zero rows and nothing changes.
        if (value.penetrationAttributeId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.penetrationAttributeId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it clears the table for every project at once.
        String _query = "DELETE FROM Z_PENETRATIONATTRIB";
        return _query;
      }
    };
    this.__preparedStmtOfSetSyncStatusToSendForUpdatedPenetrationAttributesByProjectId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves rows with a positive Z_ID in the given project from status 0 to 1. The read in
        // getUpdatedPenetrationAttributesByProjectId filters on IS_DELETED = 0, but this statement
        // does not, so a positive-id row flagged deleted is also moved. Rows with zero or negative
        // ids are left alone.
        String _query = "update Z_PENETRATIONATTRIB SET Z_SYNCSTATUS = 1 where  Z_ID in (Select Z_ID FROM Z_PENETRATIONATTRIB WHERE Z_ID > 0 and Z_PROJECTID = ? and Z_SYNCSTATUS = 0 )";
        return _query;
      }
    };
    this.__preparedStmtOfSetSyncStatusToSendForDeletedPenetrationAttributesByProjectId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves this project's rows that have IS_DELETED = 1 from status 0 to 1, whatever the sign
        // of their Z_ID.
        String _query = "update Z_PENETRATIONATTRIB SET Z_SYNCSTATUS = 1 where  Z_ID in (Select Z_ID FROM Z_PENETRATIONATTRIB WHERE Z_PROJECTID = ? and IS_DELETED = 1 and Z_SYNCSTATUS = 0) ";
        return _query;
      }
    };
    this.__preparedStmtOfRollbackTransaction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets every status-1 row in the project to 0. That covers rows marked by either project
        // statement and rows marked through the id-list method.
        String _query = "Update Z_PENETRATIONATTRIB  SET Z_SYNCSTATUS = 0  WHERE Z_PROJECTID = ? and Z_SYNCSTATUS = 1";
        return _query;
      }
    };
  }

  /**
   * All the given entities are inserted in one transaction, so an exception on any of them leaves
   * none of them written. An empty array commits a transaction that changes nothing.
   */
  @Override
  public void insert(PenetrationAttributeEntity... penetrationAttributeEntities) {
    // Inside an outer transaction this one nests. If it ends without being marked successful, the
    // outer transaction is marked failed as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPenetrationAttributeEntity.insert(penetrationAttributeEntities);
      // Must be the last step in the try block. endTransaction in finally commits only if this
      // call was reached, and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose Z_ID equals the entity's penetrationAttributeId. A missing row is not an
   * error; it simply affects nothing.
   */
  @Override
  public void delete(PenetrationAttributeEntity penetration) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPenetrationAttributeEntity.handle(penetration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once for each element, all inside this single transaction, so
   * either every matching row goes or none does.
   */
  @Override
  public void delete(List<PenetrationAttributeEntity> penetrationAttributes) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPenetrationAttributeEntity.handleMultiple(penetrationAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the matching row with every field of the entity. If no row has that Z_ID, nothing is
   * inserted.
   */
  @Override
  public void update(PenetrationAttributeEntity penetration) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPenetrationAttributeEntity.handle(penetration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update once for each list element in one transaction. An exception on any element
   * rolls back the ones already applied.
   */
  @Override
  public void update(List<PenetrationAttributeEntity> penetrationAttributes) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPenetrationAttributeEntity.handleMultiple(penetrationAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Calls the superclass implementation inside a transaction, so whatever it writes is committed
   * or rolled back as one unit.
   */
  @Override
  public void setSyncStatusToSendForPenetrationAttributesBundled(List<Long> penetrationAttributeLocalIds) {
    __db.beginTransaction();
    try {
      super.setSyncStatusToSendForPenetrationAttributesBundled(penetrationAttributeLocalIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row in the table in one committed statement.
   */
  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so it is never handed to another caller while it is still running.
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

  /**
   * A null projectId binds NULL, which matches no Z_PROJECTID, so nothing is marked.
   */
  @Override
  public void setSyncStatusToSendForUpdatedPenetrationAttributesByProjectId(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncStatusToSendForUpdatedPenetrationAttributesByProjectId.acquire();
    __db.beginTransaction();
    try {
      // The single placeholder in the subquery is position 1.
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
      __preparedStmtOfSetSyncStatusToSendForUpdatedPenetrationAttributesByProjectId.release(_stmt);
    }
  }

  /**
   * Marks this project's deleted, unsynced rows with status 1 through the shared statement. A null
   * projectId matches no rows.
   */
  @Override
  public void setSyncStatusToSendForDeletedPenetrationAttributesByProjectId(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncStatusToSendForDeletedPenetrationAttributesByProjectId.acquire();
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
      __preparedStmtOfSetSyncStatusToSendForDeletedPenetrationAttributesByProjectId.release(_stmt);
    }
  }

  /**
   * Despite its name, this does not undo a database transaction. It runs and commits an UPDATE
   * that puts a project's status-1 rows back to 0, for example after marked rows could not be
   * sent.
   */
  @Override
  public void rollbackTransaction(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRollbackTransaction.acquire();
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
      __preparedStmtOfRollbackTransaction.release(_stmt);
    }
  }

  /**
   * Runs on the calling thread with no transaction and returns a new list of every row. An empty
   * table gives an empty list, never null.
   */
  @Override
  public List<PenetrationAttributeEntity> getAll() {
    final String _sql = "SELECT * FROM Z_PENETRATIONATTRIB";
    // The second argument is the number of bind arguments, zero here because the SQL has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per cursor, so mapping does not depend on the
      // order that SELECT * returns. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfPenetrationAttributeId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("Z_VALUES");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
      final int _cursorIndexOfSelectedValue = _cursor.getColumnIndexOrThrow("Z_SELECTEDVALUES");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("Z_CATID");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfIsPredefined = _cursor.getColumnIndexOrThrow("Z_ISPREDEFINED");
      final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_UNIQUE_ID");
      final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfStdAttributeId = _cursor.getColumnIndexOrThrow("STD_ATTRIBUTE_ID");
      // Sizing the list from the row count avoids growing it while rows are added.
      final List<PenetrationAttributeEntity> _result = new ArrayList<PenetrationAttributeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PenetrationAttributeEntity _item;
        _item = new PenetrationAttributeEntity();
        final Long _tmpPenetrationAttributeId;
        // Nullable id columns are checked with isNull first, because getLong reads NULL as 0 and
        // the entity could not tell a missing id from 0.
        if (_cursor.isNull(_cursorIndexOfPenetrationAttributeId)) {
          _tmpPenetrationAttributeId = null;
        } else {
          _tmpPenetrationAttributeId = _cursor.getLong(_cursorIndexOfPenetrationAttributeId);
        }
        _item.penetrationAttributeId = _tmpPenetrationAttributeId;
        // getString returns null for a NULL column, so text fields need no separate check.
        _item.value = _cursor.getString(_cursorIndexOfValue);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.type = _cursor.getString(_cursorIndexOfType);
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _item.projectId = _tmpProjectId;
        final Long _tmpPenetrationId;
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _tmpPenetrationId = null;
        } else {
          _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _item.penetrationId = _tmpPenetrationId;
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final boolean _tmpIsEditable;
        final int _tmp;
        // The stored 1 or 0 is read as an int and compared with 0, so a stored 2 would also read
        // as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
        _tmpIsEditable = _tmp != 0;
        _item.isEditable = _tmpIsEditable;
        _item.selectedValue = _cursor.getString(_cursorIndexOfSelectedValue);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item.categoryId = _tmpCategoryId;
        _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final boolean _tmpIsPredefined;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPredefined);
        _tmpIsPredefined = _tmp_1 != 0;
        _item.isPredefined = _tmpIsPredefined;
        _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        _item.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
        // These primitive fields take getLong or getInt directly, and a NULL in the column reads
        // as 0.
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        _item.priority = _cursor.getInt(_cursorIndexOfPriority);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _item.isDeleted = _tmpIsDeleted;
        _item.stdAttributeId = _cursor.getLong(_cursorIndexOfStdAttributeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query in finally happens even if mapping
      // throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData without querying now. The id is bound immediately, and the same bound query
   * is reused each time the LiveData computes on Room's background executor.
   */
  @Override
  public LiveData<PenetrationAttributeEntity> getPenetrationAttributeById(Long penetrationAttributeId) {
    // LIMIT 1 together with moveToFirst means at most one row is mapped. When no row has this id,
    // the LiveData holds null.
    final String _sql = "SELECT * FROM Z_PENETRATIONATTRIB WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (penetrationAttributeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, penetrationAttributeId);
    }
    // ComputableLiveData calls compute when it first becomes active and again after each
    // invalidate.
    return new ComputableLiveData<PenetrationAttributeEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected PenetrationAttributeEntity compute() {
        // The observer is created and registered only on the first compute. The tracker keeps only
        // a weak reference, so this field is what keeps it alive as long as the LiveData object.
        if (_observer == null) {
          // The observer watches the whole table, so a write to any row, not only the one with
          // this id, triggers a new query.
          _observer = new InvalidationTracker.Observer("Z_PENETRATIONATTRIB") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the value stale, so compute runs again and the LiveData gets the fresh row.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a new cursor on the same statement. Only the cursor is closed
        // afterwards; the statement stays bound for the next run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPenetrationAttributeId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("Z_VALUES");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
          final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
          final int _cursorIndexOfSelectedValue = _cursor.getColumnIndexOrThrow("Z_SELECTEDVALUES");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("Z_CATID");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
          final int _cursorIndexOfIsPredefined = _cursor.getColumnIndexOrThrow("Z_ISPREDEFINED");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_UNIQUE_ID");
          final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
          final int _cursorIndexOfStdAttributeId = _cursor.getColumnIndexOrThrow("STD_ATTRIBUTE_ID");
          final PenetrationAttributeEntity _result;
          // moveToFirst returns false on an empty result, which leads to the null branch below.
          if(_cursor.moveToFirst()) {
            _result = new PenetrationAttributeEntity();
            final Long _tmpPenetrationAttributeId;
            if (_cursor.isNull(_cursorIndexOfPenetrationAttributeId)) {
              _tmpPenetrationAttributeId = null;
            } else {
              _tmpPenetrationAttributeId = _cursor.getLong(_cursorIndexOfPenetrationAttributeId);
            }
            _result.penetrationAttributeId = _tmpPenetrationAttributeId;
            _result.value = _cursor.getString(_cursorIndexOfValue);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.type = _cursor.getString(_cursorIndexOfType);
            final Long _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            _result.projectId = _tmpProjectId;
            final Long _tmpPenetrationId;
            if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
              _tmpPenetrationId = null;
            } else {
              _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
            }
            _result.penetrationId = _tmpPenetrationId;
            _result.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final boolean _tmpIsEditable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
            _tmpIsEditable = _tmp != 0;
            _result.isEditable = _tmpIsEditable;
            _result.selectedValue = _cursor.getString(_cursorIndexOfSelectedValue);
            final Long _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            _result.categoryId = _tmpCategoryId;
            _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final boolean _tmpIsPredefined;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPredefined);
            _tmpIsPredefined = _tmp_1 != 0;
            _result.isPredefined = _tmpIsPredefined;
            _result.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _result.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
            _result.version = _cursor.getLong(_cursorIndexOfVersion);
            _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            _result.priority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            _result.isDeleted = _tmpIsDeleted;
            _result.stdAttributeId = _cursor.getLong(_cursorIndexOfStdAttributeId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Works like getPenetrationAttributeById, but emits every row with this Z_PENETRATIONID. It
   * emits an empty list when there are none, and always an empty list for a null id.
   */
  @Override
  public LiveData<List<PenetrationAttributeEntity>> getPenetrationAttributesByPenetrationId(
      Long penetrationId) {
    // No ORDER BY is given, so the order of the list is whatever order SQLite returns the rows in.
    final String _sql = "SELECT * FROM Z_PENETRATIONATTRIB WHERE Z_PENETRATIONID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (penetrationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, penetrationId);
    }
    return new ComputableLiveData<List<PenetrationAttributeEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PenetrationAttributeEntity> compute() {
        // Registered once per LiveData. Later computes reuse the same observer, so repeated
        // invalidations do not pile up observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Z_PENETRATIONATTRIB") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on each activation or invalidation. The query was bound once when the method was
        // called, so the penetration id cannot change afterwards.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPenetrationAttributeId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("Z_VALUES");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
          final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
          final int _cursorIndexOfSelectedValue = _cursor.getColumnIndexOrThrow("Z_SELECTEDVALUES");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("Z_CATID");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
          final int _cursorIndexOfIsPredefined = _cursor.getColumnIndexOrThrow("Z_ISPREDEFINED");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_UNIQUE_ID");
          final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
          final int _cursorIndexOfStdAttributeId = _cursor.getColumnIndexOrThrow("STD_ATTRIBUTE_ID");
          // A new list is built on every compute, so observers receive a fresh list each time
          // rather than a changed copy of the previous one.
          final List<PenetrationAttributeEntity> _result = new ArrayList<PenetrationAttributeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PenetrationAttributeEntity _item;
            _item = new PenetrationAttributeEntity();
            final Long _tmpPenetrationAttributeId;
            if (_cursor.isNull(_cursorIndexOfPenetrationAttributeId)) {
              _tmpPenetrationAttributeId = null;
            } else {
              _tmpPenetrationAttributeId = _cursor.getLong(_cursorIndexOfPenetrationAttributeId);
            }
            _item.penetrationAttributeId = _tmpPenetrationAttributeId;
            _item.value = _cursor.getString(_cursorIndexOfValue);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.type = _cursor.getString(_cursorIndexOfType);
            final Long _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            _item.projectId = _tmpProjectId;
            final Long _tmpPenetrationId;
            if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
              _tmpPenetrationId = null;
            } else {
              _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
            }
            _item.penetrationId = _tmpPenetrationId;
            _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final boolean _tmpIsEditable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
            _tmpIsEditable = _tmp != 0;
            _item.isEditable = _tmpIsEditable;
            _item.selectedValue = _cursor.getString(_cursorIndexOfSelectedValue);
            final Long _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            _item.categoryId = _tmpCategoryId;
            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final boolean _tmpIsPredefined;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPredefined);
            _tmpIsPredefined = _tmp_1 != 0;
            _item.isPredefined = _tmpIsPredefined;
            _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _item.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
            _item.version = _cursor.getLong(_cursorIndexOfVersion);
            _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            _item.priority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            _item.isDeleted = _tmpIsDeleted;
            _item.stdAttributeId = _cursor.getLong(_cursorIndexOfStdAttributeId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Picks the project's rows with a negative Z_ID that are still at status 0. For projectId 7 with
   * rows (-3, 7, 0), (5, 7, 0) and (-4, 7, 1), only the row with id -3 is returned.
   */
  @Override
  public List<PenetrationAttributeEntity> getCreatedPenetrationAttributesByProjectId(
      Long projectId) {
    // There is no IS_DELETED filter, so a negative-id row flagged deleted is returned here and
    // also by getDeletedPenetrationAttributesByProjectId.
    final String _sql = "SELECT * FROM Z_PENETRATIONATTRIB WHERE Z_ID < 0 and Z_PROJECTID = ? and Z_SYNCSTATUS = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Runs directly on the calling thread. The query is released in finally together with the
    // cursor.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPenetrationAttributeId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("Z_VALUES");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
      final int _cursorIndexOfSelectedValue = _cursor.getColumnIndexOrThrow("Z_SELECTEDVALUES");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("Z_CATID");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfIsPredefined = _cursor.getColumnIndexOrThrow("Z_ISPREDEFINED");
      final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_UNIQUE_ID");
      final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfStdAttributeId = _cursor.getColumnIndexOrThrow("STD_ATTRIBUTE_ID");
      // The list comes back empty when nothing matches, including when projectId is null.
      final List<PenetrationAttributeEntity> _result = new ArrayList<PenetrationAttributeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PenetrationAttributeEntity _item;
        _item = new PenetrationAttributeEntity();
        final Long _tmpPenetrationAttributeId;
        if (_cursor.isNull(_cursorIndexOfPenetrationAttributeId)) {
          _tmpPenetrationAttributeId = null;
        } else {
          _tmpPenetrationAttributeId = _cursor.getLong(_cursorIndexOfPenetrationAttributeId);
        }
        _item.penetrationAttributeId = _tmpPenetrationAttributeId;
        _item.value = _cursor.getString(_cursorIndexOfValue);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.type = _cursor.getString(_cursorIndexOfType);
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _item.projectId = _tmpProjectId;
        final Long _tmpPenetrationId;
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _tmpPenetrationId = null;
        } else {
          _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _item.penetrationId = _tmpPenetrationId;
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final boolean _tmpIsEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
        _tmpIsEditable = _tmp != 0;
        _item.isEditable = _tmpIsEditable;
        _item.selectedValue = _cursor.getString(_cursorIndexOfSelectedValue);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item.categoryId = _tmpCategoryId;
        _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final boolean _tmpIsPredefined;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPredefined);
        _tmpIsPredefined = _tmp_1 != 0;
        _item.isPredefined = _tmpIsPredefined;
        _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        _item.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        _item.priority = _cursor.getInt(_cursorIndexOfPriority);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _item.isDeleted = _tmpIsDeleted;
        _item.stdAttributeId = _cursor.getLong(_cursorIndexOfStdAttributeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the project's rows that have a positive id, are not flagged deleted and are still at
   * status 0.
   */
  @Override
  public List<PenetrationAttributeEntity> getUpdatedPenetrationAttributesByProjectId(
      Long projectId) {
    // Z_ID > 0 excludes a row with id 0 as well as the negative ids matched by the created query,
    // so a row with id 0 is returned by neither method.
    final String _sql = "SELECT * FROM Z_PENETRATIONATTRIB WHERE Z_ID > 0 AND Z_PROJECTID = ? AND Z_SYNCSTATUS = 0 AND IS_DELETED = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // A null projectId binds NULL and yields an empty list.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPenetrationAttributeId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("Z_VALUES");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
      final int _cursorIndexOfSelectedValue = _cursor.getColumnIndexOrThrow("Z_SELECTEDVALUES");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("Z_CATID");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfIsPredefined = _cursor.getColumnIndexOrThrow("Z_ISPREDEFINED");
      final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_UNIQUE_ID");
      final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfStdAttributeId = _cursor.getColumnIndexOrThrow("STD_ATTRIBUTE_ID");
      // Each row becomes a new entity. Changing the returned objects does not write anything back
      // until update is called.
      final List<PenetrationAttributeEntity> _result = new ArrayList<PenetrationAttributeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PenetrationAttributeEntity _item;
        _item = new PenetrationAttributeEntity();
        final Long _tmpPenetrationAttributeId;
        if (_cursor.isNull(_cursorIndexOfPenetrationAttributeId)) {
          _tmpPenetrationAttributeId = null;
        } else {
          _tmpPenetrationAttributeId = _cursor.getLong(_cursorIndexOfPenetrationAttributeId);
        }
        _item.penetrationAttributeId = _tmpPenetrationAttributeId;
        _item.value = _cursor.getString(_cursorIndexOfValue);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.type = _cursor.getString(_cursorIndexOfType);
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _item.projectId = _tmpProjectId;
        final Long _tmpPenetrationId;
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _tmpPenetrationId = null;
        } else {
          _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _item.penetrationId = _tmpPenetrationId;
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final boolean _tmpIsEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
        _tmpIsEditable = _tmp != 0;
        _item.isEditable = _tmpIsEditable;
        _item.selectedValue = _cursor.getString(_cursorIndexOfSelectedValue);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item.categoryId = _tmpCategoryId;
        _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final boolean _tmpIsPredefined;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPredefined);
        _tmpIsPredefined = _tmp_1 != 0;
        _item.isPredefined = _tmpIsPredefined;
        _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        _item.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        _item.priority = _cursor.getInt(_cursorIndexOfPriority);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _item.isDeleted = _tmpIsDeleted;
        _item.stdAttributeId = _cursor.getLong(_cursorIndexOfStdAttributeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the project's rows flagged deleted that are still at status 0, for both positive and
   * negative ids.
   */
  @Override
  public List<PenetrationAttributeEntity> getDeletedPenetrationAttributesByProjectId(
      Long projectId) {
    // This filter matches the one used by
    // setSyncStatusToSendForDeletedPenetrationAttributesByProjectId, so the rows read here are the
    // ones that call will mark.
    final String _sql = "SELECT * FROM Z_PENETRATIONATTRIB WHERE Z_PROJECTID = ? and IS_DELETED = 1 and Z_SYNCSTATUS = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Queried on the calling thread with no transaction, so a write between this read and a later
    // marking call is not excluded.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPenetrationAttributeId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("Z_VALUES");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
      final int _cursorIndexOfSelectedValue = _cursor.getColumnIndexOrThrow("Z_SELECTEDVALUES");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("Z_CATID");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfIsPredefined = _cursor.getColumnIndexOrThrow("Z_ISPREDEFINED");
      final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_UNIQUE_ID");
      final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfStdAttributeId = _cursor.getColumnIndexOrThrow("STD_ATTRIBUTE_ID");
      // Empty when nothing matches. A project with no deleted, unsynced rows gives an empty list,
      // not null.
      final List<PenetrationAttributeEntity> _result = new ArrayList<PenetrationAttributeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PenetrationAttributeEntity _item;
        _item = new PenetrationAttributeEntity();
        final Long _tmpPenetrationAttributeId;
        if (_cursor.isNull(_cursorIndexOfPenetrationAttributeId)) {
          _tmpPenetrationAttributeId = null;
        } else {
          _tmpPenetrationAttributeId = _cursor.getLong(_cursorIndexOfPenetrationAttributeId);
        }
        _item.penetrationAttributeId = _tmpPenetrationAttributeId;
        _item.value = _cursor.getString(_cursorIndexOfValue);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.type = _cursor.getString(_cursorIndexOfType);
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _item.projectId = _tmpProjectId;
        final Long _tmpPenetrationId;
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _tmpPenetrationId = null;
        } else {
          _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _item.penetrationId = _tmpPenetrationId;
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final boolean _tmpIsEditable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
        _tmpIsEditable = _tmp != 0;
        _item.isEditable = _tmpIsEditable;
        _item.selectedValue = _cursor.getString(_cursorIndexOfSelectedValue);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item.categoryId = _tmpCategoryId;
        _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final boolean _tmpIsPredefined;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPredefined);
        _tmpIsPredefined = _tmp_1 != 0;
        _item.isPredefined = _tmpIsPredefined;
        _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        _item.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        _item.priority = _cursor.getInt(_cursorIndexOfPriority);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _item.isDeleted = _tmpIsDeleted;
        _item.stdAttributeId = _cursor.getLong(_cursorIndexOfStdAttributeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Marks exactly the listed ids as status 1, whatever their project, sign or deleted flag. A null
   * list throws NullPointerException at size().
   */
  @Override
  public void setSyncStatusToSendForPenetrationAttributes(List<Long> penetrationAttributeLocalIds) {
    // The SQL text is built on each call because the number of placeholders depends on the list
    // size. For example, [11, -2, 30] gives IN (?,?,?), with 11, -2 and 30 bound at positions 1 to
    // 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Z_PENETRATIONATTRIB SET Z_SYNCSTATUS = 1 WHERE Z_ID IN (");
    final int _inputSize = penetrationAttributeLocalIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh rather than shared, since the statement text changes with every list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : penetrationAttributeLocalIds) {
      // A null element binds NULL, which matches no Z_ID, so that slot marks nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs inside the transaction; building the SQL and binding happen before
    // it begins.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
