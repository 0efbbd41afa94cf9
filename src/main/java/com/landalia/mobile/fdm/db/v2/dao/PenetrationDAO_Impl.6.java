package com.landalia.mobile.fdm.db.v2.dao;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationCoordinatesEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation that maps Z_PENETRATION rows by column name and runs each query lazily
 * inside an Rx source.
 */
public class PenetrationDAO_Impl extends PenetrationDAO {
  private final RoomDatabase __db;

  /**
   * Loads every penetration on one plan in one category of one project.
   */
  @Override
  public Single<List<PenetrationEntity>> getMarkersByProjectIdAndCategoryIdAndPlanId(
      final Long projectId, final Long categoryId, final Long planId) {
    // A null argument is bound as SQL NULL, and "= NULL" is never true in SQL, so any null id
    // yields an empty list rather than unfiltered rows.
    final String _sql = "SELECT distinct * FROM Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_CATID = ? AND Z_PLANID = ? GROUP BY Z_PENETRATIONLABEL, Z_ID";
    // The statement is bound once here and reused on every subscription, so later calls see the
    // same arguments.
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
    // The query runs on each subscription, not when this method is called. The list is never null,
    // and an empty list means no matching rows.
    return Single.fromCallable(new Callable<List<PenetrationEntity>>() {
      @Override
      public List<PenetrationEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name because the query selects *. A renamed column makes
          // getColumnIndexOrThrow throw when the query runs, not at build time.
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
          // Sizing from getCount makes the cursor count all rows before the loop starts.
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
            // syncStatus is read without a null check. A NULL column reads as 0 through Android's
            // cursor.
            _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Long _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            _item.projectId = _tmpProjectId;
            final Long _tmp;
            // Timestamps are stored as epoch longs. A NULL column passes null to the converter.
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
            // Booleans are stored as integers, and any non-zero value is true. NULL reads as 0 and
            // becomes false.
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
            // version and applyOrder have no null check, so NULL becomes 0.
            _item.version = _cursor.getLong(_cursorIndexOfVersion);
            _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a column lookup or conversion throws.
          _cursor.close();
        }
      }

      // The pooled statement goes back to Room only when this callable is garbage-collected. A
      // subscribed source can re-run its query until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /**
   * Same filter as the three-argument overload, but it leaves out one penetration and reads only
   * the fields needed to place markers.
   */
  @Override
  public Maybe<List<PenetrationCoordinatesEntity>> getMarkersByProjectIdAndCategoryIdAndPlanId(
      final Long projectId, final Long categoryId, final Long planId,
      final Long penetrationId) {
    // "Z_ID != NULL" is never true in SQL, so a null penetrationId returns no rows instead of
    // leaving nothing out.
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
    if (penetrationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, penetrationId);
    }
    // Maybe.fromCallable emits success with an empty list when nothing matches. It never completes
    // empty, because the list is never null.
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
            // Coordinates are set through the setter, not the field, so any logic in
            // setCoordinates runs for each row.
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
   * Emits a fresh count each time Z_PENETRATION changes.
   */
  @Override
  public Flowable<Long> observePenetrationsCount(final Long productId,
      final Long categoryId) {
    // A null productId or categoryId gives a count of 0, because "= NULL" matches nothing.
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
    // RxRoom re-runs this callable whenever Room invalidates the Z_PENETRATION table, so writes to
    // unrelated rows also cause a new emission.
    return RxRoom.createFlowable(__db, new String[]{"Z_PENETRATION"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // count(*) always returns exactly one non-null row, so the null branches here do not run
          // in practice.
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
}
