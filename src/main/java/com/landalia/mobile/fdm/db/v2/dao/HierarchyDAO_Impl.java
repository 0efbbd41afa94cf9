/*
 * Implements HierarchyDAO against Z_HIERARCHY by binding statements and turning cursor rows into
 * HierarchyEntity objects. Writes use three objects built once in the constructor: an insertion
 * adapter, a deletion adapter and a shared delete-all statement. Each write runs inside a database
 * transaction. Reads take a pooled RoomSQLiteQuery, bind parameters by position and copy columns
 * looked up by name. loadAllHierarchies releases its query as soon as it returns, while the Maybe
 * and Flowable reads hold theirs until their callable is finalized, because the callable can run
 * again for each subscription or table change.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class HierarchyDAO_Impl implements HierarchyDAO {
    /**
     * Shared by every call for queries and transactions; the adapters below are bound to it.
     */
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public HierarchyDAO_Impl(RoomDatabase db) {
      this.db=db;
      // Built once and reused: the statement compiled from createQuery is bound anew for each
      // entity.
      this.insertionAdapter=new EntityInsertionAdapter<HierarchyEntity>(db) {
        @Override
        public String createQuery() {
          // The column order here fixes the bind positions used below: 1 Z_ID, 2 Z_NAME, 3
          // Z_PRIORITY, 4 Z_PROJECTID, 5 VERSION. A conflicting row is removed and the new one
          // inserted.
          return "INSERT OR REPLACE INTO `Z_HIERARCHY`(`Z_ID`,`Z_NAME`,`Z_PRIORITY`,`Z_PROJECTID`,`VERSION`) VALUES (?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, HierarchyEntity value) {
          // Boxed fields are tested first, so a null is stored as SQL NULL instead of failing on
          // unboxing.
          if (value.hierarchyId == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindLong(1, value.hierarchyId);
          }
          if (value.name == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.name);
          }
          if (value.priority == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindLong(3, value.priority);
          }
          if (value.projectId == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindLong(4, value.projectId);
          }
          // version is a primitive long, so it has no null case.
          stmt.bindLong(5, value.version);
        }
      };
      this.deletionAdapter=new EntityDeletionOrUpdateAdapter<HierarchyEntity>(db) {
        @Override
        public String createQuery() {
          // Only the key is used; the entity's other fields play no part in the delete.
          return "DELETE FROM `Z_HIERARCHY` WHERE `Z_ID` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, HierarchyEntity value) {
          // A null id binds NULL, and Z_ID = NULL matches no row, so deleting an entity without an
          // id changes nothing.
          if (value.hierarchyId == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindLong(1, value.hierarchyId);
          }
        }
      };
      // acquire hands out this cached statement, or a new one while it is in use, so callers must
      // release it.
      this.deleteAllStatement = new SharedSQLiteStatement(db) {
        @Override
        public String createQuery() {
          final String query = "DELETE FROM Z_HIERARCHY";
          return query;
        }
      };
    }

    @Override
    public void insert(HierarchyEntity... hierarchies) {
      // Wrapping the loop in one transaction makes the vararg all-or-nothing: if any row throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every row.
      this.db.beginTransaction();
      try {
        this.insertionAdapter.insert(hierarchies);
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    }

    @Override
    public void delete(HierarchyEntity hierarchy) {
      this.db.beginTransaction();
      try {
        // The count of deleted rows that handle returns is discarded.
        this.deletionAdapter.handle(hierarchy);
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    }

    @Override
    public void deleteAll() {
      // Acquired outside the try and released in finally after endTransaction, so the statement is
      // returned even when the update throws.
      final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
      this.db.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
        this.deleteAllStatement.release(stmt);
      }
    }

    @Override
    public List<HierarchyEntity> loadAllHierarchies() {
      final String _sql = "SELECT * FROM Z_HIERARCHY";
      // Runs on the calling thread; the pooled query object is taken with zero arguments and must
      // be released when done.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final Cursor _cursor = this.db.query(_statement);
      try {
        // Indexes are resolved once by name before the loop; getColumnIndexOrThrow throws
        // IllegalArgumentException if a column is absent.
        final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_ID");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
        final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Z_PRIORITY");
        final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
        final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
        // Presized to the row count, so the list does not grow while it fills.
        final List<HierarchyEntity> _result = new ArrayList<HierarchyEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final HierarchyEntity _item;
          _item = new HierarchyEntity();
          if (_cursor.isNull(_cursorIndexOfHierarchyId)) {
            _item.hierarchyId = null;
          } else {
            _item.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
          }
          // Unlike the boxed numeric fields, name is taken without an isNull test.
          _item.name = _cursor.getString(_cursorIndexOfName);
          if (_cursor.isNull(_cursorIndexOfPriority)) {
            _item.priority = null;
          } else {
            _item.priority = _cursor.getInt(_cursorIndexOfPriority);
          }
          if (_cursor.isNull(_cursorIndexOfProjectId)) {
            _item.projectId = null;
          } else {
            _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
          }
          _item.version = _cursor.getLong(_cursorIndexOfVersion);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The cursor closes before the statement goes back to the pool; neither may be used after
        // this.
        _cursor.close();
        _statement.release();
      }
    }

    @Override
    public Maybe<List<HierarchyEntity>> getHierarchiesByProjectId(long projectId) {
      final String _sql = "SELECT * FROM Z_HIERARCHY WHERE Z_PROJECTID = ? ORDER BY Z_PRIORITY;";
      // Bound now, but no query runs until the Maybe is subscribed.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, projectId);
      // Each subscription runs call again. The list is never null, so the Maybe always emits,
      // giving an empty list when the project has no rows, and never completes empty.
      return Maybe.fromCallable(new Callable<List<HierarchyEntity>>() {
        @Override
        public List<HierarchyEntity> call() throws Exception {
          final Cursor _cursor = db.query(_statement);
          try {
            final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_ID");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Z_PRIORITY");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
            final List<HierarchyEntity> _result = new ArrayList<HierarchyEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final HierarchyEntity _item;
              _item = new HierarchyEntity();
              if (_cursor.isNull(_cursorIndexOfHierarchyId)) {
                _item.hierarchyId = null;
              } else {
                _item.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
              }
              _item.name = _cursor.getString(_cursorIndexOfName);
              if (_cursor.isNull(_cursorIndexOfPriority)) {
                _item.priority = null;
              } else {
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
              }
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _item.projectId = null;
              } else {
                _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
              }
              _item.version = _cursor.getLong(_cursorIndexOfVersion);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }

        // The statement outlives the first run because every subscription reuses it, so it returns
        // to the pool only when the callable is garbage collected.
        @Override
        protected void finalize() {
          _statement.release();
        }
      });
    }

    @Override
    public Flowable<List<HierarchyEntity>> getHierarchies(long projectId) {
      final String _sql = "SELECT * FROM Z_HIERARCHY WHERE Z_PROJECTID = ? ORDER BY Z_PRIORITY;";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, projectId);
      // Observes Z_HIERARCHY: call runs on subscription and again after each change to that table,
      // emitting a fresh list.
      return RxRoom.createFlowable(db, new String[]{"Z_HIERARCHY"}, new Callable<List<HierarchyEntity>>() {
        @Override
        public List<HierarchyEntity> call() throws Exception {
          final Cursor _cursor = db.query(_statement);
          try {
            final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_ID");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Z_PRIORITY");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
            final List<HierarchyEntity> _result = new ArrayList<HierarchyEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final HierarchyEntity _item;
              _item = new HierarchyEntity();
              if (_cursor.isNull(_cursorIndexOfHierarchyId)) {
                _item.hierarchyId = null;
              } else {
                _item.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
              }
              _item.name = _cursor.getString(_cursorIndexOfName);
              if (_cursor.isNull(_cursorIndexOfPriority)) {
                _item.priority = null;
              } else {
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
              }
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _item.projectId = null;
              } else {
                _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
              }
              _item.version = _cursor.getLong(_cursorIndexOfVersion);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }

        // Released only at collection, because the query may re-run on every table change.
        @Override
        protected void finalize() {
          _statement.release();
        }
      });
    }

    @Override
    public Maybe<HierarchyEntity> getHierarchy(long projectId, int level) {
      final String _sql = "SELECT * FROM Z_HIERARCHY WHERE Z_PROJECTID = ? AND Z_PRIORITY = ? ;";
      // Two arguments: projectId at position 1 and level at position 2, matching the order of the
      // placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindLong(1, projectId);
      _statement.bindLong(2, level);
      return Maybe.fromCallable(new Callable<HierarchyEntity>() {
        @Override
        public HierarchyEntity call() throws Exception {
          final Cursor _cursor = db.query(_statement);
          try {
            final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_ID");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Z_PRIORITY");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
            final HierarchyEntity _result;
            // Only the first row is read. The SQL has no ORDER BY, so when several rows share a
            // priority, SQLite decides which one is returned.
            if(_cursor.moveToFirst()) {
              _result = new HierarchyEntity();
              if (_cursor.isNull(_cursorIndexOfHierarchyId)) {
                _result.hierarchyId = null;
              } else {
                _result.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
              }
              _result.name = _cursor.getString(_cursorIndexOfName);
              if (_cursor.isNull(_cursorIndexOfPriority)) {
                _result.priority = null;
              } else {
                _result.priority = _cursor.getInt(_cursorIndexOfPriority);
              }
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _result.projectId = null;
              } else {
                _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
              }
              _result.version = _cursor.getLong(_cursorIndexOfVersion);
            } else {
              // Returning null from the callable makes Maybe.fromCallable complete without a
              // value.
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
      });
    }
  }
