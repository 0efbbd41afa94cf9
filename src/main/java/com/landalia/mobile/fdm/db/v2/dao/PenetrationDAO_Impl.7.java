package com.landalia.mobile.fdm.db.v2.dao;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityForSync;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationLabelResult;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation that maps Z_PENETRATION rows onto entity objects by column name. Every
 * query binds its arguments in the order of the "?" placeholders in its SQL text. Each method
 * looks up column indexes once per cursor, before the row loop.
 */
@SuppressWarnings("unchecked")
public class PenetrationDAO_Impl extends PenetrationDAO {
  private final RoomDatabase __db;

  @Override
  public List<PenetrationEntity> getCreatedPenetrations(Long projectId) {
    // Only negative ids are returned here, while getUpdatedPenetratons only takes positive ones. A
    // row with Z_ID of 0 is returned by neither query.
    final String _sql = "SELECT * FROM Z_PENETRATION WHERE Z_ID < 0 and Z_PROJECTID = ? AND Z_SYNCSTATUS = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes "Z_PROJECTID = ?" false for every row, since SQL equality with NULL is
    // never true. A null projectId therefore yields an empty list, not an error.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column. The
    // finally block still closes the cursor and returns the statement in that case.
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
      // getCount sizes the list up front. The result is empty, never null, when no row matches.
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
        // syncStatus, version and applyOrder are read straight into primitives without an isNull
        // check, so a NULL in these columns cannot be told apart from a stored number.
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _item.projectId = null;
        } else {
          _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        // A NULL date column is passed on as a null Long rather than read with getLong, so the
        // converter can tell a missing date from a timestamp of 0.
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
        // Text columns use getString directly, which returns null for a NULL column, so no isNull
        // check is needed.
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
        // Booleans are stored as integers: any nonzero value reads as true, while 0 or NULL reads
        // as false.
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

  @Override
  public List<PenetrationEntityForSync> getUpdatedPenetratons(Long projectId) {
    // The first branch inner-joins Z_PRODUCTS, which drops rows whose Z_PRODUCTID is NULL. The
    // second branch adds those rows back with a NULL product name. A row whose Z_PRODUCTID is set
    // but matches no Z_PRODUCTS.Z_ID appears in neither branch. UNION ALL keeps duplicates and
    // skips the sort that UNION would need; the branches cannot overlap because one needs a
    // non-null product id and the other a null one.
    final String _sql = "SELECT pe.*, pp.Z_NAME as productNameUsingID FROM Z_PENETRATION pe, Z_PRODUCTS pp WHERE pe.Z_ID > 0 and pe.Z_PROJECTID = ? and pe.Z_SYNCSTATUS = 0 and pe.Z_PRODUCTID = pp.Z_ID  UNION ALL SELECT pe.*, NULL as productNameUsingID FROM Z_PENETRATION pe WHERE pe.Z_ID > 0 and pe.Z_PROJECTID = ? and pe.Z_SYNCSTATUS = 0 and pe.Z_PRODUCTID IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // The same projectId fills the placeholder in each UNION branch. Both must be bound, or the
    // second branch would compare against an unbound value.
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only pe.* and the aliased product name are selected, so "Z_ID" here resolves to the
      // penetration id, not the product id.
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
      // This alias exists only in this query. It is NULL for rows from the second UNION branch.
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
        _item.productNameUsingID = _cursor.getString(_cursorIndexOfProductNameUsingID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The statement is acquired and bound when this method is called, not when the Single is
   * subscribed. Each subscription runs the same bound statement again, so the values passed here
   * are the ones every run sees.
   */
  @Override
  public Single<PenetrationDAO.PenetrationsCount> getPenetrationsCount(final long projectId,
      final long categoryId) {
    final String _sql = "SELECT count(*) as count FROM Z_PENETRATION WHERE Z_CATID = ? and Z_PROJECTID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Z_CATID comes first in the WHERE clause, so categoryId takes index 1 even though projectId
    // is the first parameter. Swapping these two binds would silently count the wrong rows.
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
          if(_cursor.moveToFirst()) {
            _result = new PenetrationDAO.PenetrationsCount();
            _result.count = _cursor.getLong(_cursorIndexOfCount);
          } else {
            _result = null;
          }
          // count(*) without GROUP BY always yields exactly one row, so this branch only guards
          // the generic single-row contract. A project/category pair with no rows gives a count of
          // 0, not an exception.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is collected, not in the finally block
      // above. It has to stay bound for as long as the Single can be subscribed again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<PenetrationLabelResult> getPenetrationLabels(Long projectId, Long categoryId) {
    // Only the four columns that PenetrationLabelResult holds are selected. Adding a field there
    // means adding its column here as well.
    final String _sql = "SELECT Z_ID, Z_PENETRATIONUMBER, Z_PENETRATIONLABEL, Z_QRCODE FROM Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_CATID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    _argIndex = 2;
    // projectId and categoryId are each bound as NULL when null. Either one being null gives an
    // empty list, because "= NULL" never matches.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, categoryId);
    }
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
}
