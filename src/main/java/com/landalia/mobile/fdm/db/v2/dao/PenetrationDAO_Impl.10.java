package com.landalia.mobile.fdm.db.v2.dao;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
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
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for Z_PENETRATION. It reads a penetration with its image, attribute and
 * product lists, and marks penetrations as sent.
 */
@SuppressWarnings("unchecked")
public class PenetrationDAO_Impl extends PenetrationDAO {
  private final RoomDatabase __db;

  @Override
  public Maybe<PenetrationEntityExt> getMasterForMixedPenetrationExculdeSearchElement(
      Long projectId, Long categoryId, String qrCode, Long penetrationId) {
    // In SQL a comparison with NULL is never true. So a null projectId, categoryId or qrCode
    // matches no row, and a null penetrationId excludes every row.
    final String _sql = "SELECT * FROM Z_PENETRATION where Z_PROJECTID = ? and Z_CATID = ? and Z_QRCODE = ? and Z_ID <> ? limit 1";
    // There are four arguments, bound in the order the placeholders appear in the SQL, starting at
    // index 1.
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
    // The query runs on the subscribing thread each time the Maybe is subscribed. A null result
    // completes the Maybe empty instead of emitting.
    return Maybe.fromCallable(new Callable<PenetrationEntityExt>() {
      @Override
      public PenetrationEntityExt call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // These maps are keyed by penetration Z_ID. Each value is the list the relation fetch
          // appends child rows to.
          final ArrayMap<Long, ArrayList<PenetrationImageEntity>> _collectionImageArr = new ArrayMap<Long, ArrayList<PenetrationImageEntity>>();
          final ArrayMap<Long, ArrayList<PenetrationAttributeEntity>> _collectionAttributeArr = new ArrayMap<Long, ArrayList<PenetrationAttributeEntity>>();
          final ArrayMap<Long, ArrayList<PenetrationProductsEntity>> _collectionAdditionalProductsArr = new ArrayMap<Long, ArrayList<PenetrationProductsEntity>>();
          // Every listed column must exist in Z_PENETRATION. A missing one throws
          // IllegalArgumentException before any row is read.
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
          // Only the first row is used. If the cursor is empty, the result is null and the Maybe
          // completes empty.
          if(_cursor.moveToFirst()) {
            final PenetrationEntity _tmpPenetrationEntity;
            // The entity is built unless every one of the 32 columns is NULL. Z_ID matched the
            // WHERE clause, so a returned row has at least that column set.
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
              // A NULL column reaches the converter as a null Long, not as 0.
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
              // SQLite stores booleans as integers. 0 maps to false and any other value, such as 1
              // or -1, maps to true.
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
            _result = new PenetrationEntityExt();
            // The three relation lists are attached only when Z_ID is non-NULL. The same list
            // instance goes into the map and into the result, which lets the later fetch fill the
            // result.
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
          // Runs only after the row is read, so each list already stored in the result is filled
          // in place through the map that holds it. With no row the maps are empty and each fetch
          // returns without querying.
          __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(_collectionImageArr);
          __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_collectionAttributeArr);
          __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_collectionAdditionalProductsArr);
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is kept for the life of this callable so each subscription can rerun
      // the query with the same arguments. It is released only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * This sets Z_SYNCSTATUS to 1 for every row whose Z_ID is in the list. One placeholder is added
   * per id, so three ids give "IN (?,?,?)". A null id is bound as NULL and matches no row.
   */
  @Override
  public void markPenetrationsAsSent(List<Long> penetrationIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Z_PENETRATION SET Z_SYNCSTATUS = 1 WHERE Z_ID IN (");
    final int _inputSize = penetrationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding indices start at 1 and follow list order, matching the placeholders one for one.
    for (Long _item : penetrationIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The update runs in a transaction. It is only marked successful if executeUpdateDelete does
    // not throw, and endTransaction always runs.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This fills each list in the map with the Z_PENETRATIONIMAGES rows whose Z_PENETRATIONID equals
   * that list's key.
   */
  private void __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(
      ArrayMap<Long, ArrayList<PenetrationImageEntity>> _collectionImageArr) {
    Set<Long> __mapKeySet = _collectionImageArr.keySet();
    // No keys means no parent row. The method returns before building an IN clause with no
    // placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Larger key sets are split into chunks of at most MAX_BIND_PARAMETER_CNT and handled
    // recursively, one IN query per chunk. With a limit of N and 2N+5 keys, the calls get N, N and
    // 5 keys.
    if (_collectionImageArr.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<Long, ArrayList<PenetrationImageEntity>> __tmpInnerArr =
              new ArrayMap<Long, ArrayList<PenetrationImageEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __limit = _collectionImageArr.size();
      int __existingKeyIndex = 0;
      for (; __existingKeyIndex < __limit; __existingKeyIndex++) {
        // Each chunk holds the caller's list instances, not copies, so rows found for a chunk land
        // in the caller's lists.
        __tmpInnerArr.put(_collectionImageArr.keyAt(__existingKeyIndex), _collectionImageArr.valueAt(__existingKeyIndex));
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(__tmpInnerArr);
          __tmpInnerArr = new ArrayMap<Long, ArrayList<PenetrationImageEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      // This sends the last partial chunk. It is skipped when the key count is an exact multiple
      // of the limit, since the loop already sent every full chunk.
      if(__tmpIndex > 0) {
        __fetchRelationshipZPENETRATIONIMAGESAscomLandaliaMobileFdmDbV2EntityPenetrationImageEntity(__tmpInnerArr);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `Z_ID`,`Z_IMAGEDOWNLOADSTATUS`,`Z_DELETESTATUS`,`Z_STATUS`,`Z_SYNCSTATUS`,`Z_PATH`,`Z_USERID`,`Z_USERNAME`,`Z_PENETRATIONID`,`Z_PENETRATION_LOCAL_UNIQUE_ID`,`Z_IMAGETYPE`,`Z_CREATEDDATE`,`Z_LASTMODIFIEDDATE`,`Z_LOCALUNIQUEID`,`VERSION`,`APPLY_ORDER`,`UPLOADED_DATE` FROM `Z_PENETRATIONIMAGES` WHERE `Z_PENETRATIONID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bound argument per key, and the IN clause has no other parameters.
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
      // If the result has no Z_PENETRATIONID column, the lists are left as they were.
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
        // Rows with a NULL parent id are skipped because they belong to no key.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PenetrationImageEntity> _tmpImageArrCollection = _collectionImageArr.get(_tmpKey);
        // Only rows whose parent id is a key of this map are added. Within a chunk the IN clause
        // already restricts rows to its keys.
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
          // Download, delete and sync status are stored as integers here, and any non-zero value
          // reads as true. Unlike the penetration row, status is read as a string.
          _item_1.downloadStatus = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteStatus);
          _item_1.deleteStatus = _tmp_1 != 0;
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
          _item_1.uploadedDate = Converters.fromTimestamp(_tmp_5);
          _tmpImageArrCollection.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // absent.
      _cursor.close();
    }
  }
}
