package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/*
 * Room database access for penetration records: inserting, deleting, clearing,
 * rolling back sync state, updating labels and coordinates, and loading all rows as a Flowable.
 */
@SuppressWarnings("unchecked")
public class PenetrationDAO_Impl extends PenetrationDAO {
    /**
     * Every method here runs its statements against this database and wraps writes in its
     * transactions.
     */
    private final RoomDatabase __db;

    /**
     * These adapters are built once, and their prepared statements are reused across calls.
     */
    private final EntityInsertionAdapter __insertionAdapterOfPenetrationEntity;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPenetrationEntity;

    /**
     * Each SharedSQLiteStatement holds one compiled statement. Callers must acquire and release it
     * around each use, and that is done in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfRollbackTransaction;

    private final SharedSQLiteStatement __preparedStmtOfUpdateLabelAndCoordinatesForMixedPenetration;

    /**
     * All statements are built up front. SQL text is only compiled when first acquired.
     */
    public PenetrationDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPenetrationEntity = new EntityInsertionAdapter<PenetrationEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that hits a uniqueness conflict deletes the existing row
                // and writes this one, so inserting an entity whose id is already stored
                // overwrites it rather than failing. The 32 columns must line up one to one with
                // the 32 placeholders and the bind indices below. Adding a column means changing
                // all three.
                return "INSERT OR REPLACE INTO `Z_PENETRATION`(`Z_ID`,`Z_PENETRATIONUMBER`,`Z_STATUS`,`Z_SYNCSTATUS`,`Z_PROJECTID`,`Z_CREATEDDATE`,`Z_LASTMODIFIEDDATE`,`Z_MARKERCOORDINATES`,`Z_PLANID`,`Z_CREATEDBY`,`Z_CREATE`,`Z_APPROVALID`,`Z_PRODUCTID`,`Z_PRODUCTNAME`,`Z_APPROVALNAME`,`Z_LEVEL1ID`,`Z_LEVEL2ID`,`Z_LEVEL3ID`,`HIERARCHY_1_LOCAL_UNIQUE_ID`,`HIERARCHY_2_LOCAL_UNIQUE_ID`,`HIERARCHY_3_LOCAL_UNIQUE_ID`,`Z_LEVEL1NAME`,`Z_LEVEL2NAME`,`Z_LEVEL3NAME`,`Z_QRCODE`,`Z_LOCALUNIQUEID`,`Z_CATID`,`Z_CATNAME`,`Z_ISPREDEFINED`,`Z_PENETRATIONLABEL`,`VERSION`,`APPLY_ORDER`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PenetrationEntity value) {
                if (value.penetrationId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.penetrationId);
                }
                if (value.penetrationNumber == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.penetrationNumber);
                }
                if (value.status == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.status);
                }
                // This column is bound with no null branch, so syncStatus always writes a number,
                // and the read side does the same.
                stmt.bindLong(4, value.syncStatus);
                if (value.projectId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.projectId);
                }
                final Long _tmp;
                // The converter's result decides the binding: a null timestamp binds SQL NULL, and
                // anything else is stored as a long.
                _tmp = Converters.dateToTimestamp(value.createDate);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = Converters.dateToTimestamp(value.updateDate);
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_1);
                }
                if (value.coordinates == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.coordinates);
                }
                if (value.planID == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.planID);
                }
                if (value.createdBy == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.createdBy);
                }
                final int _tmp_2;
                // Booleans are stored as 1 or 0. The read side treats any nonzero value as true.
                _tmp_2 = value.isCreated ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                if (value.approvalId == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.approvalId);
                }
                if (value.productId == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.productId);
                }
                if (value.productName == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.productName);
                }
                if (value.approvalName == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.approvalName);
                }
                if (value.hierarchyLevelOneId == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.hierarchyLevelOneId);
                }
                if (value.hierarchyLevelTwoId == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.hierarchyLevelTwoId);
                }
                if (value.hierarchyLevelThreeId == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.hierarchyLevelThreeId);
                }
                if (value.hierarchyLevel1LocalUniqueId == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.hierarchyLevel1LocalUniqueId);
                }
                if (value.hierarchyLevel2LocalUniqueId == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.hierarchyLevel2LocalUniqueId);
                }
                if (value.hierarchyLevel3LocalUniqueId == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.hierarchyLevel3LocalUniqueId);
                }
                if (value.levelOneName == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.levelOneName);
                }
                if (value.levelTwoName == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.levelTwoName);
                }
                if (value.levelThreeName == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.levelThreeName);
                }
                if (value.qrCode == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.qrCode);
                }
                if (value.localUniqueId == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.localUniqueId);
                }
                if (value.categoryId == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindLong(27, value.categoryId);
                }
                if (value.categoryName == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.categoryName);
                }
                final int _tmp_3;
                _tmp_3 = value.isCategoryPredefined ? 1 : 0;
                stmt.bindLong(29, _tmp_3);
                if (value.penetrationLabel == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.penetrationLabel);
                }
                stmt.bindLong(31, value.version);
                stmt.bindLong(32, value.applyOrder);
            }
        };
        // Only Z_ID is used to find the row to delete. The other fields of the entity are ignored.
        this.__deletionAdapterOfPenetrationEntity = new EntityDeletionOrUpdateAdapter<PenetrationEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Z_PENETRATION` WHERE `Z_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PenetrationEntity value) {
                // A null id binds NULL, and "Z_ID = NULL" matches no row, so deleting an entity
                // without an id removes nothing and raises no error.
                if (value.penetrationId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.penetrationId);
                }
            }
        };
        // This has no WHERE clause, so it removes every penetration row for all projects.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Z_PENETRATION";
                return _query;
            }
        };
        this.__preparedStmtOfRollbackTransaction = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This does not undo a database transaction. It resets rows of one project from
                // sync status 1 back to 0 and leaves rows with any other status alone. A null
                // projectId matches no rows.
                final String _query = "UPDATE Z_PENETRATION SET Z_SYNCSTATUS = 0 WHERE Z_PROJECTID = ? and Z_SYNCSTATUS = 1";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLabelAndCoordinatesForMixedPenetration = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders bind in SQL order (label, coordinates, plan, project, category, QR
                // code), not in the order of the method's parameters. The update also sets
                // Z_SYNCSTATUS to 0 for every matched row, whether or not the label or coordinates
                // change.
                final String _query = "UPDATE Z_PENETRATION SET Z_PENETRATIONLABEL = ? , Z_MARKERCOORDINATES = ? , Z_SYNCSTATUS = 0 , Z_PLANID= ? WHERE Z_PROJECTID = ? and Z_CATID = ? and Z_QRCODE != \"\" and Z_QRCODE = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(PenetrationEntity... penetrationEntities) {
        // All entities in the varargs array are written in one transaction. If any row fails, none
        // are kept. An empty array commits nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPenetrationEntity.insert(penetrationEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(PenetrationEntity post) {
        __db.beginTransaction();
        try {
            // handle returns the affected count, which is not passed back here.
            __deletionAdapterOfPenetrationEntity.handle(post);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The superclass method runs inside one transaction, so all of its writes for the given ids
     * commit together, or none do if it throws.
     */
    @Override
    public void markPenetrationsAsSentBundled(final List<Long> penetrationIds) {
        __db.beginTransaction();
        try {
            super.markPenetrationsAsSentBundled(penetrationIds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction and released only after
        // endTransaction, so the compiled statement is returned even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The affected row count is discarded. Deleting from an empty table succeeds.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void rollbackTransaction(final Long projectId) {
        // The single placeholder is the project id. The status values 0 and 1 are fixed in the
        // SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRollbackTransaction.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            // The number of rows reset is discarded, so callers cannot tell whether anything
            // matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRollbackTransaction.release(_stmt);
        }
    }

    @Override
    public void updateLabelAndCoordinatesForMixedPenetration(final Long projectId,
            final Long mixedCategoryId, final String penetrationLabel, final String qrCode,
            final String coordinates, final Long planId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLabelAndCoordinatesForMixedPenetration.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (penetrationLabel == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, penetrationLabel);
            }
            _argIndex = 2;
            if (coordinates == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, coordinates);
            }
            _argIndex = 3;
            if (planId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, planId);
            }
            _argIndex = 4;
            if (projectId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, projectId);
            }
            _argIndex = 5;
            if (mixedCategoryId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, mixedCategoryId);
            }
            _argIndex = 6;
            // A null qrCode binds NULL, and "Z_QRCODE = NULL" is never true in SQL, so nothing is
            // updated. A null projectId or mixedCategoryId has the same effect.
            if (qrCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, qrCode);
            }
            // The number of rows changed is discarded. A call that matches nothing still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateLabelAndCoordinatesForMixedPenetration.release(_stmt);
        }
    }

    @Override
    public Flowable<List<PenetrationEntity>> getAll() {
        final String _sql = "SELECT * FROM Z_PENETRATION";
        // The query object is acquired once and reused for every emission of the Flowable. It is
        // released only in finalize below, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs again each time the Z_PENETRATION table is invalidated by a write, so
        // subscribers receive a fresh full list after every insert, delete or update listed here.
        return RxRoom.createFlowable(__db, new String[]{"Z_PENETRATION"}, new Callable<List<PenetrationEntity>>() {
            @Override
            public List<PenetrationEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Columns are looked up by name, so the order of columns in the table does not
                    // matter here. A renamed or missing column throws IllegalArgumentException
                    // when the query runs.
                    final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_ID");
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
                    // The list is presized to the row count. An empty table yields an empty list,
                    // not null.
                    final List<PenetrationEntity> _result = new ArrayList<PenetrationEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PenetrationEntity _item;
                        _item = new PenetrationEntity();
                        final Long _tmpPenetrationId;
                        // Nullable numeric columns are checked with isNull first, because getLong
                        // on a NULL value is implementation-defined and would not give back null.
                        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
                            _tmpPenetrationId = null;
                        } else {
                            _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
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
                        // Read with no null check, to match the unconditional write. The same
                        // applies to Z_CREATE, Z_ISPREDEFINED, VERSION and APPLY_ORDER.
                        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                        _item.syncStatus = _tmpSyncStatus;
                        final Long _tmpProjectId;
                        if (_cursor.isNull(_cursorIndexOfProjectId)) {
                            _tmpProjectId = null;
                        } else {
                            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                        }
                        _item.projectId = _tmpProjectId;
                        final Date _tmpCreateDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
                        }
                        // The converter gets null for a NULL column. The resulting Date is
                        // whatever it returns for null.
                        _tmpCreateDate = Converters.fromTimestamp(_tmp);
                        _item.createDate = _tmpCreateDate;
                        final Date _tmpUpdateDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateDate);
                        }
                        _tmpUpdateDate = Converters.fromTimestamp(_tmp_1);
                        _item.updateDate = _tmpUpdateDate;
                        final String _tmpCoordinates;
                        // String columns need no isNull branch, because getString on an SQLite
                        // cursor returns null for SQL NULL.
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
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreated);
                        // Any nonzero value reads as true, matching the 1 or 0 written on insert.
                        _tmpIsCreated = _tmp_2 != 0;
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
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCategoryPredefined);
                        _tmpIsCategoryPredefined = _tmp_3 != 0;
                        _item.isCategoryPredefined = _tmpIsCategoryPredefined;
                        final String _tmpPenetrationLabel;
                        _tmpPenetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
                        _item.penetrationLabel = _tmpPenetrationLabel;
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
                    // The cursor is closed even if mapping a row throws, so a bad row does not
                    // leak the cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // This release depends on the callable being collected, so the query object stays
                // held for as long as the Flowable is reachable.
                _statement.release();
            }
        });
    }
}
