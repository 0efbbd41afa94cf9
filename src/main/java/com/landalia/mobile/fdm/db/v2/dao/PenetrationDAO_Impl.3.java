package com.landalia.mobile.fdm.db.v2.dao;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Room data access for penetrations. Each load reads one Z_PENETRATION row and then its images,
 * attributes and additional products through the three relationship loaders.
 */
public class PenetrationDAO_Impl extends PenetrationDAO {
  /**
   * Every query in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Loads one penetration by its id or by its non-empty local unique id, together with
   * its images, attributes and additional products.
   */
  @Override
  public Maybe<PenetrationEntityExt> getPenetration(final Long penetrationId,
      final String localUniqueId) {
    // No ORDER BY goes with LIMIT 1, so if the id matches one row and the local unique id matches
    // another, SQLite picks which one comes back. Rows whose stored local unique id is NULL or
    // empty never match on that branch, so passing "" can only match by Z_ID.
    final String _sql = "SELECT * FROM Z_PENETRATION\n WHERE Z_ID = ? \n OR ( Z_LOCALUNIQUEID IS NOT NULL"
        + " AND Z_LOCALUNIQUEID != \"\" AND Z_LOCALUNIQUEID == ? ) \n LIMIT 1";
    // Two arguments: the Z_ID at index 1 and the local unique id at index 2, in the order the
    // placeholders appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A NULL bound into "Z_ID = ?" compares as NULL and matches no row, so a null id leaves only
    // the local unique id branch.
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
    // Nothing touches the database until subscription, and each subscription runs the query again
    // on the subscribing thread. Returning null from the callable makes the Maybe complete empty
    // instead of emitting.
    return Maybe.fromCallable(new Callable<PenetrationEntityExt>() {
      @Override
      public PenetrationEntityExt call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final ArrayMap<Long, ArrayList<PenetrationImageEntity>> _collectionImageArr = new ArrayMap<Long, ArrayList<PenetrationImageEntity>>();
          final ArrayMap<Long, ArrayList<PenetrationAttributeEntity>> _collectionAttributeArr = new ArrayMap<Long, ArrayList<PenetrationAttributeEntity>>();
          final ArrayMap<Long, ArrayList<PenetrationProductsEntity>> _collectionAdditionalProductsArr = new ArrayMap<Long, ArrayList<PenetrationProductsEntity>>();
          // Each lookup throws IllegalArgumentException if the table has no column of that name,
          // so renaming a column breaks this method at query time.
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
          // LIMIT 1 allows at most one row. With no row, _result is null and the Maybe completes
          // empty.
          if (_cursor.moveToFirst()) {
            final PenetrationEntity _tmpPenetrationEntity;
            // The entity is null only when every column is NULL. A row that exists but is all NULL
            // still yields a PenetrationEntityExt, just with a null penetrationEntity.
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
              // syncStatus is a primitive, so a NULL column reads as 0 instead of null. The same
              // holds for Z_CREATE, Z_ISPREDEFINED, VERSION and APPLY_ORDER below.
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
              // A NULL column passes null to Converters.fromTimestamp rather than 0, so the
              // converter gets to decide how a missing date is shown.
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
              // Any non-zero integer counts as true, for example 2 as well as 1.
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
            // The three child lists are attached only when the row has a Z_ID. A row without one
            // leaves imageArr, attributeArr and additionalProductsArr at whatever
            // PenetrationEntityExt starts with.
            if (!_cursor.isNull(_cursorIndexOfPenetrationId)) {
              final Long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfPenetrationId);
              // The same list object goes into the map and onto _result. The relationship loaders
              // below receive the map, so anything they add under this key shows up on the result.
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
            _result = null;
          }
          // These loaders run after the cursor pass even when no row was found. In that case the
          // maps are empty.
          __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(_collectionImageArr);
          __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_collectionAttributeArr);
          __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_collectionAdditionalProductsArr);
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or a relationship load throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage collected, not after
        // a query. That is what keeps the bound arguments valid for every subscription to the
        // returned Maybe.
        _statement.release();
      }
    });
  }
}
