package com.landalia.mobile.fdm.db.v2.dao;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationForListEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationLabelResult;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for penetration rows. Every id argument is nullable and is bound as SQL NULL when
 * null. Because "column = NULL" is never true in SQL, a null id makes a query match no rows; it
 * does not drop that filter.
 */
@SuppressWarnings("unchecked")
public class PenetrationDAO_Impl extends PenetrationDAO {
    private final RoomDatabase __db;

    /**
     * Emits the id, number, label and QR code of every penetration in the project and category,
     * and emits again whenever Z_PENETRATION changes. The query has no ORDER BY, so the row order
     * is not defined.
     */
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
        // This table list decides when the query re-runs. A table added to the SQL but left out of
        // this list would not refresh the stream when it changes.
        return RxRoom.createFlowable(__db, new String[]{"Z_PENETRATION"}, new Callable<List<PenetrationLabelResult>>() {
            @Override
            public List<PenetrationLabelResult> call() throws Exception {
                // The same bound statement is queried on every emission, so it must stay acquired
                // after a single run.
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

            // The Flowable can re-run the query any number of times. For that reason the statement
            // goes back to Room's shared pool only when the callable is finalized, not after a
            // query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * MAX over no rows still yields one row that holds NULL. When the project and category have no
     * penetrations, or every number is NULL, the Single fails with EmptyResultSetException instead
     * of emitting. For example, numbers 3, 7 and 12 emit 12.
     */
    @Override
    public Single<Long> observeMaxPenetrationNumber(final Long projectId, final Long categoryId) {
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
        // The query runs once per subscription, on whatever thread the subscription runs on.
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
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
     * Blocking form of observeMaxPenetrationNumber. It returns null instead of failing when
     * nothing matches, so callers must handle null. The query runs on the calling thread.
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
            return _result;
        } finally {
            // Released here, not in finalize, because this statement is used for exactly one
            // query.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the Z_PENETRATIONUMBER values, not the Z_ID values, of penetrations that carry the
     * given QR code. A null qrCode matches nothing. An entry is null where the number is NULL, and
     * duplicate numbers are kept.
     */
    @Override
    public List<Long> getIdsOfUpdatedCoordinatesForMixedPenetration(final Long projectId, final Long categoryId, final String qrCode) {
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

    /**
     * COUNT always yields exactly one row, so this returns 0, not null, when nothing matches. Rows
     * with a NULL or empty QR code are never counted, so a null or empty qrCode gives 0. Counting
     * Z_ID skips rows whose Z_ID is NULL.
     */
    @Override
    public Long getPenetrationsCountByQrCode(final Long projectId, final Long categoryId, final String qrCode) {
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

    /**
     * Looks up the category name through the subproject whose category and project both match the
     * penetration. The LEFT JOIN gives a NULL name when no subproject matches. That case, an
     * unknown penetration id and a stored NULL name all make the Single fail with
     * EmptyResultSetException.
     */
    @Override
    public Single<String> getCategoryByPenetrationId(final Long penetrationId) {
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
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getString(0);
                    } else {
                        _result = null;
                    }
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
     * Searchable list that emits again when any of the four joined tables changes. A null
     * searchText turns every LIKE into NULL, so it returns no rows. An empty string matches every
     * row where at least one of the three searched names is non-NULL.
     */
    @Override
    public Flowable<List<PenetrationForListEntity>> observePenetrationList(final Long projectId, final Long categoryId, final String searchText) {
        // Each search placeholder becomes '%' || ? || '%', so "ab" turns into "%ab%" and matches
        // any product, approval or label containing it. SQLite LIKE ignores case for ASCII
        // letters, and a % or _ in the search text acts as a wildcard. The subproject join matches
        // on category alone, so several subproject rows can attach to one penetration. GROUP BY
        // p.Z_ID keeps one row per penetration, and the category name comes from whichever grouped
        // row SQLite picks. Rows sort by number and then by label, and NULL numbers come first.
        final String _sql = "SELECT p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS FROM Z_PENETRATION as p LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID" +
                " LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID WHERE Z_CATID = ? and p.Z_PROJECTID= ?" +
                " and ( prod.Z_NAME like ('%' || ? || '%')  OR ap.Z_NAME like ('%' || ? || '%')  OR p.Z_PENETRATIONLABEL like ('%' || ? || '%') ) " +
                " GROUP BY p.Z_ID ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // Placeholders run category first, then project, then the search text three times. This
        // differs from the method's parameter order, and binding in method order would swap the
        // two ids.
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
        // The same search text is bound three times because each LIKE has its own placeholder.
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
        // All four joined tables are listed, so a change to a product or approval name also
        // refreshes the list.
        return RxRoom.createFlowable(__db, new String[]{"Z_PENETRATION", "Z_SUBPROJECT", "Z_APPROVALS", "Z_PRODUCTS"}, new Callable<List<PenetrationForListEntity>>() {
            @Override
            public List<PenetrationForListEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfZPENETRATIONUMBER = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
                    final int _cursorIndexOfZPENETRATIONLABEL = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
                    // Columns are looked up by name, so the SQL aliases PRODUCT_NAME and
                    // APPROVAL_NAME must match these strings. getColumnIndexOrThrow throws
                    // IllegalArgumentException for a name missing from the result.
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
     * Same as observePenetrationList, narrowed to one level-1 id; a null level1Id matches nothing.
     * Placeholders run category, project, level 1, then the search text three times.
     */
    @Override
    public Flowable<List<PenetrationForListEntity>> observePenetrationListHierarchyL1(final Long projectId, final Long categoryId, final Long level1Id, final String searchText) {
        final String _sql = "SELECT p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS FROM Z_PENETRATION as p LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID" +
                " LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID WHERE Z_CATID = ? and p.Z_PROJECTID= ?" +
                " and p.Z_LEVEL1ID= ? and ( prod.Z_NAME like ('%' || ? || '%')  OR ap.Z_NAME like ('%' || ? || '%')  OR p.Z_PENETRATIONLABEL like ('%' || ? || '%') ) " +
                " GROUP BY p.Z_ID ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL";
        // Six placeholders; the count must match the ? marks in the SQL.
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
     * Same as observePenetrationList, narrowed to one level-1 and level-2 pair; a null in either
     * id matches nothing. Placeholders run category, project, level 1, level 2, then the search
     * text three times.
     */
    @Override
    public Flowable<List<PenetrationForListEntity>> observePenetrationListHierarchyL2(final Long projectId, final Long categoryId, final Long level1Id, final Long level2Id, final String searchText) {
        final String _sql = "SELECT p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS FROM Z_PENETRATION as p LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID" +
                " LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID WHERE Z_CATID = ? and p.Z_PROJECTID= ?" +
                " and p.Z_LEVEL1ID = ? and p.Z_LEVEL2ID = ? and ( prod.Z_NAME like ('%' || ? || '%')  OR ap.Z_NAME like ('%' || ? || '%')  OR p.Z_PENETRATIONLABEL like ('%' || ? || '%') ) " +
                " GROUP BY p.Z_ID ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL";
        // Seven placeholders; the count must match the ? marks in the SQL.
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
}
