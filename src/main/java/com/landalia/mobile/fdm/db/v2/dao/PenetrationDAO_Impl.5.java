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
import java.util.List;
import java.util.concurrent.Callable;

public class PenetrationDAO_Impl extends PenetrationDAO {
  private final RoomDatabase __db;

  /**
   * Loads the placed penetrations of a project and category, mapping each row into an entity
   * and filling in its related images, attributes and additional products.
   */
  @Override
  public Maybe<List<PenetrationEntityExt>> getPenetrationsByProjectIdAndCategoryId(
      final Long projectId, final Long categoryId) {
    // Only penetrations placed on a plan are returned, because rows whose marker coordinates are
    // NULL are filtered out. A null projectId or categoryId binds NULL, and "= NULL" never matches
    // in SQL, so either argument being null yields an empty list.
    final String _sql = "SELECT * FROM Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_CATID = ? AND Z_MARKERCOORDINATES is not null";
    // The argument count of 2 must match the number of "?" placeholders in the query. Bind indexes
    // start at 1.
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
    // The query runs on each subscription, not when this method is called. The callable never
    // returns null, so the Maybe emits a list, possibly empty, rather than completing without a
    // value.
    return Maybe.fromCallable(new Callable<List<PenetrationEntityExt>>() {
      @Override
      public List<PenetrationEntityExt> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // These maps collect child lists keyed by penetration id. They are filled with empty
          // lists during the row loop and populated in bulk after it, so each relation costs a few
          // batched queries instead of one per row.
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
          // The row count is only used as the initial capacity. Filtered rows are never skipped,
          // so the list ends up the same size.
          final List<PenetrationEntityExt> _result = new ArrayList<PenetrationEntityExt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PenetrationEntityExt _item;
            final PenetrationEntity _tmpPenetrationEntity;
            // The entity is left null only when every column in the row is NULL. The WHERE clause
            // guarantees non-null coordinates, so for this query an entity is always built.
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
              // Unlike the nullable columns above, this column has no null check, so a NULL stored
              // here is not mapped to null. The same holds for isCreated, isCategoryPredefined,
              // version and applyOrder.
              _tmpPenetrationEntity.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _tmpPenetrationEntity.projectId = null;
              } else {
                _tmpPenetrationEntity.projectId = _cursor.getLong(_cursorIndexOfProjectId);
              }
              // Both timestamps pass through Converters.fromTimestamp. A NULL column is handed to
              // it as a null Long.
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
              // Any non-zero integer reads as true. For example, both 1 and 2 give true, and 0
              // gives false.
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
            // The wrapper is always created, even when the entity is null. The key is read again
            // from the id column rather than from the entity.
            _item = new PenetrationEntityExt();
            final Long _tmpKey;
            if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getLong(_cursorIndexOfPenetrationId);
            }
            // A row with a NULL id gets no image list, and the same applies to the attribute and
            // product lists below. Its child fields keep their default values.
            if(_tmpKey != null) {
              ArrayList<PenetrationImageEntity> _tmpImageArrCollection = _collectionImageArr.get(_tmpKey);
              if(_tmpImageArrCollection == null) {
                _tmpImageArrCollection = new ArrayList<PenetrationImageEntity>();
                // The same list instance is stored in the map and in the item. The relation fetch
                // later fills this shared list in place. Rows with a duplicate id share one list,
                // so each of them sees every child.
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
          // These calls must run after the loop, once every key is registered, and before
          // returning. Otherwise callers would receive the empty placeholder lists. They also rely
          // on the map values being the very lists held by the items.
          __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(_collectionImageArr);
          __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_collectionAttributeArr);
          __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_collectionAdditionalProductsArr);
          return _result;
        } finally {
          // The cursor is closed even if mapping or a relation fetch throws. The statement itself
          // is not released here, because it stays bound so that a later subscription can run the
          // query again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this callable is garbage-collected, so it
        // stays bound for every subscription to this Maybe.
        _statement.release();
      }
    });
  }

}
