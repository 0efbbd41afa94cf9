/*
 * Implements ProductsDAO against a RoomDatabase by binding values into SQL statements and mapping
 * cursor rows back onto ProductsEntity fields. Writes run inside a database transaction that
 * commits only once setTransactionSuccessful is reached; an exception ends the transaction without
 * committing. The project and category query reads product rows first, collects each product's
 * Z_ID into a map of empty approval lists, and then fills those lists with a second query on
 * Z_APPROVALS before returning. Pooled RoomSQLiteQuery objects are released right after
 * synchronous reads, but for reactive reads only when the Callable holding them is finalized.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.landalia.mobile.fdm.db.v2.entity.ApprovalEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProductsEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProductsEntityExt;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class ProductsDAO_Impl implements ProductsDAO {
  /**
   * Database handle shared by every method for transactions and queries.
   */
  private final RoomDatabase __db;
  /**
   * Holds the INSERT OR REPLACE statement and binds one ProductsEntity per execution; used by
   * insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProductsEntity;
  /**
   * Deletes one row matched by its Z_ID; used by delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProductsEntity;
  /**
   * Reusable DELETE FROM Z_PRODUCTS statement, acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductsEntity = new EntityInsertionAdapter<ProductsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Z_PRODUCTS`(`Z_ID`,`Z_NAME`,`Z_SYNCSTATUS`,`Z_PROJECTID`,`Z_CATNAME`,`CATEGORY_ID`,`VERSION`,`APPLY_ORDER`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions 1 to 8 follow the column order in createQuery; each nullable boxed
      // field binds SQL NULL when null, so a null productsId writes NULL into Z_ID.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProductsEntity value) {
        if (value.productsId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.productsId);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.syncStatus == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.syncStatus);
        }
        if (value.projectId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.projectId);
        }
        if (value.categoryName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.categoryName);
        }
        if (value.categoryId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.categoryId);
        }
        stmt.bindLong(7, value.version);
        stmt.bindLong(8, value.applyOrder);
      }
    };
    this.__deletionAdapterOfProductsEntity = new EntityDeletionOrUpdateAdapter<ProductsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Z_PRODUCTS` WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductsEntity value) {
        if (value.productsId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.productsId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Z_PRODUCTS";
        return _query;
      }
    };
  }

  @Override
  public void insert(ProductsEntity... event) {
    __db.beginTransaction();
    try {
      // All entities in the varargs array go into one transaction, so an exception on any of them
      // leaves none committed.
      __insertionAdapterOfProductsEntity.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ProductsEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfProductsEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the shared slot even when the delete throws.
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
  public List<ProductsEntity> getAll() {
    final String _sql = "SELECT * FROM Z_PRODUCTS";
    // Takes zero bind arguments; the pooled query object is released in the finally block together
    // with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before iterating; a missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfProductsId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      // getCount sizes the list up front; an empty table yields an empty list, not null.
      final List<ProductsEntity> _result = new ArrayList<ProductsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductsEntity _item;
        _item = new ProductsEntity();
        // Boxed numeric fields check isNull first because getLong cannot return null, while string
        // columns come back from getString as null directly.
        if (_cursor.isNull(_cursorIndexOfProductsId)) {
          _item.productsId = null;
        } else {
          _item.productsId = _cursor.getLong(_cursorIndexOfProductsId);
        }
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<ProductsEntityExt>> getAllByProjectIdAndCategoryId(final Long projectId,
      final Long categoryId) {
    // Both arguments bind as SQL NULL when null; since a comparison with NULL is never true, a
    // null projectId or categoryId yields an empty list.
    final String _sql = "SELECT * FROM Z_PRODUCTS WHERE Z_PROJECTID = ? and CATEGORY_ID = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
    // createFlowable runs the Callable on subscription and again whenever Z_APPROVALS or
    // Z_PRODUCTS is invalidated, so the emitted list changes even when only approvals change.
    return RxRoom.createFlowable(__db, new String[]{"Z_APPROVALS","Z_PRODUCTS"}, new Callable<List<ProductsEntityExt>>() {
      @Override
      public List<ProductsEntityExt> call() throws Exception {
        // Maps each product Z_ID to the approval list shared with that product's result item; it
        // starts empty on every run and is filled only after the product cursor has been read.
        final ArrayMap<Long, ArrayList<ApprovalEntity>> _collectionZAPPROVALS = new ArrayMap<Long, ArrayList<ApprovalEntity>>();
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfProductsId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
          final List<ProductsEntityExt> _result = new ArrayList<ProductsEntityExt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductsEntityExt _item;
            final ProductsEntity _tmpProductsEntity;
            // A row whose eight columns are all NULL produces a null productsEntity instead of an
            // empty entity; any non-null column yields a fully populated entity.
            if (! (_cursor.isNull(_cursorIndexOfProductsId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSyncStatus) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfApplyOrder))) {
              _tmpProductsEntity = new ProductsEntity();
              if (_cursor.isNull(_cursorIndexOfProductsId)) {
                _tmpProductsEntity.productsId = null;
              } else {
                _tmpProductsEntity.productsId = _cursor.getLong(_cursorIndexOfProductsId);
              }
              _tmpProductsEntity.name = _cursor.getString(_cursorIndexOfName);
              _tmpProductsEntity.syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _tmpProductsEntity.projectId = null;
              } else {
                _tmpProductsEntity.projectId = _cursor.getLong(_cursorIndexOfProjectId);
              }
              _tmpProductsEntity.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpProductsEntity.categoryId = null;
              } else {
                _tmpProductsEntity.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
              }
              _tmpProductsEntity.version = _cursor.getLong(_cursorIndexOfVersion);
              _tmpProductsEntity.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            }  else  {
              _tmpProductsEntity = null;
            }
            _item = new ProductsEntityExt();
            final Long _tmpKey;
            // The relation key is read again from Z_ID; a row with a NULL Z_ID gets no approval
            // list and is never looked up in Z_APPROVALS.
            if (_cursor.isNull(_cursorIndexOfProductsId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getLong(_cursorIndexOfProductsId);
            }
            // Two rows with the same Z_ID receive the same list instance, so approvals added later
            // appear in both items.
            if (_tmpKey != null) {
              ArrayList<ApprovalEntity> _tmpZAPPROVALSAscomLandaliaMobileFdmDbV2EntityApprovalEntity = _collectionZAPPROVALS.get(_tmpKey);
              if (_tmpZAPPROVALSAscomLandaliaMobileFdmDbV2EntityApprovalEntity == null) {
                _tmpZAPPROVALSAscomLandaliaMobileFdmDbV2EntityApprovalEntity = new ArrayList<ApprovalEntity>();
                _collectionZAPPROVALS.put(_tmpKey, _tmpZAPPROVALSAscomLandaliaMobileFdmDbV2EntityApprovalEntity);
              }
              _item.approvalModelArr = _tmpZAPPROVALSAscomLandaliaMobileFdmDbV2EntityApprovalEntity;
            }
            _item.productsEntity = _tmpProductsEntity;
            _result.add(_item);
          }
          // Runs after the cursor loop so every key is known; it fills the lists already attached
          // to the result items rather than returning new ones.
          __fetchRelationshipZAPPROVALSAscomLandaliaMobileFdmDbV2EntityApprovalEntity(_collectionZAPPROVALS);
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is reused by every re-run of the Callable, so it goes back to the pool
      // only when the Callable object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<String> getProductNameById(final Long id) {
    final String _sql = "SELECT Z_NAME FROM Z_PRODUCTS WHERE Z_ID = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Maybe.fromCallable treats a null return as no value, so an id without a row makes the Maybe
    // complete empty instead of failing.
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final String _result;
          // Only column 0 of the first row is read; a NULL Z_NAME also comes back as null and
          // therefore as an empty Maybe.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in _map with the Z_APPROVALS rows whose Z_PRODUCTID equals its key; it returns
   * nothing and changes only the lists, never the map's keys.
   */
  private void __fetchRelationshipZAPPROVALSAscomLandaliaMobileFdmDbV2EntityApprovalEntity(
      final ArrayMap<Long, ArrayList<ApprovalEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // No product ids means no approvals to load, so the query is skipped entirely.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bind parameters, so larger key sets are split into chunks of at
    // most MAX_BIND_PARAMETER_CNT, each recursing into the single-query path; with a limit of L,
    // 2L+5 keys run as queries of L, L and 5 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<Long, ArrayList<ApprovalEntity>> _tmpInnerMap = new ArrayMap<Long, ArrayList<ApprovalEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk maps hold the original list objects, so rows added through a chunk land in the
        // lists held by the result items.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipZAPPROVALSAscomLandaliaMobileFdmDbV2EntityApprovalEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<ApprovalEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipZAPPROVALSAscomLandaliaMobileFdmDbV2EntityApprovalEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `Z_ID`,`Z_APPROVALID`,`Z_NAME`,`Z_PRODUCTID`,`Z_PROJECTID`,`Z_CATNAME`,`CATEGORY_ID`,`VERSION`,`APPLY_ORDER` FROM `Z_APPROVALS` WHERE `Z_PRODUCTID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One placeholder per key and no other arguments, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order starting at index 1, matching the placeholders
    // appended above.
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // getColumnIndex returns -1 rather than throwing when the column is absent, in which case
      // every list stays empty.
      final int _itemKeyIndex = _cursor.getColumnIndex("Z_PRODUCTID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfZId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfApprovalId = _cursor.getColumnIndexOrThrow("Z_APPROVALID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("Z_PRODUCTID");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      while(_cursor.moveToNext()) {
        // Approvals with a NULL Z_PRODUCTID are skipped, and rows whose key is not in _map are
        // ignored by the null check below.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final Long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ApprovalEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ApprovalEntity _item_1;
          _item_1 = new ApprovalEntity();
          if (_cursor.isNull(_cursorIndexOfZId)) {
            _item_1.approvalServerId = null;
          } else {
            _item_1.approvalServerId = _cursor.getLong(_cursorIndexOfZId);
          }
          _item_1.approvalId = _cursor.getLong(_cursorIndexOfApprovalId);
          _item_1.name = _cursor.getString(_cursorIndexOfName);
          _item_1.productId = _cursor.getLong(_cursorIndexOfProductId);
          if (_cursor.isNull(_cursorIndexOfProjectId)) {
            _item_1.projectId = null;
          } else {
            _item_1.projectId = _cursor.getLong(_cursorIndexOfProjectId);
          }
          _item_1.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
          if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _item_1.categoryId = null;
          } else {
            _item_1.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
          }
          _item_1.version = _cursor.getLong(_cursorIndexOfVersion);
          _item_1.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
  }
