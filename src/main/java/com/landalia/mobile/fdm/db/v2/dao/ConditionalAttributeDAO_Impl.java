/*
 * Reads the conditional attributes for one project and category as a live RxJava stream, each
 * bundled with its conditional values, and can also clear the conditional attribute table.
 * observeConditionalAttributes binds the two ids into a join query and hands a callable to RxRoom,
 * which runs it again whenever one of the three watched tables changes. Each run reads the
 * attribute rows in two passes over one cursor. The first pass collects attribute ids, the
 * relationship fetch then fills their value lists from CONDITIONAL_VALUE, and the second pass
 * builds the result rows. deleteAll reuses one shared delete statement inside a transaction.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.converter.ConditionalAttributeConverter;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalAttributeEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalValueEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class ConditionalAttributeDAO_Impl extends ConditionalAttributeDAO {
    private final RoomDatabase __db;

    /**
     * Turns the TYPE column text into the attribute's type field for each row read in
     * observeConditionalAttributes.
     */
    private final ConditionalAttributeConverter __conditionalAttributeConverter = new ConditionalAttributeConverter();

    /**
     * Holds the DELETE statement so that repeated deleteAll calls reuse one statement; every
     * acquire must be matched by a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ConditionalAttributeDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CONDITIONAL_ATTRIBUTE";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        // The statement is released in the finally block even when the delete fails, so the next
        // caller can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back, leaving the table unchanged.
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
    public Flowable<List<ConditionalAttributeEntityExt>> observeConditionalAttributes(final Long projectId,
            final Long categoryId) {
        // Only attributes whose PROJECT_ATTRIBUTE_ID matches a standard attribute row with both
        // the given project and category are returned, and the selected columns come from CA
        // alone.
        final String _sql = "SELECT CA.* \n" +
                "FROM CONDITIONAL_ATTRIBUTE AS CA, Z_PENETRATIONSTDATTRIB AS STDA WHERE CA.PROJECT_ATTRIBUTE_ID = STDA.Z_ID AND STDA.Z_PROJECTID = ? AND STDA.CATEGORY_ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null id is bound as NULL, and because NULL never compares equal in SQL, a null
        // projectId or categoryId gives an empty list.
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
        // The flowable emits a list on subscription and again each time CONDITIONAL_VALUE,
        // CONDITIONAL_ATTRIBUTE or Z_PENETRATIONSTDATTRIB is invalidated; every run queries the
        // same bound statement.
        return RxRoom.createFlowable(__db,
                new String[] {"CONDITIONAL_VALUE","CONDITIONAL_ATTRIBUTE","Z_PENETRATIONSTDATTRIB"}, new Callable<List<ConditionalAttributeEntityExt>>() {
                    @Override
                    public List<ConditionalAttributeEntityExt> call() throws Exception {
                        final Cursor _cursor = __db.query(_statement);
                        try {
                            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
                            final int _cursorIndexOfProjectAttributeId = _cursor.getColumnIndexOrThrow("PROJECT_ATTRIBUTE_ID");
                            final int _cursorIndexOfCondProjectAttributeId = _cursor.getColumnIndexOrThrow("CONDITIONAL_PROJECT_ATTRIBUTE_ID");
                            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("TYPE");
                            final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
                            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
                            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
                            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATED_DATE");
                            final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
                            // Maps each attribute id to the list that will hold its values. An id
                            // seen on several rows shares one list, and rows with a null id get no
                            // entry.
                            final ArrayMap<Long, ArrayList<ConditionalValueEntity>> _collectionConditionalValues = new ArrayMap<Long, ArrayList<ConditionalValueEntity>>();
                            while (_cursor.moveToNext()) {
                                if (!_cursor.isNull(_cursorIndexOfId)) {
                                    final Long _tmpKey;
                                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                    ArrayList<ConditionalValueEntity> _tmp = _collectionConditionalValues.get(_tmpKey);
                                    if (_tmp == null) {
                                        _tmp = new ArrayList<ConditionalValueEntity>();
                                        _collectionConditionalValues.put(_tmpKey, _tmp);
                                    }
                                }
                            }
                            // Rewinds to before the first row so the second loop reads every row
                            // again from the start.
                            _cursor.moveToPosition(-1);
                            // Must run after the key pass and before the results are built,
                            // because it fills the lists already stored in the map, which the
                            // second loop then attaches.
                            __fetchRelationshipCONDITIONALVALUEAscomLandaliaMobileFdmDbV2EntityConditionalValueEntity(_collectionConditionalValues);
                            final List<ConditionalAttributeEntityExt> _result = new ArrayList<ConditionalAttributeEntityExt>(_cursor.getCount());
                            while(_cursor.moveToNext()) {
                                final ConditionalAttributeEntity _item;
                                // The attribute is left null only when all nine columns are null
                                // at once; any single non-null column yields an entity.
                                if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProjectAttributeId) && _cursor.isNull(_cursorIndexOfCondProjectAttributeId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfUpdatedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfApplyOrder))) {
                                    _item = new ConditionalAttributeEntity();
                                    _item.id = _cursor.getLong(_cursorIndexOfId);
                                    _item.projectAttributeId = _cursor.getLong(_cursorIndexOfProjectAttributeId);
                                    // condProjectAttributeId is nullable, so NULL is kept as null
                                    // rather than read as a number.
                                    if (_cursor.isNull(_cursorIndexOfCondProjectAttributeId)) {
                                        _item.condProjectAttributeId = null;
                                    } else {
                                        _item.condProjectAttributeId = _cursor.getLong(_cursorIndexOfCondProjectAttributeId);
                                    }
                                    final String _tmpType;
                                    _tmpType = _cursor.getString(_cursorIndexOfType);
                                    // The raw string, which may be null, goes to the converter,
                                    // and the converter decides the resulting type value.
                                    _item.type = __conditionalAttributeConverter.fromString(_tmpType);
                                    final int _tmp_1;
                                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                                    // IS_DELETED is stored as an integer, and any non-zero value,
                                    // not only 1, means deleted.
                                    _item.isDeleted = _tmp_1 != 0;
                                    _item.version = _cursor.getLong(_cursorIndexOfVersion);
                                    final Long _tmp_2;
                                    if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                                        _tmp_2 = null;
                                    } else {
                                        _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedDate);
                                    }
                                    // A NULL date column reaches Converters.fromTimestamp as a
                                    // null Long rather than as a number.
                                    _item.updatedDate = Converters.fromTimestamp(_tmp_2);
                                    final Long _tmp_3;
                                    if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                                        _tmp_3 = null;
                                    } else {
                                        _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
                                    }
                                    _item.createdDate = Converters.fromTimestamp(_tmp_3);
                                    _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
                                } else {
                                    _item = null;
                                }
                                final ConditionalAttributeEntityExt _itemRelation = new ConditionalAttributeEntityExt();
                                // values is set only for rows with an id, and when two rows share
                                // an id, both wrappers get the same list object.
                                if (!_cursor.isNull(_cursorIndexOfId)) {
                                    final Long _tmpKey_1;
                                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                    final ArrayList<ConditionalValueEntity> _collectionConditionalValuesItem = _collectionConditionalValues.get(_tmpKey_1);
                                    _itemRelation.values = _collectionConditionalValuesItem;
                                }
                                // attribute may be null here, and the wrapper still goes into the
                                // result.
                                _itemRelation.attribute = _item;
                                _result.add(_itemRelation);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    // Returns the query statement to Room's pool only when this callable is
                    // garbage collected, because every emission reuses that statement.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
}

    /**
     * Fills the lists in _map with every CONDITIONAL_VALUE row whose CONDITIONAL_ATTRIBUTE_ID is
     * one of the map's keys. It appends to the existing lists and returns nothing.
     */
    private void __fetchRelationshipCONDITIONALVALUEAscomLandaliaMobileFdmDbV2EntityConditionalValueEntity(
            final ArrayMap<Long, ArrayList<ConditionalValueEntity>> _map) {
        final Set<Long> __mapKeySet = _map.keySet();
        // An empty key set would give an empty IN () clause, so nothing is queried.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Query in chunks of 999 keys to stay within SQLite's bind parameter limit.
        if (_map.size() > 999) {
            // Each chunk holds the same list objects as _map, so values added by each recursive
            // call show up in the caller's map. For 2500 keys the calls get 999, 999 and then 502
            // keys.
            ArrayMap<Long, ArrayList<ConditionalValueEntity>> _tmpInnerMap = new ArrayMap<Long, ArrayList<ConditionalValueEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipCONDITIONALVALUEAscomLandaliaMobileFdmDbV2EntityConditionalValueEntity(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<Long, ArrayList<ConditionalValueEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial chunk. When the size is an exact multiple of 999, the counter
            // is zero here and no extra call is made.
            if (_tmpIndex > 0) {
                __fetchRelationshipCONDITIONALVALUEAscomLandaliaMobileFdmDbV2EntityConditionalValueEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `Z_ID`,`CONDITIONAL_ATTRIBUTE_ID`,`VALUE_ID`,`IS_DELETED`,`VERSION`,`UPDATED_DATE`,`CREATED_DATE`,`APPLY_ORDER` FROM `CONDITIONAL_VALUE` WHERE `CONDITIONAL_ATTRIBUTE_ID` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one ? per key, comma separated, so for 3 keys the clause reads IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set iteration order starting at index 1, matching the placeholders
        // one to one.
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
            // If the result lacks the key column, no lists are filled and the method returns; the
            // finally block still closes the cursor.
            final int _itemKeyIndex = _cursor.getColumnIndex("CONDITIONAL_ATTRIBUTE_ID");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
            final int _cursorIndexOfConditionalAttributeId = _cursor.getColumnIndexOrThrow("CONDITIONAL_ATTRIBUTE_ID");
            final int _cursorIndexOfValueId = _cursor.getColumnIndexOrThrow("VALUE_ID");
            final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("UPDATED_DATE");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("CREATED_DATE");
            final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
            while(_cursor.moveToNext()) {
                // Rows whose key is NULL, or is not present in _map, are skipped, so only values
                // for the requested attributes are added.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final Long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<ConditionalValueEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final ConditionalValueEntity _item_1;
                        _item_1 = new ConditionalValueEntity();
                        _item_1.id = _cursor.getLong(_cursorIndexOfId);
                        _item_1.conditionalAttributeId = _cursor.getLong(_cursorIndexOfConditionalAttributeId);
                        if (_cursor.isNull(_cursorIndexOfValueId)) {
                            _item_1.valueId = null;
                        } else {
                            _item_1.valueId = _cursor.getLong(_cursorIndexOfValueId);
                        }
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                        // Uses the same non-zero rule for IS_DELETED as the attribute rows.
                        _item_1.isDeleted = _tmp != 0;
                        _item_1.version = _cursor.getLong(_cursorIndexOfVersion);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
                        }
                        _item_1.updatedDate = Converters.fromTimestamp(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        _item_1.createdDate = Converters.fromTimestamp(_tmp_2);
                        _item_1.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
                        // Values are appended in the order the cursor returns them, and the query
                        // has no ORDER BY, so this code does not fix the list order.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
