/*
 * Stores penetrations and their attributes, images and additional products in a Room database, and
 * reads products back for one penetration. The constructor builds one insert adapter per table, a
 * delete-by-id adapter for products and three reusable SQL statements, all bound to the database
 * held in __db. Each write method opens a transaction, does its work, marks success and ends the
 * transaction in a finally block, so a thrown error rolls that write back. savePenetration runs
 * the parent class's logic inside one such transaction. getPenetrationProducts maps cursor rows to
 * entities without opening a transaction.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SavePenetrationDAO on top of the adapters and statements built in the constructor.
 * Every one of them captures the database passed in, so all reads and writes of an instance go to
 * that one database.
 */
public class SavePenetrationDAO_Impl extends SavePenetrationDAO {
  /**
   * Every adapter and statement below wraps this same database, and each public method opens its
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapters turn an entity into the bound values of an INSERT OR REPLACE. Each is built
   * once in the constructor and reused by the insert methods.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPenetrationEntity_1;

  private final EntityInsertionAdapter __insertionAdapterOfPenetrationAttributeEntity_1;

  private final EntityInsertionAdapter __insertionAdapterOfPenetrationImageEntity_1;

  private final EntityInsertionAdapter __insertionAdapterOfPenetrationProductsEntity;

  /**
   * Deletes product rows by primary id only, so the other fields of the passed entity play no part
   * in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPenetrationProductsEntity;

  /**
   * Shared statements are compiled from their createQuery text and handed out by acquire. Every
   * caller must release the statement in a finally block so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAdditionalProducts;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMixedPenetrations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocallyCreatedAndDeletedAttributes;

  public SavePenetrationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes all 32 columns of Z_PENETRATION. Bind positions 1 to 32 follow the column order in
    // createQuery, so adding or moving a column means changing both the list and every index after
    // it.
    this.__insertionAdapterOfPenetrationEntity_1 = new EntityInsertionAdapter<PenetrationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a key or unique constraint is removed and this
        // one inserted in its place. Saving an existing penetration therefore overwrites every
        // column, including ones the caller left null.
        return "INSERT OR REPLACE INTO `Z_PENETRATION`(`Z_ID`,`Z_PENETRATIONUMBER`,`Z_STATUS`,`Z_SYNCSTATUS`,`Z_PROJECTID`,`Z_CREATEDDATE`,`Z_LASTMODIFIEDDATE`,`Z_MARKERCOORDINATES`,`Z_PLANID`,`Z_CREATEDBY`,`Z_CREATE`,`Z_APPROVALID`,`Z_PRODUCTID`,`Z_PRODUCTNAME`,`Z_APPROVALNAME`,`Z_LEVEL1ID`,`Z_LEVEL2ID`,`Z_LEVEL3ID`,`HIERARCHY_1_LOCAL_UNIQUE_ID`,`HIERARCHY_2_LOCAL_UNIQUE_ID`,`HIERARCHY_3_LOCAL_UNIQUE_ID`,`Z_LEVEL1NAME`,`Z_LEVEL2NAME`,`Z_LEVEL3NAME`,`Z_QRCODE`,`Z_LOCALUNIQUEID`,`Z_CATID`,`Z_CATNAME`,`Z_ISPREDEFINED`,`Z_PENETRATIONLABEL`,`VERSION`,`APPLY_ORDER`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationEntity value) {
        // Boxed fields bind SQL NULL when absent instead of being unboxed. For example, a null
        // status leaves Z_STATUS NULL, while a status of 2 binds 2.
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
        // syncStatus is bound directly, with no null branch, unlike the boxed fields around it.
        stmt.bindLong(4, value.syncStatus);
        if (value.projectId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.projectId);
        }
        final Long _tmp;
        // Dates are stored as Long timestamps through Converters, and a null result leaves the
        // column NULL.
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
        // Booleans are stored as integers: true binds 1 and false binds 0.
        final int _tmp_2;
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
        // version and applyOrder close the column list and bind as longs with no null branch, so
        // their indexes are 31 and 32.
        stmt.bindLong(31, value.version);
        stmt.bindLong(32, value.applyOrder);
      }
    };
    // Writes the 19 columns of Z_PENETRATIONATTRIB. Each row carries both a numeric penetration id
    // and a penetration local unique id, and each binds NULL when absent.
    this.__insertionAdapterOfPenetrationAttributeEntity_1 = new EntityInsertionAdapter<PenetrationAttributeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Z_PENETRATIONATTRIB`(`Z_ID`,`Z_VALUES`,`Z_NAME`,`Z_TYPE`,`Z_PROJECTID`,`Z_PENETRATIONID`,`Z_SYNCSTATUS`,`Z_ISEDITIABLE`,`Z_SELECTEDVALUES`,`Z_CATID`,`Z_CATNAME`,`Z_ISPREDEFINED`,`LOCAL_UNIQUE_ID`,`PENETRATION_LOCAL_UNIQUE_ID`,`VERSION`,`APPLY_ORDER`,`PRIORITY`,`IS_DELETED`,`STD_ATTRIBUTE_ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationAttributeEntity value) {
        if (value.penetrationAttributeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationAttributeId);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.projectId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.projectId);
        }
        if (value.penetrationId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.penetrationId);
        }
        stmt.bindLong(7, value.syncStatus);
        final int _tmp;
        _tmp = value.isEditable ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.selectedValue == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.selectedValue);
        }
        if (value.categoryId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.categoryId);
        }
        if (value.categoryName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.categoryName);
        }
        final int _tmp_1;
        _tmp_1 = value.isPredefined ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.localUniqueId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.localUniqueId);
        }
        if (value.penetrationLocalUniqueId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.penetrationLocalUniqueId);
        }
        // version, applyOrder, priority and stdAttributeId bind without null checks, and isDeleted
        // goes in as 1 or 0. A row written with IS_DELETED = 1 stays in the table until
        // deleteLocallyCreatedAndDeletedAttributes removes it, and that happens only when its Z_ID
        // is negative.
        stmt.bindLong(15, value.version);
        stmt.bindLong(16, value.applyOrder);
        stmt.bindLong(17, value.priority);
        final int _tmp_2;
        _tmp_2 = value.isDeleted ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        stmt.bindLong(19, value.stdAttributeId);
      }
    };
    // Writes the 17 columns of Z_PENETRATIONIMAGES. Three booleans and three dates are converted
    // before binding.
    this.__insertionAdapterOfPenetrationImageEntity_1 = new EntityInsertionAdapter<PenetrationImageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Z_PENETRATIONIMAGES`(`Z_ID`,`Z_IMAGEDOWNLOADSTATUS`,`Z_DELETESTATUS`,`Z_STATUS`,`Z_SYNCSTATUS`,`Z_PATH`,`Z_USERID`,`Z_USERNAME`,`Z_PENETRATIONID`,`Z_PENETRATION_LOCAL_UNIQUE_ID`,`Z_IMAGETYPE`,`Z_CREATEDDATE`,`Z_LASTMODIFIEDDATE`,`Z_LOCALUNIQUEID`,`VERSION`,`APPLY_ORDER`,`UPLOADED_DATE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationImageEntity value) {
        if (value.penetrationImageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationImageId);
        }
        // Download and delete status are booleans stored as 1 or 0.
        final int _tmp;
        _tmp = value.downloadStatus ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.deleteStatus ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.status);
        }
        final int _tmp_2;
        // Here sync status is a boolean bound as 1 or 0, whereas the penetration, attribute and
        // product adapters bind an integer sync status.
        _tmp_2 = value.syncStatus ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.path == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.path);
        }
        if (value.userId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.userId);
        }
        if (value.userName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.userName);
        }
        if (value.penetrationId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.penetrationId);
        }
        if (value.penetrationLocalUniqueId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.penetrationLocalUniqueId);
        }
        if (value.type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.type);
        }
        final Long _tmp_3;
        _tmp_3 = Converters.dateToTimestamp(value.createdDate);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = Converters.dateToTimestamp(value.lastModifiedDate);
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        if (value.localUniqueId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.localUniqueId);
        }
        stmt.bindLong(15, value.version);
        stmt.bindLong(16, value.applyOrder);
        // The upload date comes last in the column list, after version and applyOrder, so its
        // index is 17 rather than sitting beside the other two dates.
        final Long _tmp_5;
        _tmp_5 = Converters.dateToTimestamp(value.uploadedDate);
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
      }
    };
    // Writes the 10 columns of Z_PENETRATIONPRODUCTS. insertAdditionalProduct and
    // insertAdditionalProducts both use this adapter.
    this.__insertionAdapterOfPenetrationProductsEntity = new EntityInsertionAdapter<PenetrationProductsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Z_PENETRATIONPRODUCTS`(`Z_ID`,`Z_QUANTITY`,`Z_NAME`,`Z_PENETRATIONID`,`PENETRATION_LOCAL_UNIQUE_ID`,`Z_TYPE`,`VERSION`,`APPLY_ORDER`,`IS_DELETED`,`SYNC_STATUS`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationProductsEntity value) {
        if (value.penetrationProductsId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationProductsId);
        }
        if (value.quantity == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.quantity);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.penetrationId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.penetrationId);
        }
        if (value.penetrationLocalUniqueId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.penetrationLocalUniqueId);
        }
        if (value.type == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.type);
        }
        stmt.bindLong(7, value.version);
        stmt.bindLong(8, value.applyOrder);
        final int _tmp;
        _tmp = value.isDeleted ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // This table's sync column is SYNC_STATUS, not the Z_SYNCSTATUS name used by the
        // penetration and attribute tables.
        stmt.bindLong(10, value.syncStatus);
      }
    };
    // Deletes one product row by its Z_ID, and no other field of the entity is bound.
    this.__deletionAdapterOfPenetrationProductsEntity = new EntityDeletionOrUpdateAdapter<PenetrationProductsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Z_PENETRATIONPRODUCTS` WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationProductsEntity value) {
        // A null id binds NULL, and Z_ID = NULL is never true in SQL, so such an entity deletes
        // nothing.
        if (value.penetrationProductsId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationProductsId);
        }
      }
    };
    this.__preparedStmtOfDeleteAdditionalProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The OR lets a product be found by either key. With id 42 and local id "p1", rows
        // matching either one are deleted. A NULL argument makes its side match nothing, so one
        // non-null key is enough.
        final String _query = "DELETE FROM Z_PENETRATIONPRODUCTS WHERE Z_PENETRATIONID = ? OR PENETRATION_LOCAL_UNIQUE_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMixedPenetrations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose values would actually change are updated, so rows that already hold
        // these values keep their Z_SYNCSTATUS. A plain != against NULL yields NULL rather than
        // true, so the IS NULL clauses are what catch a marker, label or plan going from set to
        // unset or back. Example: a row with label A, marker "x,y" and the same plan, given label
        // A and null coordinates: the three != tests give false, NULL and false, but the marker's
        // IS NOT NULL clause is true, so the row is rewritten and its sync status set to 0. A null
        // projectId, categoryId or qrCode matches no row.
        final String _query = "UPDATE Z_PENETRATION SET Z_PENETRATIONLABEL = ? , Z_MARKERCOORDINATES = ? , Z_SYNCSTATUS = 0 , Z_PLANID = ? WHERE Z_PROJECTID = ? and Z_CATID = ? and Z_QRCODE != \"\" and Z_QRCODE = ?  AND (Z_PENETRATIONLABEL != ? OR Z_MARKERCOORDINATES != ? OR Z_PLANID != ?  OR (Z_MARKERCOORDINATES IS NULL AND ? IS NOT NULL)  OR (Z_MARKERCOORDINATES IS NOT NULL AND ? IS NULL)  OR (Z_PENETRATIONLABEL IS NULL AND ? IS NOT NULL)  OR (Z_PENETRATIONLABEL IS NOT NULL AND ? IS NULL)  OR (Z_PLANID IS NULL AND ? IS NOT NULL)  OR (Z_PLANID IS NOT NULL AND ? IS NULL) ) ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocallyCreatedAndDeletedAttributes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes attributes of one penetration that have both a negative Z_ID and IS_DELETED = 1.
        // For penetration 7, a row with Z_ID -3 and IS_DELETED 1 is deleted. A row with Z_ID 5, or
        // with IS_DELETED 0, stays.
        final String _query = "DELETE FROM Z_PENETRATIONATTRIB WHERE Z_PENETRATIONID = ? AND Z_ID < 0 AND IS_DELETED = 1";
        return _query;
      }
    };
  }

  @Override
  public void insertPenetration(PenetrationEntity penetrationEntity) {
    // Room transactions nest on the calling thread, so if the caller already holds one, this
    // insert joins it. If setTransactionSuccessful is never reached, endTransaction rolls the work
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPenetrationEntity_1.insert(penetrationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAttributes(List<PenetrationAttributeEntity> penetrationAttribute) {
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so a failure on any element also undoes
      // the elements written before it. An empty list writes nothing.
      __insertionAdapterOfPenetrationAttributeEntity_1.insert(penetrationAttribute);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Images that share a key with stored rows replace them, through the adapter's OR REPLACE.
   */
  @Override
  public void insertImages(List<PenetrationImageEntity> penetrationImages) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPenetrationImageEntity_1.insert(penetrationImages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAdditionalProduct(PenetrationProductsEntity products) {
    __db.beginTransaction();
    try {
      // Single-entity variant. The list method below uses the same adapter and the same
      // transaction pattern.
      __insertionAdapterOfPenetrationProductsEntity.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAdditionalProducts(List<PenetrationProductsEntity> penetrationProductsEntityList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPenetrationProductsEntity.insert(penetrationProductsEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAdditionalProduct(PenetrationProductsEntity products) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the delete once.
      __deletionAdapterOfPenetrationProductsEntity.handle(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAdditionalProducts(List<PenetrationProductsEntity> penetrationProductsEntityList) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity inside this one transaction. Entities with
      // a null id match no row, while the others are removed.
      __deletionAdapterOfPenetrationProductsEntity.handleMultiple(penetrationProductsEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void savePenetration(PenetrationEntityExt dbPenetration,
      PenetrationEntityExt penetration) {
    __db.beginTransaction();
    try {
      // The parent class's save logic runs inside this transaction. Writes it makes through this
      // database on the same thread join it, so they commit together or, if it throws, roll back
      // together.
      super.savePenetration(dbPenetration,penetration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void deleteAdditionalProducts(Long penetrationProductsId,
      String uniqueId) {
    // The statement is acquired before the transaction starts and released only after it ends, in
    // the finally block, so it is returned even when binding or execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAdditionalProducts.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (penetrationProductsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, penetrationProductsId);
      }
      _argIndex = 2;
      if (uniqueId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uniqueId);
      }
      // The count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAdditionalProducts.release(_stmt);
    }
  }

  /**
   * Sets label, marker coordinates and plan on every penetration in the project and category that
   * shares the given QR code, and marks each changed row with sync status 0. Fifteen placeholders
   * are bound in statement order: label, coordinates and planId for the SET list; projectId,
   * categoryId and qrCode for the WHERE; label, coordinates and planId again for the change test;
   * then coordinates, label and planId twice each for the null checks. Any reordering of the SQL
   * requires rechecking every index below.
   */
  @Override
  public void updateMixedPenetrations(Long projectId, Long categoryId,
      String penetrationLabel, String coordinates, String qrCode, Long planId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMixedPenetrations.acquire();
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
      if (categoryId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, categoryId);
      }
      _argIndex = 6;
      if (qrCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, qrCode);
      }
      _argIndex = 7;
      if (penetrationLabel == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, penetrationLabel);
      }
      _argIndex = 8;
      if (coordinates == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, coordinates);
      }
      _argIndex = 9;
      if (planId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, planId);
      }
      _argIndex = 10;
      // Coordinates are bound at 10 and 11 back to back because the SQL's first two null checks
      // both test the marker column, one for each direction of change.
      if (coordinates == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, coordinates);
      }
      _argIndex = 11;
      if (coordinates == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, coordinates);
      }
      _argIndex = 12;
      if (penetrationLabel == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, penetrationLabel);
      }
      _argIndex = 13;
      if (penetrationLabel == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, penetrationLabel);
      }
      _argIndex = 14;
      if (planId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, planId);
      }
      _argIndex = 15;
      if (planId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, planId);
      }
      // The count of updated rows is discarded, so a caller cannot tell whether any penetration
      // actually changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMixedPenetrations.release(_stmt);
    }
  }

  @Override
  public void deleteLocallyCreatedAndDeletedAttributes(Long penetrationId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocallyCreatedAndDeletedAttributes.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null penetrationId binds NULL, and Z_PENETRATIONID = NULL matches no row, so nothing is
      // deleted.
      if (penetrationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, penetrationId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocallyCreatedAndDeletedAttributes.release(_stmt);
    }
  }

  /**
   * Reads products linked to a penetration by numeric id or by local unique id, using the same OR
   * matching as the delete above. It only reads, so no transaction is opened.
   */
  @Override
  public List<PenetrationProductsEntity> getPenetrationProducts(Long penetrationId,
      String penetrationLocalId) {
    final String _sql = "select * from " + " Z_PENETRATIONPRODUCTS " + " WHERE Z_PENETRATIONID = ? OR PENETRATION_LOCAL_UNIQUE_ID = ?";
    // Two placeholders are declared to match the two bind calls below. The pooled query is
    // released in the finally block once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (penetrationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, penetrationId);
    }
    _argIndex = 2;
    if (penetrationLocalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, penetrationLocalId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks one of these columns.
      final int _cursorIndexOfPenetrationProductsId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Z_QUANTITY");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfTypeHandle = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("SYNC_STATUS");
      // The list is sized from the row count. An empty result gives an empty list, never null.
      final List<PenetrationProductsEntity> _result = new ArrayList<PenetrationProductsEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final PenetrationProductsEntity _item;
        _item = new PenetrationProductsEntity();
        if (_cursor.isNull(_cursorIndexOfPenetrationProductsId)) {
          _item.penetrationProductsId = null;
        } else {
          _item.penetrationProductsId = _cursor.getLong(_cursorIndexOfPenetrationProductsId);
        }
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _item.quantity = null;
        } else {
          _item.quantity = _cursor.getLong(_cursorIndexOfQuantity);
        }
        // String columns are read without a null check, and Android's SQLite cursor returns null
        // from getString for SQL NULL.
        _item.name = _cursor.getString(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _item.penetrationId = null;
        } else {
          _item.penetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _item.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
        _item.type = _cursor.getString(_cursorIndexOfTypeHandle);
        // version, applyOrder and syncStatus are read as primitives with no null test, unlike the
        // boxed ids above.
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _item.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        // Any non-zero IS_DELETED maps to true, so 1 gives true and 0 gives false.
        _item.isDeleted = _tmp != 0;
        _item.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
