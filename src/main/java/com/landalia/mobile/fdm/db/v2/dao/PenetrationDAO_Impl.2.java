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

@SuppressWarnings({"unchecked", "deprecation"})
public class PenetrationDAO_Impl extends PenetrationDAO {
  private final RoomDatabase __db;

  // Returns the row with Z_ID equal to penetrationId, with its image, attribute and
  // additional-product lists, as a Maybe. The query runs on each subscription, not when this
  // method is called. If no row matches, the Maybe completes without a value, because RxJava
  // treats a null from the callable as empty.
  @Override
  public Maybe<PenetrationEntityExt> getPenetration(Long penetrationId) {
    // LIMIT 1 caps the cursor at one row, so only the first match is read even if Z_ID repeats.
    final String _sql = "SELECT * FROM Z_PENETRATION WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. "Z_ID = NULL" is never true, so a null id always gives an
    // empty Maybe here and null from getPenetrationById.
    if (penetrationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, penetrationId);
    }
    // The bound statement is captured by the callable and reused on every subscription. That is
    // why it is released in finalize() and not after the first query.
    return Maybe.fromCallable(new Callable<PenetrationEntityExt>() {
      @Override
      public PenetrationEntityExt call() throws Exception {
        // A fresh cursor is opened for each call and closed in the finally below, even when
        // mapping throws.
        final Cursor _cursor = __db.query(_statement);
        // The three maps are keyed by penetration id. They hold the lists that get attached to the
        // result, and the same list objects are later passed to the relation fetches.
        try {
         //==============================
          // STEP 1: GET NORMAL VALUES
         //==============================
          final ArrayMap<Long, ArrayList<PenetrationImageEntity>> _collectionImageArr = new ArrayMap<Long, ArrayList<PenetrationImageEntity>>();

          final ArrayMap<Long, ArrayList<PenetrationAttributeEntity>> _collectionAttributeArr = new ArrayMap<Long, ArrayList<PenetrationAttributeEntity>>();

          final ArrayMap<Long, ArrayList<PenetrationProductsEntity>> _collectionAdditionalProductsArr = new ArrayMap<Long, ArrayList<PenetrationProductsEntity>>();

          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing. Renaming
          // any of these Z_ or upper-case columns in the table without changing these strings
          // makes every call fail.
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
          // The cursor has zero or one row. With no row, _result stays null and the relation maps
          // stay empty.
          if (_cursor.moveToFirst()) {
            final PenetrationEntity _tmpPenetrationEntity;
            // The entity is left null only when every selected column is NULL. A row with any
            // non-null column, even just VERSION, produces a PenetrationEntity.
            if ((((((((((((((((((((((((((((((((_cursor.isNull(_cursorIndexOfPenetrationId) && _cursor.isNull(_cursorIndexOfPenetrationNumber)) && _cursor.isNull(_cursorIndexOfStatus)) && _cursor.isNull(_cursorIndexOfSyncStatus)) && _cursor.isNull(_cursorIndexOfProjectId)) && _cursor.isNull(_cursorIndexOfCreateDate)) && _cursor.isNull(_cursorIndexOfUpdateDate)) && _cursor.isNull(_cursorIndexOfCoordinates)) && _cursor.isNull(_cursorIndexOfPlanID)) && _cursor.isNull(_cursorIndexOfCreatedBy)) && _cursor.isNull(_cursorIndexOfIsCreated)) && _cursor.isNull(_cursorIndexOfApprovalId)) && _cursor.isNull(_cursorIndexOfProductId)) && _cursor.isNull(_cursorIndexOfProductName)) && _cursor.isNull(_cursorIndexOfApprovalName)) && _cursor.isNull(_cursorIndexOfHierarchyLevelOneId)) && _cursor.isNull(_cursorIndexOfHierarchyLevelTwoId)) && _cursor.isNull(_cursorIndexOfHierarchyLevelThreeId)) && _cursor.isNull(_cursorIndexOfHierarchyLevel1LocalUniqueId)) && _cursor.isNull(_cursorIndexOfHierarchyLevel2LocalUniqueId)) && _cursor.isNull(_cursorIndexOfHierarchyLevel3LocalUniqueId)) && _cursor.isNull(_cursorIndexOfLevelOneName)) && _cursor.isNull(_cursorIndexOfLevelTwoName)) && _cursor.isNull(_cursorIndexOfLevelThreeName)) && _cursor.isNull(_cursorIndexOfQrCode)) && _cursor.isNull(_cursorIndexOfLocalUniqueId)) && _cursor.isNull(_cursorIndexOfCategoryId)) && _cursor.isNull(_cursorIndexOfCategoryName)) && _cursor.isNull(_cursorIndexOfIsCategoryPredefined)) && _cursor.isNull(_cursorIndexOfPenetrationLabel)) && _cursor.isNull(_cursorIndexOfVersion)) && _cursor.isNull(_cursorIndexOfApplyOrder))) {
              _tmpPenetrationEntity = null;
            } else {
              // Nullable columns go through an isNull check into boxed Long, Integer or String
              // fields, so SQL NULL stays null and never becomes 0.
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
              // syncStatus is read with no isNull check. A NULL in Z_SYNCSTATUS therefore reads as
              // 0, the value SQLite cursors return for NULL from getInt.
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
              // The raw epoch value, or null for a NULL column, is handed to
              // Converters.fromTimestamp for conversion to the date field.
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
              // Booleans are stored as integers: 0 gives false, and any other value, for example 1
              // or 2, gives true. A NULL Z_CREATE reads as 0, so false.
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
              // version and applyOrder are primitive reads with no isNull check, so a NULL becomes
              // 0.
              _tmpPenetrationEntity.version = _cursor.getLong(_cursorIndexOfVersion);
              _tmpPenetrationEntity.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            }
            // The wrapper is created whenever a row exists, even if penetrationEntity ends up
            // null.
            _result = new PenetrationEntityExt();
            // Relation lists are attached only when Z_ID is non-null. Otherwise imageArr and the
            // other lists keep whatever PenetrationEntityExt starts with.
            if (!_cursor.isNull(_cursorIndexOfPenetrationId)) {
              final Long _tmpKey = _cursor.getLong(_cursorIndexOfPenetrationId);
              // The same ArrayList object is put in the map and assigned to the result, so
              // anything added to the map's list later is visible through _result.
              ArrayList<PenetrationImageEntity> _tmpImageArrCollection = _collectionImageArr.get(_tmpKey);
              if (_tmpImageArrCollection == null) {
                _tmpImageArrCollection = new ArrayList<PenetrationImageEntity>();
                _collectionImageArr.put(_tmpKey, _tmpImageArrCollection);
              }
              _result.imageArr = _tmpImageArrCollection;
            }
            // This repeats the image-list pattern with the attribute map, under the same Z_ID key.
            if (!_cursor.isNull(_cursorIndexOfPenetrationId)) {
              final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPenetrationId);
              ArrayList<PenetrationAttributeEntity> _tmpAttributeArrCollection = _collectionAttributeArr.get(_tmpKey_1);
              if (_tmpAttributeArrCollection == null) {
                _tmpAttributeArrCollection = new ArrayList<PenetrationAttributeEntity>();
                _collectionAttributeArr.put(_tmpKey_1, _tmpAttributeArrCollection);
              }
              _result.attributeArr = _tmpAttributeArrCollection;
            }
            // The same pattern again for additional products. All three maps share the one
            // penetration id as key.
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
          //==============================
          // STEP 2: FILL RELATIONS
         //==============================

          __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(_collectionImageArr);
          // The relation fetches run after the row is mapped, because they work from the keys
          // collected above. When no row matched, they receive empty maps.
          __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_collectionAttributeArr);
          __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_collectionAdditionalProductsArr);
          // A null return here makes the Maybe complete without emitting.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the callable is garbage-collected. Until then
      // it stays bound to this query and argument.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This is the blocking form of the lookup. It runs the query on the calling thread and returns
  // just the PenetrationEntity, or null when no row matches. It never loads the image, attribute
  // or product relations.
  @Override
  public PenetrationEntity getPenetrationById(Long penetrationId) {
    // This is the same single-row query as getPenetration, with the same NULL-id behaviour.
    final String _sql = "SELECT * FROM Z_PENETRATION WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (penetrationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, penetrationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The same column names are looked up again, so a schema rename must be mirrored here too.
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
      // Unlike getPenetration, this builds the entity whenever a row exists, even if every column
      // is NULL.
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
        // A NULL syncStatus becomes 0 here as well.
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
        // Any non-zero Z_CREATE is true, and a NULL is false.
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
        // A NULL VERSION or APPLY_ORDER becomes 0.
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool. Both happen on
      // every exit, including an exception from a column lookup.
      _cursor.close();
      // The statement may be released here because this method runs the query only once, unlike
      // the Maybe form.
      _statement.release();
    }
  }

}
