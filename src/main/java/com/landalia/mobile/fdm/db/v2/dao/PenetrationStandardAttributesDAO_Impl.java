/*
 * Stores and reads rows of the Z_PENETRATIONSTDATTRIB table through a Room database and maps each
 * row to and from PenetrationStandardAttributesEntity. The constructor builds the write adapters
 * and a shared statement once, and each write then runs inside its own transaction. The reads use
 * the same cursor-to-entity mapping in several forms: a list returned at once, LiveData, Single or
 * Flowable, where the wrapped forms run the query only when observed or subscribed. Three of the
 * reads also attach the matching ATTRIBUTE_VALUE rows. Each builds a map from Z_ID to an empty
 * list and puts those lists into the results, and a private helper then fills them in place with
 * one IN query per batch of keys.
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
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.AttributeValueEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationStandardAttributesEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationStandardAttributesExt;
import com.landalia.mobile.fdm.db.v2.entity.secondary.PenetrationStandartAttributeBoOnly;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The four fields are set in the constructor and never reassigned, so one instance serves every
 * call. The unchecked warning is suppressed because the adapters are stored as raw types while
 * their anonymous subclasses are typed to the entity.
 */
@SuppressWarnings("unchecked")
public class PenetrationStandardAttributesDAO_Impl implements PenetrationStandardAttributesDAO {
  /**
   * Every statement, cursor and transaction in this class goes through this database, which also
   * supplies the invalidation tracker used by the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insert call. bind fills the placeholders by position only, so
   * its indices must stay in the same order as the column list in createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPenetrationStandardAttributesEntity;

  /**
   * Deletes by primary key only; delete ignores every other field of the entity it is given.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPenetrationStandardAttributesEntity;

  /**
   * One DELETE statement without a WHERE clause, compiled lazily and shared across deleteAll
   * calls; each use acquires it and then releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only prepares SQL text and binding logic; nothing touches the database until a DAO method
   * runs.
   */
  public PenetrationStandardAttributesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPenetrationStandardAttributesEntity = new EntityInsertionAdapter<PenetrationStandardAttributesEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose key conflicts with an existing row replace that row
        // instead of failing, so insert also works as an update. The thirteen placeholders line up
        // with the thirteen bind calls below.
        return "INSERT OR REPLACE INTO `Z_PENETRATIONSTDATTRIB`(`Z_ID`,`Z_NAME`,`Z_TYPE`,`Z_VALUES`,`Z_PROJECTID`,`Z_ISEDITIABLE`,`Z_ISCUSTOMIZABLE`,`Z_CATNAME`,`CATEGORY_ID`,`Z_ISEDITIABLE_RV`,`Z_ISBO_ONLY`,`VERSION`,`PRIORITY`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationStandardAttributesEntity value) {
        // A null id is bound as SQL NULL rather than skipped, so every placeholder is always
        // filled before the statement runs.
        if (value.penetrationStandardAttributesId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationStandardAttributesId);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          // Nullable strings follow the same pattern: NULL when absent, otherwise the text as is.
          stmt.bindString(2, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        if (value.values == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.values);
        }
        stmt.bindLong(5, value.projectId);
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The reads below turn any
        // non-zero value back into true, so a stored 2 would also read as true.
        _tmp = value.isEditable ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final String _tmp_1;
        // Unlike the other flags, isCustomizable is stored as text through
        // Converters.booleanToString, and a null result is written as SQL NULL. The reads decode
        // it with Converters.fromString on the same column, so the two converters must stay in
        // step.
        _tmp_1 = Converters.booleanToString(value.isCustomizable);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.categoryName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.categoryName);
        }
        // categoryId may be null. The category queries below compare CATEGORY_ID with =, and NULL
        // never equals anything in SQL, so those queries never return a row stored with NULL here.
        if (value.categoryId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.categoryId);
        }
        final int _tmp_2;
        _tmp_2 = value.isEditableRv ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isBackOfficeOnly ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // version and priority are bound straight through with no null branch, in the last two
        // positions of the column list.
        stmt.bindLong(12, value.version);
        stmt.bindLong(13, value.priority);
      }
    };
    this.__deletionAdapterOfPenetrationStandardAttributesEntity = new EntityDeletionOrUpdateAdapter<PenetrationStandardAttributesEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on Z_ID alone. A null id binds NULL, and because NULL = NULL is not true in SQL,
        // deleting such an entity removes nothing.
        return "DELETE FROM `Z_PENETRATIONSTDATTRIB` WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationStandardAttributesEntity value) {
        if (value.penetrationStandardAttributesId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationStandardAttributesId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it clears every row of the table regardless of project or
        // category.
        final String _query = "DELETE FROM Z_PENETRATIONSTDATTRIB";
        return _query;
      }
    };
  }

  @Override
  public void insert(PenetrationStandardAttributesEntity... PenetrationStandardAttributesEntity) {
    // The adapter runs the insert statement once per entity in the varargs array. Wrapping all of
    // them in one transaction makes the batch commit or roll back as a whole. An empty array opens
    // and commits a transaction that changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPenetrationStandardAttributesEntity.insert(PenetrationStandardAttributesEntity);
      // endTransaction commits only if this line was reached. If the insert throws, this line is
      // skipped and the finally block rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PenetrationStandardAttributesEntity PenetrationStandardAttributesEntity) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE inside the transaction. It returns the
      // count of deleted rows, which is discarded here.
      __deletionAdapterOfPenetrationStandardAttributesEntity.handle(PenetrationStandardAttributesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction opens. It is released in the finally block
    // after endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows; that count is not passed on to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PenetrationStandardAttributesEntity> getAll() {
    final String _sql = "SELECT * FROM Z_PENETRATIONSTDATTRIB";
    // The query has no arguments, so the pooled statement is acquired with an argument count of
    // zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the caller's thread and returns only after the whole table has been
    // read, unlike the reactive reads further down.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if any column is absent, so a schema mismatch fails loudly instead of leaving entities
      // half-filled.
      final int _cursorIndexOfPenetrationStandardAttributesId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfValues = _cursor.getColumnIndexOrThrow("Z_VALUES");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
      final int _cursorIndexOfIsCustomizable = _cursor.getColumnIndexOrThrow("Z_ISCUSTOMIZABLE");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
      final int _cursorIndexOfIsEditableRv = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE_RV");
      final int _cursorIndexOfIsBackOfficeOnly = _cursor.getColumnIndexOrThrow("Z_ISBO_ONLY");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
      // Pre-sized to the row count. An empty table gives an empty list, never null.
      final List<PenetrationStandardAttributesEntity> _result = new ArrayList<PenetrationStandardAttributesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PenetrationStandardAttributesEntity _item;
        _item = new PenetrationStandardAttributesEntity();
        // The id field is nullable, so NULL is tested explicitly; getLong on its own cannot report
        // that the column was NULL.
        if (_cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId)) {
          _item.penetrationStandardAttributesId = null;
        } else {
          _item.penetrationStandardAttributesId = _cursor.getLong(_cursorIndexOfPenetrationStandardAttributesId);
        }
        // getString returns null for a NULL column, so these string fields carry NULL through
        // without a separate check.
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.values = _cursor.getString(_cursorIndexOfValues);
        // projectId, version and priority have no null branch and take whatever getLong or getInt
        // returns for the column.
        _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
        _item.isEditable = _tmp != 0;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIsCustomizable);
        // Decoded by Converters.fromString, the counterpart of the booleanToString call used on
        // insert.
        _item.isCustomizable = Converters.fromString(_tmp_1);
        _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _item.categoryId = null;
        } else {
          _item.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEditableRv);
        _item.isEditableRv = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBackOfficeOnly);
        _item.isBackOfficeOnly = _tmp_3 != 0;
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _item.priority = _cursor.getInt(_cursorIndexOfPriority);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the statement is then returned to Room's pool. Both happen
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PenetrationStandardAttributesEntity>> getPenetrationStandardAttributesByProjectId(final Long projectId) {
    // Sorts by Z_ID first; PRIORITY only orders rows that share a Z_ID. For example, rows (Z_ID 2,
    // PRIORITY 1) and (Z_ID 1, PRIORITY 5) come back with Z_ID 1 first. A null projectId binds
    // NULL, which matches nothing, so the list is then empty.
    final String _sql = "SELECT * FROM Z_PENETRATIONSTDATTRIB WHERE Z_PROJECTID = ? ORDER BY Z_ID, PRIORITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // compute runs on the first activation and again after every invalidation. It reuses the
    // statement bound above each time, which is why the statement is released in finalize rather
    // than after each run.
    return new ComputableLiveData<List<PenetrationStandardAttributesEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PenetrationStandardAttributesEntity> compute() {
        // The observer is created and registered on the first compute only, and later runs reuse
        // it. Any change to Z_PENETRATIONSTDATTRIB calls invalidate, which makes the LiveData run
        // compute again and publish a fresh list to its observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Z_PENETRATIONSTDATTRIB") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this object alive; once it is garbage
          // collected, the registration stops taking effect.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPenetrationStandardAttributesId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
          final int _cursorIndexOfValues = _cursor.getColumnIndexOrThrow("Z_VALUES");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
          final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
          final int _cursorIndexOfIsCustomizable = _cursor.getColumnIndexOrThrow("Z_ISCUSTOMIZABLE");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
          final int _cursorIndexOfIsEditableRv = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE_RV");
          final int _cursorIndexOfIsBackOfficeOnly = _cursor.getColumnIndexOrThrow("Z_ISBO_ONLY");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
          // Same row mapping as getAll; each recompute builds a new list and new entity objects
          // rather than updating the previous ones.
          final List<PenetrationStandardAttributesEntity> _result = new ArrayList<PenetrationStandardAttributesEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PenetrationStandardAttributesEntity _item;
            _item = new PenetrationStandardAttributesEntity();
            if (_cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId)) {
              _item.penetrationStandardAttributesId = null;
            } else {
              _item.penetrationStandardAttributesId = _cursor.getLong(_cursorIndexOfPenetrationStandardAttributesId);
            }
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.values = _cursor.getString(_cursorIndexOfValues);
            _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
            _item.isEditable = _tmp != 0;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfIsCustomizable);
            _item.isCustomizable = Converters.fromString(_tmp_1);
            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _item.categoryId = null;
            } else {
              _item.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEditableRv);
            _item.isEditableRv = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBackOfficeOnly);
            _item.isBackOfficeOnly = _tmp_3 != 0;
            _item.version = _cursor.getLong(_cursorIndexOfVersion);
            _item.priority = _cursor.getInt(_cursorIndexOfPriority);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the bound statement has to survive for the next
          // recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement when this object is garbage collected, since no call marks
        // the last recompute.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Single<List<PenetrationStandardAttributesExt>> getPenetrationStandardAttributes(final Long projectId,
      final Long categoryId) {
    // GROUP BY Z_ID keeps at most one row per Z_ID, and the result is sorted by Z_ID and then
    // PRIORITY. Both arguments are compared with =, so a null projectId or categoryId gives an
    // empty list.
    final String _sql = "SELECT * FROM Z_PENETRATIONSTDATTRIB WHERE Z_PROJECTID = ? AND CATEGORY_ID = ? GROUP BY Z_ID ORDER BY Z_ID, PRIORITY";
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
    // fromCallable defers the query until subscription. Each subscription runs it again with the
    // same bound statement, and an exception thrown inside call reaches the subscriber as an error
    // instead of being thrown here.
    return Single.fromCallable(new Callable<List<PenetrationStandardAttributesExt>>() {
      @Override
      public List<PenetrationStandardAttributesExt> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Maps each Z_ID to the list that will hold its attribute values. The row loop creates
          // the lists empty, and one batch query fills them after the loop.
          final ArrayMap<Long, ArrayList<AttributeValueEntity>> _collectionPenetrationStandardAttributeValues = new ArrayMap<Long, ArrayList<AttributeValueEntity>>();
          final int _cursorIndexOfPenetrationStandardAttributesId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
          final int _cursorIndexOfValues = _cursor.getColumnIndexOrThrow("Z_VALUES");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
          final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
          final int _cursorIndexOfIsCustomizable = _cursor.getColumnIndexOrThrow("Z_ISCUSTOMIZABLE");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
          final int _cursorIndexOfIsEditableRv = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE_RV");
          final int _cursorIndexOfIsBackOfficeOnly = _cursor.getColumnIndexOrThrow("Z_ISBO_ONLY");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
          final List<PenetrationStandardAttributesExt> _result = new ArrayList<PenetrationStandardAttributesExt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            PenetrationStandardAttributesEntity _tmpPenetrationStandardAttributesEntity;
            // The entity stays null only when every selected column of the row is NULL; one
            // non-null column is enough to build an entity.
            final boolean _isNull = _cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfValues) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfIsEditable) && _cursor.isNull(_cursorIndexOfIsCustomizable) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfIsEditableRv) && _cursor.isNull(_cursorIndexOfIsBackOfficeOnly) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfPriority);
            if (_isNull) {
              _tmpPenetrationStandardAttributesEntity = null;
            } else {
              _tmpPenetrationStandardAttributesEntity = new PenetrationStandardAttributesEntity();
              if (_cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId)) {
                _tmpPenetrationStandardAttributesEntity.penetrationStandardAttributesId = null;
              } else {
                _tmpPenetrationStandardAttributesEntity.penetrationStandardAttributesId = _cursor.getLong(_cursorIndexOfPenetrationStandardAttributesId);
              }
              _tmpPenetrationStandardAttributesEntity.name = _cursor.getString(_cursorIndexOfName);
              _tmpPenetrationStandardAttributesEntity.type = _cursor.getString(_cursorIndexOfType);
              _tmpPenetrationStandardAttributesEntity.values = _cursor.getString(_cursorIndexOfValues);
              _tmpPenetrationStandardAttributesEntity.projectId = _cursor.getLong(_cursorIndexOfProjectId);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
              _tmpPenetrationStandardAttributesEntity.isEditable = _tmp != 0;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfIsCustomizable);
              _tmpPenetrationStandardAttributesEntity.isCustomizable = Converters.fromString(_tmp_1);
              _tmpPenetrationStandardAttributesEntity.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpPenetrationStandardAttributesEntity.categoryId = null;
              } else {
                _tmpPenetrationStandardAttributesEntity.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
              }
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsEditableRv);
              _tmpPenetrationStandardAttributesEntity.isEditableRv = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBackOfficeOnly);
              _tmpPenetrationStandardAttributesEntity.isBackOfficeOnly = _tmp_3 != 0;
              _tmpPenetrationStandardAttributesEntity.version = _cursor.getLong(_cursorIndexOfVersion);
              _tmpPenetrationStandardAttributesEntity.priority = _cursor.getInt(_cursorIndexOfPriority);
            }
            PenetrationStandardAttributesExt _item;
            _item = new PenetrationStandardAttributesExt();
            // A row with a NULL Z_ID gets no value list and no map entry, so its
            // attributeValueEntities keeps whatever the Ext object starts with. Two rows with the
            // same Z_ID would share one list instance, but GROUP BY Z_ID allows at most one such
            // row here.
            if (!_cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId)) {
              final Long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfPenetrationStandardAttributesId);
              ArrayList<AttributeValueEntity> _tmpAttributeValueEntitiesCollection = _collectionPenetrationStandardAttributeValues.get(_tmpKey);
              if (_tmpAttributeValueEntitiesCollection == null) {
                _tmpAttributeValueEntitiesCollection = new ArrayList<AttributeValueEntity>();
                _collectionPenetrationStandardAttributeValues.put(_tmpKey, _tmpAttributeValueEntitiesCollection);
              }
              _item.attributeValueEntities = _tmpAttributeValueEntitiesCollection;
            }
            // Set even when null, so callers must expect an Ext object without an entity in the
            // all-NULL case.
            _item.penetrationStandardAttributesEntity = _tmpPenetrationStandardAttributesEntity;
            _result.add(_item);
          }
          // Has to run after the loop. It fills the lists already stored in the result objects, so
          // those objects see the values without being revisited. For example, rows with Z_ID 4
          // and 7 give keys {4, 7}, one IN query with two placeholders, and each ATTRIBUTE_VALUE
          // row lands in the list of its PROJECT_ATTRIBUTE_ID.
          __fetchRelationshipATTRIBUTEVALUEAscomLandaliaMobileFdmDbV2EntityAttributeValueEntity(_collectionPenetrationStandardAttributeValues);
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays bound for later subscriptions and is
          // released in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the callable is garbage collected, after its last
        // possible subscription.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<PenetrationStandartAttributeBoOnly>> getPenetrationStandardAttributesBOOnly(final Long projectId,
      final Long categoryId) {
    // Selects only Z_ID and Z_ISBO_ONLY, so only those two columns are looked up below. A field
    // added to this mapping would need its column added to the SELECT too. Grouping, ordering and
    // null-argument behaviour match the full category query.
    final String _sql = "SELECT Z_ID, Z_ISBO_ONLY FROM Z_PENETRATIONSTDATTRIB WHERE Z_PROJECTID = ? AND CATEGORY_ID = ? GROUP BY Z_ID ORDER BY Z_ID, PRIORITY";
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
    return Single.fromCallable(new Callable<List<PenetrationStandartAttributeBoOnly>>() {
      @Override
      public List<PenetrationStandartAttributeBoOnly> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPenetrationStandardAttributesId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfIsBackOfficeOnly = _cursor.getColumnIndexOrThrow("Z_ISBO_ONLY");
          final List<PenetrationStandartAttributeBoOnly> _result = new ArrayList<PenetrationStandartAttributeBoOnly>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PenetrationStandartAttributeBoOnly _item;
            _item = new PenetrationStandartAttributeBoOnly();
            // The id is checked for NULL and left null in that case, as in the entity reads.
            if (_cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId)) {
              _item.penetrationStandardAttributesId = null;
            } else {
              _item.penetrationStandardAttributesId = _cursor.getLong(_cursorIndexOfPenetrationStandardAttributesId);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBackOfficeOnly);
            // Any non-zero stored value becomes true, the same rule the full entity reads use for
            // this column.
            _item.isBackOfficeOnly = _tmp != 0;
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
    });
  }

  @Override
  public Single<List<PenetrationStandardAttributesExt>> getPenetrationStandardAttributesWithoutConditionals(
      final Long projectId, final Long categoryId) {
    // Same filter as the category query, except that rows whose Z_ID appears in
    // CONDITIONAL_ATTRIBUTE.PROJECT_ATTRIBUTE_ID are dropped. The subquery is not correlated, so
    // it excludes a conditional attribute of any project. By SQL rules, a NULL anywhere in that
    // column makes NOT IN unknown for every row, and the list then comes back empty.
    final String _sql = "SELECT PSA.* FROM Z_PENETRATIONSTDATTRIB AS PSA WHERE PSA.Z_PROJECTID = ? AND PSA.CATEGORY_ID = ? AND PSA.Z_ID NOT IN (SELECT PROJECT_ATTRIBUTE_ID FROM CONDITIONAL_ATTRIBUTE) GROUP BY Z_ID ORDER BY Z_ID, PRIORITY";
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
    // A one-shot Single: a change to either table after it emits is not pushed to the subscriber.
    return Single.fromCallable(new Callable<List<PenetrationStandardAttributesExt>>() {
      @Override
      public List<PenetrationStandardAttributesExt> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Same keyed map of empty value lists as in getPenetrationStandardAttributes, filled in
          // bulk after the loop.
          final ArrayMap<Long, ArrayList<AttributeValueEntity>> _collectionPenetrationStandardAttributeValues = new ArrayMap<Long, ArrayList<AttributeValueEntity>>();
          final int _cursorIndexOfPenetrationStandardAttributesId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
          final int _cursorIndexOfValues = _cursor.getColumnIndexOrThrow("Z_VALUES");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
          final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
          final int _cursorIndexOfIsCustomizable = _cursor.getColumnIndexOrThrow("Z_ISCUSTOMIZABLE");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
          final int _cursorIndexOfIsEditableRv = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE_RV");
          final int _cursorIndexOfIsBackOfficeOnly = _cursor.getColumnIndexOrThrow("Z_ISBO_ONLY");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
          final List<PenetrationStandardAttributesExt> _result = new ArrayList<PenetrationStandardAttributesExt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            PenetrationStandardAttributesEntity _tmpPenetrationStandardAttributesEntity;
            final boolean _isNull = _cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfValues) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfIsEditable) && _cursor.isNull(_cursorIndexOfIsCustomizable) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfIsEditableRv) && _cursor.isNull(_cursorIndexOfIsBackOfficeOnly) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfPriority);
            if (_isNull) {
              _tmpPenetrationStandardAttributesEntity = null;
            } else {
              _tmpPenetrationStandardAttributesEntity = new PenetrationStandardAttributesEntity();
              if (_cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId)) {
                _tmpPenetrationStandardAttributesEntity.penetrationStandardAttributesId = null;
              } else {
                _tmpPenetrationStandardAttributesEntity.penetrationStandardAttributesId = _cursor.getLong(_cursorIndexOfPenetrationStandardAttributesId);
              }
              _tmpPenetrationStandardAttributesEntity.name = _cursor.getString(_cursorIndexOfName);
              _tmpPenetrationStandardAttributesEntity.type = _cursor.getString(_cursorIndexOfType);
              _tmpPenetrationStandardAttributesEntity.values = _cursor.getString(_cursorIndexOfValues);
              _tmpPenetrationStandardAttributesEntity.projectId = _cursor.getLong(_cursorIndexOfProjectId);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
              _tmpPenetrationStandardAttributesEntity.isEditable = _tmp != 0;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfIsCustomizable);
              _tmpPenetrationStandardAttributesEntity.isCustomizable = Converters.fromString(_tmp_1);
              _tmpPenetrationStandardAttributesEntity.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpPenetrationStandardAttributesEntity.categoryId = null;
              } else {
                _tmpPenetrationStandardAttributesEntity.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
              }
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsEditableRv);
              _tmpPenetrationStandardAttributesEntity.isEditableRv = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBackOfficeOnly);
              _tmpPenetrationStandardAttributesEntity.isBackOfficeOnly = _tmp_3 != 0;
              _tmpPenetrationStandardAttributesEntity.version = _cursor.getLong(_cursorIndexOfVersion);
              _tmpPenetrationStandardAttributesEntity.priority = _cursor.getInt(_cursorIndexOfPriority);
            }
            PenetrationStandardAttributesExt _item;
            _item = new PenetrationStandardAttributesExt();
            // Only rows with a non-null Z_ID join the relation map; the others get no list.
            if (!_cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId)) {
              final Long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfPenetrationStandardAttributesId);
              ArrayList<AttributeValueEntity> _tmpAttributeValueEntitiesCollection = _collectionPenetrationStandardAttributeValues.get(_tmpKey);
              if (_tmpAttributeValueEntitiesCollection == null) {
                _tmpAttributeValueEntitiesCollection = new ArrayList<AttributeValueEntity>();
                _collectionPenetrationStandardAttributeValues.put(_tmpKey, _tmpAttributeValueEntitiesCollection);
              }
              _item.attributeValueEntities = _tmpAttributeValueEntitiesCollection;
            }
            _item.penetrationStandardAttributesEntity = _tmpPenetrationStandardAttributesEntity;
            _result.add(_item);
          }
          // Fills the value lists in place; it returns nothing and changes only the lists already
          // held by _result.
          __fetchRelationshipATTRIBUTEVALUEAscomLandaliaMobileFdmDbV2EntityAttributeValueEntity(_collectionPenetrationStandardAttributeValues);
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

  @Override
  public Flowable<List<PenetrationStandardAttributesExt>> getPenetrationStandardAttributesByProjectIdAndCategoryId(
      final Long projectId, final Long categoryId) {
    // Same SQL and mapping as getPenetrationStandardAttributes. The difference is that the result
    // is a stream that emits a new list when the data changes.
    final String _sql = "SELECT * FROM Z_PENETRATIONSTDATTRIB WHERE Z_PROJECTID = ? AND CATEGORY_ID = ? GROUP BY Z_ID ORDER BY Z_ID, PRIORITY";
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
    // RxRoom.createFlowable runs the callable on subscription and again each time either named
    // table is invalidated. Edits to ATTRIBUTE_VALUE therefore also produce a new list, even
    // though this SELECT reads only Z_PENETRATIONSTDATTRIB.
    return RxRoom.createFlowable(__db, new String[]{"ATTRIBUTE_VALUE","Z_PENETRATIONSTDATTRIB"}, new Callable<List<PenetrationStandardAttributesExt>>() {
      @Override
      public List<PenetrationStandardAttributesExt> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // A fresh map is built on each run, so lists from an earlier emission are never refilled
          // or shared with a later one.
          final ArrayMap<Long, ArrayList<AttributeValueEntity>> _collectionPenetrationStandardAttributeValues = new ArrayMap<Long, ArrayList<AttributeValueEntity>>();
          final int _cursorIndexOfPenetrationStandardAttributesId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
          final int _cursorIndexOfValues = _cursor.getColumnIndexOrThrow("Z_VALUES");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
          final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
          final int _cursorIndexOfIsCustomizable = _cursor.getColumnIndexOrThrow("Z_ISCUSTOMIZABLE");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
          final int _cursorIndexOfIsEditableRv = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE_RV");
          final int _cursorIndexOfIsBackOfficeOnly = _cursor.getColumnIndexOrThrow("Z_ISBO_ONLY");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
          final List<PenetrationStandardAttributesExt> _result = new ArrayList<PenetrationStandardAttributesExt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            PenetrationStandardAttributesEntity _tmpPenetrationStandardAttributesEntity;
            final boolean _isNull = _cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfValues) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfIsEditable) && _cursor.isNull(_cursorIndexOfIsCustomizable) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfIsEditableRv) && _cursor.isNull(_cursorIndexOfIsBackOfficeOnly) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfPriority);
            if (_isNull) {
              _tmpPenetrationStandardAttributesEntity = null;
            } else {
              _tmpPenetrationStandardAttributesEntity = new PenetrationStandardAttributesEntity();
              if (_cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId)) {
                _tmpPenetrationStandardAttributesEntity.penetrationStandardAttributesId = null;
              } else {
                _tmpPenetrationStandardAttributesEntity.penetrationStandardAttributesId = _cursor.getLong(_cursorIndexOfPenetrationStandardAttributesId);
              }
              _tmpPenetrationStandardAttributesEntity.name = _cursor.getString(_cursorIndexOfName);
              _tmpPenetrationStandardAttributesEntity.type = _cursor.getString(_cursorIndexOfType);
              _tmpPenetrationStandardAttributesEntity.values = _cursor.getString(_cursorIndexOfValues);
              _tmpPenetrationStandardAttributesEntity.projectId = _cursor.getLong(_cursorIndexOfProjectId);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
              _tmpPenetrationStandardAttributesEntity.isEditable = _tmp != 0;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfIsCustomizable);
              _tmpPenetrationStandardAttributesEntity.isCustomizable = Converters.fromString(_tmp_1);
              _tmpPenetrationStandardAttributesEntity.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpPenetrationStandardAttributesEntity.categoryId = null;
              } else {
                _tmpPenetrationStandardAttributesEntity.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
              }
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsEditableRv);
              _tmpPenetrationStandardAttributesEntity.isEditableRv = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBackOfficeOnly);
              _tmpPenetrationStandardAttributesEntity.isBackOfficeOnly = _tmp_3 != 0;
              _tmpPenetrationStandardAttributesEntity.version = _cursor.getLong(_cursorIndexOfVersion);
              _tmpPenetrationStandardAttributesEntity.priority = _cursor.getInt(_cursorIndexOfPriority);
            }
            PenetrationStandardAttributesExt _item;
            _item = new PenetrationStandardAttributesExt();
            if (!_cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId)) {
              final Long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfPenetrationStandardAttributesId);
              ArrayList<AttributeValueEntity> _tmpAttributeValueEntitiesCollection = _collectionPenetrationStandardAttributeValues.get(_tmpKey);
              if (_tmpAttributeValueEntitiesCollection == null) {
                _tmpAttributeValueEntitiesCollection = new ArrayList<AttributeValueEntity>();
                _collectionPenetrationStandardAttributeValues.put(_tmpKey, _tmpAttributeValueEntitiesCollection);
              }
              _item.attributeValueEntities = _tmpAttributeValueEntitiesCollection;
            }
            _item.penetrationStandardAttributesEntity = _tmpPenetrationStandardAttributesEntity;
            _result.add(_item);
          }
          // Runs once per emission and queries ATTRIBUTE_VALUE with the keys of this emission
          // only.
          __fetchRelationshipATTRIBUTEVALUEAscomLandaliaMobileFdmDbV2EntityAttributeValueEntity(_collectionPenetrationStandardAttributeValues);
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every re-run of this stream and is released only once the
        // callable is garbage collected.
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in _map with the ATTRIBUTE_VALUE rows whose PROJECT_ATTRIBUTE_ID equals its
   * key. It returns nothing and works only by adding to the list instances it is handed.
   */
  private void __fetchRelationshipATTRIBUTEVALUEAscomLandaliaMobileFdmDbV2EntityAttributeValueEntity(
      ArrayMap<Long, ArrayList<AttributeValueEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite allows at most 999 bound parameters, so large key sets are fetched in batches
    if (_map.size() > 999) {
      // Worked example: 2500 keys are sent as batches of 999, 999 and 502. Each batch map holds
      // the same list instances as _map, so filling a batch fills the caller's lists. A batch of
      // 999 is not above 999, so each recursive call goes straight to the query path and recursion
      // is only one level deep.
      ArrayMap<Long, ArrayList<AttributeValueEntity>> _tmpInnerMap = new ArrayMap<Long, ArrayList<AttributeValueEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies entries by index; keyAt and valueAt walk the map in its internal order.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is queried at once and then replaced by a fresh map, so no key is sent
        // twice.
        if (_tmpIndex == 999) {
          __fetchRelationshipATTRIBUTEVALUEAscomLandaliaMobileFdmDbV2EntityAttributeValueEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<AttributeValueEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial batch. When the size is an exact multiple of 999, the counter is
      // already zero and no empty batch is sent.
      if(_tmpIndex > 0) {
        __fetchRelationshipATTRIBUTEVALUEAscomLandaliaMobileFdmDbV2EntityAttributeValueEntity(_tmpInnerMap);
      }
      // Returns so the oversized map is not also queried in one statement.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ID`,`VALUE`,`ATTRIBUTE_ID`,`PROJECTID`,`CATEGORY_ID`,`PROJECT_ATTRIBUTE_ID`,`IS_DELETED`,`UPDATE_DATE`,`CREATE_DATE`,`APPLY_ORDER`,`VERSION` FROM `ATTRIBUTE_VALUE` WHERE `PROJECT_ATTRIBUTE_ID` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one comma-separated question mark per key, so 3 keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every bound argument is a key; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in keySet iteration order. Order does not matter for IN, and a null key would bind
    // NULL, which IN never matches.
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
      // getColumnIndex returns -1 instead of throwing. If the key column were absent, the method
      // would return and leave every list as it was.
      final int _itemKeyIndex = _cursor.getColumnIndex("PROJECT_ATTRIBUTE_ID");
      if(_itemKeyIndex == -1) {
        return;
      }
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
      while(_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
        }
        // Skips rows with a NULL key or a key missing from the map, so a row can only land in a
        // list that was requested.
        if (_tmpKey != null) {
          final ArrayList<AttributeValueEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final AttributeValueEntity _item_1;
            _item_1 = new AttributeValueEntity();
            // The value id is nullable and, like the other nullable long columns below, gets an
            // explicit NULL check.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item_1.id = null;
            } else {
              _item_1.id = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.value = _cursor.getString(_cursorIndexOfValue);
            if (_cursor.isNull(_cursorIndexOfAttributeId)) {
              _item_1.attributeId = null;
            } else {
              _item_1.attributeId = _cursor.getLong(_cursorIndexOfAttributeId);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item_1.projectId = null;
            } else {
              _item_1.projectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _item_1.categoryId = null;
            } else {
              _item_1.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            if (_cursor.isNull(_cursorIndexOfProjectAttributeId)) {
              _item_1.projectAttributeId = null;
            } else {
              _item_1.projectAttributeId = _cursor.getLong(_cursorIndexOfProjectAttributeId);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            // IS_DELETED is only decoded: the SQL does not filter on it, so rows marked deleted
            // are still added to the lists.
            _item_1.isDeleted = _tmp != 0;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            // Dates are stored as nullable long timestamps. NULL is passed on as null, and
            // Converters.fromTimestamp turns the value into the entity's date field.
            _item_1.updatedDate = Converters.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _item_1.createdDate = Converters.fromTimestamp(_tmp_2);
            // applyOrder and version are read with no null branch.
            _item_1.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            _item_1.version = _cursor.getLong(_cursorIndexOfVersion);
            // Rows are appended in cursor order. The query has no ORDER BY, so the order of values
            // inside a list is whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor even if building a value throws; a partially filled list keeps what was
      // added before the failure.
      _cursor.close();
    }
  }
}
