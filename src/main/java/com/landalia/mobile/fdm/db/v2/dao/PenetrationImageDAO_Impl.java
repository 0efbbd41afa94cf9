/*
 * Maps rows of the Z_PENETRATIONIMAGES table to PenetrationImageEntity objects and back, on top of
 * Room's RoomDatabase, adapters and shared statements. Writes go through three entity adapters for
 * insert, delete and update, and through three fixed statements that wipe the table, reset sync
 * flags or delete rows for one project. Each write runs inside its own database transaction, so it
 * either commits fully or rolls back. Reads either run at once (getAll) or return an RxJava Single
 * that runs the query each time it is subscribed. Project-scoped queries reach the project through
 * Z_PENETRATION rows, matched by penetration ID or by the penetration's local unique ID.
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
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PenetrationImageDAO. All statements and adapters are built once in the constructor
 * and bound to the single RoomDatabase passed in, so every method of one instance works against
 * that same database.
 */
public class PenetrationImageDAO_Impl implements PenetrationImageDAO {
  /**
   * Database that every adapter, shared statement and query of this instance uses; it also
   * supplies the begin/setSuccessful/end transaction calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 17 columns of an entity into an INSERT OR REPLACE, so inserting a row that clashes
   * with an existing one on a unique key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPenetrationImageEntity;

  /**
   * Deletes by Z_ID only; the other fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPenetrationImageEntity;

  /**
   * Rewrites every column of the row whose Z_ID equals the entity's penetrationImageId and reports
   * how many rows changed.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPenetrationImageEntity;

  /**
   * Cached statement that removes every row of the table; acquired and released around each
   * deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Cached statement behind rollbackTransaction; its one parameter is the project ID.
   */
  private final SharedSQLiteStatement __preparedStmtOfRollbackTransaction;

  /**
   * Cached statement behind deleteUploaded; its one parameter is the project ID and it uses the
   * same filter as getAllUploaded.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploaded;

  /**
   * Builds every adapter and statement up front; the SQL text is only compiled when an adapter or
   * statement is first used, not here.
   */
  public PenetrationImageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder order in createQuery must match the bind indexes 1 to 17 below; adding a column
    // means changing both, or values land in the wrong columns.
    this.__insertionAdapterOfPenetrationImageEntity = new EntityInsertionAdapter<PenetrationImageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a conflicting existing row is removed and this one written in its
        // place, so insert also acts as an upsert.
        return "INSERT OR REPLACE INTO `Z_PENETRATIONIMAGES`(`Z_ID`,`Z_IMAGEDOWNLOADSTATUS`,`Z_DELETESTATUS`,`Z_STATUS`,`Z_SYNCSTATUS`,`Z_PATH`,`Z_USERID`,`Z_USERNAME`,`Z_PENETRATIONID`,`Z_PENETRATION_LOCAL_UNIQUE_ID`,`Z_IMAGETYPE`,`Z_CREATEDDATE`,`Z_LASTMODIFIEDDATE`,`Z_LOCALUNIQUEID`,`VERSION`,`APPLY_ORDER`,`UPLOADED_DATE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationImageEntity value) {
        // Nullable Long IDs bind SQL NULL rather than being unboxed, which would throw a
        // NullPointerException.
        if (value.penetrationImageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationImageId);
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers below turn
        // any non-zero value back into true.
        _tmp = value.downloadStatus ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.deleteStatus ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // Nullable strings bind SQL NULL when absent; bindString itself is not given a null.
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.status);
        }
        final int _tmp_2;
        _tmp_2 = value.syncStatus ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.path == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.path);
        }
        if (value.userId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.userId);
        }
        if (value.userName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.userName);
        }
        if (value.penetrationId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.penetrationId);
        }
        if (value.penetrationLocalUniqueId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.penetrationLocalUniqueId);
        }
        if (value.type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.type);
        }
        // Dates pass through Converters.dateToTimestamp; when it yields null the column gets SQL
        // NULL, otherwise the Long it returns.
        final Long _tmp_3 = Converters.dateToTimestamp(value.createdDate);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Long _tmp_4 = Converters.dateToTimestamp(value.lastModifiedDate);
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        if (value.localUniqueId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.localUniqueId);
        }
        // version and applyOrder are primitive longs, so they are always bound directly with no
        // null branch.
        stmt.bindLong(15, value.version);
        stmt.bindLong(16, value.applyOrder);
        // Same Date-to-Long path as the created and last-modified dates, for the upload time in
        // column 17.
        final Long _tmp_5 = Converters.dateToTimestamp(value.uploadedDate);
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
      }
    };
    // Only Z_ID is bound, so two entity objects with the same penetrationImageId delete the same
    // row.
    this.__deletionAdapterOfPenetrationImageEntity = new EntityDeletionOrUpdateAdapter<PenetrationImageEntity>(__db) {
      @Override
      public String createQuery() {
        // If penetrationImageId is null, the bound NULL makes "Z_ID = NULL" never true in SQL, so
        // no row is deleted.
        return "DELETE FROM `Z_PENETRATIONIMAGES` WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationImageEntity value) {
        // Single parameter: the entity's ID, or NULL when it has none.
        if (value.penetrationImageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationImageId);
        }
      }
    };
    // Update adapter: binds 18 parameters, the 17 SET values followed by the ID again for the
    // WHERE clause.
    this.__updateAdapterOfPenetrationImageEntity = new EntityDeletionOrUpdateAdapter<PenetrationImageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation stops this statement and undoes its own changes, and
        // the error reaches the caller, where the surrounding transaction is then ended without
        // success.
        return "UPDATE OR ABORT `Z_PENETRATIONIMAGES` SET `Z_ID` = ?,`Z_IMAGEDOWNLOADSTATUS` = ?,`Z_DELETESTATUS` = ?,`Z_STATUS` = ?,`Z_SYNCSTATUS` = ?,`Z_PATH` = ?,`Z_USERID` = ?,`Z_USERNAME` = ?,`Z_PENETRATIONID` = ?,`Z_PENETRATION_LOCAL_UNIQUE_ID` = ?,`Z_IMAGETYPE` = ?,`Z_CREATEDDATE` = ?,`Z_LASTMODIFIEDDATE` = ?,`Z_LOCALUNIQUEID` = ?,`VERSION` = ?,`APPLY_ORDER` = ?,`UPLOADED_DATE` = ? WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationImageEntity value) {
        // Parameter 1 sets Z_ID to the same ID that parameter 18 matches on, so an update never
        // moves a row to a different ID.
        if (value.penetrationImageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationImageId);
        }
        // Booleans again map true to 1 and false to 0, in the same order as the insert adapter.
        final int _tmp;
        _tmp = value.downloadStatus ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.deleteStatus ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.status);
        }
        final int _tmp_2;
        _tmp_2 = value.syncStatus ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.path == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.path);
        }
        if (value.userId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.userId);
        }
        if (value.userName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.userName);
        }
        if (value.penetrationId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.penetrationId);
        }
        if (value.penetrationLocalUniqueId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.penetrationLocalUniqueId);
        }
        if (value.type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.type);
        }
        final Long _tmp_3 = Converters.dateToTimestamp(value.createdDate);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Long _tmp_4 = Converters.dateToTimestamp(value.lastModifiedDate);
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        if (value.localUniqueId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.localUniqueId);
        }
        // Primitive fields are bound as-is; the rest of this method mirrors the insert adapter's
        // bindings for indexes 1 to 17.
        stmt.bindLong(15, value.version);
        stmt.bindLong(16, value.applyOrder);
        final Long _tmp_5 = Converters.dateToTimestamp(value.uploadedDate);
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        // WHERE parameter: a null ID binds NULL, which matches no row, so the update changes
        // nothing and reports 0.
        if (value.penetrationImageId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.penetrationImageId);
        }
      }
    };
    // Unconditional delete of every row in the table, for every project.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Z_PENETRATIONIMAGES";
        return _query;
      }
    };
    // Clears the sync flag on images that are marked synced, have a negative Z_ID and belong to a
    // penetration of the given project.
    this.__preparedStmtOfRollbackTransaction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comma join is an inner join, so an image with no matching penetration is never
        // touched. A penetration matches either by numeric ID or by local unique ID. Example: an
        // image with Z_ID -5, Z_SYNCSTATUS 1 and a penetration in project 7 gets Z_SYNCSTATUS 0
        // when 7 is bound; an image with Z_ID 12 stays as it is.
        final String _query = "UPDATE Z_PENETRATIONIMAGES SET Z_SYNCSTATUS = 0 WHERE Z_ID IN (SELECT pi.Z_ID FROM Z_PENETRATIONIMAGES pi, Z_PENETRATION pe  "
                + "  WHERE pi.Z_ID < 0 AND pi.Z_SYNCSTATUS = 1  "
                + "  AND (pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID)  "
                + "  AND pe.Z_PROJECTID = ?)";
        return _query;
      }
    };
    // Deletes exactly the rows that getAllUploaded lists for the same project, as long as nothing
    // changes in between.
    this.__preparedStmtOfDeleteUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Although written as a LEFT JOIN, the "pe.Z_PROJECTID = ?" condition drops any image
        // without a matching penetration, because that column is NULL for such rows. Rows must
        // also have sync status 1, a negative Z_ID and download status 1 to be removed.
        final String _query = "DELETE FROM Z_PENETRATIONIMAGES WHERE Z_ID IN (SELECT pi.Z_ID FROM Z_PENETRATIONIMAGES pi "
                + "LEFT JOIN Z_PENETRATION pe ON pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID"
                + " WHERE pi.Z_SYNCSTATUS = 1  AND pi.Z_ID < 0  "
                + "AND pe.Z_PROJECTID = ?  AND pi.Z_IMAGEDOWNLOADSTATUS = 1)";
        return _query;
      }
    };
  }

  /**
   * Inserts all given entities in one transaction: if any bind or insert throws, none of them are
   * kept. An empty array commits an empty transaction.
   */
  @Override
  public void insert(PenetrationImageEntity... imageEntities) {
    // Begin, mark successful, then end in finally. Ending without the success mark rolls back
    // every change since begin.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPenetrationImageEntity.insert(imageEntities);
      // Only reached when the insert did not throw, so only a full batch is committed.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure; it commits or rolls back depending on whether
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Removes the single row whose Z_ID matches the entity; a missing row or a null ID deletes
   * nothing and raises no error.
   */
  @Override
  public void delete(PenetrationImageEntity imageEntity) {
    __db.beginTransaction();
    try {
      // handle returns the affected row count, but this method discards it.
      __deletionAdapterOfPenetrationImageEntity.handle(imageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the update changed: 1 when a row with that Z_ID exists, 0 when none does
   * or the ID is null.
   */
  @Override
  public int update(PenetrationImageEntity penetrationImage) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Accumulates the count from handle; with a single entity the total is that one result.
      _total += __updateAdapterOfPenetrationImageEntity.handle(penetrationImage);
      __db.setTransactionSuccessful();
      // The return happens before the finally block, so the transaction has been marked successful
      // and is then committed in endTransaction.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole table in one transaction.
   */
  @Override
  public void deleteAll() {
    // Acquire before the transaction so the try/finally can always release it. release hands the
    // statement back so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, whether the delete succeeded or threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Resets Z_SYNCSTATUS to 0 on matching images (see the statement above). Rows whose download
   * status is 1 then show up again in getAllNotUploaded for that project.
   */
  @Override
  public void rollbackTransaction(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRollbackTransaction.acquire();
    __db.beginTransaction();
    try {
      // A null projectId binds NULL, and "pe.Z_PROJECTID = NULL" is never true in SQL, so the call
      // changes no rows.
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      // executeUpdateDelete returns the affected row count, which this method does not pass on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRollbackTransaction.release(_stmt);
    }
  }

  /**
   * Deletes the synced, downloaded, negative-ID images of one project in one transaction; a null
   * projectId deletes nothing, for the same NULL-comparison reason as rollbackTransaction.
   */
  @Override
  public void deleteUploaded(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploaded.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      // Runs the shared delete with the project ID bound to its single placeholder.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUploaded.release(_stmt);
    }
  }

  /**
   * Reads every row of the table on the calling thread and returns the list at once; an empty
   * table gives an empty list, never null.
   */
  @Override
  public List<PenetrationImageEntity> getAll() {
    final String _sql = "SELECT * FROM Z_PENETRATIONIMAGES";
    // Takes a pooled query object with zero arguments; it is released in the finally block below
    // once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs here, before any column lookup, so SQL errors surface from this line.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column, for example after a schema change.
      final int _cursorIndexOfPenetrationImageId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("Z_IMAGEDOWNLOADSTATUS");
      final int _cursorIndexOfDeleteStatus = _cursor.getColumnIndexOrThrow("Z_DELETESTATUS");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("Z_USERID");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("Z_USERNAME");
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_IMAGETYPE");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
      final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
      final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfUploadedDate = _cursor.getColumnIndexOrThrow("UPLOADED_DATE");
      // getCount sets the list's starting capacity to the number of rows, so it does not need to
      // grow while being filled.
      final List<PenetrationImageEntity> _result = new ArrayList<PenetrationImageEntity>(_cursor.getCount());
      // Walks the cursor from before the first row; each row builds a fresh entity, so no entity
      // is shared between rows.
      while(_cursor.moveToNext()) {
        final PenetrationImageEntity _item;
        _item = new PenetrationImageEntity();
        final Long _tmpPenetrationImageId;
        // isNull is checked first because getLong would return 0 for NULL, which would turn a
        // missing ID into 0.
        if (_cursor.isNull(_cursorIndexOfPenetrationImageId)) {
          _tmpPenetrationImageId = null;
        } else {
          _tmpPenetrationImageId = _cursor.getLong(_cursorIndexOfPenetrationImageId);
        }
        _item.penetrationImageId = _tmpPenetrationImageId;
        final boolean _tmpDownloadStatus;
        final int _tmp;
        // No null check for boolean columns: a NULL reads as 0 and becomes false, and any non-zero
        // value such as 2 becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _tmpDownloadStatus = _tmp != 0;
        _item.downloadStatus = _tmpDownloadStatus;
        final boolean _tmpDeleteStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteStatus);
        _tmpDeleteStatus = _tmp_1 != 0;
        _item.deleteStatus = _tmpDeleteStatus;
        final String _tmpStatus;
        // getString returns null for a NULL column, so nullable strings need no isNull check.
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.status = _tmpStatus;
        final boolean _tmpSyncStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp_2 != 0;
        _item.syncStatus = _tmpSyncStatus;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.path = _tmpPath;
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.userId = _tmpUserId;
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.userName = _tmpUserName;
        final Long _tmpPenetrationId;
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _tmpPenetrationId = null;
        } else {
          _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _item.penetrationId = _tmpPenetrationId;
        final String _tmpPenetrationLocalUniqueId;
        // The local unique ID is kept as stored; getImagesForPenetration, the rollback and the
        // uploaded queries all use it as a second way to link an image to a penetration.
        _tmpPenetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
        _item.penetrationLocalUniqueId = _tmpPenetrationLocalUniqueId;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.type = _tmpType;
        final Date _tmpCreatedDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        // The raw Long, or null when the column is NULL, goes to Converters.fromTimestamp;
        // whatever it returns is stored in the entity unchanged.
        _tmpCreatedDate = Converters.fromTimestamp(_tmp_3);
        _item.createdDate = _tmpCreatedDate;
        final Date _tmpLastModifiedDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _tmpLastModifiedDate = Converters.fromTimestamp(_tmp_4);
        _item.lastModifiedDate = _tmpLastModifiedDate;
        final String _tmpLocalUniqueId;
        _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        _item.localUniqueId = _tmpLocalUniqueId;
        final long _tmpVersion;
        // Primitive field: a NULL version column would read as 0 here.
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.version = _tmpVersion;
        final long _tmpApplyOrder;
        _tmpApplyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        _item.applyOrder = _tmpApplyOrder;
        final Date _tmpUploadedDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUploadedDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfUploadedDate);
        }
        _tmpUploadedDate = Converters.fromTimestamp(_tmp_5);
        _item.uploadedDate = _tmpUploadedDate;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled statement is released, in both the normal and the
      // exception path.
      _statement.release();
    }
  }

  /**
   * Returns a Single that lists the images linked to a penetration by numeric ID or by local
   * unique ID. The arguments are bound now, but the query only runs when the Single is subscribed.
   */
  @Override
  public Single<List<PenetrationImageEntity>> getImagesForPenetration(final Long penetrationId,
      final String penetrationLocalUniqueId) {
    // Either condition is enough. Example: penetrationId 42 with local ID null returns rows whose
    // Z_PENETRATIONID is 42, because NULL never equals anything. Both arguments null return an
    // empty list.
    final String _sql = "SELECT * FROM Z_PENETRATIONIMAGES WHERE Z_PENETRATIONID = ? OR (Z_PENETRATION_LOCAL_UNIQUE_ID IS NOT NULL AND Z_PENETRATION_LOCAL_UNIQUE_ID = ?)";
    // Two placeholders: index 1 for the numeric penetration ID and index 2 for the local unique ID
    // string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding happens eagerly on the caller's thread, so later changes to the caller's variables
    // cannot affect the query.
    if (penetrationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, penetrationId);
    }
    _argIndex = 2;
    // A null local ID binds NULL; together with the IS NOT NULL guard, rows with a NULL local ID
    // can never match on that side.
    if (penetrationLocalUniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, penetrationLocalUniqueId);
    }
    // fromCallable runs call() on whatever scheduler subscribes to the Single, and runs it again
    // on each new subscription, reading the current table each time.
    return Single.fromCallable(new Callable<List<PenetrationImageEntity>>() {
      @Override
      public List<PenetrationImageEntity> call() throws Exception {
        // The same bound statement is reused across subscriptions, since it is only released in
        // finalize below.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPenetrationImageId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("Z_IMAGEDOWNLOADSTATUS");
          final int _cursorIndexOfDeleteStatus = _cursor.getColumnIndexOrThrow("Z_DELETESTATUS");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("Z_USERID");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("Z_USERNAME");
          final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
          final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_PENETRATION_LOCAL_UNIQUE_ID");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_IMAGETYPE");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
          final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
          final int _cursorIndexOfUploadedDate = _cursor.getColumnIndexOrThrow("UPLOADED_DATE");
          // From here the row mapping is the same as in getAll: each column is read back into the
          // matching entity field.
          final List<PenetrationImageEntity> _result = new ArrayList<PenetrationImageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PenetrationImageEntity _item;
            _item = new PenetrationImageEntity();
            final Long _tmpPenetrationImageId;
            if (_cursor.isNull(_cursorIndexOfPenetrationImageId)) {
              _tmpPenetrationImageId = null;
            } else {
              _tmpPenetrationImageId = _cursor.getLong(_cursorIndexOfPenetrationImageId);
            }
            _item.penetrationImageId = _tmpPenetrationImageId;
            final boolean _tmpDownloadStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloadStatus);
            _tmpDownloadStatus = _tmp != 0;
            _item.downloadStatus = _tmpDownloadStatus;
            final boolean _tmpDeleteStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteStatus);
            _tmpDeleteStatus = _tmp_1 != 0;
            _item.deleteStatus = _tmpDeleteStatus;
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.status = _tmpStatus;
            final boolean _tmpSyncStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_2 != 0;
            _item.syncStatus = _tmpSyncStatus;
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.path = _tmpPath;
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _item.userId = _tmpUserId;
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.userName = _tmpUserName;
            final Long _tmpPenetrationId;
            if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
              _tmpPenetrationId = null;
            } else {
              _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
            }
            _item.penetrationId = _tmpPenetrationId;
            final String _tmpPenetrationLocalUniqueId;
            _tmpPenetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
            _item.penetrationLocalUniqueId = _tmpPenetrationLocalUniqueId;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.type = _tmpType;
            final Date _tmpCreatedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _tmpCreatedDate = Converters.fromTimestamp(_tmp_3);
            _item.createdDate = _tmpCreatedDate;
            final Date _tmpLastModifiedDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            }
            _tmpLastModifiedDate = Converters.fromTimestamp(_tmp_4);
            _item.lastModifiedDate = _tmpLastModifiedDate;
            final String _tmpLocalUniqueId;
            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _item.localUniqueId = _tmpLocalUniqueId;
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _item.version = _tmpVersion;
            final long _tmpApplyOrder;
            _tmpApplyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            _item.applyOrder = _tmpApplyOrder;
            final Date _tmpUploadedDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUploadedDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfUploadedDate);
            }
            _tmpUploadedDate = Converters.fromTimestamp(_tmp_5);
            _item.uploadedDate = _tmpUploadedDate;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per call; the statement must stay open for any later
          // subscription.
          _cursor.close();
        }
      }

      // The pooled statement is handed back only when the garbage collector finalizes this
      // callable, not when a subscription ends.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Single listing the images of one project that have download status 0, looked up
   * through the penetration's numeric ID.
   */
  @Override
  public Single<List<PenetrationImageEntity>> observeAllNotDownloaded(final Long projectId) {
    // Unlike the other project queries, the join uses only Z_PENETRATIONID, so an image linked
    // solely by local unique ID never appears here. The project condition also removes images with
    // no matching penetration.
    final String _sql = "SELECT pi.* FROM Z_PENETRATIONIMAGES pi left join Z_PENETRATION pe on pi.Z_PENETRATIONID = pe.Z_ID WHERE pi.Z_IMAGEDOWNLOADSTATUS = 0 and pe.Z_PROJECTID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectId binds NULL, which matches no project, so the Single emits an empty list.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Deferred, re-runnable query, as in getImagesForPenetration.
    return Single.fromCallable(new Callable<List<PenetrationImageEntity>>() {
      @Override
      public List<PenetrationImageEntity> call() throws Exception {
        // SELECT pi.* returns unprefixed column names, so the name lookups below find the same
        // columns as in getAll.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPenetrationImageId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("Z_IMAGEDOWNLOADSTATUS");
          final int _cursorIndexOfDeleteStatus = _cursor.getColumnIndexOrThrow("Z_DELETESTATUS");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("Z_USERID");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("Z_USERNAME");
          final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
          final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_PENETRATION_LOCAL_UNIQUE_ID");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_IMAGETYPE");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
          final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
          final int _cursorIndexOfUploadedDate = _cursor.getColumnIndexOrThrow("UPLOADED_DATE");
          // Row mapping identical to getAll; the list is empty, not null, when nothing matches.
          final List<PenetrationImageEntity> _result = new ArrayList<PenetrationImageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PenetrationImageEntity _item;
            _item = new PenetrationImageEntity();
            final Long _tmpPenetrationImageId;
            if (_cursor.isNull(_cursorIndexOfPenetrationImageId)) {
              _tmpPenetrationImageId = null;
            } else {
              _tmpPenetrationImageId = _cursor.getLong(_cursorIndexOfPenetrationImageId);
            }
            _item.penetrationImageId = _tmpPenetrationImageId;
            final boolean _tmpDownloadStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloadStatus);
            _tmpDownloadStatus = _tmp != 0;
            _item.downloadStatus = _tmpDownloadStatus;
            final boolean _tmpDeleteStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteStatus);
            _tmpDeleteStatus = _tmp_1 != 0;
            _item.deleteStatus = _tmpDeleteStatus;
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.status = _tmpStatus;
            final boolean _tmpSyncStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_2 != 0;
            _item.syncStatus = _tmpSyncStatus;
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.path = _tmpPath;
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _item.userId = _tmpUserId;
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.userName = _tmpUserName;
            final Long _tmpPenetrationId;
            if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
              _tmpPenetrationId = null;
            } else {
              _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
            }
            _item.penetrationId = _tmpPenetrationId;
            final String _tmpPenetrationLocalUniqueId;
            _tmpPenetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
            _item.penetrationLocalUniqueId = _tmpPenetrationLocalUniqueId;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.type = _tmpType;
            final Date _tmpCreatedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _tmpCreatedDate = Converters.fromTimestamp(_tmp_3);
            _item.createdDate = _tmpCreatedDate;
            final Date _tmpLastModifiedDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            }
            _tmpLastModifiedDate = Converters.fromTimestamp(_tmp_4);
            _item.lastModifiedDate = _tmpLastModifiedDate;
            final String _tmpLocalUniqueId;
            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _item.localUniqueId = _tmpLocalUniqueId;
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _item.version = _tmpVersion;
            final long _tmpApplyOrder;
            _tmpApplyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            _item.applyOrder = _tmpApplyOrder;
            final Date _tmpUploadedDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUploadedDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfUploadedDate);
            }
            _tmpUploadedDate = Converters.fromTimestamp(_tmp_5);
            _item.uploadedDate = _tmpUploadedDate;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even if mapping a row throws; the error then reaches the subscriber
          // through the Single.
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Single listing one image per distinct path for a project, limited to rows with sync
   * status 0 and download status 1.
   */
  @Override
  public Single<List<PenetrationImageEntity>> getAllNotUploaded(final Long projectId) {
    // GROUP BY pi.Z_PATH collapses rows that share a path into one, and SQLite takes the other
    // columns from one row of each group. Example: three unsynced images with the same path give
    // one entity. Rows with a NULL path form a single group.
    final String _sql = "SELECT pi.* FROM Z_PENETRATIONIMAGES pi LEFT JOIN Z_PENETRATION pe ON pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID WHERE pi.Z_SYNCSTATUS = 0 AND pe.Z_PROJECTID = ? AND Z_IMAGEDOWNLOADSTATUS = 1 GROUP BY pi.Z_PATH";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Each subscription runs this grouped query again against the current table.
    return Single.fromCallable(new Callable<List<PenetrationImageEntity>>() {
      @Override
      public List<PenetrationImageEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPenetrationImageId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("Z_IMAGEDOWNLOADSTATUS");
          final int _cursorIndexOfDeleteStatus = _cursor.getColumnIndexOrThrow("Z_DELETESTATUS");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("Z_USERID");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("Z_USERNAME");
          final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
          final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_PENETRATION_LOCAL_UNIQUE_ID");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_IMAGETYPE");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
          final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
          final int _cursorIndexOfUploadedDate = _cursor.getColumnIndexOrThrow("UPLOADED_DATE");
          // Capacity is the number of groups, not the number of underlying rows.
          final List<PenetrationImageEntity> _result = new ArrayList<PenetrationImageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PenetrationImageEntity _item;
            _item = new PenetrationImageEntity();
            final Long _tmpPenetrationImageId;
            if (_cursor.isNull(_cursorIndexOfPenetrationImageId)) {
              _tmpPenetrationImageId = null;
            } else {
              _tmpPenetrationImageId = _cursor.getLong(_cursorIndexOfPenetrationImageId);
            }
            _item.penetrationImageId = _tmpPenetrationImageId;
            final boolean _tmpDownloadStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloadStatus);
            _tmpDownloadStatus = _tmp != 0;
            _item.downloadStatus = _tmpDownloadStatus;
            final boolean _tmpDeleteStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteStatus);
            _tmpDeleteStatus = _tmp_1 != 0;
            _item.deleteStatus = _tmpDeleteStatus;
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.status = _tmpStatus;
            final boolean _tmpSyncStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_2 != 0;
            // Always false for rows from this query, since the WHERE clause keeps only
            // Z_SYNCSTATUS = 0.
            _item.syncStatus = _tmpSyncStatus;
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.path = _tmpPath;
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _item.userId = _tmpUserId;
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.userName = _tmpUserName;
            final Long _tmpPenetrationId;
            if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
              _tmpPenetrationId = null;
            } else {
              _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
            }
            _item.penetrationId = _tmpPenetrationId;
            final String _tmpPenetrationLocalUniqueId;
            _tmpPenetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
            _item.penetrationLocalUniqueId = _tmpPenetrationLocalUniqueId;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.type = _tmpType;
            final Date _tmpCreatedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _tmpCreatedDate = Converters.fromTimestamp(_tmp_3);
            _item.createdDate = _tmpCreatedDate;
            final Date _tmpLastModifiedDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            }
            _tmpLastModifiedDate = Converters.fromTimestamp(_tmp_4);
            _item.lastModifiedDate = _tmpLastModifiedDate;
            final String _tmpLocalUniqueId;
            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _item.localUniqueId = _tmpLocalUniqueId;
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _item.version = _tmpVersion;
            final long _tmpApplyOrder;
            _tmpApplyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            _item.applyOrder = _tmpApplyOrder;
            final Date _tmpUploadedDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUploadedDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfUploadedDate);
            }
            _tmpUploadedDate = Converters.fromTimestamp(_tmp_5);
            _item.uploadedDate = _tmpUploadedDate;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Pooled statement released on finalization, as in the other Single queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Single listing the images that deleteUploaded would remove for the same project:
   * synced, downloaded and with a negative Z_ID.
   */
  @Override
  public Single<List<PenetrationImageEntity>> getAllUploaded(final Long projectId) {
    // The filter is written identically to the one in the deleteUploaded statement. Example: with
    // project 7 bound, an image with Z_ID -3, sync 1 and download 1 on a penetration of project 7
    // is listed; the same image with download 0 is not.
    final String _sql = "SELECT pi.* FROM Z_PENETRATIONIMAGES pi LEFT JOIN Z_PENETRATION pe ON pi.Z_PENETRATIONID = pe.Z_ID OR pi.Z_PENETRATION_LOCAL_UNIQUE_ID = pe.Z_LOCALUNIQUEID WHERE pi.Z_SYNCSTATUS = 1  AND pi.Z_ID < 0  AND pe.Z_PROJECTID = ?  AND pi.Z_IMAGEDOWNLOADSTATUS = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Deferred like the other Single queries; reading this list and then calling deleteUploaded
    // are separate steps, so rows added in between may be deleted without having been listed.
    return Single.fromCallable(new Callable<List<PenetrationImageEntity>>() {
      @Override
      public List<PenetrationImageEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPenetrationImageId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("Z_IMAGEDOWNLOADSTATUS");
          final int _cursorIndexOfDeleteStatus = _cursor.getColumnIndexOrThrow("Z_DELETESTATUS");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("Z_USERID");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("Z_USERNAME");
          final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
          final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_PENETRATION_LOCAL_UNIQUE_ID");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_IMAGETYPE");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
          final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
          final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
          final int _cursorIndexOfUploadedDate = _cursor.getColumnIndexOrThrow("UPLOADED_DATE");
          // Every entity returned here has syncStatus and downloadStatus true, because of the
          // WHERE clause.
          final List<PenetrationImageEntity> _result = new ArrayList<PenetrationImageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PenetrationImageEntity _item;
            _item = new PenetrationImageEntity();
            final Long _tmpPenetrationImageId;
            if (_cursor.isNull(_cursorIndexOfPenetrationImageId)) {
              _tmpPenetrationImageId = null;
            } else {
              _tmpPenetrationImageId = _cursor.getLong(_cursorIndexOfPenetrationImageId);
            }
            _item.penetrationImageId = _tmpPenetrationImageId;
            final boolean _tmpDownloadStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloadStatus);
            _tmpDownloadStatus = _tmp != 0;
            _item.downloadStatus = _tmpDownloadStatus;
            final boolean _tmpDeleteStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteStatus);
            _tmpDeleteStatus = _tmp_1 != 0;
            _item.deleteStatus = _tmpDeleteStatus;
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.status = _tmpStatus;
            final boolean _tmpSyncStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_2 != 0;
            _item.syncStatus = _tmpSyncStatus;
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.path = _tmpPath;
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _item.userId = _tmpUserId;
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.userName = _tmpUserName;
            final Long _tmpPenetrationId;
            if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
              _tmpPenetrationId = null;
            } else {
              _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
            }
            _item.penetrationId = _tmpPenetrationId;
            final String _tmpPenetrationLocalUniqueId;
            _tmpPenetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
            _item.penetrationLocalUniqueId = _tmpPenetrationLocalUniqueId;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.type = _tmpType;
            final Date _tmpCreatedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _tmpCreatedDate = Converters.fromTimestamp(_tmp_3);
            _item.createdDate = _tmpCreatedDate;
            final Date _tmpLastModifiedDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            }
            _tmpLastModifiedDate = Converters.fromTimestamp(_tmp_4);
            _item.lastModifiedDate = _tmpLastModifiedDate;
            final String _tmpLocalUniqueId;
            _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            _item.localUniqueId = _tmpLocalUniqueId;
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _item.version = _tmpVersion;
            final long _tmpApplyOrder;
            _tmpApplyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            _item.applyOrder = _tmpApplyOrder;
            final Date _tmpUploadedDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUploadedDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfUploadedDate);
            }
            _tmpUploadedDate = Converters.fromTimestamp(_tmp_5);
            _item.uploadedDate = _tmpUploadedDate;
            _result.add(_item);
          }
          // An empty result still completes the Single with an empty list rather than an error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays held until this callable is garbage-collected, then goes back to
      // Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
