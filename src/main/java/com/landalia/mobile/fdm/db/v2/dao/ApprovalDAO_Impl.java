/*
 * Room implementation of ApprovalDAO. Write statements are prepared once in the constructor as
 * adapters bound to the same database, and each write runs inside its own transaction. Reads map
 * cursor columns by name onto entity fields. The join query is wrapped by RxRoom in a Flowable
 * that re-runs the same bound statement whenever Z_APPROVALS or Z_PRODUCTS change, and the
 * statement stays held until that callable is finalized.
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

import com.landalia.mobile.fdm.db.v2.entity.ApprovalEntity;
import com.landalia.mobile.fdm.db.v2.entity.ApprovalProductInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ApprovalDAO_Impl extends ApprovalDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfApprovalEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfApprovalEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ApprovalDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApprovalEntity = new EntityInsertionAdapter<ApprovalEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 follow this column order, so bind() must use the same order. OR
        // REPLACE deletes any row that has a conflicting key before inserting the new one.
        return "INSERT OR REPLACE INTO `Z_APPROVALS`(`Z_ID`,`Z_APPROVALID`,`Z_NAME`,`Z_PRODUCTID`,`Z_PROJECTID`,`Z_CATNAME`,`CATEGORY_ID`,`VERSION`,`APPLY_ORDER`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApprovalEntity value) {
        // Boxed fields get an explicit SQL NULL. approvalId, productId, version and applyOrder are
        // bound without a null check, so they must hold a value.
        if (value.approvalServerId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.approvalServerId);
        }
        stmt.bindLong(2, value.approvalId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.productId);
        if (value.projectId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.projectId);
        }
        if (value.categoryName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.categoryName);
        }
        if (value.categoryId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.categoryId);
        }
        stmt.bindLong(8, value.version);
        stmt.bindLong(9, value.applyOrder);
      }
    };
    this.__deletionAdapterOfApprovalEntity = new EntityDeletionOrUpdateAdapter<ApprovalEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by Z_ID, which is filled from approvalServerId.
        return "DELETE FROM `Z_APPROVALS` WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApprovalEntity value) {
        // When approvalServerId is null this binds NULL, and "Z_ID = NULL" matches no row, so the
        // delete removes nothing.
        if (value.approvalServerId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.approvalServerId);
        }
      }
    };
    // One compiled statement is shared between calls. deleteAll() acquires it and releases it
    // afterwards.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Z_APPROVALS";
      }
    };
  }

  @Override
  public void insert(ApprovalEntity... approval) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // inserting several entities succeeds or fails as a whole.
    __db.beginTransaction();
    try {
      __insertionAdapterOfApprovalEntity.insert(approval);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ApprovalEntity approvalEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfApprovalEntity.handle(approvalEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released in the finally block
    // after it ends. That way it is returned even when the delete fails.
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
  public List<ApprovalEntity> getAll() {
    // Every row is mapped, and an empty table yields an empty list.
    final String _sql = "SELECT * FROM Z_APPROVALS";
    // The statement is taken from RoomSQLiteQuery's pool with zero bind arguments. It must be
    // released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails on a missing column, so a schema mismatch throws before any
      // row is read.
      final int _cursorIndexOfApprovalServerId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfApprovalId = _cursor.getColumnIndexOrThrow("Z_APPROVALID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("Z_PRODUCTID");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final List<ApprovalEntity> _list = new ArrayList<ApprovalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApprovalEntity _result;
        _result = new ApprovalEntity();
        // Nullable numeric columns are checked with isNull first, so that NULL becomes null rather
        // than a number.
        if (_cursor.isNull(_cursorIndexOfApprovalServerId)) {
          _result.approvalServerId = null;
        } else {
          _result.approvalServerId = _cursor.getLong(_cursorIndexOfApprovalServerId);
        }
        _result.approvalId = _cursor.getLong(_cursorIndexOfApprovalId);
        // String columns need no null check, because getString yields null for a NULL value.
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.productId = _cursor.getLong(_cursorIndexOfProductId);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.projectId = null;
        } else {
          _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.categoryId = null;
        } else {
          // categoryId is read with getInt, so only an int-sized value comes back even though
          // inserts bind it with bindLong.
          _result.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        _list.add(_result);
      }
      return _list;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Arguments are bound once here, outside the callable, so every re-run triggered by a table
   * change reuses the same bound values.
   */
  @Override
  Flowable<List<ApprovalProductInfo>> getAllByProjectIdAndCategoryId(final Long projectId,
      final Long categoryId) {
    final String _sql = "SELECT A.*, P.Z_NAME AS PRODUCT_NAME FROM Z_APPROVALS AS A, Z_PRODUCTS AS P WHERE A.Z_PROJECTID = ? AND A.CATEGORY_ID = ? AND A.Z_PRODUCTID = P.Z_ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, which makes the equality test false for every row, so the
    // result is an empty list.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, categoryId);
    }
    // RxRoom watches the two listed tables and calls call() again whenever either one changes,
    // emitting a new list each time. A table that the query reads but that is missing from this
    // list would not trigger re-runs.
    return RxRoom.createFlowable(__db, new String[]{"Z_APPROVALS","Z_PRODUCTS"}, new Callable<List<ApprovalProductInfo>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ApprovalProductInfo> call() throws Exception {
        // Each run opens a fresh cursor and closes it in the finally block, while the statement
        // stays bound.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfApprovalServerId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfApprovalId = _cursor.getColumnIndexOrThrow("Z_APPROVALID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("Z_PRODUCTID");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
          // PRODUCT_NAME must match the alias in the SELECT. Z_NAME above resolves to the
          // approval's name, because the product name comes only through this alias.
          final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("PRODUCT_NAME");
          final List<ApprovalProductInfo> _result = new ArrayList<ApprovalProductInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ApprovalProductInfo _item;
            _item = new ApprovalProductInfo();
            if (_cursor.isNull(_cursorIndexOfApprovalServerId)) {
              _item.approvalServerId = null;
            } else {
              _item.approvalServerId = _cursor.getLong(_cursorIndexOfApprovalServerId);
            }
            _item.approvalId = _cursor.getLong(_cursorIndexOfApprovalId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.productId = _cursor.getLong(_cursorIndexOfProductId);
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.projectId = null;
            } else {
              _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _item.categoryId = null;
            } else {
              _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            _item.version = _cursor.getLong(_cursorIndexOfVersion);
            _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            _item.productName = _cursor.getString(_cursorIndexOfProductName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
