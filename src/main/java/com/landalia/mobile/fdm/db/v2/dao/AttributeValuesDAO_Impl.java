/*
 * Keeps AttributeValueEntity rows in ATTRIBUTE_VALUE in step with callers, using one RoomDatabase
 * handle that every method shares. The constructor builds three reusable write statements: an
 * insert-or-replace adapter, a delete-by-ID adapter and a delete-all statement. Each write method
 * runs one of them between beginTransaction and endTransaction, so a throw before
 * setTransactionSuccessful rolls the change back. Reads copy each cursor row, field by field, into
 * a new entity, turning SQL NULL into null for boxed fields and passing the two date columns
 * through Converters. The project query returns LiveData that reruns its SELECT whenever Room
 * reports a change to ATTRIBUTE_VALUE.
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
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.AttributeValueEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of AttributeValuesDAO over the ATTRIBUTE_VALUE table. Every write runs in
 * its own transaction.
 */
@SuppressWarnings("unchecked")
public class AttributeValuesDAO_Impl implements AttributeValuesDAO {
  /**
   * Database handle behind every adapter, query and transaction in this class; the adapters are
   * tied to it at construction, so all of them act on the same database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAttributeValueEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAttributeValueEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AttributeValuesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all eleven columns in the order of the placeholders, so a column added to the INSERT
    // text needs a matching bind at the same index. INSERT OR REPLACE removes an existing row that
    // clashes on ID and writes the new one in its place instead of failing.
    this.__insertionAdapterOfAttributeValueEntity = new EntityInsertionAdapter<AttributeValueEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ATTRIBUTE_VALUE`(`ID`,`VALUE`,`ATTRIBUTE_ID`,`PROJECTID`,`CATEGORY_ID`,`PROJECT_ATTRIBUTE_ID`,`IS_DELETED`,`UPDATE_DATE`,`CREATE_DATE`,`APPLY_ORDER`,`VERSION`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributeValueEntity value) {
        // Boxed numbers are null-checked before binding because bindLong takes a primitive, and
        // unboxing null would throw; a null field binds SQL NULL instead.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
        if (value.attributeId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.attributeId);
        }
        if (value.projectId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.projectId);
        }
        if (value.categoryId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.categoryId);
        }
        if (value.projectAttributeId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.projectAttributeId);
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0, which is how the reads
        // below turn it back into a boolean.
        _tmp = value.isDeleted ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final Long _tmp_1;
        // When Converters returns null for a date, the column gets NULL rather than a number.
        _tmp_1 = Converters.dateToTimestamp(value.updatedDate);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.createdDate);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // applyOrder and version are bound with no null branch, unlike the boxed fields above.
        stmt.bindLong(10, value.applyOrder);
        stmt.bindLong(11, value.version);
      }
    };
    // Deletion matches on ID alone and ignores every other field of the entity. A null id binds
    // NULL, and ID = NULL is never true in SQL, so such an entity deletes nothing.
    this.__deletionAdapterOfAttributeValueEntity = new EntityDeletionOrUpdateAdapter<AttributeValueEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ATTRIBUTE_VALUE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributeValueEntity value) {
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
        final String _query = "DELETE FROM ATTRIBUTE_VALUE";
        return _query;
      }
    };
  }

  @Override
  public void insert(AttributeValueEntity... attributeValues) {
    // All entities in the varargs are inserted inside this one transaction, so if any insert
    // throws, endTransaction runs without the success mark and none of them are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttributeValueEntity.insert(attributeValues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(AttributeValueEntity attributeValueEntry) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAttributeValueEntity.handle(attributeValueEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so even a failed run hands it back and the next deleteAll can reuse the compiled form.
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
  public List<AttributeValueEntity> getAll() {
    final String _sql = "SELECT * FROM ATTRIBUTE_VALUE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop, and reused for each row;
      // getColumnIndexOrThrow throws if any named column is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("VALUE");
      final int _cursorIndexOfAttributeId = _cursor.getColumnIndexOrThrow("ATTRIBUTE_ID");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("PROJECTID");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
      final int _cursorIndexOfProjectAttributeId = _cursor.getColumnIndexOrThrow("PROJECT_ATTRIBUTE_ID");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("UPDATE_DATE");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("CREATE_DATE");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final List<AttributeValueEntity> _list = new ArrayList<AttributeValueEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttributeValueEntity _result;
        _result = new AttributeValueEntity();
        // isNull is checked first because getLong on NULL returns 0, which would make a missing id
        // look like id 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.value = _cursor.getString(_cursorIndexOfValue);
        if (_cursor.isNull(_cursorIndexOfAttributeId)) {
          _result.attributeId = null;
        } else {
          _result.attributeId = _cursor.getLong(_cursorIndexOfAttributeId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.projectId = null;
        } else {
          _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.categoryId = null;
        } else {
          _result.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        if (_cursor.isNull(_cursorIndexOfProjectAttributeId)) {
          _result.projectAttributeId = null;
        } else {
          _result.projectAttributeId = _cursor.getLong(_cursorIndexOfProjectAttributeId);
        }
        final int _tmp;
        // Any nonzero stored value reads as deleted: 1 gives true, 0 gives false, and a NULL reads
        // as 0 and so gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _result.isDeleted = _tmp != 0;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
        }
        _result.updatedDate = Converters.fromTimestamp(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _result.createdDate = Converters.fromTimestamp(_tmp_2);
        // These two are read without an isNull check, so a NULL in APPLY_ORDER or VERSION comes
        // back as 0.
        _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _list.add(_result);
      }
      return _list;
    } finally {
      // The cursor is closed before the pooled query is released, on a normal return and on an
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AttributeValueEntity>> getAttributeValueEntityByProjectId(Long projectId) {
    final String _sql = "SELECT * FROM ATTRIBUTE_VALUE WHERE PROJECTID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    return new ComputableLiveData<List<AttributeValueEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AttributeValueEntity> compute() {
        // The invalidation observer is created and registered on the first compute only. A later
        // change to ATTRIBUTE_VALUE calls invalidate(), which makes ComputableLiveData run compute
        // again and publish the new list. The tracker holds the observer weakly, so this field is
        // what keeps it alive while this object lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ATTRIBUTE_VALUE") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Only the cursor is closed after each run; the query itself stays bound because later
        // recomputes reuse it.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
          final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("VALUE");
          final int _cursorIndexOfAttributeId = _cursor.getColumnIndexOrThrow("ATTRIBUTE_ID");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("PROJECTID");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
          final int _cursorIndexOfProjectAttributeId = _cursor.getColumnIndexOrThrow("PROJECT_ATTRIBUTE_ID");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("UPDATE_DATE");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("CREATE_DATE");
          final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final List<AttributeValueEntity> _result = new ArrayList<AttributeValueEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttributeValueEntity _item;
            _item = new AttributeValueEntity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            _item.value = _cursor.getString(_cursorIndexOfValue);
            if (_cursor.isNull(_cursorIndexOfAttributeId)) {
              _item.attributeId = null;
            } else {
              _item.attributeId = _cursor.getLong(_cursorIndexOfAttributeId);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.projectId = null;
            } else {
              _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _item.categoryId = null;
            } else {
              _item.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            if (_cursor.isNull(_cursorIndexOfProjectAttributeId)) {
              _item.projectAttributeId = null;
            } else {
              _item.projectAttributeId = _cursor.getLong(_cursorIndexOfProjectAttributeId);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _item.isDeleted = _tmp != 0;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _item.updatedDate = Converters.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _item.createdDate = Converters.fromTimestamp(_tmp_2);
            _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            _item.version = _cursor.getLong(_cursorIndexOfVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this object is garbage-collected, because
      // until then any invalidation may run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
