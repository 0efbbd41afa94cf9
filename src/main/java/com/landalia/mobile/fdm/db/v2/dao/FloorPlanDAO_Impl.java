/*
 * Maps FloorPlanEntity objects to and from rows of the Z_FLOORPLAN table on one RoomDatabase. The
 * constructor builds three entity adapters and two shared statements. The adapters
 * insert-or-replace, delete by Z_ID and update by Z_ID; the statements clear the table and set a
 * single path. Every write method wraps its adapter or statement in beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception leaves the database unchanged. The
 * read methods acquire a pooled RoomSQLiteQuery, bind any id, and copy each cursor row into a new
 * FloorPlanEntity with the same column-to-field mapping. Two of them return an RxJava Single or
 * Maybe that runs the query only when subscribed.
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
import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FloorPlanDAO by binding statement parameters and reading cursor columns by hand;
 * unchecked warnings are suppressed because the adapter fields are declared with raw types.
 */
@SuppressWarnings("unchecked")
public class FloorPlanDAO_Impl implements FloorPlanDAO {
  /**
   * Database that every adapter, shared statement and query here runs against; it also supplies
   * the transaction calls each write method makes.
   */
  private final RoomDatabase __db;
  /**
   * Writes with INSERT OR REPLACE, so inserting an entity whose Z_ID already exists replaces that
   * row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFloorPlanEntity;
  /**
   * Deletes by matching Z_ID only; every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFloorPlanEntity;
  /**
   * Rewrites all seven columns of the row whose Z_ID matches; UPDATE OR ABORT makes a constraint
   * violation abort that statement.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFloorPlanEntity;
  /**
   * Reusable statement that deletes every row; deleteAll acquires it and releases it again after
   * each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  /**
   * Reusable statement that sets Z_PATH for one Z_ID; updatePath binds both parameters on every
   * call before running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePath;

  public FloorPlanDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFloorPlanEntity = new EntityInsertionAdapter<FloorPlanEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Z_FLOORPLAN`(`Z_ID`,`Z_FLOORNUMBER`,`Z_NAME`,`Z_PATH`,`Z_PROJECTID`,`Z_LASTUPLOADEDDATE`,`VERSION`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FloorPlanEntity value) {
        // Parameters bind in column order: 1 Z_ID, 2 Z_FLOORNUMBER, 3 Z_NAME, 4 Z_PATH, 5
        // Z_PROJECTID, 6 Z_LASTUPLOADEDDATE, 7 VERSION. Each nullable field is checked first,
        // because bindLong and bindString cannot take null, so SQL NULL is bound explicitly
        // instead.
        if (value.floorPlanId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.floorPlanId);
        }
        if (value.floorNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.floorNumber);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        if (value.projectId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.projectId);
        }
        final Long _tmp;
        // The date is turned into a Long by Converters.dateToTimestamp; a null result is stored as
        // NULL in column 6.
        _tmp = Converters.dateToTimestamp(value.lastUploadedDate);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // version is bound with no null check, unlike every other field.
        stmt.bindLong(7, value.version);
      }
    };
    this.__deletionAdapterOfFloorPlanEntity = new EntityDeletionOrUpdateAdapter<FloorPlanEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Z_FLOORPLAN` WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FloorPlanEntity value) {
        // Only the key is bound. A null floorPlanId binds NULL, and since Z_ID = NULL is never
        // true in SQL, no row is deleted.
        if (value.floorPlanId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.floorPlanId);
        }
      }
    };
    this.__updateAdapterOfFloorPlanEntity = new EntityDeletionOrUpdateAdapter<FloorPlanEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Z_FLOORPLAN` SET `Z_ID` = ?,`Z_FLOORNUMBER` = ?,`Z_NAME` = ?,`Z_PATH` = ?,`Z_PROJECTID` = ?,`Z_LASTUPLOADEDDATE` = ?,`VERSION` = ? WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FloorPlanEntity value) {
        // Binds the same seven values in the same order as the insert adapter, then binds the key
        // again as parameter 8. Because the SET and the WHERE both take Z_ID from one field, an
        // update never changes a row's key.
        if (value.floorPlanId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.floorPlanId);
        }
        if (value.floorNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.floorNumber);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        if (value.projectId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.projectId);
        }
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.lastUploadedDate);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.version);
        // Parameter 8 feeds the WHERE clause; a null floorPlanId matches no row, so the update
        // changes nothing.
        if (value.floorPlanId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.floorPlanId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No parameters to bind; every row of the table is removed in one statement.
        final String _query = "DELETE FROM Z_FLOORPLAN";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new path and parameter 2 the row id; updatePath binds them in that
        // order.
        final String _query = "UPDATE Z_FLOORPLAN SET  Z_PATH = ? WHERE Z_ID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FloorPlanEntity... floorPlanEntities) {
    // The adapter inserts each entity of the varargs array in turn inside this one transaction. If
    // any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // earlier rows too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFloorPlanEntity.insert(floorPlanEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FloorPlanEntity entity) {
    // One entity is deleted inside its own transaction; without setTransactionSuccessful the
    // delete would be rolled back by endTransaction.
    __db.beginTransaction();
    try {
      __deletionAdapterOfFloorPlanEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FloorPlanEntity floorPlanEntity) {
    __db.beginTransaction();
    try {
      // The update runs in its own transaction; if it aborts on a constraint, the exception skips
      // setTransactionSuccessful and nothing is kept.
      __updateAdapterOfFloorPlanEntity.handle(floorPlanEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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
  public void updatePath(final Long floorPlanID, final String path) {
    // Same acquire, transaction and release order as deleteAll, with the two parameters bound
    // inside the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePath.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null path stores NULL, which puts the row back into the result of getAllNotDownloaded.
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      _argIndex = 2;
      // A null floorPlanID binds NULL, which matches no row, so nothing is updated.
      if (floorPlanID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, floorPlanID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePath.release(_stmt);
    }
  }

  @Override
  public List<FloorPlanEntity> getAll() {
    final String _sql = "SELECT * FROM Z_FLOORPLAN";
    // Acquires a pooled query object sized for zero arguments; it goes back to the pool with
    // release() in finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow throws if
      // the result lacks any of the seven columns.
      final int _cursorIndexOfFloorPlanId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfFloorNumber = _cursor.getColumnIndexOrThrow("Z_FLOORNUMBER");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfLastUploadedDate = _cursor.getColumnIndexOrThrow("Z_LASTUPLOADEDDATE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      // Presized to the row count so the list does not grow while rows are copied.
      final List<FloorPlanEntity> _result = new ArrayList<FloorPlanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FloorPlanEntity _item;
        _item = new FloorPlanEntity();
        // Nullable Long columns are checked with isNull first, because getLong returns a primitive
        // and cannot report a NULL value.
        if (_cursor.isNull(_cursorIndexOfFloorPlanId)) {
          _item.floorPlanId = null;
        } else {
          _item.floorPlanId = _cursor.getLong(_cursorIndexOfFloorPlanId);
        }
        _item.floorNumber = _cursor.getString(_cursorIndexOfFloorNumber);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _item.projectId = null;
        } else {
          _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmp;
        // The timestamp is read as a nullable Long and handed to Converters.fromTimestamp, the
        // reverse of the conversion the adapters use when writing.
        if (_cursor.isNull(_cursorIndexOfLastUploadedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUploadedDate);
        }
        _item.lastUploadedDate = Converters.fromTimestamp(_tmp);
        // version is read without an isNull check, matching the write side, which always binds a
        // value.
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FloorPlanEntity> getAllNotDownloaded() {
    // Z_PATH is null picks floor plans with no stored path. Once updatePath sets a non-null path,
    // that row drops out of this result.
    final String _sql = "SELECT * FROM Z_FLOORPLAN WHERE Z_PATH is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFloorPlanId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfFloorNumber = _cursor.getColumnIndexOrThrow("Z_FLOORNUMBER");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfLastUploadedDate = _cursor.getColumnIndexOrThrow("Z_LASTUPLOADEDDATE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final List<FloorPlanEntity> _result = new ArrayList<FloorPlanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FloorPlanEntity _item;
        _item = new FloorPlanEntity();
        if (_cursor.isNull(_cursorIndexOfFloorPlanId)) {
          _item.floorPlanId = null;
        } else {
          _item.floorPlanId = _cursor.getLong(_cursorIndexOfFloorPlanId);
        }
        _item.floorNumber = _cursor.getString(_cursorIndexOfFloorNumber);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _item.projectId = null;
        } else {
          _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUploadedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUploadedDate);
        }
        _item.lastUploadedDate = Converters.fromTimestamp(_tmp);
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
  public Single<List<FloorPlanEntity>> getAllByProjectId(final Long projectId) {
    // The statement is built and its argument bound right away, but the query runs only when the
    // Single is subscribed, on whatever thread the subscriber uses. It runs again on each new
    // subscription.
    final String _sql = "SELECT * FROM Z_FLOORPLAN WHERE Z_PROJECTID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectId binds NULL; since Z_PROJECTID = NULL is never true, the Single then emits
    // an empty list.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    return Single.fromCallable(new Callable<List<FloorPlanEntity>>() {
      @Override
      public List<FloorPlanEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFloorPlanId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfFloorNumber = _cursor.getColumnIndexOrThrow("Z_FLOORNUMBER");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
          final int _cursorIndexOfLastUploadedDate = _cursor.getColumnIndexOrThrow("Z_LASTUPLOADEDDATE");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final List<FloorPlanEntity> _result = new ArrayList<FloorPlanEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FloorPlanEntity _item;
            _item = new FloorPlanEntity();
            if (_cursor.isNull(_cursorIndexOfFloorPlanId)) {
              _item.floorPlanId = null;
            } else {
              _item.floorPlanId = _cursor.getLong(_cursorIndexOfFloorPlanId);
            }
            _item.floorNumber = _cursor.getString(_cursorIndexOfFloorNumber);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.path = _cursor.getString(_cursorIndexOfPath);
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.projectId = null;
            } else {
              _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastUploadedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUploadedDate);
            }
            _item.lastUploadedDate = Converters.fromTimestamp(_tmp);
            _item.version = _cursor.getLong(_cursorIndexOfVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement is kept, so a later subscription can run
          // the same query again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this Callable object is finalized, since
        // every subscription reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<FloorPlanEntity> getAllByProjectIdAsList(final Long projectId) {
    // Same query and mapping as getAllByProjectId, but it runs at once on the calling thread and
    // releases the statement before returning.
    final String _sql = "SELECT * FROM Z_FLOORPLAN WHERE Z_PROJECTID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFloorPlanId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfFloorNumber = _cursor.getColumnIndexOrThrow("Z_FLOORNUMBER");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfLastUploadedDate = _cursor.getColumnIndexOrThrow("Z_LASTUPLOADEDDATE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final List<FloorPlanEntity> _result = new ArrayList<FloorPlanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FloorPlanEntity _item;
        _item = new FloorPlanEntity();
        if (_cursor.isNull(_cursorIndexOfFloorPlanId)) {
          _item.floorPlanId = null;
        } else {
          _item.floorPlanId = _cursor.getLong(_cursorIndexOfFloorPlanId);
        }
        _item.floorNumber = _cursor.getString(_cursorIndexOfFloorNumber);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _item.projectId = null;
        } else {
          _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUploadedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUploadedDate);
        }
        _item.lastUploadedDate = Converters.fromTimestamp(_tmp);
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
  public List<FloorPlanEntity> getAll(final Long projectId) {
    // Runs the identical query and mapping as getAllByProjectIdAsList; a null projectId likewise
    // yields an empty list.
    final String _sql = "SELECT * FROM Z_FLOORPLAN WHERE Z_PROJECTID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFloorPlanId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfFloorNumber = _cursor.getColumnIndexOrThrow("Z_FLOORNUMBER");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfLastUploadedDate = _cursor.getColumnIndexOrThrow("Z_LASTUPLOADEDDATE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final List<FloorPlanEntity> _result = new ArrayList<FloorPlanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FloorPlanEntity _item;
        _item = new FloorPlanEntity();
        if (_cursor.isNull(_cursorIndexOfFloorPlanId)) {
          _item.floorPlanId = null;
        } else {
          _item.floorPlanId = _cursor.getLong(_cursorIndexOfFloorPlanId);
        }
        _item.floorNumber = _cursor.getString(_cursorIndexOfFloorNumber);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _item.projectId = null;
        } else {
          _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUploadedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUploadedDate);
        }
        _item.lastUploadedDate = Converters.fromTimestamp(_tmp);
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
  public Maybe<FloorPlanEntity> getFloorPlanById(final Long floorplanId) {
    // LIMIT 1 reads at most one row. The Maybe emits that entity, or completes with no value when
    // nothing matches, including when floorplanId is null.
    final String _sql = "SELECT * FROM Z_FLOORPLAN WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (floorplanId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, floorplanId);
    }
    return Maybe.fromCallable(new Callable<FloorPlanEntity>() {
      @Override
      public FloorPlanEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFloorPlanId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfFloorNumber = _cursor.getColumnIndexOrThrow("Z_FLOORNUMBER");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
          final int _cursorIndexOfLastUploadedDate = _cursor.getColumnIndexOrThrow("Z_LASTUPLOADEDDATE");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final FloorPlanEntity _result;
          // moveToFirst is false on an empty result, so the else branch leaves _result null.
          if(_cursor.moveToFirst()) {
            _result = new FloorPlanEntity();
            if (_cursor.isNull(_cursorIndexOfFloorPlanId)) {
              _result.floorPlanId = null;
            } else {
              _result.floorPlanId = _cursor.getLong(_cursorIndexOfFloorPlanId);
            }
            _result.floorNumber = _cursor.getString(_cursorIndexOfFloorNumber);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.path = _cursor.getString(_cursorIndexOfPath);
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _result.projectId = null;
            } else {
              _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastUploadedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUploadedDate);
            }
            _result.lastUploadedDate = Converters.fromTimestamp(_tmp);
            _result.version = _cursor.getLong(_cursorIndexOfVersion);
          } else {
            // Returning null from the Callable makes Maybe.fromCallable complete empty instead of
            // emitting or failing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as in getAllByProjectId: the statement stays bound for every
        // subscription until this Callable is finalized.
        _statement.release();
      }
    });
  }
}
