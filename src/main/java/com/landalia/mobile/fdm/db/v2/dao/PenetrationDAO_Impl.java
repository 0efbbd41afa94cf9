/*
 * Maps penetration rows between Java objects and the Z_PENETRATION table through Room, with SQL
 * fixed per method and cursor columns mapped field by field. The insert and delete adapters and
 * three shared statements are created once in the constructor. Every write method runs inside a
 * begin, set-successful, end sequence, so an exception leaves the table as it was. Reads are
 * synchronous, or wrapped in RxJava Maybe, Single or Flowable, which run the bound query on
 * subscription, or in one LiveData that recomputes after table changes. Methods returning
 * PenetrationEntityExt first map the main rows while registering an empty list per penetration id
 * in three maps. The private relation loaders then append image, attribute and product rows into
 * those same list objects.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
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
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationCoordinatesEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityForSync;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationForListEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationLabelResult;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/*
 * Room database access for penetration records: inserting, deleting, clearing,
 * rolling back sync state, updating labels and coordinates, and loading all rows as a Flowable.
 */
@SuppressWarnings("unchecked")
public class PenetrationDAO_Impl extends PenetrationDAO {
    /**
     * Database that every adapter, shared statement, query and transaction in the class runs
     * against; the constructor binds all helpers to this same instance, so they always share its
     * connection and invalidation tracker.
     */
    private final RoomDatabase __db;

    /**
     * Reusable INSERT OR REPLACE writer for whole PenetrationEntity rows, used only by insert. It
     * compiles its SQL lazily on first use and then binds each entity's 32 fields in column order.
     */
    private final EntityInsertionAdapter __insertionAdapterOfPenetrationEntity;

    /**
     * Delete helper keyed on Z_ID, used by delete; only the entity's penetrationId is read from
     * the object passed in, so every other field may hold anything.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPenetrationEntity;

    /**
     * Shared compiled statement that wipes the whole table; acquired and released around each
     * deleteAll call, so one in use by another caller is not handed out twice.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Shared statement that moves one project's rows from sync status 1 back to 0; its single
     * placeholder is the project id.
     */
    private final SharedSQLiteStatement __preparedStmtOfRollbackTransaction;

    /**
     * Shared statement that rewrites label, coordinates and plan for every row matching project,
     * category and QR code, and resets their sync status to 0. It has six placeholders, which
     * updateLabelAndCoordinatesForMixedPenetration binds in SQL order.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLabelAndCoordinatesForMixedPenetration;

    /**
     * Builds every write helper against the given database. None of them compiles or runs SQL
     * here, so construction is cheap and the first use of each helper pays the compile cost.
     */
    public PenetrationDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous adapter tied to __db; createQuery supplies the SQL text and bind copies one
        // entity into the compiled statement before each execution.
        this.__insertionAdapterOfPenetrationEntity = new EntityInsertionAdapter<PenetrationEntity>(__db) {
            @Override
            public String createQuery() {
                // On a conflict with Z_ID, the key the delete adapter matches on, the existing row
                // is replaced rather than rejected, so inserting an entity whose id already exists
                // overwrites that row. The 32 column names are listed in exactly the order bind
                // fills positions 1 to 32, so adding or moving a column means changing the list
                // and the binding together.
                return "INSERT OR REPLACE INTO `Z_PENETRATION`(`Z_ID`,`Z_PENETRATIONUMBER`,`Z_STATUS`,`Z_SYNCSTATUS`,`Z_PROJECTID`,`Z_CREATEDDATE`,`Z_LASTMODIFIEDDATE`,`Z_MARKERCOORDINATES`,`Z_PLANID`,`Z_CREATEDBY`,`Z_CREATE`,`Z_APPROVALID`,`Z_PRODUCTID`,`Z_PRODUCTNAME`,`Z_APPROVALNAME`,`Z_LEVEL1ID`,`Z_LEVEL2ID`,`Z_LEVEL3ID`,`HIERARCHY_1_LOCAL_UNIQUE_ID`,`HIERARCHY_2_LOCAL_UNIQUE_ID`,`HIERARCHY_3_LOCAL_UNIQUE_ID`,`Z_LEVEL1NAME`,`Z_LEVEL2NAME`,`Z_LEVEL3NAME`,`Z_QRCODE`,`Z_LOCALUNIQUEID`,`Z_CATID`,`Z_CATNAME`,`Z_ISPREDEFINED`,`Z_PENETRATIONLABEL`,`VERSION`,`APPLY_ORDER`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions are 1-based and follow the column list above. Each boxed field binds SQL
            // NULL when it is null and its value otherwise, so an absent value is stored as NULL
            // rather than as 0 or an empty string.
            @Override
            public void bind(SupportSQLiteStatement stmt, PenetrationEntity value) {
                // Same null-or-value branch repeated for every nullable field below; only the bind
                // method differs: bindLong for numbers and bindString for text.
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
                // syncStatus is a primitive int, so it is bound directly and its column is always
                // written as a number, never NULL.
                stmt.bindLong(4, value.syncStatus);
                if (value.projectId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.projectId);
                }
                final Long _tmp;
                // Dates are stored as Long values produced by Converters.dateToTimestamp; when
                // that returns null the column gets NULL, and the readers reverse this with
                // Converters.fromTimestamp.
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
                    // Coordinates are kept as one text value; the list and marker queries later
                    // read it back with getString unchanged, so whatever format is written here is
                    // what they see.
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
                // SQLite has no boolean column type, so isCreated is written as 1 for true and 0
                // for false. The readers turn it back with a != 0 test, so any non-zero value
                // reads as true.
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
                // The three hierarchy local unique ids are text, unlike the numeric level ids
                // bound just above; both sets are stored side by side and read back separately.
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
                // Same 1/0 encoding as isCreated, applied to the predefined-category flag.
                _tmp_3 = value.isCategoryPredefined ? 1 : 0;
                stmt.bindLong(29, _tmp_3);
                if (value.penetrationLabel == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.penetrationLabel);
                }
                // version and applyOrder are primitive longs and, like syncStatus, are always
                // bound as numbers.
                stmt.bindLong(31, value.version);
                stmt.bindLong(32, value.applyOrder);
            }
        };
        // Delete helper; Room's handle method acquires the compiled statement, binds the one
        // entity and executes it.
        this.__deletionAdapterOfPenetrationEntity = new EntityDeletionOrUpdateAdapter<PenetrationEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches by Z_ID only; no other field of the entity takes part in choosing the
                // row.
                return "DELETE FROM `Z_PENETRATION` WHERE `Z_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PenetrationEntity value) {
                // A null penetrationId binds NULL, and Z_ID = NULL is never true in SQL, so
                // deleting an entity without an id removes nothing and raises no error.
                if (value.penetrationId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.penetrationId);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every penetration row is removed, whatever its project; rows in
                // the image, attribute and product tables are not touched by this statement.
                final String _query = "DELETE FROM Z_PENETRATION";
                return _query;
            }
        };
        this.__preparedStmtOfRollbackTransaction = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows still at sync status 1 for the given project go back to 0. Example: a
                // project with rows at statuses 0, 1 and 1 ends with all three at 0, while rows of
                // other projects keep their status.
                final String _query = "UPDATE Z_PENETRATION SET Z_SYNCSTATUS = 0 WHERE Z_PROJECTID = ? and Z_SYNCSTATUS = 1";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLabelAndCoordinatesForMixedPenetration = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders in SQL order are label, coordinates, plan id, project id, category
                // id and QR code. Every row of the project and category sharing the QR code
                // receives the same three values, and each matched row is set to sync status 0
                // whatever its prior value.
                final String _query = "UPDATE Z_PENETRATION SET Z_PENETRATIONLABEL = ? , Z_MARKERCOORDINATES = ? , Z_SYNCSTATUS = 0 , Z_PLANID= ? WHERE Z_PROJECTID = ? and Z_CATID = ? and Z_QRCODE != \"\" and Z_QRCODE = ?";
                return _query;
            }
        };
    }

    /**
     * Writes all given entities in one transaction: if any row fails, endTransaction runs without
     * the success flag and every row of this call is rolled back, including those already written.
     */
    @Override
    public void insert(PenetrationEntity... penetrationEntities) {
        __db.beginTransaction();
        try {
            // The adapter binds and executes once per entity in array order; an empty varargs
            // array runs no statement and commits an empty transaction.
            __insertionAdapterOfPenetrationEntity.insert(penetrationEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the row whose Z_ID equals post.penetrationId inside a transaction; nothing changes
     * if that id is null or not in the table.
     */
    @Override
    public void delete(PenetrationEntity post) {
        __db.beginTransaction();
        try {
            // handle binds the entity's id, executes the DELETE and returns the affected row
            // count, which this method does not pass on.
            __deletionAdapterOfPenetrationEntity.handle(post);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the inherited implementation of this method inside one transaction, so every update it
     * makes for the listed ids commits together or not at all.
     */
    @Override
    public void markPenetrationsAsSentBundled(final List<Long> penetrationIds) {
        __db.beginTransaction();
        try {
            // super runs between beginTransaction and setTransactionSuccessful; an exception
            // thrown there skips the success flag and the finally block rolls back.
            super.markPenetrationsAsSentBundled(penetrationIds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties the penetration table inside its own transaction.
     */
    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction starts and handed back in the
        // finally block, even when the delete throws, so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement is free only once the
            // transaction has been committed or rolled back.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Resets sync status for one project by running the shared UPDATE inside its own database
     * transaction, with the statement acquired first and released last.
     */
    @Override
    public void rollbackTransaction(final Long projectId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRollbackTransaction.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null project id binds NULL, and Z_PROJECTID = NULL matches no row, so the call
            // then changes nothing.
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

    /**
     * Applies one label, one coordinate text and one plan id to every penetration of the project
     * and category that carries the given QR code, all inside a single transaction.
     */
    @Override
    public void updateLabelAndCoordinatesForMixedPenetration(final Long projectId,
            final Long mixedCategoryId, final String penetrationLabel, final String qrCode,
            final String coordinates, final Long planId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLabelAndCoordinatesForMixedPenetration.acquire();
        __db.beginTransaction();
        try {
            // Parameters are bound in SQL placeholder order, not in the method's parameter order:
            // label 1, coordinates 2, plan 3, project 4, category 5, QR code 6. Swapping two of
            // these writes values into the wrong columns or matches the wrong rows, with no error.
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
            // A null planId writes NULL into Z_PLANID for the matched rows rather than leaving the
            // old plan in place; the same holds for a null label or null coordinates.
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
            // A null QR code binds NULL, so Z_QRCODE = NULL matches no row and the call updates
            // nothing.
            if (qrCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, qrCode);
            }
            // The affected row count is not returned, so callers cannot tell from this method
            // whether any row changed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction in the finally block, so the shared slot is freed even
            // on failure.
            __preparedStmtOfUpdateLabelAndCoordinatesForMixedPenetration.release(_stmt);
        }
    }

    /**
     * Emits the whole table as a list on subscription and again each time Room reports a write to
     * Z_PENETRATION.
     */
    @Override
    public Flowable<List<PenetrationEntity>> getAll() {
        final String _sql = "SELECT * FROM Z_PENETRATION";
        // Query object with zero bind arguments, taken from Room's pool; the callable keeps it
        // alive and returns it to the pool only in finalize, because the Flowable may run the
        // query many times.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array tells Room's invalidation tracker which writes should trigger a
        // re-query; writes that touch only other tables cause no new emission.
        return RxRoom.createFlowable(__db, new String[]{"Z_PENETRATION"}, new Callable<List<PenetrationEntity>>() {
            @Override
            public List<PenetrationEntity> call() throws Exception {
                // Each emission opens a fresh cursor on the same bound query, so every list
                // reflects the table at the moment of that run.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per run; getColumnIndexOrThrow
                    // fails at once with IllegalArgumentException if a column is missing, instead
                    // of reading a wrong index later.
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
                    // Sized to the cursor's row count, so the list does not grow while filling;
                    // with no rows the result is an empty list, never null.
                    final List<PenetrationEntity> _result = new ArrayList<PenetrationEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PenetrationEntity _item;
                        _item = new PenetrationEntity();
                        final Long _tmpPenetrationId;
                        // Nullable numeric columns are checked with isNull first, because getLong
                        // on a NULL value gives 0, which could not be told apart from a stored
                        // zero.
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
                        // Z_SYNCSTATUS maps to a primitive int, so there is no NULL check; a NULL
                        // value reads as 0.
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
                        // Converters.fromTimestamp turns the nullable Long back into a Date,
                        // pairing with dateToTimestamp used by the insert adapter.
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
                        // Text columns need no NULL check, because getString already returns null
                        // for a NULL value.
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
                        // The stored 0 or 1 becomes a boolean here; anything other than 0 counts
                        // as true.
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
                    // The cursor is closed in finally whether mapping succeeds or throws, while
                    // the query object stays alive for the next emission.
                    _cursor.close();
                }
            }

            // Returns the pooled query only when the callable is garbage-collected, since the
            // Flowable may call it again after each table change.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

  /**
   * Loads one penetration by id as an extended object with its images, attributes and additional
   * products; completes empty when no row has that id.
   */
  @Override
  public Maybe<PenetrationEntityExt> getPenetration(Long penetrationId) {
    final String _sql = "SELECT * FROM Z_PENETRATION WHERE Z_ID = ? LIMIT 1";
    // One placeholder for Z_ID; LIMIT 1 stops SQLite after the first matching row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; Z_ID = NULL matches nothing, so the Maybe then completes empty.
    if (penetrationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, penetrationId);
    }
    // Maybe.fromCallable runs the query only when subscribed and treats a null return as
    // completion without a value, which is how the no-row case reaches the caller.
    return Maybe.fromCallable(new Callable<PenetrationEntityExt>() {
      @Override
      public PenetrationEntityExt call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
         //==============================
          // STEP 1: GET NORMAL VALUES
         //==============================
          final ArrayMap<Long, ArrayList<PenetrationImageEntity>> _collectionImageArr = new ArrayMap<Long, ArrayList<PenetrationImageEntity>>();

          // Each of these maps goes from penetration id to the list that will hold that
          // penetration's related rows; the lists are attached to the result now and filled only
          // after the main cursor has been read.
          final ArrayMap<Long, ArrayList<PenetrationAttributeEntity>> _collectionAttributeArr = new ArrayMap<Long, ArrayList<PenetrationAttributeEntity>>();

          final ArrayMap<Long, ArrayList<PenetrationProductsEntity>> _collectionAdditionalProductsArr = new ArrayMap<Long, ArrayList<PenetrationProductsEntity>>();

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
          final PenetrationEntityExt _result;
          // With LIMIT 1 there is at most one row; moveToFirst returns false when the id matched
          // nothing.
          if (_cursor.moveToFirst()) {
            final PenetrationEntity _tmpPenetrationEntity;
            // The embedded entity is left null only when every one of the 32 columns is NULL; a
            // row with even one non-NULL column is mapped in full, with each NULL becoming null or
            // zero by field type.
            if ((((((((((((((((((((((((((((((((_cursor.isNull(_cursorIndexOfPenetrationId) && _cursor.isNull(_cursorIndexOfPenetrationNumber)) && _cursor.isNull(_cursorIndexOfStatus)) && _cursor.isNull(_cursorIndexOfSyncStatus)) && _cursor.isNull(_cursorIndexOfProjectId)) && _cursor.isNull(_cursorIndexOfCreateDate)) && _cursor.isNull(_cursorIndexOfUpdateDate)) && _cursor.isNull(_cursorIndexOfCoordinates)) && _cursor.isNull(_cursorIndexOfPlanID)) && _cursor.isNull(_cursorIndexOfCreatedBy)) && _cursor.isNull(_cursorIndexOfIsCreated)) && _cursor.isNull(_cursorIndexOfApprovalId)) && _cursor.isNull(_cursorIndexOfProductId)) && _cursor.isNull(_cursorIndexOfProductName)) && _cursor.isNull(_cursorIndexOfApprovalName)) && _cursor.isNull(_cursorIndexOfHierarchyLevelOneId)) && _cursor.isNull(_cursorIndexOfHierarchyLevelTwoId)) && _cursor.isNull(_cursorIndexOfHierarchyLevelThreeId)) && _cursor.isNull(_cursorIndexOfHierarchyLevel1LocalUniqueId)) && _cursor.isNull(_cursorIndexOfHierarchyLevel2LocalUniqueId)) && _cursor.isNull(_cursorIndexOfHierarchyLevel3LocalUniqueId)) && _cursor.isNull(_cursorIndexOfLevelOneName)) && _cursor.isNull(_cursorIndexOfLevelTwoName)) && _cursor.isNull(_cursorIndexOfLevelThreeName)) && _cursor.isNull(_cursorIndexOfQrCode)) && _cursor.isNull(_cursorIndexOfLocalUniqueId)) && _cursor.isNull(_cursorIndexOfCategoryId)) && _cursor.isNull(_cursorIndexOfCategoryName)) && _cursor.isNull(_cursorIndexOfIsCategoryPredefined)) && _cursor.isNull(_cursorIndexOfPenetrationLabel)) && _cursor.isNull(_cursorIndexOfVersion)) && _cursor.isNull(_cursorIndexOfApplyOrder))) {
              _tmpPenetrationEntity = null;
            } else {
              _tmpPenetrationEntity = new PenetrationEntity();
              final Long _tmpPenetrationId;
              if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
                _tmpPenetrationId = null;
              } else {
                _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
              }
              _tmpPenetrationEntity.penetrationId = _tmpPenetrationId;
              final Long _tmpPenetrationNumber;
              if (_cursor.isNull(_cursorIndexOfPenetrationNumber)) {
                _tmpPenetrationNumber = null;
              } else {
                _tmpPenetrationNumber = _cursor.getLong(_cursorIndexOfPenetrationNumber);
              }
              _tmpPenetrationEntity.penetrationNumber = _tmpPenetrationNumber;
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpPenetrationEntity.status = _tmpStatus;
              // Read without a NULL check, unlike the boxed fields around it, because syncStatus
              // is a primitive int.
              _tmpPenetrationEntity.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
              final Long _tmpProjectId;
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _tmpProjectId = null;
              } else {
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
              }
              _tmpPenetrationEntity.projectId = _tmpProjectId;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
              }
              _tmpPenetrationEntity.createDate = Converters.fromTimestamp(_tmp);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateDate);
              }
              _tmpPenetrationEntity.updateDate = Converters.fromTimestamp(_tmp_1);
              _tmpPenetrationEntity.coordinates = _cursor.getString(_cursorIndexOfCoordinates);
              final Long _tmpPlanID;
              if (_cursor.isNull(_cursorIndexOfPlanID)) {
                _tmpPlanID = null;
              } else {
                _tmpPlanID = _cursor.getLong(_cursorIndexOfPlanID);
              }
              _tmpPenetrationEntity.planID = _tmpPlanID;
              final Long _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
              }
              _tmpPenetrationEntity.createdBy = _tmpCreatedBy;
              final boolean _tmpIsCreated;
              _tmpIsCreated = _cursor.getInt(_cursorIndexOfIsCreated) != 0;
              _tmpPenetrationEntity.isCreated = _tmpIsCreated;
              final Long _tmpApprovalId;
              if (_cursor.isNull(_cursorIndexOfApprovalId)) {
                _tmpApprovalId = null;
              } else {
                _tmpApprovalId = _cursor.getLong(_cursorIndexOfApprovalId);
              }
              _tmpPenetrationEntity.approvalId = _tmpApprovalId;
              final Long _tmpProductId;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpProductId = null;
              } else {
                _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
              }
              _tmpPenetrationEntity.productId = _tmpProductId;
              _tmpPenetrationEntity.productName = _cursor.getString(_cursorIndexOfProductName);
              _tmpPenetrationEntity.approvalName = _cursor.getString(_cursorIndexOfApprovalName);
              final Long _tmpHierarchyLevelOneId;
              if (_cursor.isNull(_cursorIndexOfHierarchyLevelOneId)) {
                _tmpHierarchyLevelOneId = null;
              } else {
                _tmpHierarchyLevelOneId = _cursor.getLong(_cursorIndexOfHierarchyLevelOneId);
              }
              _tmpPenetrationEntity.hierarchyLevelOneId = _tmpHierarchyLevelOneId;
              final Long _tmpHierarchyLevelTwoId;
              if (_cursor.isNull(_cursorIndexOfHierarchyLevelTwoId)) {
                _tmpHierarchyLevelTwoId = null;
              } else {
                _tmpHierarchyLevelTwoId = _cursor.getLong(_cursorIndexOfHierarchyLevelTwoId);
              }
              _tmpPenetrationEntity.hierarchyLevelTwoId = _tmpHierarchyLevelTwoId;
              final Long _tmpHierarchyLevelThreeId;
              if (_cursor.isNull(_cursorIndexOfHierarchyLevelThreeId)) {
                _tmpHierarchyLevelThreeId = null;
              } else {
                _tmpHierarchyLevelThreeId = _cursor.getLong(_cursorIndexOfHierarchyLevelThreeId);
              }
              _tmpPenetrationEntity.hierarchyLevelThreeId = _tmpHierarchyLevelThreeId;
              _tmpPenetrationEntity.hierarchyLevel1LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel1LocalUniqueId);
              _tmpPenetrationEntity.hierarchyLevel2LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel2LocalUniqueId);
              _tmpPenetrationEntity.hierarchyLevel3LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel3LocalUniqueId);
              _tmpPenetrationEntity.levelOneName = _cursor.getString(_cursorIndexOfLevelOneName);
              _tmpPenetrationEntity.levelTwoName = _cursor.getString(_cursorIndexOfLevelTwoName);
              _tmpPenetrationEntity.levelThreeName = _cursor.getString(_cursorIndexOfLevelThreeName);
              _tmpPenetrationEntity.qrCode = _cursor.getString(_cursorIndexOfQrCode);
              _tmpPenetrationEntity.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
              final Long _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
              }
              _tmpPenetrationEntity.categoryId = _tmpCategoryId;
              _tmpPenetrationEntity.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
              final boolean _tmpIsCategoryPredefined;
              _tmpIsCategoryPredefined = _cursor.getInt(_cursorIndexOfIsCategoryPredefined) != 0;
              _tmpPenetrationEntity.isCategoryPredefined = _tmpIsCategoryPredefined;
              _tmpPenetrationEntity.penetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
              _tmpPenetrationEntity.version = _cursor.getLong(_cursorIndexOfVersion);
              _tmpPenetrationEntity.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            }
            // The wrapper is created even when the embedded entity is null, so a matched row
            // always yields a non-null PenetrationEntityExt.
            _result = new PenetrationEntityExt();
            // Registers an empty image list under this id and points the result at it; the later
            // relation call appends to this same list object, so nothing has to be copied back.
            // With a NULL id the list field is not assigned.
            if (!_cursor.isNull(_cursorIndexOfPenetrationId)) {
              final Long _tmpKey = _cursor.getLong(_cursorIndexOfPenetrationId);
              ArrayList<PenetrationImageEntity> _tmpImageArrCollection = _collectionImageArr.get(_tmpKey);
              if (_tmpImageArrCollection == null) {
                _tmpImageArrCollection = new ArrayList<PenetrationImageEntity>();
                _collectionImageArr.put(_tmpKey, _tmpImageArrCollection);
              }
              _result.imageArr = _tmpImageArrCollection;
            }
            // Same registration for attributes; the id is read from the cursor again rather than
            // reused from the block above.
            if (!_cursor.isNull(_cursorIndexOfPenetrationId)) {
              final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPenetrationId);
              ArrayList<PenetrationAttributeEntity> _tmpAttributeArrCollection = _collectionAttributeArr.get(_tmpKey_1);
              if (_tmpAttributeArrCollection == null) {
                _tmpAttributeArrCollection = new ArrayList<PenetrationAttributeEntity>();
                _collectionAttributeArr.put(_tmpKey_1, _tmpAttributeArrCollection);
              }
              _result.attributeArr = _tmpAttributeArrCollection;
            }
            // Same registration for additional products, keyed by the same penetration id.
            if (!_cursor.isNull(_cursorIndexOfPenetrationId)) {
              final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfPenetrationId);
              ArrayList<PenetrationProductsEntity> _tmpAdditionalProductsArrCollection = _collectionAdditionalProductsArr.get(_tmpKey_2);
              if (_tmpAdditionalProductsArrCollection == null) {
                _tmpAdditionalProductsArrCollection = new ArrayList<PenetrationProductsEntity>();
                _collectionAdditionalProductsArr.put(_tmpKey_2, _tmpAdditionalProductsArrCollection);
              }
              _result.additionalProductsArr = _tmpAdditionalProductsArrCollection;
            }
            _result.penetrationEntity = _tmpPenetrationEntity;
          } else {
            // No matching row: the three maps stay empty, the relation loaders return at once, and
            // the Maybe completes empty.
            _result = null;
          }
          //==============================
          // STEP 2: FILL RELATIONS
         //==============================

          __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(_collectionImageArr);
          // Each relation loader sends its own IN query keyed by its map's ids; their relative
          // order does not matter, because each fills a separate set of lists.
          __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_collectionAttributeArr);
          __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_collectionAdditionalProductsArr);
          // Returned only after all three loaders ran, so the lists inside the result are already
          // filled when a subscriber receives it.
          return _result;
        } finally {
          // Only the main cursor is closed here; each loader closes its own.
          _cursor.close();
        }
      }

      // Returns the pooled query when the callable is collected, since each subscription to the
      // Maybe runs the same bound statement again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous single-row lookup that returns the plain entity without relations, or null when no
   * row has the id.
   */
  @Override
  public PenetrationEntity getPenetrationById(Long penetrationId) {
    final String _sql = "SELECT * FROM Z_PENETRATION WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (penetrationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, penetrationId);
    }
    // Runs immediately on the calling thread, blocking it for the query, since no Rx or LiveData
    // wrapper defers the work.
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final PenetrationEntity _result;
      // There is no all-NULL test here: once a row is found a PenetrationEntity is always created,
      // unlike in the Maybe variants.
      if(_cursor.moveToFirst()) {
        _result = new PenetrationEntity();
        final Long _tmpPenetrationId;
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _tmpPenetrationId = null;
        } else {
          _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _result.penetrationId = _tmpPenetrationId;
        final Long _tmpPenetrationNumber;
        if (_cursor.isNull(_cursorIndexOfPenetrationNumber)) {
          _tmpPenetrationNumber = null;
        } else {
          _tmpPenetrationNumber = _cursor.getLong(_cursorIndexOfPenetrationNumber);
        }
        _result.penetrationNumber = _tmpPenetrationNumber;
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.status = _tmpStatus;
        _result.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _result.projectId = _tmpProjectId;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _result.createDate = Converters.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _result.updateDate = Converters.fromTimestamp(_tmp_1);
        _result.coordinates = _cursor.getString(_cursorIndexOfCoordinates);
        final Long _tmpPlanID;
        if (_cursor.isNull(_cursorIndexOfPlanID)) {
          _tmpPlanID = null;
        } else {
          _tmpPlanID = _cursor.getLong(_cursorIndexOfPlanID);
        }
        _result.planID = _tmpPlanID;
        final Long _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
        }
        _result.createdBy = _tmpCreatedBy;
        final boolean _tmpIsCreated;
        _tmpIsCreated = _cursor.getInt(_cursorIndexOfIsCreated) != 0;
        _result.isCreated = _tmpIsCreated;
        final Long _tmpApprovalId;
        if (_cursor.isNull(_cursorIndexOfApprovalId)) {
          _tmpApprovalId = null;
        } else {
          _tmpApprovalId = _cursor.getLong(_cursorIndexOfApprovalId);
        }
        _result.approvalId = _tmpApprovalId;
        final Long _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        }
        _result.productId = _tmpProductId;
        _result.productName = _cursor.getString(_cursorIndexOfProductName);
        _result.approvalName = _cursor.getString(_cursorIndexOfApprovalName);
        final Long _tmpHierarchyLevelOneId;
        if (_cursor.isNull(_cursorIndexOfHierarchyLevelOneId)) {
          _tmpHierarchyLevelOneId = null;
        } else {
          _tmpHierarchyLevelOneId = _cursor.getLong(_cursorIndexOfHierarchyLevelOneId);
        }
        _result.hierarchyLevelOneId = _tmpHierarchyLevelOneId;
        final Long _tmpHierarchyLevelTwoId;
        if (_cursor.isNull(_cursorIndexOfHierarchyLevelTwoId)) {
          _tmpHierarchyLevelTwoId = null;
        } else {
          _tmpHierarchyLevelTwoId = _cursor.getLong(_cursorIndexOfHierarchyLevelTwoId);
        }
        _result.hierarchyLevelTwoId = _tmpHierarchyLevelTwoId;
        final Long _tmpHierarchyLevelThreeId;
        if (_cursor.isNull(_cursorIndexOfHierarchyLevelThreeId)) {
          _tmpHierarchyLevelThreeId = null;
        } else {
          _tmpHierarchyLevelThreeId = _cursor.getLong(_cursorIndexOfHierarchyLevelThreeId);
        }
        _result.hierarchyLevelThreeId = _tmpHierarchyLevelThreeId;
        _result.hierarchyLevel1LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel1LocalUniqueId);
        _result.hierarchyLevel2LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel2LocalUniqueId);
        _result.hierarchyLevel3LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel3LocalUniqueId);
        _result.levelOneName = _cursor.getString(_cursorIndexOfLevelOneName);
        _result.levelTwoName = _cursor.getString(_cursorIndexOfLevelTwoName);
        _result.levelThreeName = _cursor.getString(_cursorIndexOfLevelThreeName);
        _result.qrCode = _cursor.getString(_cursorIndexOfQrCode);
        _result.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _result.categoryId = _tmpCategoryId;
        _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final boolean _tmpIsCategoryPredefined;
        _tmpIsCategoryPredefined = _cursor.getInt(_cursorIndexOfIsCategoryPredefined) != 0;
        _result.isCategoryPredefined = _tmpIsCategoryPredefined;
        _result.penetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The query object is released in finally right after use, since it serves only this call;
      // the deferred variants release theirs in finalize.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads one penetration by its id or by its non-empty local unique id, together with
   * its images, attributes and additional products.
   */
  @Override
  public Maybe<PenetrationEntityExt> getPenetration(final Long penetrationId,
      final String localUniqueId) {
    // Matches either by numeric id or by local unique id; in SQLite == means the same as =. Rows
    // whose local id is NULL can match only on Z_ID. LIMIT 1 comes with no ORDER BY, so if the id
    // matches one row and the local id another, the query does not fix which one is returned.
    final String _sql = "SELECT * FROM Z_PENETRATION\n WHERE Z_ID = ? \n OR ( Z_LOCALUNIQUEID IS NOT NULL"
        + " AND Z_LOCALUNIQUEID != \"\" AND Z_LOCALUNIQUEID == ? ) \n LIMIT 1";
    // Two placeholders: the id first, the local unique id second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Either argument may be null: a null id disables the Z_ID test and a null local id disables
    // the second branch, since comparisons with NULL are never true. Example: (null, "abc") finds
    // the row by local id alone, and (null, null) completes empty.
    if (penetrationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, penetrationId);
    }
    _argIndex = 2;
    if (localUniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localUniqueId);
    }
    // Deferred like the one-argument variant: the arguments are bound now but the query runs only
    // on subscription, and a null result completes the Maybe empty.
    return Maybe.fromCallable(new Callable<PenetrationEntityExt>() {
      @Override
      public PenetrationEntityExt call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final ArrayMap<Long, ArrayList<PenetrationImageEntity>> _collectionImageArr = new ArrayMap<Long, ArrayList<PenetrationImageEntity>>();
          final ArrayMap<Long, ArrayList<PenetrationAttributeEntity>> _collectionAttributeArr = new ArrayMap<Long, ArrayList<PenetrationAttributeEntity>>();
          final ArrayMap<Long, ArrayList<PenetrationProductsEntity>> _collectionAdditionalProductsArr = new ArrayMap<Long, ArrayList<PenetrationProductsEntity>>();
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
          final PenetrationEntityExt _result;
          if (_cursor.moveToFirst()) {
            final PenetrationEntity _tmpPenetrationEntity;
            // Same all-NULL test as the single-id variant; only a row with every column NULL
            // yields a null embedded entity.
            if (_cursor.isNull(_cursorIndexOfPenetrationId) && _cursor.isNull(_cursorIndexOfPenetrationNumber) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfSyncStatus) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfCoordinates) && _cursor.isNull(_cursorIndexOfPlanID) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfIsCreated) && _cursor.isNull(_cursorIndexOfApprovalId) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfProductName) && _cursor.isNull(_cursorIndexOfApprovalName) && _cursor.isNull(_cursorIndexOfHierarchyLevelOneId) && _cursor.isNull(_cursorIndexOfHierarchyLevelTwoId) && _cursor.isNull(_cursorIndexOfHierarchyLevelThreeId) && _cursor.isNull(_cursorIndexOfHierarchyLevel1LocalUniqueId) && _cursor.isNull(_cursorIndexOfHierarchyLevel2LocalUniqueId) && _cursor.isNull(_cursorIndexOfHierarchyLevel3LocalUniqueId) && _cursor.isNull(_cursorIndexOfLevelOneName) && _cursor.isNull(_cursorIndexOfLevelTwoName) && _cursor.isNull(_cursorIndexOfLevelThreeName) && _cursor.isNull(_cursorIndexOfQrCode) && _cursor.isNull(_cursorIndexOfLocalUniqueId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfIsCategoryPredefined) && _cursor.isNull(_cursorIndexOfPenetrationLabel) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfApplyOrder)) {
              _tmpPenetrationEntity = null;
            } else {
              _tmpPenetrationEntity = new PenetrationEntity();
              final Long _tmpPenetrationId;
              if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
                _tmpPenetrationId = null;
              } else {
                _tmpPenetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
              }
              _tmpPenetrationEntity.penetrationId = _tmpPenetrationId;
              final Long _tmpPenetrationNumber;
              if (_cursor.isNull(_cursorIndexOfPenetrationNumber)) {
                _tmpPenetrationNumber = null;
              } else {
                _tmpPenetrationNumber = _cursor.getLong(_cursorIndexOfPenetrationNumber);
              }
              _tmpPenetrationEntity.penetrationNumber = _tmpPenetrationNumber;
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpPenetrationEntity.status = _tmpStatus;
              final int _tmpSyncStatus;
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
              _tmpPenetrationEntity.syncStatus = _tmpSyncStatus;
              final Long _tmpProjectId;
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _tmpProjectId = null;
              } else {
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
              }
              _tmpPenetrationEntity.projectId = _tmpProjectId;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
              }
              _tmpPenetrationEntity.createDate = Converters.fromTimestamp(_tmp);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateDate);
              }
              _tmpPenetrationEntity.updateDate = Converters.fromTimestamp(_tmp_1);
              final String _tmpCoordinates;
              _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
              _tmpPenetrationEntity.coordinates = _tmpCoordinates;
              final Long _tmpPlanID;
              if (_cursor.isNull(_cursorIndexOfPlanID)) {
                _tmpPlanID = null;
              } else {
                _tmpPlanID = _cursor.getLong(_cursorIndexOfPlanID);
              }
              _tmpPenetrationEntity.planID = _tmpPlanID;
              final Long _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
              }
              _tmpPenetrationEntity.createdBy = _tmpCreatedBy;
              final boolean _tmpIsCreated;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreated);
              _tmpIsCreated = _tmp_2 != 0;
              _tmpPenetrationEntity.isCreated = _tmpIsCreated;
              final Long _tmpApprovalId;
              if (_cursor.isNull(_cursorIndexOfApprovalId)) {
                _tmpApprovalId = null;
              } else {
                _tmpApprovalId = _cursor.getLong(_cursorIndexOfApprovalId);
              }
              _tmpPenetrationEntity.approvalId = _tmpApprovalId;
              final Long _tmpProductId;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpProductId = null;
              } else {
                _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
              }
              _tmpPenetrationEntity.productId = _tmpProductId;
              final String _tmpProductName;
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
              _tmpPenetrationEntity.productName = _tmpProductName;
              final String _tmpApprovalName;
              _tmpApprovalName = _cursor.getString(_cursorIndexOfApprovalName);
              _tmpPenetrationEntity.approvalName = _tmpApprovalName;
              final Long _tmpHierarchyLevelOneId;
              if (_cursor.isNull(_cursorIndexOfHierarchyLevelOneId)) {
                _tmpHierarchyLevelOneId = null;
              } else {
                _tmpHierarchyLevelOneId = _cursor.getLong(_cursorIndexOfHierarchyLevelOneId);
              }
              _tmpPenetrationEntity.hierarchyLevelOneId = _tmpHierarchyLevelOneId;
              final Long _tmpHierarchyLevelTwoId;
              if (_cursor.isNull(_cursorIndexOfHierarchyLevelTwoId)) {
                _tmpHierarchyLevelTwoId = null;
              } else {
                _tmpHierarchyLevelTwoId = _cursor.getLong(_cursorIndexOfHierarchyLevelTwoId);
              }
              _tmpPenetrationEntity.hierarchyLevelTwoId = _tmpHierarchyLevelTwoId;
              final Long _tmpHierarchyLevelThreeId;
              if (_cursor.isNull(_cursorIndexOfHierarchyLevelThreeId)) {
                _tmpHierarchyLevelThreeId = null;
              } else {
                _tmpHierarchyLevelThreeId = _cursor.getLong(_cursorIndexOfHierarchyLevelThreeId);
              }
              _tmpPenetrationEntity.hierarchyLevelThreeId = _tmpHierarchyLevelThreeId;
              final String _tmpHierarchyLevel1LocalUniqueId;
              _tmpHierarchyLevel1LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel1LocalUniqueId);
              _tmpPenetrationEntity.hierarchyLevel1LocalUniqueId = _tmpHierarchyLevel1LocalUniqueId;
              final String _tmpHierarchyLevel2LocalUniqueId;
              _tmpHierarchyLevel2LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel2LocalUniqueId);
              _tmpPenetrationEntity.hierarchyLevel2LocalUniqueId = _tmpHierarchyLevel2LocalUniqueId;
              final String _tmpHierarchyLevel3LocalUniqueId;
              _tmpHierarchyLevel3LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel3LocalUniqueId);
              _tmpPenetrationEntity.hierarchyLevel3LocalUniqueId = _tmpHierarchyLevel3LocalUniqueId;
              final String _tmpLevelOneName;
              _tmpLevelOneName = _cursor.getString(_cursorIndexOfLevelOneName);
              _tmpPenetrationEntity.levelOneName = _tmpLevelOneName;
              final String _tmpLevelTwoName;
              _tmpLevelTwoName = _cursor.getString(_cursorIndexOfLevelTwoName);
              _tmpPenetrationEntity.levelTwoName = _tmpLevelTwoName;
              final String _tmpLevelThreeName;
              _tmpLevelThreeName = _cursor.getString(_cursorIndexOfLevelThreeName);
              _tmpPenetrationEntity.levelThreeName = _tmpLevelThreeName;
              final String _tmpQrCode;
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
              _tmpPenetrationEntity.qrCode = _tmpQrCode;
              final String _tmpLocalUniqueId_1;
              // Carries a suffix because the parameter localUniqueId is already in scope; the
              // value is the row's own stored local id.
              _tmpLocalUniqueId_1 = _cursor.getString(_cursorIndexOfLocalUniqueId);
              _tmpPenetrationEntity.localUniqueId = _tmpLocalUniqueId_1;
              final Long _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
              }
              _tmpPenetrationEntity.categoryId = _tmpCategoryId;
              final String _tmpCategoryName;
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
              _tmpPenetrationEntity.categoryName = _tmpCategoryName;
              final boolean _tmpIsCategoryPredefined;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsCategoryPredefined);
              _tmpIsCategoryPredefined = _tmp_3 != 0;
              _tmpPenetrationEntity.isCategoryPredefined = _tmpIsCategoryPredefined;
              final String _tmpPenetrationLabel;
              _tmpPenetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
              _tmpPenetrationEntity.penetrationLabel = _tmpPenetrationLabel;
              final long _tmpVersion;
              _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
              _tmpPenetrationEntity.version = _tmpVersion;
              final long _tmpApplyOrder;
              _tmpApplyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
              _tmpPenetrationEntity.applyOrder = _tmpApplyOrder;
            }
            _result = new PenetrationEntityExt();
            // Relation lists are registered only for rows with a numeric id, so a row found by
            // local id whose Z_ID is NULL gets no images, attributes or products attached, and
            // those fields stay unassigned.
            if (!_cursor.isNull(_cursorIndexOfPenetrationId)) {
              final Long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfPenetrationId);
              ArrayList<PenetrationImageEntity> _tmpImageArrCollection =  _collectionImageArr.get(_tmpKey_3);
              if (_tmpImageArrCollection == null) {
                _tmpImageArrCollection = new ArrayList<PenetrationImageEntity>();
                _collectionImageArr.put(_tmpKey_3, _tmpImageArrCollection);
              }
              _result.imageArr = _tmpImageArrCollection;
            }
            if (!_cursor.isNull(_cursorIndexOfPenetrationId)) {
              final Long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfPenetrationId);
              ArrayList<PenetrationAttributeEntity> _tmpAttributeArrCollection =  _collectionAttributeArr.get(_tmpKey_4);
              if (_tmpAttributeArrCollection == null) {
                _tmpAttributeArrCollection = new ArrayList<PenetrationAttributeEntity>();
                _collectionAttributeArr.put(_tmpKey_4, _tmpAttributeArrCollection);
              }
              _result.attributeArr = _tmpAttributeArrCollection;
            }
            if (!_cursor.isNull(_cursorIndexOfPenetrationId)) {
              final Long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfPenetrationId);
              ArrayList<PenetrationProductsEntity> _tmpAdditionalProductsArrCollection =  _collectionAdditionalProductsArr.get(_tmpKey_5);
              if (_tmpAdditionalProductsArrCollection == null) {
                _tmpAdditionalProductsArrCollection = new ArrayList<PenetrationProductsEntity>();
                _collectionAdditionalProductsArr.put(_tmpKey_5, _tmpAdditionalProductsArrCollection);
              }
              _result.additionalProductsArr = _tmpAdditionalProductsArrCollection;
            }
            _result.penetrationEntity = _tmpPenetrationEntity;
          } else {
            // No row found: the maps stay empty and the Maybe completes empty.
            _result = null;
          }
          // Filled after the cursor pass, appending into the lists the result already references.
          __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(_collectionImageArr);
          __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_collectionAttributeArr);
          __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_collectionAdditionalProductsArr);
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
     * Filters on Z_CATID with the category id passed in and returns every row of that category as
     * LiveData that recomputes after writes to Z_PENETRATION; the QR code column plays no part in
     * this overload.
     */
    @Override
    public LiveData<List<PenetrationEntity>> getPenetrationsByQRCode(Long categoryId) {
        final String _sql = "SELECT * FROM Z_PENETRATION WHERE Z_CATID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, categoryId);
        }
        // ComputableLiveData runs compute on a background executor when the LiveData becomes
        // active and again after each invalidate, then posts the new list to observers.
        return new ComputableLiveData<List<PenetrationEntity>>() {
            // Created on the first compute so it is registered once per LiveData; this field keeps
            // the strong reference that the weak registration depends on.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<PenetrationEntity> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("Z_PENETRATION") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Marks the data stale, so compute runs again and a fresh list is
                            // posted.
                            invalidate();
                        }
                    };
                    // Weak registration lets the tracker drop the observer once this LiveData is
                    // garbage-collected, so an abandoned LiveData does not keep receiving table
                    // changes.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The same bound statement is run again on each recompute; the category argument
                // was bound once when the LiveData was built.
                final Cursor _cursor = __db.query(_statement);
                try {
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
                    final List<PenetrationEntity> _result = new ArrayList<PenetrationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PenetrationEntity _item;
                        _item = new PenetrationEntity();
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
                        final Integer _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        }
                        _item.status = _tmpStatus;
                        final int _tmpSyncStatus;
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
                        _tmpIsCategoryPredefined = _cursor.getInt(_cursorIndexOfIsCategoryPredefined) != 0;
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
                    _cursor.close();
                }
            }

            // Returns the pooled query when the computing object is collected, since compute may
            // run many times before then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Returns only the ids of rows carrying the QR code, read from the single selected column; the
     * Maybe succeeds with an empty list, rather than completing empty, when nothing matches.
     */
    @Override
    public Maybe<List<Long>> getPenetrationsByQRCode(String qrCode) {
        // A null QR code binds NULL, and Z_QRCODE = NULL matches nothing, so the list is then
        // empty.
        final String _sql = "SELECT Z_ID FROM Z_PENETRATION WHERE Z_QRCODE = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (qrCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, qrCode);
        }
        return Maybe.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item;
                        // Read by position because the query selects Z_ID alone; a NULL id becomes
                        // a null element instead of being skipped, so the list length equals the
                        // row count.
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
        // Light projection for the list screen: id, number, label and sync status only; the other
        // fields of PenetrationForListEntity, such as the names, are not assigned here.
        final String _sql = "SELECT Z_ID, Z_PENETRATIONUMBER, Z_PENETRATIONLABEL, Z_SYNCSTATUS FROM Z_PENETRATION WHERE Z_QRCODE = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (qrCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, qrCode);
        }
        return Maybe.fromCallable(new Callable<List<PenetrationForListEntity>>() {
            @Override
            public List<PenetrationForListEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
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
                        // Sync status is a primitive int read with no NULL check, so a NULL reads
                        // as 0.
                        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                        _item.syncStatus = _tmpSyncStatus;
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

  /**
   * Loads the placed penetrations of a project and category, mapping each row into an entity
   * and filling in its related images, attributes and additional products.
   */
  @Override
  public Maybe<List<PenetrationEntityExt>> getPenetrationsByProjectIdAndCategoryId(
      final Long projectId, final Long categoryId) {
    // Rows whose coordinates are NULL are left out. A null project or category id binds NULL and
    // yields an empty list.
    final String _sql = "SELECT * FROM Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_CATID = ? AND Z_MARKERCOORDINATES is not null";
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
    // This Maybe always succeeds with a list, possibly empty, because the callable never returns
    // null.
    return Maybe.fromCallable(new Callable<List<PenetrationEntityExt>>() {
      @Override
      public List<PenetrationEntityExt> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final ArrayMap<Long, ArrayList<PenetrationImageEntity>> _collectionImageArr = new ArrayMap<Long, ArrayList<PenetrationImageEntity>>();
          final ArrayMap<Long, ArrayList<PenetrationAttributeEntity>> _collectionAttributeArr = new ArrayMap<Long, ArrayList<PenetrationAttributeEntity>>();
          final ArrayMap<Long, ArrayList<PenetrationProductsEntity>> _collectionAdditionalProductsArr = new ArrayMap<Long, ArrayList<PenetrationProductsEntity>>();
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
          // One PenetrationEntityExt per row, in cursor order; the relation maps collect every
          // row's id, so relations for all rows are loaded with one IN query per relation table,
          // or one per chunk of 999 ids.
          final List<PenetrationEntityExt> _result = new ArrayList<PenetrationEntityExt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PenetrationEntityExt _item;
            final PenetrationEntity _tmpPenetrationEntity;
            // Negated all-NULL test: the entity is mapped unless every column is NULL, in which
            // case the item carries a null penetrationEntity.
            if (! (_cursor.isNull(_cursorIndexOfPenetrationId) && _cursor.isNull(_cursorIndexOfPenetrationNumber) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfSyncStatus) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfCoordinates) && _cursor.isNull(_cursorIndexOfPlanID) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfIsCreated) && _cursor.isNull(_cursorIndexOfApprovalId) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfProductName) && _cursor.isNull(_cursorIndexOfApprovalName) && _cursor.isNull(_cursorIndexOfHierarchyLevelOneId) && _cursor.isNull(_cursorIndexOfHierarchyLevelTwoId) && _cursor.isNull(_cursorIndexOfHierarchyLevelThreeId) && _cursor.isNull(_cursorIndexOfHierarchyLevel1LocalUniqueId) && _cursor.isNull(_cursorIndexOfHierarchyLevel2LocalUniqueId) && _cursor.isNull(_cursorIndexOfHierarchyLevel3LocalUniqueId) && _cursor.isNull(_cursorIndexOfLevelOneName) && _cursor.isNull(_cursorIndexOfLevelTwoName) && _cursor.isNull(_cursorIndexOfLevelThreeName) && _cursor.isNull(_cursorIndexOfQrCode) && _cursor.isNull(_cursorIndexOfLocalUniqueId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfIsCategoryPredefined) && _cursor.isNull(_cursorIndexOfPenetrationLabel) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfApplyOrder))) {
              _tmpPenetrationEntity = new PenetrationEntity();
              if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
                _tmpPenetrationEntity.penetrationId = null;
              } else {
                _tmpPenetrationEntity.penetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
              }
              if (_cursor.isNull(_cursorIndexOfPenetrationNumber)) {
                _tmpPenetrationEntity.penetrationNumber = null;
              } else {
                _tmpPenetrationEntity.penetrationNumber = _cursor.getLong(_cursorIndexOfPenetrationNumber);
              }
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpPenetrationEntity.status = null;
              } else {
                _tmpPenetrationEntity.status = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpPenetrationEntity.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _tmpPenetrationEntity.projectId = null;
              } else {
                _tmpPenetrationEntity.projectId = _cursor.getLong(_cursorIndexOfProjectId);
              }
              // The inline ternaries do the same NULL handling as the explicit branches elsewhere:
              // a NULL timestamp becomes null before conversion.
              _tmpPenetrationEntity.createDate = Converters.fromTimestamp(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getLong(_cursorIndexOfCreateDate));
              _tmpPenetrationEntity.updateDate = Converters.fromTimestamp(_cursor.isNull(_cursorIndexOfUpdateDate) ? null : _cursor.getLong(_cursorIndexOfUpdateDate));
              _tmpPenetrationEntity.coordinates = _cursor.getString(_cursorIndexOfCoordinates);
              if (_cursor.isNull(_cursorIndexOfPlanID)) {
                _tmpPenetrationEntity.planID = null;
              } else {
                _tmpPenetrationEntity.planID = _cursor.getLong(_cursorIndexOfPlanID);
              }
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpPenetrationEntity.createdBy = null;
              } else {
                _tmpPenetrationEntity.createdBy = _cursor.getLong(_cursorIndexOfCreatedBy);
              }
              _tmpPenetrationEntity.isCreated = _cursor.getInt(_cursorIndexOfIsCreated) != 0;
              if (_cursor.isNull(_cursorIndexOfApprovalId)) {
                _tmpPenetrationEntity.approvalId = null;
              } else {
                _tmpPenetrationEntity.approvalId = _cursor.getLong(_cursorIndexOfApprovalId);
              }
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpPenetrationEntity.productId = null;
              } else {
                _tmpPenetrationEntity.productId = _cursor.getLong(_cursorIndexOfProductId);
              }
              _tmpPenetrationEntity.productName = _cursor.getString(_cursorIndexOfProductName);
              _tmpPenetrationEntity.approvalName = _cursor.getString(_cursorIndexOfApprovalName);
              if (_cursor.isNull(_cursorIndexOfHierarchyLevelOneId)) {
                _tmpPenetrationEntity.hierarchyLevelOneId = null;
              } else {
                _tmpPenetrationEntity.hierarchyLevelOneId = _cursor.getLong(_cursorIndexOfHierarchyLevelOneId);
              }
              if (_cursor.isNull(_cursorIndexOfHierarchyLevelTwoId)) {
                _tmpPenetrationEntity.hierarchyLevelTwoId = null;
              } else {
                _tmpPenetrationEntity.hierarchyLevelTwoId = _cursor.getLong(_cursorIndexOfHierarchyLevelTwoId);
              }
              if (_cursor.isNull(_cursorIndexOfHierarchyLevelThreeId)) {
                _tmpPenetrationEntity.hierarchyLevelThreeId = null;
              } else {
                _tmpPenetrationEntity.hierarchyLevelThreeId = _cursor.getLong(_cursorIndexOfHierarchyLevelThreeId);
              }
              _tmpPenetrationEntity.hierarchyLevel1LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel1LocalUniqueId);
              _tmpPenetrationEntity.hierarchyLevel2LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel2LocalUniqueId);
              _tmpPenetrationEntity.hierarchyLevel3LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel3LocalUniqueId);
              _tmpPenetrationEntity.levelOneName = _cursor.getString(_cursorIndexOfLevelOneName);
              _tmpPenetrationEntity.levelTwoName = _cursor.getString(_cursorIndexOfLevelTwoName);
              _tmpPenetrationEntity.levelThreeName = _cursor.getString(_cursorIndexOfLevelThreeName);
              _tmpPenetrationEntity.qrCode = _cursor.getString(_cursorIndexOfQrCode);
              _tmpPenetrationEntity.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpPenetrationEntity.categoryId = null;
              } else {
                _tmpPenetrationEntity.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
              }
              _tmpPenetrationEntity.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsCategoryPredefined);
              _tmpPenetrationEntity.isCategoryPredefined = _tmp != 0;
              _tmpPenetrationEntity.penetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
              _tmpPenetrationEntity.version = _cursor.getLong(_cursorIndexOfVersion);
              _tmpPenetrationEntity.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            }  else  {
              _tmpPenetrationEntity = null;
            }
            _item = new PenetrationEntityExt();
            final Long _tmpKey;
            // The key is read into a boxed Long, so a NULL id becomes null and the relation lists
            // are skipped for that row.
            if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getLong(_cursorIndexOfPenetrationId);
            }
            // If two rows shared an id, the second lookup would find the first row's list and both
            // items would point to the same list object.
            if(_tmpKey != null) {
              ArrayList<PenetrationImageEntity> _tmpImageArrCollection = _collectionImageArr.get(_tmpKey);
              if(_tmpImageArrCollection == null) {
                _tmpImageArrCollection = new ArrayList<PenetrationImageEntity>();
                _collectionImageArr.put(_tmpKey, _tmpImageArrCollection);
              }
              _item.imageArr = _tmpImageArrCollection;
            }
            final Long _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfPenetrationId);
            }
            if(_tmpKey_1 != null) {
              ArrayList<PenetrationAttributeEntity> _tmpAttributeArrCollection = _collectionAttributeArr.get(_tmpKey_1);
              if(_tmpAttributeArrCollection == null) {
                _tmpAttributeArrCollection = new ArrayList<PenetrationAttributeEntity>();
                _collectionAttributeArr.put(_tmpKey_1, _tmpAttributeArrCollection);
              }
              _item.attributeArr = _tmpAttributeArrCollection;
            }
            final Long _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfPenetrationId);
            }
            if(_tmpKey_2 != null) {
              ArrayList<PenetrationProductsEntity> _tmpAdditionalProductsArrCollection = _collectionAdditionalProductsArr.get(_tmpKey_2);
              if(_tmpAdditionalProductsArrCollection == null) {
                _tmpAdditionalProductsArrCollection = new ArrayList<PenetrationProductsEntity>();
                _collectionAdditionalProductsArr.put(_tmpKey_2, _tmpAdditionalProductsArrCollection);
              }
              _item.additionalProductsArr = _tmpAdditionalProductsArrCollection;
            }
            _item.penetrationEntity = _tmpPenetrationEntity;
            _result.add(_item);
          }
          // Runs once after all rows are mapped, so relations for the whole result are fetched in
          // bulk rather than with one query per row.
          __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(_collectionImageArr);
          __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_collectionAttributeArr);
          __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_collectionAdditionalProductsArr);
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
   * Returns full rows for one project, category and plan as a Single list without relations; a
   * null for any of the three binds NULL and the list comes back empty.
   */
  @Override
  public Single<List<PenetrationEntity>> getMarkersByProjectIdAndCategoryIdAndPlanId(
      final Long projectId, final Long categoryId, final Long planId) {
    // Grouping by label and id yields one row per Z_ID. With no ORDER BY, the query does not fix
    // the order of the returned rows.
    final String _sql = "SELECT distinct * FROM Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_CATID = ? AND Z_PLANID = ? GROUP BY Z_PENETRATIONLABEL, Z_ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, planId);
    }
    // Single.fromCallable runs on subscription; when no row matches it still succeeds, with an
    // empty list.
    return Single.fromCallable(new Callable<List<PenetrationEntity>>() {
      @Override
      public List<PenetrationEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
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
          final List<PenetrationEntity> _result = new ArrayList<PenetrationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PenetrationEntity _item;
            _item = new PenetrationEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfPenetrationId);
            }
            _item.penetrationId = _tmpId;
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
            _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Long _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            _item.projectId = _tmpProjectId;
            final Long _tmp;
            // Long.valueOf boxes the timestamp, and the null branch keeps NULL dates null for the
            // converter.
            _tmp = _cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate));
            _item.createDate = Converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            _tmp_1 = _cursor.isNull(_cursorIndexOfUpdateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdateDate));
            _item.updateDate = Converters.fromTimestamp(_tmp_1);
            _item.coordinates = _cursor.getString(_cursorIndexOfCoordinates);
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
            _item.productName = _cursor.getString(_cursorIndexOfProductName);
            _item.approvalName = _cursor.getString(_cursorIndexOfApprovalName);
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
            _item.hierarchyLevel1LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel1LocalUniqueId);
            _item.hierarchyLevel2LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel2LocalUniqueId);
            _item.hierarchyLevel3LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel3LocalUniqueId);
            _item.levelOneName = _cursor.getString(_cursorIndexOfLevelOneName);
            _item.levelTwoName = _cursor.getString(_cursorIndexOfLevelTwoName);
            _item.levelThreeName = _cursor.getString(_cursorIndexOfLevelThreeName);
            _item.qrCode = _cursor.getString(_cursorIndexOfQrCode);
            _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
            final Long _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            _item.categoryId = _tmpCategoryId;
            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final boolean _tmpIsCategoryPredefined;
            _tmpIsCategoryPredefined = _cursor.getInt(_cursorIndexOfIsCategoryPredefined) != 0;
            _item.isCategoryPredefined = _tmpIsCategoryPredefined;
            _item.penetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
            _item.version = _cursor.getLong(_cursorIndexOfVersion);
            _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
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


  /**
   * Marker data for the other penetrations on the same project, category and plan, excluding the
   * one with penetrationId; only id, coordinates, number and label are read.
   */
  @Override
  public Maybe<List<PenetrationCoordinatesEntity>> getMarkersByProjectIdAndCategoryIdAndPlanId(
      final Long projectId, final Long categoryId, final Long planId,
      final Long penetrationId) {
    // Z_ID != ? removes one row from the result. Example: ids 4, 7 and 9 on the plan with
    // penetrationId 7 give rows for 4 and 9.
    final String _sql = "SELECT distinct Z_ID, Z_MARKERCOORDINATES, Z_PENETRATIONUMBER, Z_PENETRATIONLABEL FROM Z_PENETRATION  WHERE Z_PROJECTID = ? AND Z_CATID = ? AND Z_PLANID = ? and Z_ID != ? GROUP BY Z_PENETRATIONLABEL, Z_ID ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    _argIndex = 3;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, planId);
    }
    _argIndex = 4;
    // A null penetrationId binds NULL, and Z_ID != NULL is never true, so every row is excluded
    // and the list is empty; callers wanting all markers must pass a real id.
    if (penetrationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, penetrationId);
    }
    return Maybe.fromCallable(new Callable<List<PenetrationCoordinatesEntity>>() {
      @Override
      public List<PenetrationCoordinatesEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_ID");
          final int _cursorIndexOfCoordinates = _cursor.getColumnIndexOrThrow("Z_MARKERCOORDINATES");
          final int _cursorIndexOfPenetrationNumber = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
          final int _cursorIndexOfPenetrationLabel = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
          final List<PenetrationCoordinatesEntity> _result = new ArrayList<PenetrationCoordinatesEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PenetrationCoordinatesEntity _item;
            _item = new PenetrationCoordinatesEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfPenetrationId);
            }
            _item.penetrationId = _tmpId;
            // Coordinates go through the setter rather than a direct field assignment, unlike the
            // other three values.
            _item.setCoordinates(_cursor.getString(_cursorIndexOfCoordinates));
            final Long _tmpPenetrationNumber;
            if (_cursor.isNull(_cursorIndexOfPenetrationNumber)) {
              _tmpPenetrationNumber = null;
            } else {
              _tmpPenetrationNumber = _cursor.getLong(_cursorIndexOfPenetrationNumber);
            }
            _item.penetrationNumber = _tmpPenetrationNumber;
            _item.penetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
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

  /**
   * Live count of rows for one product and category, emitted again on every write to
   * Z_PENETRATION.
   */
  @Override
  public Flowable<Long> observePenetrationsCount(final Long productId,
      final Long categoryId) {
    // Product id binds to position 1 and category id to position 2, matching the WHERE clause.
    final String _sql = "SELECT count(*) FROM Z_PENETRATION WHERE Z_PRODUCTID= ? AND Z_CATID= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productId);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, categoryId);
    }
    // The Flowable re-runs the count after any write to the table, including writes to rows of
    // other products, so equal counts can be emitted in a row.
    return RxRoom.createFlowable(__db, new String[]{"Z_PENETRATION"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // count(*) without GROUP BY yields exactly one row, so the value is 0, not absent, when
          // nothing matches; a null argument binds NULL and also gives 0.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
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
   * Returns the project's rows with a negative id and sync status 0, synchronously on the calling
   * thread.
   */
  @Override
  public List<PenetrationEntity> getCreatedPenetrations(Long projectId) {
    // The sign of Z_ID splits rows between this query (Z_ID < 0) and getUpdatedPenetratons (Z_ID >
    // 0); both require Z_SYNCSTATUS = 0, and a row with id 0 falls in neither.
    final String _sql = "SELECT * FROM Z_PENETRATION WHERE Z_ID < 0 and Z_PROJECTID = ? AND Z_SYNCSTATUS = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Runs at once on the calling thread; the query object is released in finally after the cursor
    // closes.
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final List<PenetrationEntity> _result = new ArrayList<PenetrationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PenetrationEntity _item;
        _item = new PenetrationEntity();
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _item.penetrationId = null;
        } else {
          _item.penetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        if (_cursor.isNull(_cursorIndexOfPenetrationNumber)) {
          _item.penetrationNumber = null;
        } else {
          _item.penetrationNumber = _cursor.getLong(_cursorIndexOfPenetrationNumber);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _item.projectId = null;
        } else {
          _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _item.createDate = Converters.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _item.updateDate = Converters.fromTimestamp(_tmp_1);
        _item.coordinates = _cursor.getString(_cursorIndexOfCoordinates);
        if (_cursor.isNull(_cursorIndexOfPlanID)) {
          _item.planID = null;
        } else {
          _item.planID = _cursor.getLong(_cursorIndexOfPlanID);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _item.createdBy = null;
        } else {
          _item.createdBy = _cursor.getLong(_cursorIndexOfCreatedBy);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreated);
        _item.isCreated = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfApprovalId)) {
          _item.approvalId = null;
        } else {
          _item.approvalId = _cursor.getLong(_cursorIndexOfApprovalId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.productId = null;
        } else {
          _item.productId = _cursor.getLong(_cursorIndexOfProductId);
        }
        _item.productName = _cursor.getString(_cursorIndexOfProductName);
        _item.approvalName = _cursor.getString(_cursorIndexOfApprovalName);
        if (_cursor.isNull(_cursorIndexOfHierarchyLevelOneId)) {
          _item.hierarchyLevelOneId = null;
        } else {
          _item.hierarchyLevelOneId = _cursor.getLong(_cursorIndexOfHierarchyLevelOneId);
        }
        if (_cursor.isNull(_cursorIndexOfHierarchyLevelTwoId)) {
          _item.hierarchyLevelTwoId = null;
        } else {
          _item.hierarchyLevelTwoId = _cursor.getLong(_cursorIndexOfHierarchyLevelTwoId);
        }
        if (_cursor.isNull(_cursorIndexOfHierarchyLevelThreeId)) {
          _item.hierarchyLevelThreeId = null;
        } else {
          _item.hierarchyLevelThreeId = _cursor.getLong(_cursorIndexOfHierarchyLevelThreeId);
        }
        _item.hierarchyLevel1LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel1LocalUniqueId);
        _item.hierarchyLevel2LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel2LocalUniqueId);
        _item.hierarchyLevel3LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel3LocalUniqueId);
        _item.levelOneName = _cursor.getString(_cursorIndexOfLevelOneName);
        _item.levelTwoName = _cursor.getString(_cursorIndexOfLevelTwoName);
        _item.levelThreeName = _cursor.getString(_cursorIndexOfLevelThreeName);
        _item.qrCode = _cursor.getString(_cursorIndexOfQrCode);
        _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _item.categoryId = null;
        } else {
          _item.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCategoryPredefined);
        _item.isCategoryPredefined = _tmp_3 != 0;
        _item.penetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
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

  /**
   * Returns the project's rows with a positive id and sync status 0, each with a product name
   * looked up through Z_PRODUCTID, synchronously.
   */
  @Override
  public List<PenetrationEntityForSync> getUpdatedPenetratons(Long projectId) {
    // The first SELECT joins Z_PRODUCTS to fetch the name for rows that have a product id; the
    // UNION ALL branch adds rows with no product id and a NULL name. A row whose product id has no
    // match in Z_PRODUCTS appears in neither branch. If two product rows shared one Z_ID, the
    // joined penetration would appear twice.
    final String _sql = "SELECT pe.*, pp.Z_NAME as productNameUsingID FROM Z_PENETRATION pe, Z_PRODUCTS pp WHERE pe.Z_ID > 0 and pe.Z_PROJECTID = ? and pe.Z_SYNCSTATUS = 0 and pe.Z_PRODUCTID = pp.Z_ID  UNION ALL SELECT pe.*, NULL as productNameUsingID FROM Z_PENETRATION pe WHERE pe.Z_ID > 0 and pe.Z_PROJECTID = ? and pe.Z_SYNCSTATUS = 0 and pe.Z_PRODUCTID IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same project id fills both placeholders, one per branch of the UNION; leaving the second
    // unbound would bind NULL there and drop every row without a product.
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      // Alias column from the SQL, present in both branches so every row has it; NULL for rows
      // from the branch without a product.
      final int _cursorIndexOfProductNameUsingID = _cursor.getColumnIndexOrThrow("productNameUsingID");
      final List<PenetrationEntityForSync> _result = new ArrayList<PenetrationEntityForSync>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PenetrationEntityForSync _item;
        _item = new PenetrationEntityForSync();
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _item.penetrationId = null;
        } else {
          _item.penetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        if (_cursor.isNull(_cursorIndexOfPenetrationNumber)) {
          _item.penetrationNumber = null;
        } else {
          _item.penetrationNumber = _cursor.getLong(_cursorIndexOfPenetrationNumber);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _item.projectId = null;
        } else {
          _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _item.createDate = Converters.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _item.updateDate = Converters.fromTimestamp(_tmp_1);
        _item.coordinates = _cursor.getString(_cursorIndexOfCoordinates);
        if (_cursor.isNull(_cursorIndexOfPlanID)) {
          _item.planID = null;
        } else {
          _item.planID = _cursor.getLong(_cursorIndexOfPlanID);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _item.createdBy = null;
        } else {
          _item.createdBy = _cursor.getLong(_cursorIndexOfCreatedBy);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreated);
        _item.isCreated = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfApprovalId)) {
          _item.approvalId = null;
        } else {
          _item.approvalId = _cursor.getLong(_cursorIndexOfApprovalId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.productId = null;
        } else {
          _item.productId = _cursor.getLong(_cursorIndexOfProductId);
        }
        _item.productName = _cursor.getString(_cursorIndexOfProductName);
        _item.approvalName = _cursor.getString(_cursorIndexOfApprovalName);
        if (_cursor.isNull(_cursorIndexOfHierarchyLevelOneId)) {
          _item.hierarchyLevelOneId = null;
        } else {
          _item.hierarchyLevelOneId = _cursor.getLong(_cursorIndexOfHierarchyLevelOneId);
        }
        if (_cursor.isNull(_cursorIndexOfHierarchyLevelTwoId)) {
          _item.hierarchyLevelTwoId = null;
        } else {
          _item.hierarchyLevelTwoId = _cursor.getLong(_cursorIndexOfHierarchyLevelTwoId);
        }
        if (_cursor.isNull(_cursorIndexOfHierarchyLevelThreeId)) {
          _item.hierarchyLevelThreeId = null;
        } else {
          _item.hierarchyLevelThreeId = _cursor.getLong(_cursorIndexOfHierarchyLevelThreeId);
        }
        _item.hierarchyLevel1LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel1LocalUniqueId);
        _item.hierarchyLevel2LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel2LocalUniqueId);
        _item.hierarchyLevel3LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel3LocalUniqueId);
        _item.levelOneName = _cursor.getString(_cursorIndexOfLevelOneName);
        _item.levelTwoName = _cursor.getString(_cursorIndexOfLevelTwoName);
        _item.levelThreeName = _cursor.getString(_cursorIndexOfLevelThreeName);
        _item.qrCode = _cursor.getString(_cursorIndexOfQrCode);
        _item.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _item.categoryId = null;
        } else {
          _item.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCategoryPredefined);
        _item.isCategoryPredefined = _tmp_3 != 0;
        _item.penetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        // Set only on PenetrationEntityForSync; the base columns above fill the same fields as for
        // a plain entity.
        _item.productNameUsingID = _cursor.getString(_cursorIndexOfProductNameUsingID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<PenetrationDAO.PenetrationsCount> getPenetrationsCount(final long projectId,
      final long categoryId) {
    // Category binds to placeholder 1 and project to placeholder 2, the reverse of the parameter
    // order; primitive parameters mean NULL can never be bound here.
    final String _sql = "SELECT count(*) as count FROM Z_PENETRATION WHERE Z_CATID = ? and Z_PROJECTID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    return Single.fromCallable(new Callable<PenetrationDAO.PenetrationsCount>() {
      @Override
      public PenetrationDAO.PenetrationsCount call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
          final PenetrationDAO.PenetrationsCount _result;
          // count(*) yields one row, so the empty branch and the exception below are reached only
          // if the cursor has no row at all.
          if(_cursor.moveToFirst()) {
            _result = new PenetrationDAO.PenetrationsCount();
            _result.count = _cursor.getLong(_cursorIndexOfCount);
          } else {
            _result = null;
          }
          // Single cannot emit null, so a missing row becomes an EmptyResultSetException delivered
          // through onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public List<PenetrationLabelResult> getPenetrationLabels(Long projectId, Long categoryId) {
    // Same SQL as observePenetrationLabels, but run once on the calling thread and returned as a
    // plain list.
    final String _sql = "SELECT Z_ID, Z_PENETRATIONUMBER, Z_PENETRATIONLABEL, Z_QRCODE FROM Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_CATID = ?";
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
    // Executes immediately; a null project or category id binds NULL and the list comes back
    // empty.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfPenetrationNumber = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
      final int _cursorIndexOfPenetrationLabel = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
      final int _cursorIndexOfQrCode = _cursor.getColumnIndexOrThrow("Z_QRCODE");
      final List<PenetrationLabelResult> _result = new ArrayList<PenetrationLabelResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PenetrationLabelResult _item;
        _item = new PenetrationLabelResult();
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _item.penetrationId = null;
        } else {
          _item.penetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        if (_cursor.isNull(_cursorIndexOfPenetrationNumber)) {
          _item.penetrationNumber = null;
        } else {
          _item.penetrationNumber = _cursor.getLong(_cursorIndexOfPenetrationNumber);
        }
        _item.penetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
        _item.qrCode = _cursor.getString(_cursorIndexOfQrCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public Flowable<List<PenetrationLabelResult>> observePenetrationLabels(final Long projectId, final Long categoryId) {
        final String _sql = "SELECT Z_ID, Z_PENETRATIONUMBER, Z_PENETRATIONLABEL, Z_QRCODE FROM Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_CATID = ?";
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
        // Re-runs the same bound statement after each write to Z_PENETRATION and emits a new list
        // each time.
        return RxRoom.createFlowable(__db, new String[]{"Z_PENETRATION"}, new Callable<List<PenetrationLabelResult>>() {
            @Override
            public List<PenetrationLabelResult> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfZPENETRATIONUMBER = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
                    final int _cursorIndexOfZPENETRATIONLABEL = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
                    final int _cursorIndexOfZQRCODE = _cursor.getColumnIndexOrThrow("Z_QRCODE");
                    final List<PenetrationLabelResult> _result = new ArrayList<PenetrationLabelResult>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PenetrationLabelResult _item;
                        _item = new PenetrationLabelResult();
                        if (_cursor.isNull(_cursorIndexOfZID)) {
                            _item.penetrationId = null;
                        } else {
                            _item.penetrationId = _cursor.getLong(_cursorIndexOfZID);
                        }
                        if (_cursor.isNull(_cursorIndexOfZPENETRATIONUMBER)) {
                            _item.penetrationNumber = null;
                        } else {
                            _item.penetrationNumber = _cursor.getLong(_cursorIndexOfZPENETRATIONUMBER);
                        }
                        _item.penetrationLabel = _cursor.getString(_cursorIndexOfZPENETRATIONLABEL);
                        _item.qrCode = _cursor.getString(_cursorIndexOfZQRCODE);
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
    public Single<Long> observeMaxPenetrationNumber(final Long projectId, final Long categoryId) {
        // A Single that runs the MAX query once on subscription and does not re-emit after table
        // changes. MAX over no rows returns one row holding NULL. Example: no penetrations for the
        // project and category give NULL, which fails the Single with EmptyResultSetException;
        // rows numbered 3, 8 and 5 give 8.
        final String _sql = "SELECT MAX(Z_PENETRATIONUMBER) FROM Z_PENETRATION as pen WHERE pen.Z_PROJECTID = ? AND pen.Z_CATID = ?";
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
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        // Column 0 holds the aggregate; isNull separates a real maximum from the
                        // NULL returned for an empty set.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    // A NULL maximum and a missing row both end here, so a subscriber sees an
                    // error rather than a value when the category has no numbered rows.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
     * Same query as observeMaxPenetrationNumber, but synchronous, and it returns null instead of
     * throwing when no row matches.
     */
    @Override
    public Long getMaxPenetrationNumber(final Long projectId, final Long categoryId) {
        final String _sql = "SELECT MAX(Z_PENETRATIONUMBER) FROM Z_PENETRATION as pen WHERE pen.Z_PROJECTID = ? AND pen.Z_CATID = ?";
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
        final Cursor _cursor = __db.query(_statement);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
                }
            } else {
                _result = null;
            }
            // null here means either no row or a NULL maximum; callers have to handle both the
            // same way.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the Z_PENETRATIONUMBER values, not the Z_ID values, of rows with the given project,
     * category and QR code; each NULL number becomes a null element.
     */
    @Override
    public List<Long> getIdsOfUpdatedCoordinatesForMixedPenetration(final Long projectId, final Long categoryId, final String qrCode) {
        // A null QR code binds NULL and matches no row, giving an empty list.
        final String _sql = "select Z_PENETRATIONUMBER FROM Z_PENETRATION WHERE Z_PROJECTID = ? and Z_CATID = ? and Z_QRCODE = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
        _argIndex = 3;
        if (qrCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, qrCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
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
            _statement.release();
        }
    }

    @Override
    public Long getPenetrationsCountByQrCode(final Long projectId, final Long categoryId, final String qrCode) {
        // Counts rows whose Z_QRCODE is non-NULL and equals the given code. count(Z_ID) skips rows
        // with a NULL id and always produces one row, so the method returns 0, not null, when
        // nothing matches; a null qrCode binds NULL and gives 0.
        final String _sql = "SELECT count(Z_ID) FROM Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_CATID = ? AND Z_QRCODE IS NOT NULL AND Z_QRCODE != \"\" AND Z_QRCODE = ? ;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
        _argIndex = 3;
        if (qrCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, qrCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<String> getCategoryByPenetrationId(final Long penetrationId) {
        // Joins on both category and project to find the subproject's category name for one
        // penetration. The LEFT JOIN keeps the penetration row without a matching subproject, in
        // which case Z_CAT_NAME is NULL.
        final String _sql = "SELECT sp.Z_CAT_NAME FROM Z_PENETRATION as p LEFT JOIN Z_SUBPROJECT as sp on  sp.Z_CAT_ID = Z_CATID  and sp.Z_PROJECT_ID = p.Z_PROJECTID WHERE p.Z_ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (penetrationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, penetrationId);
        }
        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final String _result;
                    // Only the first row is read; if several subproject rows match, the rest are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getString(0);
                    } else {
                        _result = null;
                    }
                    // An unknown penetration id, which gives no row, and a penetration with no
                    // named subproject, which gives a NULL name, both end here, failing the Single
                    // with EmptyResultSetException.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
     * Reactive, searchable list for one project and category, joined with subproject, approval and
     * product names; it re-emits after a write to any of the four joined tables.
     */
    @Override
    public Flowable<List<PenetrationForListEntity>> observePenetrationList(final Long projectId, final Long categoryId, final String searchText) {
        // Product name, approval name and label are each tested with a contains match built as '%'
        // || text || '%'. Example: the search "pipe" becomes "%pipe%" and matches the label "Big
        // pipe 2"; SQLite's LIKE ignores ASCII case by default. The subproject join matches on
        // category alone, and GROUP BY p.Z_ID collapses any extra matches into one row per
        // penetration.
        final String _sql = "SELECT p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS FROM Z_PENETRATION as p LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID" +
                " LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID WHERE Z_CATID = ? and p.Z_PROJECTID= ?" +
                " and ( prod.Z_NAME like ('%' || ? || '%')  OR ap.Z_NAME like ('%' || ? || '%')  OR p.Z_PENETRATIONLABEL like ('%' || ? || '%') ) " +
                " GROUP BY p.Z_ID ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL";
        // Five placeholders: category, project, then the search text three times.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // Category is bound first and project second, matching the WHERE clause rather than the
        // parameter order.
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, categoryId);
        }
        _argIndex = 2;
        if (projectId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, projectId);
        }
        _argIndex = 3;
        // The same text fills all three LIKE placeholders. A null searchText makes every pattern
        // NULL, so no row matches and the list is empty; an empty string gives "%%", which matches
        // any row where at least one of the three names is non-NULL.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 4;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 5;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        // Lists every table read by the joins, so that a change to a product or approval name also
        // refreshes the list.
        return RxRoom.createFlowable(__db, new String[]{"Z_PENETRATION", "Z_SUBPROJECT", "Z_APPROVALS", "Z_PRODUCTS"}, new Callable<List<PenetrationForListEntity>>() {
            @Override
            public List<PenetrationForListEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfZPENETRATIONUMBER = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
                    final int _cursorIndexOfZPENETRATIONLABEL = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
                    // Columns are found by the SQL aliases PRODUCT_NAME and APPROVAL_NAME, so
                    // renaming an alias in the SQL means changing these lookups too.
                    final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("PRODUCT_NAME");
                    final int _cursorIndexOfZCATNAME = _cursor.getColumnIndexOrThrow("Z_CAT_NAME");
                    final int _cursorIndexOfApprovalName = _cursor.getColumnIndexOrThrow("APPROVAL_NAME");
                    final int _cursorIndexOfZSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    final List<PenetrationForListEntity> _result = new ArrayList<PenetrationForListEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PenetrationForListEntity _item;
                        _item = new PenetrationForListEntity();
                        if (_cursor.isNull(_cursorIndexOfZID)) {
                            _item.penetrationId = null;
                        } else {
                            _item.penetrationId = _cursor.getLong(_cursorIndexOfZID);
                        }
                        if (_cursor.isNull(_cursorIndexOfZPENETRATIONUMBER)) {
                            _item.penetrationNumber = null;
                        } else {
                            _item.penetrationNumber = _cursor.getLong(_cursorIndexOfZPENETRATIONUMBER);
                        }
                        _item.penetrationLabel = _cursor.getString(_cursorIndexOfZPENETRATIONLABEL);
                        _item.categoryName = _cursor.getString(_cursorIndexOfZCATNAME);
                        _item.productName = _cursor.getString(_cursorIndexOfProductName);
                        _item.approvalName = _cursor.getString(_cursorIndexOfApprovalName);
                        // Sync status comes from p.Z_SYNCSTATUS and is read as a primitive int.
                        _item.syncStatus = _cursor.getInt(_cursorIndexOfZSyncStatus);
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

    /**
     * Same search list, narrowed to one first-level hierarchy id.
     */
    @Override
    public Flowable<List<PenetrationForListEntity>> observePenetrationListHierarchyL1(final Long projectId, final Long categoryId, final Long level1Id, final String searchText) {
        final String _sql = "SELECT p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS FROM Z_PENETRATION as p LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID" +
                " LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID WHERE Z_CATID = ? and p.Z_PROJECTID= ?" +
                " and p.Z_LEVEL1ID= ? and ( prod.Z_NAME like ('%' || ? || '%')  OR ap.Z_NAME like ('%' || ? || '%')  OR p.Z_PENETRATIONLABEL like ('%' || ? || '%') ) " +
                " GROUP BY p.Z_ID ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL";
        // Six placeholders: category, project, level-1 id, then the search text three times.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, categoryId);
        }
        _argIndex = 2;
        if (projectId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, projectId);
        }
        // A null level1Id binds NULL, and p.Z_LEVEL1ID = NULL is never true, so the list is empty
        // rather than unfiltered.
        _argIndex = 3;
        if (level1Id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, level1Id);
        }
        _argIndex = 4;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 5;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 6;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        // Watches the same four tables as observePenetrationList.
        return RxRoom.createFlowable(__db, new String[]{"Z_PENETRATION", "Z_SUBPROJECT", "Z_APPROVALS", "Z_PRODUCTS"}, new Callable<List<PenetrationForListEntity>>() {
            @Override
            public List<PenetrationForListEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfZPENETRATIONUMBER = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
                    final int _cursorIndexOfZPENETRATIONLABEL = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
                    final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("PRODUCT_NAME");
                    final int _cursorIndexOfZCATNAME = _cursor.getColumnIndexOrThrow("Z_CAT_NAME");
                    final int _cursorIndexOfApprovalName = _cursor.getColumnIndexOrThrow("APPROVAL_NAME");
                    final int _cursorIndexOfZSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    final List<PenetrationForListEntity> _result = new ArrayList<PenetrationForListEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PenetrationForListEntity _item;
                        _item = new PenetrationForListEntity();
                        if (_cursor.isNull(_cursorIndexOfZID)) {
                            _item.penetrationId = null;
                        } else {
                            _item.penetrationId = _cursor.getLong(_cursorIndexOfZID);
                        }
                        if (_cursor.isNull(_cursorIndexOfZPENETRATIONUMBER)) {
                            _item.penetrationNumber = null;
                        } else {
                            _item.penetrationNumber = _cursor.getLong(_cursorIndexOfZPENETRATIONUMBER);
                        }
                        _item.penetrationLabel = _cursor.getString(_cursorIndexOfZPENETRATIONLABEL);
                        _item.categoryName = _cursor.getString(_cursorIndexOfZCATNAME);
                        _item.productName = _cursor.getString(_cursorIndexOfProductName);
                        _item.approvalName = _cursor.getString(_cursorIndexOfApprovalName);
                        _item.syncStatus = _cursor.getInt(_cursorIndexOfZSyncStatus);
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

    /**
     * Same search list, narrowed to both a level-1 and a level-2 id.
     */
    @Override
    public Flowable<List<PenetrationForListEntity>> observePenetrationListHierarchyL2(final Long projectId, final Long categoryId, final Long level1Id, final Long level2Id, final String searchText) {
        final String _sql = "SELECT p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS FROM Z_PENETRATION as p LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID" +
                " LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID WHERE Z_CATID = ? and p.Z_PROJECTID= ?" +
                " and p.Z_LEVEL1ID = ? and p.Z_LEVEL2ID = ? and ( prod.Z_NAME like ('%' || ? || '%')  OR ap.Z_NAME like ('%' || ? || '%')  OR p.Z_PENETRATIONLABEL like ('%' || ? || '%') ) " +
                " GROUP BY p.Z_ID ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL";
        // Seven placeholders: category, project, level 1, level 2, then the search text three
        // times.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, categoryId);
        }
        _argIndex = 2;
        if (projectId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, projectId);
        }
        _argIndex = 3;
        if (level1Id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, level1Id);
        }
        // Both level ids must be non-null for anything to match; a null binds NULL and no row
        // passes.
        _argIndex = 4;
        if (level2Id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, level2Id);
        }
        _argIndex = 5;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 6;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 7;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        // Same invalidation table set as the other search lists.
        return RxRoom.createFlowable(__db, new String[]{"Z_PENETRATION", "Z_SUBPROJECT", "Z_APPROVALS", "Z_PRODUCTS"}, new Callable<List<PenetrationForListEntity>>() {
            @Override
            public List<PenetrationForListEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfZPENETRATIONUMBER = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
                    final int _cursorIndexOfZPENETRATIONLABEL = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
                    final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("PRODUCT_NAME");
                    final int _cursorIndexOfZCATNAME = _cursor.getColumnIndexOrThrow("Z_CAT_NAME");
                    final int _cursorIndexOfApprovalName = _cursor.getColumnIndexOrThrow("APPROVAL_NAME");
                    final int _cursorIndexOfZSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    final List<PenetrationForListEntity> _result = new ArrayList<PenetrationForListEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PenetrationForListEntity _item;
                        _item = new PenetrationForListEntity();
                        if (_cursor.isNull(_cursorIndexOfZID)) {
                            _item.penetrationId = null;
                        } else {
                            _item.penetrationId = _cursor.getLong(_cursorIndexOfZID);
                        }
                        if (_cursor.isNull(_cursorIndexOfZPENETRATIONUMBER)) {
                            _item.penetrationNumber = null;
                        } else {
                            _item.penetrationNumber = _cursor.getLong(_cursorIndexOfZPENETRATIONUMBER);
                        }
                        _item.penetrationLabel = _cursor.getString(_cursorIndexOfZPENETRATIONLABEL);
                        _item.categoryName = _cursor.getString(_cursorIndexOfZCATNAME);
                        _item.productName = _cursor.getString(_cursorIndexOfProductName);
                        _item.approvalName = _cursor.getString(_cursorIndexOfApprovalName);
                        _item.syncStatus = _cursor.getInt(_cursorIndexOfZSyncStatus);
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

    /**
     * Narrowed to all three hierarchy levels; parameters are bound by fixed position rather than
     * with a running index.
     */
    @Override
    public Flowable<List<PenetrationForListEntity>> observePenetrationListHierarchyL3(final Long projectId,
            final Long catId, final Long l1Id, final Long l2Id, final Long l3Id,
            final String query) {
        final String _sql = "SELECT p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS FROM Z_PENETRATION as p LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID WHERE Z_CATID = ? and p.Z_PROJECTID= ? and p.Z_LEVEL1ID = ? and p.Z_LEVEL2ID = ? and p.Z_LEVEL3ID = ? and ( prod.Z_NAME like ('%' || ? || '%')  OR ap.Z_NAME like ('%' || ? || '%')  OR p.Z_PENETRATIONLABEL like ('%' || ? || '%') )  GROUP BY p.Z_ID ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL";
        // Eight placeholders: catId, projectId, l1Id, l2Id, l3Id, then query three times.
        final int _argCount = 8;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // catId goes to position 1 and projectId to position 2, matching the WHERE clause rather
        // than the parameter order.
        if (catId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, catId);
        }
        if (projectId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, projectId);
        }
        if (l1Id == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, l1Id);
        }
        if (l2Id == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, l2Id);
        }
        if (l3Id == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindLong(5, l3Id);
        }
        // A null query makes all three LIKE tests NULL, so nothing matches and the list is empty.
        if (query == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, query);
        }
        if (query == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindString(7, query);
        }
        if (query == null) {
            _statement.bindNull(8);
        } else {
            _statement.bindString(8, query);
        }
        // The same four tables trigger a re-query as in the other search lists.
        return RxRoom.createFlowable(__db, new String[]{"Z_PENETRATION","Z_SUBPROJECT","Z_APPROVALS","Z_PRODUCTS"}, new Callable<List<PenetrationForListEntity>>() {
            @Override
            public List<PenetrationForListEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfZPENETRATIONUMBER = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
                    final int _cursorIndexOfZPENETRATIONLABEL = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
                    final int _cursorIndexOfZCATNAME = _cursor.getColumnIndexOrThrow("Z_CAT_NAME");
                    final int _cursorIndexOfPRODUCTNAME = _cursor.getColumnIndexOrThrow("PRODUCT_NAME");
                    final int _cursorIndexOfAPPROVALNAME = _cursor.getColumnIndexOrThrow("APPROVAL_NAME");
                    final int _cursorIndexOfZSYNCSTATUS = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    final List<PenetrationForListEntity> _result = new ArrayList<PenetrationForListEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PenetrationForListEntity _item;
                        _item = new PenetrationForListEntity();
                        if (_cursor.isNull(_cursorIndexOfZID)) {
                            _item.penetrationId = null;
                        } else {
                            _item.penetrationId = _cursor.getLong(_cursorIndexOfZID);
                        }
                        if (_cursor.isNull(_cursorIndexOfZPENETRATIONUMBER)) {
                            _item.penetrationNumber = null;
                        } else {
                            _item.penetrationNumber = _cursor.getLong(_cursorIndexOfZPENETRATIONUMBER);
                        }
                        _item.penetrationLabel = _cursor.getString(_cursorIndexOfZPENETRATIONLABEL);
                        _item.categoryName = _cursor.getString(_cursorIndexOfZCATNAME);
                        _item.productName = _cursor.getString(_cursorIndexOfPRODUCTNAME);
                        _item.approvalName = _cursor.getString(_cursorIndexOfAPPROVALNAME);
                        _item.syncStatus = _cursor.getInt(_cursorIndexOfZSYNCSTATUS);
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

    /**
     * Builds list entries for an explicit list of ids with a single query whose SQL text depends
     * on the list length.
     */
    @Override
    public Single<List<PenetrationForListEntity>> getPenetrationForListEntityList(
            final List<Long> penetrationIdList) {
        // The SQL is put together at call time, because the number of VALUES rows equals the
        // number of ids.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("with cte( my_column_alias ) as   ( select * from ( ");
        // penetrationIdList must not be null, since size() is called on it directly.
        final int _inputSize = penetrationIdList.size();
        // An empty list becomes a select that yields no row, so the CTE is empty and the Single
        // succeeds with an empty list; a VALUES clause needs at least one row, so it cannot be
        // used here.
        if (_inputSize == 0) {
            _stringBuilder.append("select NULL where 0");
        } else {
            // One "(?)" row per id, separated by commas. Example: [5, 9, 5] produces "values
            // (?),(?),(?)" with three arguments.
            _stringBuilder.append("values ");
            for (int _i = 0; _i < _inputSize; _i++) {
                if (_i > 0) {
                    _stringBuilder.append(",");
                }
                _stringBuilder.append("(?)");
            }
        }
        // The CTE is the left side of a LEFT JOIN, so an id with no penetration still yields a row
        // whose other columns are NULL. GROUP BY on the CTE value collapses duplicate ids, so [5,
        // 9, 5] gives two rows. Results are ordered by number and then label, not by input order.
        _stringBuilder.append(" ) ) select p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS from cte left join Z_PENETRATION as p on cte.my_column_alias = p.Z_ID "
                + " LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID GROUP BY cte.my_column_alias ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size and must match the placeholders appended above.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds ids in list order starting at 1; a null element binds NULL, joins no penetration
        // and yields a row with NULL columns.
        for (Long _item : penetrationIdList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The Single succeeds with a list, even an empty one.
        return Single.fromCallable(new Callable<List<PenetrationForListEntity>>() {
            @Override
            public List<PenetrationForListEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfZPENETRATIONUMBER = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
                    final int _cursorIndexOfZPENETRATIONLABEL = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
                    final int _cursorIndexOfZCATNAME = _cursor.getColumnIndexOrThrow("Z_CAT_NAME");
                    final int _cursorIndexOfPRODUCTNAME = _cursor.getColumnIndexOrThrow("PRODUCT_NAME");
                    final int _cursorIndexOfAPPROVALNAME = _cursor.getColumnIndexOrThrow("APPROVAL_NAME");
                    final int _cursorIndexOfZSYNCSTATUS = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    final List<PenetrationForListEntity> _result = new ArrayList<PenetrationForListEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PenetrationForListEntity _item;
                        _item = new PenetrationForListEntity();
                        // For an id with no penetration, the entry has a null id even though that
                        // id was asked for, because Z_ID is read from the joined table, not from
                        // the CTE.
                        if (_cursor.isNull(_cursorIndexOfZID)) {
                            _item.penetrationId = null;
                        } else {
                            _item.penetrationId = _cursor.getLong(_cursorIndexOfZID);
                        }
                        if (_cursor.isNull(_cursorIndexOfZPENETRATIONUMBER)) {
                            _item.penetrationNumber = null;
                        } else {
                            _item.penetrationNumber = _cursor.getLong(_cursorIndexOfZPENETRATIONUMBER);
                        }
                        _item.penetrationLabel = _cursor.getString(_cursorIndexOfZPENETRATIONLABEL);
                        _item.categoryName = _cursor.getString(_cursorIndexOfZCATNAME);
                        _item.productName = _cursor.getString(_cursorIndexOfPRODUCTNAME);
                        _item.approvalName = _cursor.getString(_cursorIndexOfAPPROVALNAME);
                        _item.syncStatus = _cursor.getInt(_cursorIndexOfZSYNCSTATUS);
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

    /**
     * Returns every other penetration of the project and category with the given QR code, with
     * relations, leaving out penetrationId itself.
     */
    @Override
    public Single<List<PenetrationEntityExt>> getPenListWithSameQr(final Long projectId,
            final Long catId, final String qr, final Long penetrationId) {
        // Z_ID != ? with a null penetrationId matches nothing, so passing null yields an empty
        // list; a null qr also yields an empty list.
        final String _sql = "SELECT * FROM Z_PENETRATION WHERE Z_PROJECTID = ? and Z_CATID = ? and Z_QRCODE = ? AND Z_ID != ?";
        final int _argCount = 4;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (projectId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, projectId);
        }
        if (catId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, catId);
        }
        if (qr == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, qr);
        }
        if (penetrationId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, penetrationId);
        }
        // A Single that always succeeds with a list, possibly empty.
        return Single.fromCallable(new Callable<List<PenetrationEntityExt>>() {
            @Override
            public List<PenetrationEntityExt> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final ArrayMap<Long, ArrayList<PenetrationImageEntity>> _collectionImageArr = new ArrayMap<Long, ArrayList<PenetrationImageEntity>>();
                    final ArrayMap<Long, ArrayList<PenetrationAttributeEntity>> _collectionAttributeArr = new ArrayMap<Long, ArrayList<PenetrationAttributeEntity>>();
                    final ArrayMap<Long, ArrayList<PenetrationProductsEntity>> _collectionAdditionalProductsArr = new ArrayMap<Long, ArrayList<PenetrationProductsEntity>>();
                    final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfZPENETRATIONUMBER = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
                    final int _cursorIndexOfZSTATUS = _cursor.getColumnIndexOrThrow("Z_STATUS");
                    final int _cursorIndexOfZSYNCSTATUS = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    final int _cursorIndexOfZPROJECTID = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
                    final int _cursorIndexOfZCREATEDDATE = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
                    final int _cursorIndexOfZLASTMODIFIEDDATE = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
                    final int _cursorIndexOfZMARKERCOORDINATES = _cursor.getColumnIndexOrThrow("Z_MARKERCOORDINATES");
                    final int _cursorIndexOfZPLANID = _cursor.getColumnIndexOrThrow("Z_PLANID");
                    final int _cursorIndexOfZCREATEDBY = _cursor.getColumnIndexOrThrow("Z_CREATEDBY");
                    final int _cursorIndexOfZCREATE = _cursor.getColumnIndexOrThrow("Z_CREATE");
                    final int _cursorIndexOfZAPPROVALID = _cursor.getColumnIndexOrThrow("Z_APPROVALID");
                    final int _cursorIndexOfZPRODUCTID = _cursor.getColumnIndexOrThrow("Z_PRODUCTID");
                    final int _cursorIndexOfZPRODUCTNAME = _cursor.getColumnIndexOrThrow("Z_PRODUCTNAME");
                    final int _cursorIndexOfZAPPROVALNAME = _cursor.getColumnIndexOrThrow("Z_APPROVALNAME");
                    final int _cursorIndexOfZLEVEL1ID = _cursor.getColumnIndexOrThrow("Z_LEVEL1ID");
                    final int _cursorIndexOfZLEVEL2ID = _cursor.getColumnIndexOrThrow("Z_LEVEL2ID");
                    final int _cursorIndexOfZLEVEL3ID = _cursor.getColumnIndexOrThrow("Z_LEVEL3ID");
                    final int _cursorIndexOfHIERARCHY1LOCALUNIQUEID = _cursor.getColumnIndexOrThrow("HIERARCHY_1_LOCAL_UNIQUE_ID");
                    final int _cursorIndexOfHIERARCHY2LOCALUNIQUEID = _cursor.getColumnIndexOrThrow("HIERARCHY_2_LOCAL_UNIQUE_ID");
                    final int _cursorIndexOfHIERARCHY3LOCALUNIQUEID = _cursor.getColumnIndexOrThrow("HIERARCHY_3_LOCAL_UNIQUE_ID");
                    final int _cursorIndexOfZLEVEL1NAME = _cursor.getColumnIndexOrThrow("Z_LEVEL1NAME");
                    final int _cursorIndexOfZLEVEL2NAME = _cursor.getColumnIndexOrThrow("Z_LEVEL2NAME");
                    final int _cursorIndexOfZLEVEL3NAME = _cursor.getColumnIndexOrThrow("Z_LEVEL3NAME");
                    final int _cursorIndexOfZQRCODE = _cursor.getColumnIndexOrThrow("Z_QRCODE");
                    final int _cursorIndexOfZLOCALUNIQUEID = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
                    final int _cursorIndexOfZCATID = _cursor.getColumnIndexOrThrow("Z_CATID");
                    final int _cursorIndexOfZCATNAME = _cursor.getColumnIndexOrThrow("Z_CATNAME");
                    final int _cursorIndexOfZISPREDEFINED = _cursor.getColumnIndexOrThrow("Z_ISPREDEFINED");
                    final int _cursorIndexOfZPENETRATIONLABEL = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
                    final int _cursorIndexOfVERSION = _cursor.getColumnIndexOrThrow("VERSION");
                    final int _cursorIndexOfAPPLYORDER = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
                    final List<PenetrationEntityExt> _result = new ArrayList<PenetrationEntityExt>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PenetrationEntityExt _item;
                        final PenetrationEntity _tmpPenetrationEntity;
                        // Mapped unless every column is NULL; in that case the item's
                        // penetrationEntity is null.
                        if (! (_cursor.isNull(_cursorIndexOfZID) && _cursor.isNull(_cursorIndexOfZPENETRATIONUMBER) && _cursor.isNull(_cursorIndexOfZSTATUS) && _cursor.isNull(_cursorIndexOfZSYNCSTATUS) && _cursor.isNull(_cursorIndexOfZPROJECTID) && _cursor.isNull(_cursorIndexOfZCREATEDDATE) && _cursor.isNull(_cursorIndexOfZLASTMODIFIEDDATE) && _cursor.isNull(_cursorIndexOfZMARKERCOORDINATES) && _cursor.isNull(_cursorIndexOfZPLANID) && _cursor.isNull(_cursorIndexOfZCREATEDBY) && _cursor.isNull(_cursorIndexOfZCREATE) && _cursor.isNull(_cursorIndexOfZAPPROVALID) && _cursor.isNull(_cursorIndexOfZPRODUCTID) && _cursor.isNull(_cursorIndexOfZPRODUCTNAME) && _cursor.isNull(_cursorIndexOfZAPPROVALNAME) && _cursor.isNull(_cursorIndexOfZLEVEL1ID) && _cursor.isNull(_cursorIndexOfZLEVEL2ID) && _cursor.isNull(_cursorIndexOfZLEVEL3ID) && _cursor.isNull(_cursorIndexOfHIERARCHY1LOCALUNIQUEID) && _cursor.isNull(_cursorIndexOfHIERARCHY2LOCALUNIQUEID) && _cursor.isNull(_cursorIndexOfHIERARCHY3LOCALUNIQUEID) && _cursor.isNull(_cursorIndexOfZLEVEL1NAME) && _cursor.isNull(_cursorIndexOfZLEVEL2NAME) && _cursor.isNull(_cursorIndexOfZLEVEL3NAME) && _cursor.isNull(_cursorIndexOfZQRCODE) && _cursor.isNull(_cursorIndexOfZLOCALUNIQUEID) && _cursor.isNull(_cursorIndexOfZCATID) && _cursor.isNull(_cursorIndexOfZCATNAME) && _cursor.isNull(_cursorIndexOfZISPREDEFINED) && _cursor.isNull(_cursorIndexOfZPENETRATIONLABEL) && _cursor.isNull(_cursorIndexOfVERSION) && _cursor.isNull(_cursorIndexOfAPPLYORDER))) {
                            _tmpPenetrationEntity = new PenetrationEntity();
                            if (_cursor.isNull(_cursorIndexOfZID)) {
                                _tmpPenetrationEntity.penetrationId = null;
                            } else {
                                _tmpPenetrationEntity.penetrationId = _cursor.getLong(_cursorIndexOfZID);
                            }
                            if (_cursor.isNull(_cursorIndexOfZPENETRATIONUMBER)) {
                                _tmpPenetrationEntity.penetrationNumber = null;
                            } else {
                                _tmpPenetrationEntity.penetrationNumber = _cursor.getLong(_cursorIndexOfZPENETRATIONUMBER);
                            }
                            if (_cursor.isNull(_cursorIndexOfZSTATUS)) {
                                _tmpPenetrationEntity.status = null;
                            } else {
                                _tmpPenetrationEntity.status = _cursor.getInt(_cursorIndexOfZSTATUS);
                            }
                            _tmpPenetrationEntity.syncStatus = _cursor.getInt(_cursorIndexOfZSYNCSTATUS);
                            if (_cursor.isNull(_cursorIndexOfZPROJECTID)) {
                                _tmpPenetrationEntity.projectId = null;
                            } else {
                                _tmpPenetrationEntity.projectId = _cursor.getLong(_cursorIndexOfZPROJECTID);
                            }
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfZCREATEDDATE)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfZCREATEDDATE);
                            }
                            _tmpPenetrationEntity.createDate = Converters.fromTimestamp(_tmp);
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfZLASTMODIFIEDDATE)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfZLASTMODIFIEDDATE);
                            }
                            _tmpPenetrationEntity.updateDate = Converters.fromTimestamp(_tmp_1);
                            _tmpPenetrationEntity.coordinates = _cursor.getString(_cursorIndexOfZMARKERCOORDINATES);
                            if (_cursor.isNull(_cursorIndexOfZPLANID)) {
                                _tmpPenetrationEntity.planID = null;
                            } else {
                                _tmpPenetrationEntity.planID = _cursor.getLong(_cursorIndexOfZPLANID);
                            }
                            if (_cursor.isNull(_cursorIndexOfZCREATEDBY)) {
                                _tmpPenetrationEntity.createdBy = null;
                            } else {
                                _tmpPenetrationEntity.createdBy = _cursor.getLong(_cursorIndexOfZCREATEDBY);
                            }
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfZCREATE);
                            _tmpPenetrationEntity.isCreated = _tmp_2 != 0;
                            if (_cursor.isNull(_cursorIndexOfZAPPROVALID)) {
                                _tmpPenetrationEntity.approvalId = null;
                            } else {
                                _tmpPenetrationEntity.approvalId = _cursor.getLong(_cursorIndexOfZAPPROVALID);
                            }
                            if (_cursor.isNull(_cursorIndexOfZPRODUCTID)) {
                                _tmpPenetrationEntity.productId = null;
                            } else {
                                _tmpPenetrationEntity.productId = _cursor.getLong(_cursorIndexOfZPRODUCTID);
                            }
                            _tmpPenetrationEntity.productName = _cursor.getString(_cursorIndexOfZPRODUCTNAME);
                            _tmpPenetrationEntity.approvalName = _cursor.getString(_cursorIndexOfZAPPROVALNAME);
                            if (_cursor.isNull(_cursorIndexOfZLEVEL1ID)) {
                                _tmpPenetrationEntity.hierarchyLevelOneId = null;
                            } else {
                                _tmpPenetrationEntity.hierarchyLevelOneId = _cursor.getLong(_cursorIndexOfZLEVEL1ID);
                            }
                            if (_cursor.isNull(_cursorIndexOfZLEVEL2ID)) {
                                _tmpPenetrationEntity.hierarchyLevelTwoId = null;
                            } else {
                                _tmpPenetrationEntity.hierarchyLevelTwoId = _cursor.getLong(_cursorIndexOfZLEVEL2ID);
                            }
                            if (_cursor.isNull(_cursorIndexOfZLEVEL3ID)) {
                                _tmpPenetrationEntity.hierarchyLevelThreeId = null;
                            } else {
                                _tmpPenetrationEntity.hierarchyLevelThreeId = _cursor.getLong(_cursorIndexOfZLEVEL3ID);
                            }
                            _tmpPenetrationEntity.hierarchyLevel1LocalUniqueId = _cursor.getString(_cursorIndexOfHIERARCHY1LOCALUNIQUEID);
                            _tmpPenetrationEntity.hierarchyLevel2LocalUniqueId = _cursor.getString(_cursorIndexOfHIERARCHY2LOCALUNIQUEID);
                            _tmpPenetrationEntity.hierarchyLevel3LocalUniqueId = _cursor.getString(_cursorIndexOfHIERARCHY3LOCALUNIQUEID);
                            _tmpPenetrationEntity.levelOneName = _cursor.getString(_cursorIndexOfZLEVEL1NAME);
                            _tmpPenetrationEntity.levelTwoName = _cursor.getString(_cursorIndexOfZLEVEL2NAME);
                            _tmpPenetrationEntity.levelThreeName = _cursor.getString(_cursorIndexOfZLEVEL3NAME);
                            _tmpPenetrationEntity.qrCode = _cursor.getString(_cursorIndexOfZQRCODE);
                            _tmpPenetrationEntity.localUniqueId = _cursor.getString(_cursorIndexOfZLOCALUNIQUEID);
                            if (_cursor.isNull(_cursorIndexOfZCATID)) {
                                _tmpPenetrationEntity.categoryId = null;
                            } else {
                                _tmpPenetrationEntity.categoryId = _cursor.getLong(_cursorIndexOfZCATID);
                            }
                            _tmpPenetrationEntity.categoryName = _cursor.getString(_cursorIndexOfZCATNAME);
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfZISPREDEFINED);
                            _tmpPenetrationEntity.isCategoryPredefined = _tmp_3 != 0;
                            _tmpPenetrationEntity.penetrationLabel = _cursor.getString(_cursorIndexOfZPENETRATIONLABEL);
                            _tmpPenetrationEntity.version = _cursor.getLong(_cursorIndexOfVERSION);
                            _tmpPenetrationEntity.applyOrder = _cursor.getLong(_cursorIndexOfAPPLYORDER);
                        }  else  {
                            _tmpPenetrationEntity = null;
                        }
                        _item = new PenetrationEntityExt();
                        // One primitive long is reused for all three keys and autoboxed for each
                        // map lookup; the isNull guard runs first, so a NULL id never reaches
                        // getLong.
                        long _tmpKey;
                        if (! _cursor.isNull(_cursorIndexOfZID)) {
                            _tmpKey = _cursor.getLong(_cursorIndexOfZID);
                            ArrayList<PenetrationImageEntity> _tmpImageArrla = _collectionImageArr.get(_tmpKey);
                            if (_tmpImageArrla == null) {
                                _tmpImageArrla = new ArrayList<PenetrationImageEntity>();
                                _collectionImageArr.put(_tmpKey, _tmpImageArrla);
                            }
                            _item.imageArr = _tmpImageArrla;
                        }
                        if (! _cursor.isNull(_cursorIndexOfZID)) {
                            _tmpKey = _cursor.getLong(_cursorIndexOfZID);
                            ArrayList<PenetrationAttributeEntity> _tmpAttributeArrla = _collectionAttributeArr.get(_tmpKey);
                            if (_tmpAttributeArrla == null) {
                                _tmpAttributeArrla = new ArrayList<PenetrationAttributeEntity>();
                                _collectionAttributeArr.put(_tmpKey, _tmpAttributeArrla);
                            }
                            _item.attributeArr = _tmpAttributeArrla;
                        }
                        if (! _cursor.isNull(_cursorIndexOfZID)) {
                            _tmpKey = _cursor.getLong(_cursorIndexOfZID);
                            ArrayList<PenetrationProductsEntity> _tmpAdditionalProductsArrla = _collectionAdditionalProductsArr.get(_tmpKey);
                            if (_tmpAdditionalProductsArrla == null) {
                                _tmpAdditionalProductsArrla = new ArrayList<PenetrationProductsEntity>();
                                _collectionAdditionalProductsArr.put(_tmpKey, _tmpAdditionalProductsArrla);
                            }
                            _item.additionalProductsArr = _tmpAdditionalProductsArrla;
                        }
                        _item.penetrationEntity = _tmpPenetrationEntity;
                        _result.add(_item);
                    }
                    // Relations are loaded in bulk for all returned rows after the cursor pass.
                    __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(_collectionImageArr);
                    __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_collectionAttributeArr);
                    __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_collectionAdditionalProductsArr);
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
  public Maybe<PenetrationEntityExt> getMasterForMixedPenetrationExculdeSearchElement(
      Long projectId, Long categoryId, String qrCode, Long penetrationId) {
    // <> is the same as != in SQLite. LIMIT 1 comes with no ORDER BY, so when several rows match,
    // the query does not fix which one is returned.
    final String _sql = "SELECT * FROM Z_PENETRATION where Z_PROJECTID = ? and Z_CATID = ? and Z_QRCODE = ? and Z_ID <> ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    _argIndex = 3;
    if (qrCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qrCode);
    }
    _argIndex = 4;
    if (penetrationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, penetrationId);
    }
    // Deferred until subscription; a null result completes the Maybe empty.
    return Maybe.fromCallable(new Callable<PenetrationEntityExt>() {
      @Override
      public PenetrationEntityExt call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final ArrayMap<Long, ArrayList<PenetrationImageEntity>> _collectionImageArr = new ArrayMap<Long, ArrayList<PenetrationImageEntity>>();
          final ArrayMap<Long, ArrayList<PenetrationAttributeEntity>> _collectionAttributeArr = new ArrayMap<Long, ArrayList<PenetrationAttributeEntity>>();
          final ArrayMap<Long, ArrayList<PenetrationProductsEntity>> _collectionAdditionalProductsArr = new ArrayMap<Long, ArrayList<PenetrationProductsEntity>>();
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
          final int _cursorIndexOfCategoryID = _cursor.getColumnIndexOrThrow("Z_CATID");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
          final int _cursorIndexOfIsCategoryPredefined = _cursor.getColumnIndexOrThrow("Z_ISPREDEFINED");
          final int _cursorIndexOfPenetrationLabel = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
          final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
          final PenetrationEntityExt _result;
          // At most one row; none means the Maybe completes empty.
          if(_cursor.moveToFirst()) {
            final PenetrationEntity _tmpPenetrationEntity;
            // Same all-NULL rule as the other single-row loaders.
            if (! (_cursor.isNull(_cursorIndexOfPenetrationId) && _cursor.isNull(_cursorIndexOfPenetrationNumber) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfSyncStatus) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfCoordinates) && _cursor.isNull(_cursorIndexOfPlanID) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfIsCreated) && _cursor.isNull(_cursorIndexOfApprovalId) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfProductName) && _cursor.isNull(_cursorIndexOfApprovalName) && _cursor.isNull(_cursorIndexOfHierarchyLevelOneId) && _cursor.isNull(_cursorIndexOfHierarchyLevelTwoId) && _cursor.isNull(_cursorIndexOfHierarchyLevelThreeId) && _cursor.isNull(_cursorIndexOfHierarchyLevel1LocalUniqueId) && _cursor.isNull(_cursorIndexOfHierarchyLevel2LocalUniqueId) && _cursor.isNull(_cursorIndexOfHierarchyLevel3LocalUniqueId) && _cursor.isNull(_cursorIndexOfLevelOneName) && _cursor.isNull(_cursorIndexOfLevelTwoName) && _cursor.isNull(_cursorIndexOfLevelThreeName) && _cursor.isNull(_cursorIndexOfQrCode) && _cursor.isNull(_cursorIndexOfLocalUniqueId) && _cursor.isNull(_cursorIndexOfCategoryID) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfIsCategoryPredefined) && _cursor.isNull(_cursorIndexOfPenetrationLabel) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfApplyOrder))) {
              _tmpPenetrationEntity = new PenetrationEntity();
              if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
                _tmpPenetrationEntity.penetrationId = null;
              } else {
                _tmpPenetrationEntity.penetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
              }
              if (_cursor.isNull(_cursorIndexOfPenetrationNumber)) {
                _tmpPenetrationEntity.penetrationNumber = null;
              } else {
                _tmpPenetrationEntity.penetrationNumber = _cursor.getLong(_cursorIndexOfPenetrationNumber);
              }
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpPenetrationEntity.status = null;
              } else {
                _tmpPenetrationEntity.status = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpPenetrationEntity.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _tmpPenetrationEntity.projectId = null;
              } else {
                _tmpPenetrationEntity.projectId = _cursor.getLong(_cursorIndexOfProjectId);
              }
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
              }
              _tmpPenetrationEntity.createDate = Converters.fromTimestamp(_tmp);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateDate);
              }
              _tmpPenetrationEntity.updateDate = Converters.fromTimestamp(_tmp_1);
              _tmpPenetrationEntity.coordinates = _cursor.getString(_cursorIndexOfCoordinates);
              if (_cursor.isNull(_cursorIndexOfPlanID)) {
                _tmpPenetrationEntity.planID = null;
              } else {
                _tmpPenetrationEntity.planID = _cursor.getLong(_cursorIndexOfPlanID);
              }
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpPenetrationEntity.createdBy = null;
              } else {
                _tmpPenetrationEntity.createdBy = _cursor.getLong(_cursorIndexOfCreatedBy);
              }
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreated);
              _tmpPenetrationEntity.isCreated = _tmp_2 != 0;
              if (_cursor.isNull(_cursorIndexOfApprovalId)) {
                _tmpPenetrationEntity.approvalId = null;
              } else {
                _tmpPenetrationEntity.approvalId = _cursor.getLong(_cursorIndexOfApprovalId);
              }
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpPenetrationEntity.productId = null;
              } else {
                _tmpPenetrationEntity.productId = _cursor.getLong(_cursorIndexOfProductId);
              }
              _tmpPenetrationEntity.productName = _cursor.getString(_cursorIndexOfProductName);
              _tmpPenetrationEntity.approvalName = _cursor.getString(_cursorIndexOfApprovalName);
              if (_cursor.isNull(_cursorIndexOfHierarchyLevelOneId)) {
                _tmpPenetrationEntity.hierarchyLevelOneId = null;
              } else {
                _tmpPenetrationEntity.hierarchyLevelOneId = _cursor.getLong(_cursorIndexOfHierarchyLevelOneId);
              }
              if (_cursor.isNull(_cursorIndexOfHierarchyLevelTwoId)) {
                _tmpPenetrationEntity.hierarchyLevelTwoId = null;
              } else {
                _tmpPenetrationEntity.hierarchyLevelTwoId = _cursor.getLong(_cursorIndexOfHierarchyLevelTwoId);
              }
              if (_cursor.isNull(_cursorIndexOfHierarchyLevelThreeId)) {
                _tmpPenetrationEntity.hierarchyLevelThreeId = null;
              } else {
                _tmpPenetrationEntity.hierarchyLevelThreeId = _cursor.getLong(_cursorIndexOfHierarchyLevelThreeId);
              }
              _tmpPenetrationEntity.hierarchyLevel1LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel1LocalUniqueId);
              _tmpPenetrationEntity.hierarchyLevel2LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel2LocalUniqueId);
              _tmpPenetrationEntity.hierarchyLevel3LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel3LocalUniqueId);
              _tmpPenetrationEntity.levelOneName = _cursor.getString(_cursorIndexOfLevelOneName);
              _tmpPenetrationEntity.levelTwoName = _cursor.getString(_cursorIndexOfLevelTwoName);
              _tmpPenetrationEntity.levelThreeName = _cursor.getString(_cursorIndexOfLevelThreeName);
              _tmpPenetrationEntity.qrCode = _cursor.getString(_cursorIndexOfQrCode);
              _tmpPenetrationEntity.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
              if (_cursor.isNull(_cursorIndexOfCategoryID)) {
                _tmpPenetrationEntity.categoryId = null;
              } else {
                _tmpPenetrationEntity.categoryId = _cursor.getLong(_cursorIndexOfCategoryID);
              }
              _tmpPenetrationEntity.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsCategoryPredefined);
              _tmpPenetrationEntity.isCategoryPredefined = _tmp_3 != 0;
              _tmpPenetrationEntity.penetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
              _tmpPenetrationEntity.version = _cursor.getLong(_cursorIndexOfVersion);
              _tmpPenetrationEntity.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            } else {
              _tmpPenetrationEntity = null;
            }
            // The wrapper is always created for a found row, with relation lists keyed by its id
            // when the id is not NULL.
            _result = new PenetrationEntityExt();
            if (!_cursor.isNull(_cursorIndexOfPenetrationId)) {
              final Long _tmpKey = _cursor.getLong(_cursorIndexOfPenetrationId);
              ArrayList<PenetrationImageEntity> _tmpImageArrCollection = _collectionImageArr.get(_tmpKey);
              if (_tmpImageArrCollection == null) {
                _tmpImageArrCollection = new ArrayList<PenetrationImageEntity>();
                _collectionImageArr.put(_tmpKey, _tmpImageArrCollection);
              }
              _result.imageArr = _tmpImageArrCollection;
            }
            if (!_cursor.isNull(_cursorIndexOfPenetrationId)) {
              final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPenetrationId);
              ArrayList<PenetrationAttributeEntity> _tmpAttributeArrCollection = _collectionAttributeArr.get(_tmpKey_1);
              if (_tmpAttributeArrCollection == null) {
                _tmpAttributeArrCollection = new ArrayList<PenetrationAttributeEntity>();
                _collectionAttributeArr.put(_tmpKey_1, _tmpAttributeArrCollection);
              }
              _result.attributeArr = _tmpAttributeArrCollection;
            }
            if (!_cursor.isNull(_cursorIndexOfPenetrationId)) {
              final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfPenetrationId);
              ArrayList<PenetrationProductsEntity> _tmpAdditionalProductsArrCollection = _collectionAdditionalProductsArr.get(_tmpKey_2);
              if (_tmpAdditionalProductsArrCollection == null) {
                _tmpAdditionalProductsArrCollection = new ArrayList<PenetrationProductsEntity>();
                _collectionAdditionalProductsArr.put(_tmpKey_2, _tmpAdditionalProductsArrCollection);
              }
              _result.additionalProductsArr = _tmpAdditionalProductsArrCollection;
            }
            _result.penetrationEntity = _tmpPenetrationEntity;
          } else {
            _result = null;
          }
          // The loaders return at once when no row was found, because the maps are empty.
          __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(_collectionImageArr);
          __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_collectionAttributeArr);
          __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_collectionAdditionalProductsArr);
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
   * Sets sync status 1 on every row whose id is in the list, with one UPDATE inside a transaction;
   * listed ids with no row are ignored.
   */
  @Override
  public void markPenetrationsAsSent(List<Long> penetrationIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built for the exact number of ids. Example: three ids produce "IN (?,?,?)".
    _stringBuilder.append("UPDATE Z_PENETRATION SET Z_SYNCSTATUS = 1 WHERE Z_ID IN (");
    final int _inputSize = penetrationIds.size();
    // penetrationIds must not be null, since its size drives the placeholder count.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the SQL text changes with the list length, so it cannot be one
    // of the fixed shared statements from the constructor.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Bound in list order; a null element binds NULL, which matches no row in the IN test.
    for (Long _item : penetrationIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills the image lists of the given map from Z_PENETRATIONIMAGES, matching rows by
   * Z_PENETRATIONID; the lists are the same objects already attached to the result items.
   */
  private void __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(
      ArrayMap<Long, ArrayList<PenetrationImageEntity>> _collectionImageArr) {
    // Keys are the penetration ids whose images are wanted.
    Set<Long> __mapKeySet = _collectionImageArr.keySet();
    // Nothing to load for an empty map, as when the main query found no rows.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bind parameters per statement, so more than
    // RoomDatabase.MAX_BIND_PARAMETER_CNT ids are split into chunks and this method calls itself
    // for each chunk.
    if (_collectionImageArr.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<Long, ArrayList<PenetrationImageEntity>> __tmpInnerArr =
              new ArrayMap<Long, ArrayList<PenetrationImageEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __limit = _collectionImageArr.size();
      int __existingKeyIndex = 0;
      // Copies key and list pairs by index into the current chunk; the lists are shared, not
      // copied, so filling them in the recursive call fills the caller's lists.
      for (; __existingKeyIndex < __limit; __existingKeyIndex++) {
        __tmpInnerArr.put(_collectionImageArr.keyAt(__existingKeyIndex), _collectionImageArr.valueAt(__existingKeyIndex));
        __tmpIndex++;
        // A full chunk is loaded at once and replaced with a fresh map. Example: with a limit of
        // 999 and 2000 ids, calls happen for 999, 999 and then 2 ids.
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(__tmpInnerArr);
          __tmpInnerArr = new ArrayMap<Long, ArrayList<PenetrationImageEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      // Loads the final partial chunk, if there is one.
      if(__tmpIndex > 0) {
        __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(__tmpInnerArr);
      }
      // All chunks are done; the single-query path below serves only maps within the limit.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects every image column for the ids; rows come back in no fixed order and are appended to
    // each penetration's list as they are read.
    _stringBuilder.append("SELECT `Z_ID`,`Z_IMAGEDOWNLOADSTATUS`,`Z_DELETESTATUS`,`Z_STATUS`,`Z_SYNCSTATUS`,`Z_PATH`,`Z_USERID`,`Z_USERNAME`,`Z_PENETRATIONID`,`Z_PENETRATION_LOCAL_UNIQUE_ID`,`Z_IMAGETYPE`,`Z_CREATEDDATE`,`Z_LASTMODIFIEDDATE`,`Z_LOCALUNIQUEID`,`VERSION`,`APPLY_ORDER`,`UPLOADED_DATE` FROM `Z_PENETRATIONIMAGES` WHERE `Z_PENETRATIONID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // One placeholder per id; the chunking above keeps the count within the limit.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in key set order, which does not affect the IN test.
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs on the current thread, which for the callers is the thread running the Rx callable.
    final Cursor _cursor = __db.query(_stmt);
    try {
      // getColumnIndex returns -1 instead of throwing; without the key column there is nothing to
      // match on, so the lists stay empty.
      final int _itemKeyIndex = _cursor.getColumnIndex("Z_PENETRATIONID");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      while(_cursor.moveToNext()) {
        // Image rows with a NULL penetration id belong to no list and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Looks up the list by boxed id; rows whose id has no list in this map are skipped by the
        // null check.
        final ArrayList<PenetrationImageEntity> _tmpImageArrCollection = _collectionImageArr.get(_tmpKey);
        if (_tmpImageArrCollection != null) {
          final PenetrationImageEntity _item_1;
          _item_1 = new PenetrationImageEntity();
          if (_cursor.isNull(_cursorIndexOfPenetrationImageId)) {
            _item_1.penetrationImageId = null;
          } else {
            _item_1.penetrationImageId = _cursor.getLong(_cursorIndexOfPenetrationImageId);
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDownloadStatus);
          // Download, delete and sync status are stored as integers and exposed as booleans, with
          // any non-zero value meaning true.
          _item_1.downloadStatus = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteStatus);
          _item_1.deleteStatus = _tmp_1 != 0;
          // Image status is text here, unlike the numeric statuses on the penetration row.
          _item_1.status = _cursor.getString(_cursorIndexOfStatus);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
          _item_1.syncStatus = _tmp_2 != 0;
          _item_1.path = _cursor.getString(_cursorIndexOfPath);
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _item_1.userId = null;
          } else {
            _item_1.userId = _cursor.getLong(_cursorIndexOfUserId);
          }
          _item_1.userName = _cursor.getString(_cursorIndexOfUserName);
          if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
            _item_1.penetrationId = null;
          } else {
            _item_1.penetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
          }
          _item_1.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
          _item_1.type = _cursor.getString(_cursorIndexOfType);
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          _item_1.createdDate = Converters.fromTimestamp(_tmp_3);
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
          }
          _item_1.lastModifiedDate = Converters.fromTimestamp(_tmp_4);
          _item_1.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
          _item_1.version = _cursor.getLong(_cursorIndexOfVersion);
          _item_1.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfUploadedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfUploadedDate);
          }
          // The upload date uses the same timestamp converter as the created and modified dates.
          _item_1.uploadedDate = Converters.fromTimestamp(_tmp_5);
          // Appends to the list referenced by the result item, which is how the images appear on
          // PenetrationEntityExt.
          _tmpImageArrCollection.add(_item_1);
        }
      }
    } finally {
      // Closes the relation cursor even if mapping throws.
      _cursor.close();
    }
  }

  /**
   * Loads the attribute rows of the given penetrations and adds them to the matching lists,
   * splitting the keys into chunks of at most 999 bind parameters.
   */
  private void __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(
      ArrayMap<Long, ArrayList<PenetrationAttributeEntity>> _map) {
    // Keys are the penetration ids the caller collected; an empty set means there is nothing to
    // load.
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same chunking rule as the image loader, keyed on the same limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<Long, ArrayList<PenetrationAttributeEntity>> _tmpInnerMap = new ArrayMap<Long, ArrayList<PenetrationAttributeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Walks the map by index, copying each id and its shared list into the current chunk.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When the chunk reaches the limit it is loaded and a new chunk starts, so only one chunk
        // map is alive beside the source map.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<PenetrationAttributeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads whatever is left in the last, partial chunk.
      if(_tmpIndex > 0) {
        __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Nineteen attribute columns for the ids in the chunk; each row is appended to its
    // penetration's list.
    _stringBuilder.append("SELECT `Z_ID`,`Z_VALUES`,`Z_NAME`,`Z_TYPE`,`Z_PROJECTID`,`Z_PENETRATIONID`,`Z_SYNCSTATUS`,`Z_ISEDITIABLE`,`Z_SELECTEDVALUES`,`Z_CATID`,`Z_CATNAME`,`Z_ISPREDEFINED`,`LOCAL_UNIQUE_ID`,`PENETRATION_LOCAL_UNIQUE_ID`,`VERSION`,`APPLY_ORDER`,`PRIORITY`,`IS_DELETED`,`STD_ATTRIBUTE_ID` FROM `Z_PENETRATIONATTRIB` WHERE `Z_PENETRATIONID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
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
      // A missing key column means no attribute can be matched, so the method returns with the
      // lists unchanged.
      final int _itemKeyIndex = _cursor.getColumnIndex("Z_PENETRATIONID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfZVALUES = _cursor.getColumnIndexOrThrow("Z_VALUES");
      final int _cursorIndexOfZNAME = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfZTYPE = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfZPROJECTID = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfZPENETRATIONID = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfZSYNCSTATUS = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfZISEDITIABLE = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
      final int _cursorIndexOfZSELECTEDVALUES = _cursor.getColumnIndexOrThrow("Z_SELECTEDVALUES");
      final int _cursorIndexOfZCATID = _cursor.getColumnIndexOrThrow("Z_CATID");
      final int _cursorIndexOfZCATNAME = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfZISPREDEFINED = _cursor.getColumnIndexOrThrow("Z_ISPREDEFINED");
      final int _cursorIndexOfLOCALUNIQUEID = _cursor.getColumnIndexOrThrow("LOCAL_UNIQUE_ID");
      final int _cursorIndexOfPENETRATIONLOCALUNIQUEID = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfVERSION = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfAPPLYORDER = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfPRIORITY = _cursor.getColumnIndexOrThrow("PRIORITY");
      final int _cursorIndexOfISDELETED = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfSTDATTRIBUTEID = _cursor.getColumnIndexOrThrow("STD_ATTRIBUTE_ID");
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        // Primitive key, read only after the NULL check above and autoboxed for the map lookup.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<PenetrationAttributeEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PenetrationAttributeEntity _item_1;
          _item_1 = new PenetrationAttributeEntity();
          if (_cursor.isNull(_cursorIndexOfZID)) {
            _item_1.penetrationAttributeId = null;
          } else {
            _item_1.penetrationAttributeId = _cursor.getLong(_cursorIndexOfZID);
          }
          _item_1.value = _cursor.getString(_cursorIndexOfZVALUES);
          _item_1.name = _cursor.getString(_cursorIndexOfZNAME);
          _item_1.type = _cursor.getString(_cursorIndexOfZTYPE);
          if (_cursor.isNull(_cursorIndexOfZPROJECTID)) {
            _item_1.projectId = null;
          } else {
            _item_1.projectId = _cursor.getLong(_cursorIndexOfZPROJECTID);
          }
          if (_cursor.isNull(_cursorIndexOfZPENETRATIONID)) {
            _item_1.penetrationId = null;
          } else {
            _item_1.penetrationId = _cursor.getLong(_cursorIndexOfZPENETRATIONID);
          }
          // Attribute sync status stays an int, unlike the boolean sync status of images.
          _item_1.syncStatus = _cursor.getInt(_cursorIndexOfZSYNCSTATUS);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfZISEDITIABLE);
          _item_1.isEditable = _tmp != 0;
          _item_1.selectedValue = _cursor.getString(_cursorIndexOfZSELECTEDVALUES);
          if (_cursor.isNull(_cursorIndexOfZCATID)) {
            _item_1.categoryId = null;
          } else {
            _item_1.categoryId = _cursor.getLong(_cursorIndexOfZCATID);
          }
          _item_1.categoryName = _cursor.getString(_cursorIndexOfZCATNAME);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfZISPREDEFINED);
          _item_1.isPredefined = _tmp_1 != 0;
          _item_1.localUniqueId = _cursor.getString(_cursorIndexOfLOCALUNIQUEID);
          _item_1.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPENETRATIONLOCALUNIQUEID);
          _item_1.version = _cursor.getLong(_cursorIndexOfVERSION);
          _item_1.applyOrder = _cursor.getLong(_cursorIndexOfAPPLYORDER);
          // Priority is read as a plain int with no NULL check, so NULL reads as 0.
          _item_1.priority = _cursor.getInt(_cursorIndexOfPRIORITY);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfISDELETED);
          _item_1.isDeleted = _tmp_2 != 0;
          // stdAttributeId is a primitive long, so a NULL value reads as 0.
          _item_1.stdAttributeId = _cursor.getLong(_cursorIndexOfSTDATTRIBUTEID);
          // The order inside each list is cursor order, which the SQL leaves unspecified.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads the product rows of the given penetrations and adds them to the matching lists,
   * splitting the keys into chunks of at most 999 bind parameters.
   */
  private void __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(
      ArrayMap<Long, ArrayList<PenetrationProductsEntity>> _map) {
    // Penetration ids whose additional products are wanted.
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same chunking rule as the image and attribute loaders.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<Long, ArrayList<PenetrationProductsEntity>> _tmpInnerMap = new ArrayMap<Long, ArrayList<PenetrationProductsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<PenetrationProductsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ten product columns; the product table's sync column is SYNC_STATUS, without the Z_ prefix.
    _stringBuilder.append("SELECT `Z_ID`,`Z_QUANTITY`,`Z_NAME`,`Z_PENETRATIONID`,`PENETRATION_LOCAL_UNIQUE_ID`,`Z_TYPE`,`VERSION`,`APPLY_ORDER`,`IS_DELETED`,`SYNC_STATUS` FROM `Z_PENETRATIONPRODUCTS` WHERE `Z_PENETRATIONID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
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
      // Without the key column no product can be matched, so the lists stay empty.
      final int _itemKeyIndex = _cursor.getColumnIndex("Z_PENETRATIONID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfZQUANTITY = _cursor.getColumnIndexOrThrow("Z_QUANTITY");
      final int _cursorIndexOfZNAME = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfZPENETRATIONID = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfPENETRATIONLOCALUNIQUEID = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfZTYPE = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfVERSION = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfAPPLYORDER = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfISDELETED = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfSYNCSTATUS = _cursor.getColumnIndexOrThrow("SYNC_STATUS");
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        // Rows with a NULL penetration id were skipped above, so this read always yields a real
        // id.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<PenetrationProductsEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PenetrationProductsEntity _item_1;
          _item_1 = new PenetrationProductsEntity();
          if (_cursor.isNull(_cursorIndexOfZID)) {
            _item_1.penetrationProductsId = null;
          } else {
            _item_1.penetrationProductsId = _cursor.getLong(_cursorIndexOfZID);
          }
          // Quantity is nullable: a NULL stays null rather than becoming 0.
          if (_cursor.isNull(_cursorIndexOfZQUANTITY)) {
            _item_1.quantity = null;
          } else {
            _item_1.quantity = _cursor.getLong(_cursorIndexOfZQUANTITY);
          }
          _item_1.name = _cursor.getString(_cursorIndexOfZNAME);
          if (_cursor.isNull(_cursorIndexOfZPENETRATIONID)) {
            _item_1.penetrationId = null;
          } else {
            _item_1.penetrationId = _cursor.getLong(_cursorIndexOfZPENETRATIONID);
          }
          _item_1.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPENETRATIONLOCALUNIQUEID);
          _item_1.type = _cursor.getString(_cursorIndexOfZTYPE);
          _item_1.version = _cursor.getLong(_cursorIndexOfVERSION);
          _item_1.applyOrder = _cursor.getLong(_cursorIndexOfAPPLYORDER);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfISDELETED);
          _item_1.isDeleted = _tmp != 0;
          // Product sync status is an int read with no NULL check.
          _item_1.syncStatus = _cursor.getInt(_cursorIndexOfSYNCSTATUS);
          // Appends to the list already attached to the result item.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the product cursor even when mapping fails.
      _cursor.close();
    }
  }
}
