/*
 * Implements PenetrationProductsDAO over a RoomDatabase. The constructor builds reusable adapters
 * for insert, delete and update, and shared statements for delete-all and rollback. Each write
 * runs inside a beginTransaction, setTransactionSuccessful, endTransaction block, so a throw
 * leaves no partial change. Each read binds the project id into a RoomSQLiteQuery and maps every
 * cursor row into a new PenetrationProductsEntity. Binding and reading both depend on the same ten
 * columns, with Z_ID first.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;

import java.util.ArrayList;
import java.util.List;

public class PenetrationProductsDAO_Impl implements PenetrationProductsDAO {
  /**
   * Every adapter and shared statement is tied to this database, and every transaction in this
   * class begins and ends on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPenetrationProductsEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPenetrationProductsEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPenetrationProductsEntity;

  /**
   * Shared statements are compiled once and handed out by acquire; each acquire here is paired
   * with a release in a finally block so the statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfRollbackTransaction;

  public PenetrationProductsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPenetrationProductsEntity = new EntityInsertionAdapter<PenetrationProductsEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 10 in bind(); adding or reordering a
        // column means changing both together.
        return "INSERT OR REPLACE INTO `Z_PENETRATIONPRODUCTS`(`Z_ID`,`Z_QUANTITY`,`Z_NAME`,`Z_PENETRATIONID`,`PENETRATION_LOCAL_UNIQUE_ID`,`Z_TYPE`,`VERSION`,`APPLY_ORDER`,`IS_DELETED`,`SYNC_STATUS`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationProductsEntity value) {
        // Boxed fields are checked first and bound as SQL NULL, because unboxing a null Long would
        // throw NullPointerException.
        if (value.penetrationProductsId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationProductsId);
        }
        if (value.quantity == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.quantity);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.penetrationId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.penetrationId);
        }
        if (value.penetrationLocalUniqueId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.penetrationLocalUniqueId);
        }
        if (value.type == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.type);
        }
        // version, applyOrder and syncStatus are primitives, so they are bound directly with no
        // null check.
        stmt.bindLong(7, value.version);
        stmt.bindLong(8, value.applyOrder);
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers below turn any non-zero value back into
        // true.
        _tmp = value.isDeleted ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.syncStatus);
      }
    };
    this.__deletionAdapterOfPenetrationProductsEntity = new EntityDeletionOrUpdateAdapter<PenetrationProductsEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so the entity's other fields play no part in which row is
        // removed; a null id binds NULL, and Z_ID = NULL matches no row.
        return "DELETE FROM `Z_PENETRATIONPRODUCTS` WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationProductsEntity value) {
        if (value.penetrationProductsId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationProductsId);
        }
      }
    };
    this.__updateAdapterOfPenetrationProductsEntity = new EntityDeletionOrUpdateAdapter<PenetrationProductsEntity>(__db) {
      @Override
      public String createQuery() {
        // Z_ID is both a SET column (index 1) and the WHERE key (index 11), so the row is located
        // by the entity's own id and its id is rewritten to that same value.
        return "UPDATE OR ABORT `Z_PENETRATIONPRODUCTS` SET `Z_ID` = ?,`Z_QUANTITY` = ?,`Z_NAME` = ?,`Z_PENETRATIONID` = ?,`PENETRATION_LOCAL_UNIQUE_ID` = ?,`Z_TYPE` = ?,`VERSION` = ?,`APPLY_ORDER` = ?,`IS_DELETED` = ?,`SYNC_STATUS` = ? WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationProductsEntity value) {
        if (value.penetrationProductsId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationProductsId);
        }
        if (value.quantity == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.quantity);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.penetrationId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.penetrationId);
        }
        if (value.penetrationLocalUniqueId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.penetrationLocalUniqueId);
        }
        if (value.type == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.type);
        }
        stmt.bindLong(7, value.version);
        stmt.bindLong(8, value.applyOrder);
        final int _tmp;
        _tmp = value.isDeleted ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.syncStatus);
        // Index 11 repeats the id for the WHERE clause, so an entity with a null id matches no row
        // and nothing is updated.
        if (value.penetrationProductsId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.penetrationProductsId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the same text as the interface's deleteAll query, built from the inherited
        // TABLE_NAME.
        final String _query = "DELETE FROM " + TABLE_NAME;
        return _query;
      }
    };
    this.__preparedStmtOfRollbackTransaction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE on penetration.Z_PROJECTID makes the left join behave like an inner join: a
        // product with no matching penetration has NULL there and is never reset. Only rows
        // already at SYNC_STATUS 1 change.
        final String _query = "Update Z_PENETRATIONPRODUCTS  SET " +
                "SYNC_STATUS = 0 WHERE " +
                "SYNC_STATUS = 1 and \n" +
                "Z_ID IN (" +
                "SELECT pe.Z_ID FROM Z_PENETRATIONPRODUCTS pe \n" +
                "left join Z_PENETRATION penetration ON pe.Z_PENETRATIONID= penetration.Z_ID OR pe." + "\n" + "PENETRATION_LOCAL_UNIQUE_ID = penetration.Z_LOCALUNIQUEID" + "\n" +
                "  WHERE penetration.Z_PROJECTID  = ?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(PenetrationProductsEntity... entities) {
    // setTransactionSuccessful is reached only if the insert does not throw; endTransaction in
    // finally then commits, or rolls back when it was skipped.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPenetrationProductsEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PenetrationProductsEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPenetrationProductsEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<PenetrationProductsEntity> entity) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element inside this single transaction, so either
      // all deletions are committed or none are.
      __deletionAdapterOfPenetrationProductsEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<PenetrationProductsEntity> entity) {
    __db.beginTransaction();
    try {
      // Each entity is updated by its own Z_ID; all of them commit together or roll back together.
      __updateAdapterOfPenetrationProductsEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it is never returned while still executing.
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
  public void rollbackTransaction(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRollbackTransaction.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null projectId binds NULL, and Z_PROJECTID = NULL is never true, so the statement
      // changes no rows.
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

  @Override
  public List<PenetrationProductsEntity> getAll() {
    final String _sql = "SELECT * FROM " + TABLE_NAME;
    // No bind arguments are reserved because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfPenetrationProductsId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Z_QUANTITY");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("SYNC_STATUS");
      // getCount sizes the list to the row count so it does not have to grow while rows are added.
      final List<PenetrationProductsEntity> _result = new ArrayList<PenetrationProductsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PenetrationProductsEntity _item;
        _item = new PenetrationProductsEntity();
        final Long _tmpPenetrationProductsId;
        // Checking isNull first keeps a NULL Z_ID as null in the entity instead of turning it into
        // a number.
        if (_cursor.isNull(_cursorIndexOfPenetrationProductsId)) {
          _tmpPenetrationProductsId = null;
        } else {
          _tmpPenetrationProductsId = _cursor.getLong(_cursorIndexOfPenetrationProductsId);
        }
        _item.penetrationProductsId = _tmpPenetrationProductsId;
        final Long _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
        }
        _item.quantity = _tmpQuantity;
        // getString already returns null for a NULL column, so string fields need no separate
        // check.
        _item.name = _cursor.getString(_cursorIndexOfName);
        final Long _tmpPenetrationId;
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _tmpPenetrationId = null;
        } else {
          _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _item.penetrationId = _tmpPenetrationId;
        _item.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
        _item.type = _cursor.getString(_cursorIndexOfType);
        // version and applyOrder are read straight into primitives with no null check.
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.isDeleted = _tmp != 0;
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PenetrationProductsEntity> getCreatedPenetrationProducts(Long projectId) {
    // For example, a penetration with Z_ID 7 and Z_LOCALUNIQUEID "a" matches a product whose
    // Z_PENETRATIONID is 7, and also one whose PENETRATION_LOCAL_UNIQUE_ID is "a" even though its
    // Z_PENETRATIONID is null. Only products with a negative Z_ID pass the filter.
    final String _sql = "SELECT pe.* FROM " + TABLE_NAME + " pe " +
            "left join Z_PENETRATION penetration ON pe.Z_PENETRATIONID= penetration.Z_ID OR" +
            " pe.PENETRATION_LOCAL_UNIQUE_ID = penetration.Z_LOCALUNIQUEID" +
            "  WHERE pe.Z_ID < 0  and penetration.Z_PROJECTID  = ? and IS_DELETED = 0 AND pe.SYNC_STATUS = 0";
    // One bind slot is reserved for the single placeholder, the project id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectId binds NULL, and the comparison with Z_PROJECTID then never holds, so the
    // result is an empty list.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPenetrationProductsId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Z_QUANTITY");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("SYNC_STATUS");
      final List<PenetrationProductsEntity> _result = new ArrayList<PenetrationProductsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PenetrationProductsEntity _item;
        _item = new PenetrationProductsEntity();
        final Long _tmpPenetrationProductsId;
        if (_cursor.isNull(_cursorIndexOfPenetrationProductsId)) {
          _tmpPenetrationProductsId = null;
        } else {
          _tmpPenetrationProductsId = _cursor.getLong(_cursorIndexOfPenetrationProductsId);
        }
        _item.penetrationProductsId = _tmpPenetrationProductsId;
        final Long _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
        }
        _item.quantity = _tmpQuantity;
        _item.name = _cursor.getString(_cursorIndexOfName);
        final Long _tmpPenetrationId;
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _tmpPenetrationId = null;
        } else {
          _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _item.penetrationId = _tmpPenetrationId;
        _item.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.isDeleted = _tmp != 0;
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PenetrationProductsEntity> getDeletedPenetrationProducts(Long projectId) {
    // Unlike the created query, this one puts no condition on the sign of Z_ID; it selects rows
    // with IS_DELETED 1 that are still at SYNC_STATUS 0.
    final String _sql = "SELECT pe.* FROM " + TABLE_NAME + " pe " +
            "\nleft join Z_PENETRATION penetration ON " +
            "pe.Z_PENETRATIONID= penetration.Z_ID OR pe." +
            "\nPENETRATION_LOCAL_UNIQUE_ID = penetration.Z_LOCALUNIQUEID" + "\n" +
            "  WHERE penetration.Z_PROJECTID  = ? and IS_DELETED = 1 AND pe.SYNC_STATUS = 0";
    // One bind slot is reserved for the project id, bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPenetrationProductsId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Z_QUANTITY");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("SYNC_STATUS");
      // The loop that follows is the same row-to-entity mapping used by getAll and
      // getCreatedPenetrationProducts.
      final List<PenetrationProductsEntity> _result = new ArrayList<PenetrationProductsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PenetrationProductsEntity _item;
        _item = new PenetrationProductsEntity();
        final Long _tmpPenetrationProductsId;
        if (_cursor.isNull(_cursorIndexOfPenetrationProductsId)) {
          _tmpPenetrationProductsId = null;
        } else {
          _tmpPenetrationProductsId = _cursor.getLong(_cursorIndexOfPenetrationProductsId);
        }
        _item.penetrationProductsId = _tmpPenetrationProductsId;
        final Long _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
        }
        _item.quantity = _tmpQuantity;
        _item.name = _cursor.getString(_cursorIndexOfName);
        final Long _tmpPenetrationId;
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _tmpPenetrationId = null;
        } else {
          _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _item.penetrationId = _tmpPenetrationId;
        _item.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.isDeleted = _tmp != 0;
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStatusToSentForPenetrationProducts(List<Long> uploadedIds) {
    // The SQL is built on every call because the number of IN placeholders depends on the list
    // size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update ");
    _stringBuilder.append(TABLE_NAME );
    _stringBuilder.append(" SET ");
    _stringBuilder.append("SYNC_STATUS");
    _stringBuilder.append(" = 1");
    _stringBuilder.append("   where  ");
    _stringBuilder.append("Z_ID");
    _stringBuilder.append(" in (");
    // Calling size() means a null list throws NullPointerException before any SQL is built.
    final int _inputSize = uploadedIds.size();
    // For example, three ids produce "in (?,?,?) ", so placeholder k lines up with the k-th id in
    // list order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on every call rather than shared, because its text changes
    // with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in iteration order starting at index 1; a null element binds NULL, and that
    // placeholder matches no row.
    for (Long _item : uploadedIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Compiling and binding happen outside the transaction; only the execution runs inside it, so
    // a failure rolls back the status change.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
