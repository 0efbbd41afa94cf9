package com.landalia.mobile.fdm.db.v2.dao;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationForListEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of PenetrationDAO. Each method binds its arguments when called, but
 * touches the database only when the returned Flowable or Single is subscribed.
 */
public class PenetrationDAO_Impl extends PenetrationDAO {
    private final RoomDatabase __db;

    /**
     * Emits the penetrations under one category, project and level-1/2/3 path whose product name,
     * approval name or label contains query. Results are ordered by penetration number, then
     * label.
     */
    @Override
    public Flowable<List<PenetrationForListEntity>> observePenetrationListHierarchyL3(final Long projectId,
            final Long catId, final Long l1Id, final Long l2Id, final Long l3Id,
            final String query) {
        // A NULL bound to any equality filter makes that comparison NULL. A null projectId, catId
        // or level id therefore returns no rows, rather than matching rows whose column is NULL. A
        // null query turns every LIKE into NULL and likewise excludes all rows. GROUP BY p.Z_ID
        // keeps one row per penetration when a LEFT JOIN matches several rows; the joined names
        // then come from one of those rows.
        final String _sql = "SELECT p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS FROM Z_PENETRATION as p LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID WHERE Z_CATID = ? and p.Z_PROJECTID= ? and p.Z_LEVEL1ID = ? and p.Z_LEVEL2ID = ? and p.Z_LEVEL3ID = ? and ( prod.Z_NAME like ('%' || ? || '%')  OR ap.Z_NAME like ('%' || ? || '%')  OR p.Z_PENETRATIONLABEL like ('%' || ? || '%') )  GROUP BY p.Z_ID ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL";
        // Must equal the number of ? in _sql: five id filters plus the search text three times
        // gives 8.
        final int _argCount = 8;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Binding follows placeholder position, not parameter order. catId fills index 1 and
        // projectId index 2, matching the order of the WHERE clause.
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
        // The search text fills placeholders 6, 7 and 8, one per LIKE, so the same value is
        // matched against product name, approval name and label.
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
        // The table list decides when the Flowable re-queries: any write to one of these tables
        // re-runs call(). A table added to the SQL but not listed here would not trigger a
        // refresh.
        return RxRoom.createFlowable(__db, new String[]{"Z_PENETRATION","Z_SUBPROJECT","Z_APPROVALS","Z_PRODUCTS"}, new Callable<List<PenetrationForListEntity>>() {
            @Override
            public List<PenetrationForListEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Lookups by name throw if a column is absent. PRODUCT_NAME and APPROVAL_NAME
                    // here must stay in step with the AS names in the SQL.
                    final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
                    final int _cursorIndexOfZPENETRATIONUMBER = _cursor.getColumnIndexOrThrow("Z_PENETRATIONUMBER");
                    final int _cursorIndexOfZPENETRATIONLABEL = _cursor.getColumnIndexOrThrow("Z_PENETRATIONLABEL");
                    final int _cursorIndexOfZCATNAME = _cursor.getColumnIndexOrThrow("Z_CAT_NAME");
                    final int _cursorIndexOfPRODUCTNAME = _cursor.getColumnIndexOrThrow("PRODUCT_NAME");
                    final int _cursorIndexOfAPPROVALNAME = _cursor.getColumnIndexOrThrow("APPROVAL_NAME");
                    final int _cursorIndexOfZSYNCSTATUS = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
                    // The list is sized from the row count so it does not grow while being filled.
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
                        // getString gives null for a NULL column. A penetration with no matching
                        // sub-project, product or approval therefore has a null categoryName,
                        // productName or approvalName.
                        _item.penetrationLabel = _cursor.getString(_cursorIndexOfZPENETRATIONLABEL);
                        _item.categoryName = _cursor.getString(_cursorIndexOfZCATNAME);
                        _item.productName = _cursor.getString(_cursorIndexOfPRODUCTNAME);
                        _item.approvalName = _cursor.getString(_cursorIndexOfAPPROVALNAME);
                        // syncStatus is read with getInt and no null check, unlike the id columns,
                        // which become null when NULL.
                        _item.syncStatus = _cursor.getInt(_cursorIndexOfZSYNCSTATUS);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement and its bindings are reused on every re-query, so it goes back to the
            // pool only when this callable is collected, not after a single call.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Loads list rows for the given penetration ids once, ordered by penetration number, then
     * label.
     */
    @Override
    public Single<List<PenetrationForListEntity>> getPenetrationForListEntityList(
            final List<Long> penetrationIdList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("with cte( my_column_alias ) as   ( select * from ( values (");
        // The list must not be null, since size() is called on it directly. Placeholders are
        // appended one per element, in list order.
        final int _inputSize = penetrationIdList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The join starts from cte, so a cte value with no matching Z_PENETRATION row still yields
        // a row, with penetrationId and the other p columns NULL. GROUP BY keeps one row per cte
        // value even when a LEFT JOIN matches several rows.
        _stringBuilder.append(") ) ) select p.Z_ID , p.Z_PENETRATIONUMBER , p.Z_PENETRATIONLABEL, sp.Z_CAT_NAME, prod.Z_NAME as PRODUCT_NAME, ap.Z_NAME as APPROVAL_NAME, p.Z_SYNCSTATUS from cte left join Z_PENETRATION as p on cte.my_column_alias = p.Z_ID "
                + " LEFT JOIN Z_SUBPROJECT as sp on sp.Z_CAT_ID = p.Z_CATID LEFT JOIN Z_APPROVALS as ap on ap.Z_APPROVALID = p.Z_APPROVALID LEFT JOIN Z_PRODUCTS as prod on prod.Z_ID = p.Z_PRODUCTID GROUP BY cte.my_column_alias ORDER BY Z_PENETRATIONUMBER, Z_PENETRATIONLABEL");
        final String _sql = _stringBuilder.toString();
        // There is one argument per id, bound from index 1. For example, three ids bind indices 1
        // to 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Values are bound here, when the method is called, so changing penetrationIdList
        // afterwards does not change the query. A null element binds NULL in its position.
        for (Long _item : penetrationIdList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // This is a Single, not a Flowable: the query runs once per subscription, and later table
        // changes are not emitted.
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

            // Each subscription re-runs call() with the same bound statement, so it is released
            // only when the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Finds other penetrations in the same project and category that carry the same QR code. Each
     * result has its image, attribute and additional product lists attached.
     */
    @Override
    public Single<List<PenetrationEntityExt>> getPenListWithSameQr(final Long projectId,
            final Long catId, final String qr, final Long penetrationId) {
        // Z_ID != ? drops the penetration being checked, leaving only others with the same QR code
        // in the same project and category. A null qr or penetrationId makes its comparison NULL,
        // and the result is empty.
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
        // This is a Single, so it runs once per subscription, with no table observation.
        return Single.fromCallable(new Callable<List<PenetrationEntityExt>>() {
            @Override
            public List<PenetrationEntityExt> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // These maps are keyed by penetration id, and each key holds the list that is
                    // filled from its child table after the loop. The same list object is stored
                    // in the map and on the item, so filling the map's list also fills the item's.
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
                    // There is one result per cursor row, in cursor order, even when the entity
                    // itself is null.
                    final List<PenetrationEntityExt> _result = new ArrayList<PenetrationEntityExt>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PenetrationEntityExt _item;
                        final PenetrationEntity _tmpPenetrationEntity;
                        // The entity is left null only when every selected column is NULL. A row
                        // with at least one non-null column always yields a PenetrationEntity.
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
                            // Converters.fromTimestamp receives null for a NULL column; the
                            // nullable Long is passed on rather than replaced by 0.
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
                            // The value is stored as an integer; any non-zero value reads as true
                            // and 0 as false.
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
                        long _tmpKey;
                        // A row with a NULL Z_ID gets no key, so its imageArr, attributeArr and
                        // additionalProductsArr are not assigned here. Rows sharing a Z_ID share
                        // one list per relationship.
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
                    // This runs after the loop so that every id is already in the maps. It stays
                    // inside try, so the cursor is closed even if one of these loads throws.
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

}
