package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationForListEntity;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Reads Z_PENETRATION rows for this DAO. Each method binds its single argument when it is called,
 * but the query itself only runs later, when the LiveData computes or the Maybe is subscribed.
 */
public class PenetrationDAO_Impl extends PenetrationDAO {
    /**
     * Database used to run every query and to track table invalidation for the LiveData query.
     */
    private final RoomDatabase __db;

    @Override
    public LiveData<List<PenetrationEntity>> getPenetrationsByQRCode(Long categoryId) {
        final String _sql = "SELECT * FROM Z_PENETRATION WHERE Z_CATID = ?";
        // Statement taken from Room's pool with one argument slot. It is released only in
        // finalize, so it stays bound for as long as the LiveData wrapper is reachable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The argument is fixed here. Every later recompute reuses this same category value.
            _statement.bindLong(_argIndex, categoryId);
        }
        return new ComputableLiveData<List<PenetrationEntity>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<PenetrationEntity> compute() {
                // The observer is registered once, on the first compute rather than at
                // construction. Changes made before that first compute need no notification,
                // because the first compute reads the current table state anyway.
                if (_observer == null) {
                    // Observes the whole table. A write to any row, including rows of other
                    // categories, triggers a full recompute.
                    _observer = new InvalidationTracker.Observer("Z_PENETRATION") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    // Weak registration means the tracker does not keep this wrapper reachable.
                    // Once the LiveData is dropped, the wrapper can be collected and finalize can
                    // release the statement.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each compute re-executes the same bound statement.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column indexes are looked up by name once per compute, so the column order
                    // of SELECT * does not matter. A renamed or missing column throws
                    // IllegalArgumentException here, before any row is read, and the finally block
                    // still closes the cursor.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfPenetrationNumber = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
                    final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
                    final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
                    final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
                    final int _cursorIndexOfCoordinates = _cursor.getColumnIndexOrThrow("Z_MARKERCOORDINATES");
                    final int _cursorIndexOfPlanID = _cursor.getColumnIndexOrThrow("Z_PLANID");
                    final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("Z_CREATEDBY");
                    final int _cursorIndexOfIsCreated = _cursor.getColumnIndexOrThrow("Z_CREATE");
                    final int _cursorIndexOfApprovalId = _cursor.getColumnIndexOrThrow("Z_APPROVALID");
                    final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("Z_PRODUCTID");
                    final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("Z_PRODUCTNAME");
                    final int _cursorIndexOfApprovalName = _cursor.getColumnIndexOrThrow("Z_APPROVALNAME");
                    final int _cursorIndexOfHierarchyLevelOneId = _cursor.getColumnIndexOrThrow("Z_LEVEL1ID");
                    final int _cursorIndexOfHierarchyLevelTwoId = _cursor.getColumnIndexOrThrow("Z_LEVEL2ID");
                    final int _cursorIndexOfHierarchyLevelThreeId = _cursor.getColumnIndexOrThrow("Z_LEVEL3ID");
                    final int _cursorIndexOfHierarchyLevel1LocalUniqueId = _cursor.getColumnIndexOrThrow("HIERARCHY_1_LOCAL_UNIQUE_ID");
                    final int _cursorIndexOfHierarchyLevel2LocalUniqueId = _cursor.getColumnIndexOrThrow("HIERARCHY_2_LOCAL_UNIQUE_ID");
                    final int _cursorIndexOfHierarchyLevel3LocalUniqueId = _cursor.getColumnIndexOrThrow("HIERARCHY_3_LOCAL_UNIQUE_ID");
                    final int _cursorIndexOfLevelOneName = _cursor.getColumnIndexOrThrow("Z_LEVEL1NAME");
                    final int _cursorIndexOfLevelTwoName = _cursor.getColumnIndexOrThrow("Z_LEVEL2NAME");
                    final int _cursorIndexOfLevelThreeName = _cursor.getColumnIndexOrThrow("Z_LEVEL3NAME");
                    final int _cursorIndexOfQrCode = _cursor.getColumnIndexOrThrow("Z_QRCODE");
                    final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
                    final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("Z_CATID");
                    final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
                    final int _cursorIndexOfIsCategoryPredefined = _cursor.getColumnIndexOrThrow("Z_ISPREDEFINED");
                    final int _cursorIndexOfPenetrationLabel = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
                    final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
                    final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
                    // Presized to the row count so the list does not grow while rows are added.
                    // With zero rows, an empty list is returned, not null.
                    final List<PenetrationEntity> _result = new ArrayList<PenetrationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PenetrationEntity _item;
                        _item = new PenetrationEntity();
                        final Long _tmpPenetrationId;
                        // Nullable columns are checked with isNull first, so a NULL stays null
                        // instead of being read as a number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpPenetrationId = null;
                        } else {
                            _tmpPenetrationId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.penetrationId = _tmpPenetrationId;
                        final Long _tmpPenetrationNumber;
                        if (_cursor.isNull(_cursorIndexOfPenetrationNumber)) {
                            _tmpPenetrationNumber = null;
                        } else {
                            _tmpPenetrationNumber = _cursor.getLong(_cursorIndexOfPenetrationNumber);
                        }
                        _item.penetrationNumber = _tmpPenetrationNumber;
                        final Integer _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        }
                        _item.status = _tmpStatus;
                        final int _tmpSyncStatus;
                        // Z_SYNCSTATUS fills a primitive int, so it is read without a null check.
                        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                        _item.syncStatus = _tmpSyncStatus;
                        final Long _tmpProjectId;
                        if (_cursor.isNull(_cursorIndexOfProjectId)) {
                            _tmpProjectId = null;
                        } else {
                            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                        }
                        _item.projectId = _tmpProjectId;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
                        }
                        // Dates are stored as Long timestamps. The possibly null value goes to
                        // Converters.fromTimestamp unchanged.
                        _item.createDate = Converters.fromTimestamp(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateDate);
                        }
                        _item.updateDate = Converters.fromTimestamp(_tmp_1);
                        final String _tmpCoordinates;
                        _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
                        _item.coordinates = _tmpCoordinates;
                        final Long _tmpPlanID;
                        if (_cursor.isNull(_cursorIndexOfPlanID)) {
                            _tmpPlanID = null;
                        } else {
                            _tmpPlanID = _cursor.getLong(_cursorIndexOfPlanID);
                        }
                        _item.planID = _tmpPlanID;
                        final Long _tmpCreatedBy;
                        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                            _tmpCreatedBy = null;
                        } else {
                            _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
                        }
                        _item.createdBy = _tmpCreatedBy;
                        final boolean _tmpIsCreated;
                        // Any nonzero integer counts as true. For example, 1 and 2 both give true,
                        // and 0 gives false.
                        _tmpIsCreated = _cursor.getInt(_cursorIndexOfIsCreated) != 0;
                        _item.isCreated = _tmpIsCreated;
                        final Long _tmpApprovalId;
                        if (_cursor.isNull(_cursorIndexOfApprovalId)) {
                            _tmpApprovalId = null;
                        } else {
                            _tmpApprovalId = _cursor.getLong(_cursorIndexOfApprovalId);
                        }
                        _item.approvalId = _tmpApprovalId;
                        final Long _tmpProductId;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
                        }
                        _item.productId = _tmpProductId;
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        _item.productName = _tmpProductName;
                        final String _tmpApprovalName;
                        _tmpApprovalName = _cursor.getString(_cursorIndexOfApprovalName);
                        _item.approvalName = _tmpApprovalName;
                        final Long _tmpHierarchyLevelOneId;
                        if (_cursor.isNull(_cursorIndexOfHierarchyLevelOneId)) {
                            _tmpHierarchyLevelOneId = null;
                        } else {
                            _tmpHierarchyLevelOneId = _cursor.getLong(_cursorIndexOfHierarchyLevelOneId);
                        }
                        _item.hierarchyLevelOneId = _tmpHierarchyLevelOneId;
                        final Long _tmpHierarchyLevelTwoId;
                        if (_cursor.isNull(_cursorIndexOfHierarchyLevelTwoId)) {
                            _tmpHierarchyLevelTwoId = null;
                        } else {
                            _tmpHierarchyLevelTwoId = _cursor.getLong(_cursorIndexOfHierarchyLevelTwoId);
                        }
                        _item.hierarchyLevelTwoId = _tmpHierarchyLevelTwoId;
                        final Long _tmpHierarchyLevelThreeId;
                        if (_cursor.isNull(_cursorIndexOfHierarchyLevelThreeId)) {
                            _tmpHierarchyLevelThreeId = null;
                        } else {
                            _tmpHierarchyLevelThreeId = _cursor.getLong(_cursorIndexOfHierarchyLevelThreeId);
                        }
                        _item.hierarchyLevelThreeId = _tmpHierarchyLevelThreeId;
                        final String _tmpHierarchyLevel1LocalUniqueId;
                        _tmpHierarchyLevel1LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel1LocalUniqueId);
                        _item.hierarchyLevel1LocalUniqueId = _tmpHierarchyLevel1LocalUniqueId;
                        final String _tmpHierarchyLevel2LocalUniqueId;
                        _tmpHierarchyLevel2LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel2LocalUniqueId);
                        _item.hierarchyLevel2LocalUniqueId = _tmpHierarchyLevel2LocalUniqueId;
                        final String _tmpHierarchyLevel3LocalUniqueId;
                        _tmpHierarchyLevel3LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel3LocalUniqueId);
                        _item.hierarchyLevel3LocalUniqueId = _tmpHierarchyLevel3LocalUniqueId;
                        final String _tmpLevelOneName;
                        _tmpLevelOneName = _cursor.getString(_cursorIndexOfLevelOneName);
                        _item.levelOneName = _tmpLevelOneName;
                        final String _tmpLevelTwoName;
                        _tmpLevelTwoName = _cursor.getString(_cursorIndexOfLevelTwoName);
                        _item.levelTwoName = _tmpLevelTwoName;
                        final String _tmpLevelThreeName;
                        _tmpLevelThreeName = _cursor.getString(_cursorIndexOfLevelThreeName);
                        _item.levelThreeName = _tmpLevelThreeName;
                        final String _tmpQrCode;
                        _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
                        _item.qrCode = _tmpQrCode;
                        final String _tmpLocalUniqueId;
                        _tmpLocalUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
                        _item.localUniqueId = _tmpLocalUniqueId;
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        }
                        _item.categoryId = _tmpCategoryId;
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        _item.categoryName = _tmpCategoryName;
                        final boolean _tmpIsCategoryPredefined;
                        // Same nonzero-means-true rule as Z_CREATE.
                        _tmpIsCategoryPredefined = _cursor.getInt(_cursorIndexOfIsCategoryPredefined) != 0;
                        _item.isCategoryPredefined = _tmpIsCategoryPredefined;
                        final String _tmpPenetrationLabel;
                        _tmpPenetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
                        _item.penetrationLabel = _tmpPenetrationLabel;
                        // version and applyOrder are primitive longs, read without a null check.
                        final long _tmpVersion;
                        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                        _item.version = _tmpVersion;
                        final long _tmpApplyOrder;
                        _tmpApplyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
                        _item.applyOrder = _tmpApplyOrder;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor on every path, including a failed column lookup or row
                    // read.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public Maybe<List<Long>> getPenetrationsByQRCode(String qrCode) {
        final String _sql = "SELECT Z_ID FROM Z_PENETRATION WHERE Z_QRCODE = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (qrCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, qrCode);
        }
        // The callable always returns a list, possibly empty, so the Maybe emits a value or an
        // error and never completes empty.
        return Maybe.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item;
                        // Z_ID is the only selected column, so it is read at index 0. A NULL Z_ID
                        // puts a null element into the list.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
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
    public Maybe<List<PenetrationForListEntity>> getPenetrationsForListByQRCode(String qrCode) {
        final String _sql = "SELECT Z_ID, Z_PENETRATIONUMBER, Z_PENETRATIONLABEL, Z_SYNCSTATUS FROM Z_PENETRATION WHERE Z_QRCODE = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (qrCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, qrCode);
        }
        // As with the Z_ID query, a list is always returned, so the Maybe never completes empty.
        return Maybe.fromCallable(new Callable<List<PenetrationForListEntity>>() {
            @Override
            public List<PenetrationForListEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Looked up by name within this four-column projection. A column dropped from
                    // the SELECT throws here, before any row is read.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfPenetrationNumber = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
                    final int _cursorIndexOfPenetrationLabel = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
                    final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    final List<PenetrationForListEntity> _result = new ArrayList<PenetrationForListEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PenetrationForListEntity _item;
                        _item = new PenetrationForListEntity();
                        final Long _tmpPenetrationId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpPenetrationId = null;
                        } else {
                            _tmpPenetrationId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.penetrationId = _tmpPenetrationId;
                        final Long _tmpPenetrationNumber;
                        if (_cursor.isNull(_cursorIndexOfPenetrationNumber)) {
                            _tmpPenetrationNumber = null;
                        } else {
                            _tmpPenetrationNumber = _cursor.getLong(_cursorIndexOfPenetrationNumber);
                        }
                        _item.penetrationNumber = _tmpPenetrationNumber;
                        final String _tmpPenetrationLabel;
                        _tmpPenetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
                        _item.penetrationLabel = _tmpPenetrationLabel;
                        final int _tmpSyncStatus;
                        // Z_SYNCSTATUS fills a primitive int, so it is read without a null check,
                        // as in the full-row query.
                        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                        _item.syncStatus = _tmpSyncStatus;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor on every path, including a failed column lookup.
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
