/*
 * Stores the project data pulled from a server in SQLite through Room, and reads single rows back.
 * Each table has an insertion adapter that writes entity objects with INSERT OR REPLACE. Shared
 * prepared statements delete rows or set VERSION by project, by project plus category, or by id,
 * and the readers map one row back into its entity. Every write opens its own transaction, and an
 * inner transaction joins an outer one, so writes made while applyProject's transaction is open
 * commit or roll back with it. The version statements read the child tables, so they belong after
 * the child rows are written. Deletes that reach child rows through Z_PENETRATION or
 * Z_PENETRATIONSTDATTRIB must run before the parent rows are removed.
 */
package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.landalia.mobile.fdm.db.v2.Converters;
import com.landalia.mobile.fdm.db.v2.converter.ConditionalAttributeConverter;
import com.landalia.mobile.fdm.db.v2.entity.ApprovalEntity;
import com.landalia.mobile.fdm.db.v2.entity.AttributeValueEntity;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalValueEntity;
import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;
import com.landalia.mobile.fdm.db.v2.entity.NotDeletedResource;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationStandardAttributesEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProductsEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProjectEntity;
import com.landalia.mobile.fdm.db.v2.entity.SubProjectEntity;
import com.landalia.mobile.fdm.network.entities.PullProject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the SQL behind PullProjectDAO's data methods; applyProject is the one override that
 * calls the parent's logic. The adapter and statement fields are raw types, and the unchecked
 * suppression covers the calls made through them.
 */
@SuppressWarnings("unchecked")
public class PullProjectDAO_Impl extends PullProjectDAO {
  /**
   * Instance converter used only by the CONDITIONAL_ATTRIBUTE binder to turn an entity's type into
   * the string stored in TYPE. Every other conversion in this class goes through static Converters
   * methods.
   */
  private final ConditionalAttributeConverter __conditionalAttributeConverter = new ConditionalAttributeConverter();

  /**
   * The single Room database that every adapter and statement is built on. It also opens and ends
   * the transactions and cursors used by each method.
   */
  private final RoomDatabase __db;

  /**
   * One insertion adapter per table, each created once in the constructor. Each adapter's bind
   * must fill its placeholders in exactly the order of its column list, because positions are
   * counted, not named.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectEntity;

  /**
   * Writes Z_SUBPROJECT rows; it is used both by the list insert and by the single insert that
   * returns a row id.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSubProjectEntity;

  private final EntityInsertionAdapter __insertionAdapterOfHierarchyChildEntity;

  /**
   * Writes Z_HIERARCHY rows, the parents of the Z_HIERARCHYCHILD rows handled by the adapter
   * above.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHierarchyEntity;

  /**
   * Image rows can be inserted in bulk through this adapter but deleted one entity at a time
   * through the deletion adapter further down.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPenetrationImageEntity;

  private final EntityInsertionAdapter __insertionAdapterOfPenetrationEntity;

  private final EntityInsertionAdapter __insertionAdapterOfProductsEntity;

  private final EntityInsertionAdapter __insertionAdapterOfPenetrationAttributeEntity;

  private final EntityInsertionAdapter __insertionAdapterOfApprovalEntity;

  private final EntityInsertionAdapter __insertionAdapterOfPenetrationProductsEntity;

  private final EntityInsertionAdapter __insertionAdapterOfPenetrationStandardAttributesEntity;

  private final EntityInsertionAdapter __insertionAdapterOfAttributeValueEntity;

  private final EntityInsertionAdapter __insertionAdapterOfFloorPlanEntity;

  /**
   * Writes the single PATH column of NOT_DELETED_RESOURCES; the matching read returns every stored
   * path.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotDeletedResource;

  private final EntityInsertionAdapter __insertionAdapterOfConditionalAttributeEntity;

  private final EntityInsertionAdapter __insertionAdapterOfConditionalValueEntity;

  /**
   * The only delete here that takes an entity rather than a bare id; it matches on the image's
   * Z_ID alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPenetrationImageEntity;

  /**
   * Shared statements are compiled by Room when first acquired and then reused. Every acquire must
   * be paired with a release so that the next caller can take the cached statement instead of
   * compiling a new one.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveProject;

  /**
   * Every *BySubProject statement takes the pair (project id, category id) as its two arguments,
   * in that order, and removes all matching rows for that pair.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveSubProject;

  private final SharedSQLiteStatement __preparedStmtOfRemoveApprovalsBySubProject;

  private final SharedSQLiteStatement __preparedStmtOfRemovePenetrationAttributeBySubProject;

  private final SharedSQLiteStatement __preparedStmtOfRemovePenetrationImagesBySubProject;

  private final SharedSQLiteStatement __preparedStmtOfRemovePenetrationProductsBySubProject;

  private final SharedSQLiteStatement __preparedStmtOfRemovePenetrationBySubProject;

  private final SharedSQLiteStatement __preparedStmtOfRemovePenetrationStandardAttributesBySubProject;

  private final SharedSQLiteStatement __preparedStmtOfRemoveConditionalAttributesBySubProject;

  private final SharedSQLiteStatement __preparedStmtOfRemoveConditionalAttributeValuesBySubProject;

  private final SharedSQLiteStatement __preparedStmtOfRemoveProductsBySubProject;

  /**
   * Single-row deletes by key; each binds one id into a WHERE Z_ID = ? (or ID = ?, or PATH = ?)
   * filter.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveHierarchyChildEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveHierarchyEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemovePenetration;

  /**
   * Unlike the other penetration deletes, this one takes no argument and has no project filter.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveSentPenetrations;

  private final SharedSQLiteStatement __preparedStmtOfRemoveProductsEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemovePenetrationAttributeEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveApprovalEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemovePenetrationProductsEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemovePenetrationStandardAttributesEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAttributeValueEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveFloorPlanEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveNotDeletedResource;

  private final SharedSQLiteStatement __preparedStmtOfRemoveConditionalAttributeEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveConditionalValueEntity;

  /**
   * Sets Z_PROJECT.VERSION to the highest VERSION found in the project's child tables; all twelve
   * placeholders take the same project id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProjectVersion;

  /**
   * The _1 variants assign an explicit version but only raise it: the row changes only when its
   * stored VERSION is lower than the argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProjectVersion_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProjectSelectionVersion_1;

  /**
   * Raises VERSION on the subproject rows of one project; it uses the same only-raise guard as the
   * _1 variants.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSubProjectVersion;

  /**
   * Same aggregate as the project version statement, but the result is written into
   * Z_PROJECTSELECTION.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProjectSelectionVersion;

  /**
   * Cleanup statements keyed by project id that remove rows flagged by IS_DELETED, by a sync
   * status value, or by a negative Z_ID.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveDeletedAndSyncedPenetrationAttribute;

  private final SharedSQLiteStatement __preparedStmtOfRemoveDeletedAndSyncedPenetrationProducts;

  private final SharedSQLiteStatement __preparedStmtOfRemoveSyncedItemAuditLogEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveSyncedHierarchyAuditLogEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCreatedApprovals;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCreatedHierarchyChildEntities;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCreatedHierarchyEntities;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCreatedPenetrationAttributeEntities;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCreatedPenetrationEntities;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCreatedPenetrationProductsEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllDeletedPenetrationProductsEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCreatedProductsEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCreatedPenetrationProducts;

  /**
   * Removes negative-id products that no negative-product penetration of the same project still
   * refers to.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalProducts;

  /**
   * Removes one negative-id attribute value matched on project, category, project attribute and
   * value text.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalAttributeValue;

  /**
   * Builds every adapter and statement against the same database. No SQL runs here; each statement
   * is compiled on first use.
   */
  public PullProjectDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectEntity = new EntityInsertionAdapter<ProjectEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any stored row that collides on a unique or primary key and
        // writes the new one. Inserting a project whose key is already stored therefore overwrites
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `Z_PROJECT`(`_id`,`Z_ID`,`Z_NAME`,`Z_CREATEDDATE`,`Z_LASTMODIFIEDDATE`,`Z_SUBCONTRACTOR`,`Z_JOBSITEBUILDING`,`Z_COMPANYID`,`Z_ADDRESS1`,`Z_ADDRESS2`,`Z_CITY`,`Z_STATE`,`Z_ZIP`,`Z_CONTACTPERSONPHONE`,`Z_CONTACTPERSONNAME`,`Z_STATUS`,`Z_SYNCSTATUS`,`Z_CREATE`,`Z_COMMENTS`,`Z_SORTSTATUS`,`Z_ISHIEREDIT`,`Z_LOCALUNIQUEID`,`Z_TOKENNUMBER`,`Z_TOKENDATE`,`VERSION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
        // Nullable wrapper fields bind NULL when they are null. Primitive fields, such as
        // projectId at position 2, are bound directly and so always carry a value.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindLong(2, value.projectId);
        if (value.projectName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.projectName);
        }
        final Long _tmp;
        // Dates are turned into Long timestamps by Converters; a null returned by the converter is
        // stored as NULL rather than as zero.
        _tmp = Converters.dateToTimestamp(value.createdDate);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.updatedDate);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.subContractor == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.subContractor);
        }
        if (value.building == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.building);
        }
        if (value.companyId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.companyId);
        }
        if (value.address1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.address1);
        }
        if (value.address2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.address2);
        }
        if (value.city == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.city);
        }
        if (value.state == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.state);
        }
        if (value.zip == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.zip);
        }
        if (value.contactPersonPhoneNumber == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.contactPersonPhoneNumber);
        }
        if (value.contactPersonName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.contactPersonName);
        }
        final int _tmp_2;
        // Booleans are stored as 1 or 0. The matching reader maps any non-zero value back to true.
        _tmp_2 = value.status ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        // syncStatus and isCreate are primitives written as plain integers into Z_SYNCSTATUS and
        // Z_CREATE.
        stmt.bindLong(17, value.syncStatus);
        stmt.bindLong(18, value.isCreate);
        if (value.comments == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.comments);
        }
        stmt.bindLong(20, value.sortStatus);
        final int _tmp_3;
        // Z_ISHIEREDIT holds this flag as 1 or 0 in the same way as Z_STATUS.
        _tmp_3 = value.isHierarchyValueEditable ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        if (value.localUniqueId == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.localUniqueId);
        }
        if (value.tokenNumber == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.tokenNumber);
        }
        // tokenExpiry is a String, so Z_TOKENDATE is stored as text, not through the date
        // converter used for the other date columns.
        if (value.tokenExpiry == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.tokenExpiry);
        }
        // VERSION is the 25th and last placeholder, matching its place at the end of the column
        // list.
        stmt.bindLong(25, value.version);
      }
    };
    this.__insertionAdapterOfSubProjectEntity = new EntityInsertionAdapter<SubProjectEntity>(__db) {
      @Override
      public String createQuery() {
        // Z_ID is the first column here, so a subproject is keyed by its own id, while
        // Z_PROJECT_ID and Z_CAT_ID tie it to a project and a category.
        return "INSERT OR REPLACE INTO `Z_SUBPROJECT`(`Z_ID`,`Z_PROJECT_ID`,`Z_CAT_ID`,`Z_CAT_NAME`,`Z_IS_PREDEFINED`,`Z_STATUS`,`Z_CREATED_DATE`,`Z_UPDATED_DATE`,`VERSION`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubProjectEntity value) {
        if (value.subprojectId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.subprojectId);
        }
        // projectId and categoryId are primitives, so every subproject row carries both; the
        // per-category deletes and getSubProject filter on these two columns.
        stmt.bindLong(2, value.projectId);
        stmt.bindLong(3, value.categoryId);
        if (value.categoryName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.categoryName);
        }
        final int _tmp;
        // isPredefined goes into Z_IS_PREDEFINED as 1 or 0.
        _tmp = value.isPredefined ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Z_STATUS is text in this table, unlike the 1/0 Z_STATUS of the project table.
        if (value.status == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.status);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.createdDate);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.updatedDate);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        // version is primitive, so a subproject is never written with a NULL VERSION through this
        // path.
        stmt.bindLong(9, value.version);
      }
    };
    this.__insertionAdapterOfHierarchyChildEntity = new EntityInsertionAdapter<HierarchyChildEntity>(__db) {
      @Override
      public String createQuery() {
        // Stores numeric ids and string local ids both for the row and for its parent. Each of the
        // four is bound independently, so any of them may be NULL.
        return "INSERT OR REPLACE INTO `Z_HIERARCHYCHILD`(`Z_ID`,`LOCAL_ID`,`PARENT_LOCAL_ID`,`Z_NAME`,`Z_PARENT_ID`,`Z_PROJECT_ID`,`Z_LEVEL`,`Z_HIERARCHY_ID`,`Z_SYNCSTATUS`,`Z_UPDATED_DATE`,`VERSION`,`APPLY_ORDER`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HierarchyChildEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.localUniqueId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.localUniqueId);
        }
        if (value.parentLocalUniqueId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.parentLocalUniqueId);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.parentId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.parentId);
        }
        // projectId, level, hierarchyId and syncStatus are primitives and are always bound.
        stmt.bindLong(6, value.projectId);
        stmt.bindLong(7, value.level);
        stmt.bindLong(8, value.hierarchyId);
        stmt.bindLong(9, value.syncStatus);
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.updatedDate);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        // VERSION is placed 11th and APPLY_ORDER 12th, following the column list order.
        stmt.bindLong(11, value.version);
        stmt.bindLong(12, value.applyOrder);
      }
    };
    this.__insertionAdapterOfHierarchyEntity = new EntityInsertionAdapter<HierarchyEntity>(__db) {
      @Override
      public String createQuery() {
        // Z_ID, Z_NAME, Z_PRIORITY and Z_PROJECTID are all nullable here; only VERSION is a
        // primitive.
        return "INSERT OR REPLACE INTO `Z_HIERARCHY`(`Z_ID`,`Z_NAME`,`Z_PRIORITY`,`Z_PROJECTID`,`VERSION`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HierarchyEntity value) {
        // A null hierarchyId binds NULL into Z_ID.
        if (value.hierarchyId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.hierarchyId);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.priority == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.priority);
        }
        if (value.projectId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.projectId);
        }
        stmt.bindLong(5, value.version);
      }
    };
    this.__insertionAdapterOfPenetrationImageEntity = new EntityInsertionAdapter<PenetrationImageEntity>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns. Download, delete and sync status are booleans stored as 1 or 0, while
        // Z_STATUS stays a string.
        return "INSERT OR REPLACE INTO `Z_PENETRATIONIMAGES`(`Z_ID`,`Z_IMAGEDOWNLOADSTATUS`,`Z_DELETESTATUS`,`Z_STATUS`,`Z_SYNCSTATUS`,`Z_PATH`,`Z_USERID`,`Z_USERNAME`,`Z_PENETRATIONID`,`Z_PENETRATION_LOCAL_UNIQUE_ID`,`Z_IMAGETYPE`,`Z_CREATEDDATE`,`Z_LASTMODIFIEDDATE`,`Z_LOCALUNIQUEID`,`VERSION`,`APPLY_ORDER`,`UPLOADED_DATE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationImageEntity value) {
        if (value.penetrationImageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationImageId);
        }
        // downloadStatus fills Z_IMAGEDOWNLOADSTATUS, which the reader turns back into a boolean
        // with a non-zero test.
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
        // syncStatus is a boolean in this entity, so Z_SYNCSTATUS holds 1 or 0 here.
        final int _tmp_2;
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
        // The image points at its penetration by server id (position 9) and by local unique id
        // (position 10). Both are written as given, so either can be NULL.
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
        // VERSION is bound at 15 and APPLY_ORDER at 16, before the date at 17.
        stmt.bindLong(15, value.version);
        stmt.bindLong(16, value.applyOrder);
        // UPLOADED_DATE is the 17th placeholder even though it comes after APPLY_ORDER. Moving a
        // column in the list without moving its bind would shift every later value into the wrong
        // column.
        final Long _tmp_5;
        _tmp_5 = Converters.dateToTimestamp(value.uploadedDate);
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
      }
    };
    this.__insertionAdapterOfPenetrationEntity = new EntityInsertionAdapter<PenetrationEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirty-two placeholders. Positions 16 to 18 hold the three hierarchy level ids and
        // positions 19 to 21 their local unique ids, each bound independently.
        return "INSERT OR REPLACE INTO `Z_PENETRATION`(`Z_ID`,`Z_PENETRATIONUMBER`,`Z_STATUS`,`Z_SYNCSTATUS`,`Z_PROJECTID`,`Z_CREATEDDATE`,`Z_LASTMODIFIEDDATE`,`Z_MARKERCOORDINATES`,`Z_PLANID`,`Z_CREATEDBY`,`Z_CREATE`,`Z_APPROVALID`,`Z_PRODUCTID`,`Z_PRODUCTNAME`,`Z_APPROVALNAME`,`Z_LEVEL1ID`,`Z_LEVEL2ID`,`Z_LEVEL3ID`,`HIERARCHY_1_LOCAL_UNIQUE_ID`,`HIERARCHY_2_LOCAL_UNIQUE_ID`,`HIERARCHY_3_LOCAL_UNIQUE_ID`,`Z_LEVEL1NAME`,`Z_LEVEL2NAME`,`Z_LEVEL3NAME`,`Z_QRCODE`,`Z_LOCALUNIQUEID`,`Z_CATID`,`Z_CATNAME`,`Z_ISPREDEFINED`,`Z_PENETRATIONLABEL`,`VERSION`,`APPLY_ORDER`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationEntity value) {
        // A null penetrationId binds NULL into Z_ID.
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
        // syncStatus is a primitive and is always bound, so this path never writes a NULL
        // Z_SYNCSTATUS. The sync-status deletes below filter on it.
        stmt.bindLong(4, value.syncStatus);
        if (value.projectId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.projectId);
        }
        // createDate and updateDate fill Z_CREATEDDATE and Z_LASTMODIFIEDDATE, in that order,
        // through the date converter.
        final Long _tmp;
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
        final int _tmp_2;
        // isCreated is written into Z_CREATE as 1 or 0.
        _tmp_2 = value.isCreated ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.approvalId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.approvalId);
        }
        // Z_PRODUCTID is the column deleteLocalProducts reads to decide which negative-id products
        // are still referenced.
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
        // Z_LOCALUNIQUEID is what penetration products match through PENETRATION_LOCAL_UNIQUE_ID
        // in several cleanup statements.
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
        // isCategoryPredefined is stored in Z_ISPREDEFINED as 1 or 0.
        _tmp_3 = value.isCategoryPredefined ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
        if (value.penetrationLabel == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.penetrationLabel);
        }
        // VERSION and APPLY_ORDER are primitives and close the 32 bindings.
        stmt.bindLong(31, value.version);
        stmt.bindLong(32, value.applyOrder);
      }
    };
    this.__insertionAdapterOfProductsEntity = new EntityInsertionAdapter<ProductsEntity>(__db) {
      @Override
      public String createQuery() {
        // Z_SYNCSTATUS is bound here from a String field, whereas the penetration and attribute
        // tables bind an int. CATEGORY_ID is the name of the category column in this table.
        return "INSERT OR REPLACE INTO `Z_PRODUCTS`(`Z_ID`,`Z_NAME`,`Z_SYNCSTATUS`,`Z_PROJECTID`,`Z_CATNAME`,`CATEGORY_ID`,`VERSION`,`APPLY_ORDER`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductsEntity value) {
        if (value.productsId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.productsId);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // A null syncStatus string binds NULL.
        if (value.syncStatus == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.syncStatus);
        }
        if (value.projectId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.projectId);
        }
        if (value.categoryName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.categoryName);
        }
        if (value.categoryId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.categoryId);
        }
        // VERSION and APPLY_ORDER are always bound, at 7 and 8.
        stmt.bindLong(7, value.version);
        stmt.bindLong(8, value.applyOrder);
      }
    };
    this.__insertionAdapterOfPenetrationAttributeEntity = new EntityInsertionAdapter<PenetrationAttributeEntity>(__db) {
      @Override
      public String createQuery() {
        // Nineteen columns, including the IS_DELETED flag and the Z_SYNCSTATUS value that the
        // cleanup statements filter on.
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
        // syncStatus is a primitive int and is always bound into Z_SYNCSTATUS.
        stmt.bindLong(7, value.syncStatus);
        final int _tmp;
        // isEditable fills Z_ISEDITIABLE as 1 or 0.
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
        // isPredefined fills Z_ISPREDEFINED as 1 or 0.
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
        // version, applyOrder and priority are primitives bound at 15, 16 and 17.
        stmt.bindLong(15, value.version);
        stmt.bindLong(16, value.applyOrder);
        stmt.bindLong(17, value.priority);
        final int _tmp_2;
        // isDeleted becomes 1 or 0 in IS_DELETED; removeDeletedAndSyncedPenetrationAttribute
        // selects rows where it is 1.
        _tmp_2 = value.isDeleted ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        // stdAttributeId is a primitive, so STD_ATTRIBUTE_ID is always set.
        stmt.bindLong(19, value.stdAttributeId);
      }
    };
    this.__insertionAdapterOfApprovalEntity = new EntityInsertionAdapter<ApprovalEntity>(__db) {
      @Override
      public String createQuery() {
        // Z_ID takes approvalServerId and Z_APPROVALID takes approvalId. Only the first is
        // nullable in this binder.
        return "INSERT OR REPLACE INTO `Z_APPROVALS`(`Z_ID`,`Z_APPROVALID`,`Z_NAME`,`Z_PRODUCTID`,`Z_PROJECTID`,`Z_CATNAME`,`CATEGORY_ID`,`VERSION`,`APPLY_ORDER`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApprovalEntity value) {
        if (value.approvalServerId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.approvalServerId);
        }
        // approvalId and productId are primitives, written at 2 and 4.
        stmt.bindLong(2, value.approvalId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.productId);
        if (value.projectId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.projectId);
        }
        if (value.categoryName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.categoryName);
        }
        if (value.categoryId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.categoryId);
        }
        stmt.bindLong(8, value.version);
        stmt.bindLong(9, value.applyOrder);
      }
    };
    this.__insertionAdapterOfPenetrationProductsEntity = new EntityInsertionAdapter<PenetrationProductsEntity>(__db) {
      @Override
      public String createQuery() {
        // In this table the sync column is named SYNC_STATUS, not Z_SYNCSTATUS, and the cleanup
        // statements below use that name.
        return "INSERT OR REPLACE INTO `Z_PENETRATIONPRODUCTS`(`Z_ID`,`Z_QUANTITY`,`Z_NAME`,`Z_PENETRATIONID`,`PENETRATION_LOCAL_UNIQUE_ID`,`Z_TYPE`,`VERSION`,`APPLY_ORDER`,`IS_DELETED`,`SYNC_STATUS`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationProductsEntity value) {
        // A null penetrationProductsId binds NULL into Z_ID.
        if (value.penetrationProductsId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationProductsId);
        }
        // quantity is nullable, so an unknown quantity is stored as NULL rather than as zero.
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
        // The row links to its penetration by Z_PENETRATIONID or by PENETRATION_LOCAL_UNIQUE_ID.
        // Some cleanup statements match either link, while others match only the first.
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
        // isDeleted is written as 1 or 0, and syncStatus as a primitive int, at positions 9 and
        // 10.
        _tmp = value.isDeleted ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.syncStatus);
      }
    };
    this.__insertionAdapterOfPenetrationStandardAttributesEntity = new EntityInsertionAdapter<PenetrationStandardAttributesEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns. Z_ISCUSTOMIZABLE is the one boolean stored as text; the other flags
        // are stored as 1 or 0.
        return "INSERT OR REPLACE INTO `Z_PENETRATIONSTDATTRIB`(`Z_ID`,`Z_NAME`,`Z_TYPE`,`Z_VALUES`,`Z_PROJECTID`,`Z_ISEDITIABLE`,`Z_ISCUSTOMIZABLE`,`Z_CATNAME`,`CATEGORY_ID`,`Z_ISEDITIABLE_RV`,`Z_ISBO_ONLY`,`VERSION`,`PRIORITY`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          PenetrationStandardAttributesEntity value) {
        if (value.penetrationStandardAttributesId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationStandardAttributesId);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        if (value.values == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.values);
        }
        // projectId is a primitive, so every standard attribute row has Z_PROJECTID set; the
        // per-category delete filters on it together with CATEGORY_ID.
        stmt.bindLong(5, value.projectId);
        final int _tmp;
        _tmp = value.isEditable ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final String _tmp_1;
        // Converters.booleanToString decides the text stored for isCustomizable. The reader turns
        // it back with Converters.fromString, so the two converters must agree on the format.
        _tmp_1 = Converters.booleanToString(value.isCustomizable);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.categoryName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.categoryName);
        }
        if (value.categoryId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.categoryId);
        }
        final int _tmp_2;
        // isEditableRv and isBackOfficeOnly fill Z_ISEDITIABLE_RV and Z_ISBO_ONLY as 1 or 0.
        _tmp_2 = value.isEditableRv ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isBackOfficeOnly ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // VERSION at 12 and PRIORITY at 13 are primitives.
        stmt.bindLong(12, value.version);
        stmt.bindLong(13, value.priority);
      }
    };
    this.__insertionAdapterOfAttributeValueEntity = new EntityInsertionAdapter<AttributeValueEntity>(__db) {
      @Override
      public String createQuery() {
        // Column names here carry no Z_ prefix (ID, PROJECTID). deleteLocalAttributeValue filters
        // on these same names.
        return "INSERT OR REPLACE INTO `ATTRIBUTE_VALUE`(`ID`,`VALUE`,`ATTRIBUTE_ID`,`PROJECTID`,`CATEGORY_ID`,`PROJECT_ATTRIBUTE_ID`,`IS_DELETED`,`UPDATE_DATE`,`CREATE_DATE`,`APPLY_ORDER`,`VERSION`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributeValueEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
        if (value.attributeId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.attributeId);
        }
        if (value.projectId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.projectId);
        }
        if (value.categoryId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.categoryId);
        }
        if (value.projectAttributeId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.projectAttributeId);
        }
        // isDeleted is stored as 1 or 0 in IS_DELETED.
        final int _tmp;
        _tmp = value.isDeleted ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // UPDATE_DATE is bound at position 8, before CREATE_DATE at 9, following this table's
        // column order rather than the order of the other tables.
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.updatedDate);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.createdDate);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // APPLY_ORDER comes before VERSION in this table, at 10 and 11.
        stmt.bindLong(10, value.applyOrder);
        stmt.bindLong(11, value.version);
      }
    };
    this.__insertionAdapterOfFloorPlanEntity = new EntityInsertionAdapter<FloorPlanEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven columns. Z_FLOORNUMBER is bound as a string, so a floor number keeps any text it
        // holds.
        return "INSERT OR REPLACE INTO `Z_FLOORPLAN`(`Z_ID`,`Z_FLOORNUMBER`,`Z_NAME`,`Z_PATH`,`Z_PROJECTID`,`Z_LASTUPLOADEDDATE`,`VERSION`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FloorPlanEntity value) {
        if (value.floorPlanId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.floorPlanId);
        }
        if (value.floorNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.floorNumber);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        if (value.projectId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.projectId);
        }
        // lastUploadedDate goes through the same date converter, and a null result is stored as
        // NULL.
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.lastUploadedDate);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.version);
      }
    };
    this.__insertionAdapterOfNotDeletedResource = new EntityInsertionAdapter<NotDeletedResource>(__db) {
      @Override
      public String createQuery() {
        // A single PATH column. With OR REPLACE, inserting a path that collides on a unique key
        // replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `NOT_DELETED_RESOURCES`(`PATH`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotDeletedResource value) {
        // A null path binds NULL.
        if (value.path == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.path);
        }
      }
    };
    this.__insertionAdapterOfConditionalAttributeEntity = new EntityInsertionAdapter<ConditionalAttributeEntity>(__db) {
      @Override
      public String createQuery() {
        // Nine columns. The first two are bound from primitives and always set.
        return "INSERT OR REPLACE INTO `CONDITIONAL_ATTRIBUTE`(`Z_ID`,`PROJECT_ATTRIBUTE_ID`,`CONDITIONAL_PROJECT_ATTRIBUTE_ID`,`TYPE`,`IS_DELETED`,`VERSION`,`Z_UPDATED_DATE`,`Z_CREATED_DATE`,`APPLY_ORDER`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConditionalAttributeEntity value) {
        // id and projectAttributeId are primitives, so Z_ID and PROJECT_ATTRIBUTE_ID are never
        // NULL from this path.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.projectAttributeId);
        if (value.condProjectAttributeId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.condProjectAttributeId);
        }
        final String _tmp;
        // The type is turned into text by the instance converter; a null string from it stores
        // NULL in TYPE.
        _tmp = __conditionalAttributeConverter.fromConditionalAttributeType(value.type);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1;
        // isDeleted is stored as 1 or 0, and version is bound at 6 as a primitive.
        _tmp_1 = value.isDeleted ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.version);
        final Long _tmp_2;
        // UPDATED_DATE comes before CREATED_DATE here, at 7 and 8.
        _tmp_2 = Converters.dateToTimestamp(value.updatedDate);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = Converters.dateToTimestamp(value.createdDate);
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        stmt.bindLong(9, value.applyOrder);
      }
    };
    this.__insertionAdapterOfConditionalValueEntity = new EntityInsertionAdapter<ConditionalValueEntity>(__db) {
      @Override
      public String createQuery() {
        // Eight columns. CONDITIONAL_ATTRIBUTE_ID links each value row to a conditional attribute,
        // and VALUE_ID is the one nullable id.
        return "INSERT OR REPLACE INTO `CONDITIONAL_VALUE`(`Z_ID`,`CONDITIONAL_ATTRIBUTE_ID`,`VALUE_ID`,`IS_DELETED`,`VERSION`,`UPDATED_DATE`,`CREATED_DATE`,`APPLY_ORDER`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConditionalValueEntity value) {
        // id and conditionalAttributeId are primitives and always bound.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.conditionalAttributeId);
        if (value.valueId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.valueId);
        }
        // isDeleted becomes 1 or 0, and version is a primitive at 5.
        final int _tmp;
        _tmp = value.isDeleted ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.version);
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.updatedDate);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.createdDate);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        stmt.bindLong(8, value.applyOrder);
      }
    };
    this.__deletionAdapterOfPenetrationImageEntity = new EntityDeletionOrUpdateAdapter<PenetrationImageEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches only on Z_ID. An image whose penetrationImageId is null binds NULL, and because
        // = NULL is never true it deletes nothing.
        return "DELETE FROM `Z_PENETRATIONIMAGES` WHERE `Z_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PenetrationImageEntity value) {
        if (value.penetrationImageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.penetrationImageId);
        }
      }
    };
    this.__preparedStmtOfRemoveProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the Z_PROJECT row whose Z_ID matches; rows in the child tables are not
        // touched by this statement.
        final String _query = "Delete from Z_PROJECT WHERE Z_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSubProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every subproject row of the project with that category, not a single row chosen
        // by id.
        final String _query = "Delete from Z_SUBPROJECT WHERE Z_PROJECT_ID = ? AND Z_CAT_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveApprovalsBySubProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Approvals of the category are found by CATEGORY_ID, the name this table uses for the
        // category column.
        final String _query = "Delete from Z_APPROVALS WHERE Z_PROJECTID = ? AND CATEGORY_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePenetrationAttributeBySubProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Penetration attributes carry their own Z_PROJECTID and Z_CATID, so this delete needs no
        // join and does not depend on Z_PENETRATION.
        final String _query = "Delete from Z_PENETRATIONATTRIB WHERE Z_PROJECTID = ? AND Z_CATID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePenetrationImagesBySubProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Finds the images through Z_PENETRATION, so it must run before
        // removePenetrationBySubProject. Once those penetrations are gone the subquery matches
        // nothing and the images remain. Images linked only by local unique id with a NULL
        // Z_PENETRATIONID are not matched.
        final String _query = "Delete from Z_PENETRATIONIMAGES WHERE Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_CATID = ? )";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePenetrationProductsBySubProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Depends on Z_PENETRATION in the same way as the images delete, so it must run while the
        // category's penetrations still exist. Only Z_PENETRATIONID is compared, so rows linked
        // only by PENETRATION_LOCAL_UNIQUE_ID are left alone.
        final String _query = "Delete from Z_PENETRATIONPRODUCTS WHERE Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_CATID = ? )";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePenetrationBySubProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the category's penetrations themselves; the image and product deletes above rely
        // on these rows, so they come first.
        final String _query = "Delete from Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_CATID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePenetrationStandardAttributesBySubProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The conditional attribute and conditional value deletes find their rows through these
        // standard attributes, so they must run before this one.
        final String _query = "Delete from Z_PENETRATIONSTDATTRIB WHERE Z_PROJECTID = ? AND CATEGORY_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveConditionalAttributesBySubProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A correlated EXISTS: the outer CONDITIONAL_ATTRIBUTE row is deleted when it joins a
        // standard attribute of the given project and category. For example, a conditional
        // attribute with PROJECT_ATTRIBUTE_ID 12 goes when the Z_PENETRATIONSTDATTRIB row with
        // Z_ID 12 has that project and category.
        final String _query = "Delete from CONDITIONAL_ATTRIBUTE WHERE exists(           SELECT CA.Z_ID FROM CONDITIONAL_ATTRIBUTE AS CA, Z_PENETRATIONSTDATTRIB AS STDA                    WHERE CA.PROJECT_ATTRIBUTE_ID = STDA.Z_ID AND STDA.Z_PROJECTID = ?                    AND STDA.CATEGORY_ID = ? AND CONDITIONAL_ATTRIBUTE.Z_ID=CA.Z_ID)";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveConditionalAttributeValuesBySubProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Joins value, conditional attribute and standard attribute, so it must run before both
        // the conditional attribute delete and the standard attribute delete. If either parent is
        // removed first, the join finds nothing and the values remain.
        final String _query = "Delete from CONDITIONAL_VALUE WHERE exists(           SELECT CA.Z_ID FROM CONDITIONAL_ATTRIBUTE AS CA, Z_PENETRATIONSTDATTRIB AS STDA, CONDITIONAL_VALUE as CV                    WHERE CA.PROJECT_ATTRIBUTE_ID = STDA.Z_ID AND CV.CONDITIONAL_ATTRIBUTE_ID = CA.Z_ID AND STDA.Z_PROJECTID = ?                    AND STDA.CATEGORY_ID = ? AND CONDITIONAL_VALUE.Z_ID=CV.Z_ID)";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveProductsBySubProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Products of the category are matched by Z_PROJECTID and CATEGORY_ID.
        final String _query = "Delete from Z_PRODUCTS WHERE Z_PROJECTID = ? AND CATEGORY_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveHierarchyChildEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Hierarchy child and hierarchy rows are deleted separately. Removing a hierarchy does not
        // remove its children through this statement.
        final String _query = "Delete from Z_HIERARCHYCHILD WHERE Z_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveHierarchyEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from Z_HIERARCHY WHERE Z_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePenetration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one penetration by Z_ID; its images, products and attributes are left for the
        // statements that target those tables.
        final String _query = "Delete from Z_PENETRATION WHERE Z_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSentPenetrations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No project filter: removes every penetration whose Z_SYNCSTATUS is 0, in all projects,
        // and touches only Z_PENETRATION.
        final String _query = "Delete from Z_PENETRATION WHERE Z_SYNCSTATUS = 0";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveProductsEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from Z_PRODUCTS WHERE Z_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePenetrationAttributeEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from Z_PENETRATIONATTRIB WHERE Z_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveApprovalEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from Z_APPROVALS WHERE Z_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePenetrationProductsEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from Z_PENETRATIONPRODUCTS WHERE Z_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePenetrationStandardAttributesEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from Z_PENETRATIONSTDATTRIB WHERE Z_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAttributeValueEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This table's key column is ID, not Z_ID.
        final String _query = "Delete from ATTRIBUTE_VALUE WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveFloorPlanEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from Z_FLOORPLAN WHERE Z_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveNotDeletedResource = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the path text; a null path binds NULL and deletes nothing.
        final String _query = "Delete from NOT_DELETED_RESOURCES WHERE PATH = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveConditionalAttributeEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from CONDITIONAL_ATTRIBUTE WHERE Z_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveConditionalValueEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from CONDITIONAL_VALUE WHERE Z_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProjectVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Each branch returns one row holding the highest VERSION of one table for the project, or
        // NULL when that table has none, and the outer MAX skips the NULLs. Example: approvals max
        // 4, floor plans max 9, all others NULL gives 9. If every branch is NULL, VERSION becomes
        // NULL. The value is assigned even when it is lower than the one stored.
        final String _query = "update Z_PROJECT set VERSION = (\n"
                + "select MAX(VERSION) from ( \n"
                + "SELECT max(VERSION) as VERSION from Z_APPROVALS where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_FLOORPLAN where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_HIERARCHY where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_HIERARCHYCHILD where Z_PROJECT_ID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_PENETRATION where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_PENETRATIONATTRIB where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_PENETRATIONIMAGES where Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = ? ) \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_PENETRATIONPRODUCTS where Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = ? ) \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_PENETRATIONSTDATTRIB where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_PRODUCTS where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_SUBPROJECT where Z_PROJECT_ID = ? \n"
                + ") as ver) where  Z_ID = ? \n";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProjectVersion_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only raises. With a stored 7 and an argument of 9 the row becomes 9; with a stored 9 and
        // an argument of 5 it stays 9. A NULL stored VERSION or a null argument makes the
        // comparison NULL, so no row changes.
        final String _query = "update Z_PROJECT set VERSION = ? where  Z_ID = ? and VERSION < ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProjectSelectionVersion_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same only-raise rule applied to the Z_PROJECTSELECTION row whose Z_ID is the given
        // id. This class never inserts into that table.
        final String _query = "update Z_PROJECTSELECTION set VERSION = ? where  Z_ID = ?  and VERSION < ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSubProjectVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only-raise rule for the project's subproject rows. A NULL stored VERSION is never
        // replaced by this statement.
        final String _query = "update Z_SUBPROJECT set VERSION = ? where  Z_PROJECT_ID = ?  and VERSION < ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProjectSelectionVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same twelve-branch maximum as the project version statement, but the result
        // goes into the Z_PROJECTSELECTION row with the project's id, replacing the stored value
        // unconditionally.
        final String _query = "update Z_PROJECTSELECTION set VERSION = (\n"
                + "select MAX(VERSION) from ( \n"
                + "SELECT max(VERSION) as VERSION from Z_APPROVALS where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_FLOORPLAN where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_HIERARCHY where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_HIERARCHYCHILD where Z_PROJECT_ID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_PENETRATION where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_PENETRATIONATTRIB where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_PENETRATIONIMAGES where Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = ? ) \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_PENETRATIONPRODUCTS where Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = ? ) \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_PENETRATIONSTDATTRIB where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_PRODUCTS where Z_PROJECTID = ? \n"
                + "UNION ALL \n"
                + "SELECT max(VERSION) as VERSION from Z_SUBPROJECT where Z_PROJECT_ID = ? \n"
                + ") as ver) where  Z_ID = ? \n";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDeletedAndSyncedPenetrationAttribute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes project attributes that have both IS_DELETED = 1 and Z_SYNCSTATUS = 1; a row
        // with only one of the two stays.
        final String _query = "Delete from Z_PENETRATIONATTRIB WHERE Z_PROJECTID = ? and IS_DELETED = 1 and Z_SYNCSTATUS = 1";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDeletedAndSyncedPenetrationProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the attribute cleanup, this one tests no sync status: IS_DELETED = 1 alone
        // selects the row. Only products linked to one of the project's penetrations through
        // Z_PENETRATIONID are matched.
        final String _query = "Delete from Z_PENETRATIONPRODUCTS WHERE Z_PENETRATIONID IN ( SELECT Z_ID from Z_PENETRATION WHERE Z_PROJECTID = ? ) and IS_DELETED = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSyncedItemAuditLogEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears audit-log rows of the project whose Z_SYNCSTATUS is 1; the table is not otherwise
        // written or read here.
        final String _query = "Delete from Z_ITEMAUDITLOG WHERE Z_PROJECTID = ? and Z_SYNCSTATUS = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSyncedHierarchyAuditLogEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same rule for the hierarchy audit log table.
        final String _query = "Delete from Z_HIERARCHYAUDITLOG WHERE Z_PROJECTID = ? and Z_SYNCSTATUS = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllCreatedApprovals = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every negative-Z_ID approval of the project, with no sync status test.
        final String _query = "Delete from Z_APPROVALS WHERE Z_ID < 0 and Z_PROJECTID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllCreatedHierarchyChildEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Negative-Z_ID hierarchy children of the project go only when Z_SYNCSTATUS is also 1.
        final String _query = "DELETE FROM Z_HIERARCHYCHILD WHERE Z_ID < 0 AND Z_PROJECT_ID = ? AND Z_SYNCSTATUS = 1";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllCreatedHierarchyEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Negative-Z_ID hierarchies of the project go regardless of any status.
        final String _query = "DELETE FROM Z_HIERARCHY WHERE Z_ID < 0 AND Z_PROJECTID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllCreatedPenetrationAttributeEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Negative-Z_ID attributes need Z_SYNCSTATUS = 1 as well.
        final String _query = "DELETE FROM Z_PENETRATIONATTRIB WHERE Z_ID < 0 AND Z_PROJECTID = ? AND Z_SYNCSTATUS = 1";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllCreatedPenetrationEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Negative-Z_ID penetrations need Z_SYNCSTATUS = 1. Their products are cleared by other
        // statements that still find them by local unique id once these rows are gone only if they
        // run first.
        final String _query = "DELETE FROM Z_PENETRATION WHERE Z_ID < 0 AND Z_PROJECTID = ? AND Z_SYNCSTATUS = 1";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllCreatedPenetrationProductsEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches a product to the project's penetrations either by server id or by local unique
        // id, so it catches rows with a NULL Z_PENETRATIONID. The project id fills both
        // placeholders.
        final String _query = "DELETE FROM Z_PENETRATIONPRODUCTS WHERE Z_ID < 0 AND SYNC_STATUS = 1 AND (   Z_PENETRATIONID IN ( SELECT Z_ID FROM Z_PENETRATION WHERE Z_PROJECTID = ? )    OR PENETRATION_LOCAL_UNIQUE_ID IN (SELECT Z_LOCALUNIQUEID FROM Z_PENETRATION WHERE Z_PROJECTID = ?))";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllDeletedPenetrationProductsEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same two-way penetration match as above, but selects rows flagged IS_DELETED = 1 with
        // SYNC_STATUS = 1, whatever the sign of their id.
        final String _query = "DELETE FROM Z_PENETRATIONPRODUCTS WHERE IS_DELETED = 1 AND SYNC_STATUS = 1 AND (   Z_PENETRATIONID IN ( SELECT Z_ID FROM Z_PENETRATION WHERE Z_PROJECTID = ? )    OR PENETRATION_LOCAL_UNIQUE_ID IN (SELECT Z_LOCALUNIQUEID FROM Z_PENETRATION WHERE Z_PROJECTID = ?))";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllCreatedProductsEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Negative-Z_ID products of the project with Z_SYNCSTATUS = 1.
        final String _query = "DELETE FROM Z_PRODUCTS WHERE Z_ID < 0 AND Z_SYNCSTATUS = 1 AND Z_PROJECTID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllCreatedPenetrationProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The LEFT JOIN matches by id or local unique id. The filter on penetration.Z_PROJECTID
        // then discards rows with no matching penetration, because their joined project id is
        // NULL. Only negative-id rows with SYNC_STATUS 1 and IS_DELETED 0 are kept for deletion.
        final String _query = "DELETE FROM Z_PENETRATIONPRODUCTS  WHERE Z_ID IN (SELECT pe.Z_ID FROM Z_PENETRATIONPRODUCTS pe LEFT JOIN Z_PENETRATION penetration ON pe.Z_PENETRATIONID = penetration.Z_ID OR pe.PENETRATION_LOCAL_UNIQUE_ID = penetration.Z_LOCALUNIQUEID WHERE pe.Z_ID < 0 AND pe.SYNC_STATUS = 1 AND penetration.Z_PROJECTID  = ? AND IS_DELETED = 0 ) ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps any negative-id product still named by a negative Z_PRODUCTID of a penetration in
        // the same project. The Z_PRODUCTID < 0 filter also keeps NULLs out of the subquery, so
        // NOT IN works as a plain exclusion. Example: products -1 and -2, one penetration with
        // product -2: only -1 is deleted.
        final String _query = "DELETE FROM Z_PRODUCTS WHERE Z_ID < 0 AND Z_PROJECTID = ? AND Z_ID NOT IN (SELECT Z_PRODUCTID FROM Z_PENETRATION WHERE Z_PROJECTID = ? AND Z_PRODUCTID < 0)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalAttributeValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All four conditions must hold. A null argument binds NULL, and = NULL is never true, so
        // that call deletes nothing.
        final String _query = "DELETE FROM ATTRIBUTE_VALUE WHERE ID < 0 AND PROJECTID = ? AND CATEGORY_ID = ? AND PROJECT_ATTRIBUTE_ID = ? AND VALUE = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite row id of the written project row.
   */
  @Override
  public Long insertProject(ProjectEntity project) {
    // The write pattern used by every method below: begin, write, mark success, end in finally. An
    // exception skips setTransactionSuccessful, so endTransaction rolls the write back. Inside an
    // outer transaction this one only joins it, and the outer one decides whether it commits.
    __db.beginTransaction();
    try {
      Long _result = __insertionAdapterOfProjectEntity.insertAndReturnId(project);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertSubProjects(List<SubProjectEntity> subProjects) {
    __db.beginTransaction();
    try {
      // Returns one row id per subproject, in list order; an empty list writes nothing and returns
      // an empty list.
      List<Long> _result = __insertionAdapterOfSubProjectEntity.insertAndReturnIdsList(subProjects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertSubProject(SubProjectEntity subProjects) {
    __db.beginTransaction();
    try {
      // Returns the row id of the one subproject written.
      Long _result = __insertionAdapterOfSubProjectEntity.insertAndReturnId(subProjects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHierarchyChildValues(List<HierarchyChildEntity> hierarchyChildren) {
    __db.beginTransaction();
    try {
      // The whole list is written under one transaction, so a failure partway rolls back the rows
      // already written by this call.
      __insertionAdapterOfHierarchyChildEntity.insert(hierarchyChildren);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHierarchyEntities(List<HierarchyEntity> hierarchyItems) {
    __db.beginTransaction();
    try {
      // Hierarchies and their children are written by separate calls; this call does not check
      // that children exist or match.
      __insertionAdapterOfHierarchyEntity.insert(hierarchyItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPenetrationImageEntities(List<PenetrationImageEntity> penetrationImages) {
    __db.beginTransaction();
    try {
      // Each image replaces any stored row it collides with, so inserting a fetched image again
      // overwrites the earlier copy.
      __insertionAdapterOfPenetrationImageEntity.insert(penetrationImages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPenetrationEntities(List<PenetrationEntity> penetrations) {
    __db.beginTransaction();
    try {
      // Penetrations go in without their images, products or attributes, which have their own
      // insert methods.
      __insertionAdapterOfPenetrationEntity.insert(penetrations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProductsEntities(List<ProductsEntity> products) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductsEntity.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPenetrationAttributeEntities(
      List<PenetrationAttributeEntity> penetrationAttributes) {
    __db.beginTransaction();
    try {
      // Each attribute keeps the IS_DELETED and Z_SYNCSTATUS values it carries; the cleanup
      // deletes act on those stored values later.
      __insertionAdapterOfPenetrationAttributeEntity.insert(penetrationAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertApprovalEntities(List<ApprovalEntity> approvals) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfApprovalEntity.insert(approvals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPenetrationProductsEntities(
      List<PenetrationProductsEntity> penetrationProducts) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPenetrationProductsEntity.insert(penetrationProducts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPenetrationStandardAttributesEntities(
      List<PenetrationStandardAttributesEntity> standardAttributes) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPenetrationStandardAttributesEntity.insert(standardAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAttributeValueEntities(List<AttributeValueEntity> attributeValues) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttributeValueEntity.insert(attributeValues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFloorPlanEntities(List<FloorPlanEntity> floorPlans) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFloorPlanEntity.insert(floorPlans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNotDeletedResource(NotDeletedResource... notDeletedResources) {
    __db.beginTransaction();
    try {
      // Varargs: each given resource is written in turn under the same transaction; an empty call
      // writes nothing.
      __insertionAdapterOfNotDeletedResource.insert(notDeletedResources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertConditionalAttributeEntities(
      List<ConditionalAttributeEntity> conditionalAttributes) {
    __db.beginTransaction();
    try {
      // Conditional attributes and their values are written separately; the per-category deletes
      // find them later through PROJECT_ATTRIBUTE_ID and CONDITIONAL_ATTRIBUTE_ID.
      __insertionAdapterOfConditionalAttributeEntity.insert(conditionalAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertConditionalValueEntity(List<ConditionalValueEntity> conditionalValues) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConditionalValueEntity.insert(conditionalValues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteImage(PenetrationImageEntity image) {
    __db.beginTransaction();
    try {
      // handle runs the Z_ID delete for this one image and returns the affected row count, which
      // is ignored here.
      __deletionAdapterOfPenetrationImageEntity.handle(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent's applyProject inside a transaction. It commits if that call returns normally
   * and rolls back if it throws; the Observable it returns is passed back unchanged.
   */
  @Override
  public Observable<Boolean> applyProject(PullProject pullProject, Long degree) {
    __db.beginTransaction();
    try {
      Observable<Boolean> _result = super.applyProject(pullProject, degree);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeProject(Long projectId) {
    // The shared statement is acquired before the transaction opens and released in finally after
    // it ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveProject.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL. Z_ID = NULL is never true, so the call then deletes nothing.
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      // executeUpdateDelete returns the number of rows removed, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveProject.release(_stmt);
    }
  }

  /**
   * Both arguments must be non-null to match anything; a null in either position binds NULL and
   * the equality test fails.
   */
  @Override
  public void removeSubProject(Long projectId, Long categoryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSubProject.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (categoryId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, categoryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSubProject.release(_stmt);
    }
  }

  /**
   * Deletes by the pair (project, category); run it together with the other *BySubProject deletes
   * to clear one category.
   */
  @Override
  public void removeApprovalsBySubProject(Long projectId, Long categoryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveApprovalsBySubProject.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (categoryId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, categoryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveApprovalsBySubProject.release(_stmt);
    }
  }

  @Override
  public void removePenetrationAttributeBySubProject(Long projectId, Long categoryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePenetrationAttributeBySubProject.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (categoryId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, categoryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePenetrationAttributeBySubProject.release(_stmt);
    }
  }

  /**
   * Call this before removePenetrationBySubProject, since the subquery needs the category's
   * penetrations to still exist.
   */
  @Override
  public void removePenetrationImagesBySubProject(Long projectId, Long categoryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePenetrationImagesBySubProject.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (categoryId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, categoryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePenetrationImagesBySubProject.release(_stmt);
    }
  }

  /**
   * Like the images delete, call this before the penetrations of the category are removed.
   */
  @Override
  public void removePenetrationProductsBySubProject(Long projectId, Long categoryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePenetrationProductsBySubProject.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (categoryId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, categoryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePenetrationProductsBySubProject.release(_stmt);
    }
  }

  /**
   * Call only after the image and product deletes for the same pair, which locate their rows
   * through these penetrations.
   */
  @Override
  public void removePenetrationBySubProject(Long projectId, Long categoryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePenetrationBySubProject.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (categoryId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, categoryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePenetrationBySubProject.release(_stmt);
    }
  }

  /**
   * Call after both conditional deletes for the same pair; they reach their rows through these
   * standard attributes.
   */
  @Override
  public void removePenetrationStandardAttributesBySubProject(Long projectId, Long categoryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePenetrationStandardAttributesBySubProject.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (categoryId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, categoryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePenetrationStandardAttributesBySubProject.release(_stmt);
    }
  }

  /**
   * Call after removeConditionalAttributeValuesBySubProject and before
   * removePenetrationStandardAttributesBySubProject, since both conditional deletes join through
   * these tables.
   */
  @Override
  public void removeConditionalAttributesBySubProject(Long projectId, Long categoryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveConditionalAttributesBySubProject.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (categoryId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, categoryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveConditionalAttributesBySubProject.release(_stmt);
    }
  }

  /**
   * Must run first among the conditional deletes, because its join needs both the conditional
   * attributes and the standard attributes.
   */
  @Override
  public void removeConditionalAttributeValuesBySubProject(Long projectId, Long categoryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveConditionalAttributeValuesBySubProject.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (categoryId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, categoryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveConditionalAttributeValuesBySubProject.release(_stmt);
    }
  }

  @Override
  public void removeProductsBySubProject(Long projectId, Long categoryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveProductsBySubProject.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (categoryId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, categoryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveProductsBySubProject.release(_stmt);
    }
  }

  /**
   * Removes a single child row; the parent hierarchy row and any other children are left in place.
   */
  @Override
  public void removeHierarchyChildEntity(Long hierarchyItemId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveHierarchyChildEntity.acquire();
    __db.beginTransaction();
    try {
      if (hierarchyItemId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, hierarchyItemId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveHierarchyChildEntity.release(_stmt);
    }
  }

  @Override
  public void removeHierarchyEntity(Long hierarchyId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveHierarchyEntity.acquire();
    __db.beginTransaction();
    try {
      if (hierarchyId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, hierarchyId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveHierarchyEntity.release(_stmt);
    }
  }

  /**
   * Removes only the penetration row; its images, products and attributes stay unless removed
   * separately.
   */
  @Override
  public void removePenetration(Long penetrationItemId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePenetration.acquire();
    __db.beginTransaction();
    try {
      if (penetrationItemId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, penetrationItemId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePenetration.release(_stmt);
    }
  }

  /**
   * Takes no argument and binds nothing; it applies to all projects at once.
   */
  @Override
  public void removeSentPenetrations() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSentPenetrations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSentPenetrations.release(_stmt);
    }
  }

  @Override
  public void removeProductsEntity(Long productsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveProductsEntity.acquire();
    __db.beginTransaction();
    try {
      if (productsId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, productsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveProductsEntity.release(_stmt);
    }
  }

  @Override
  public void removePenetrationAttributeEntity(Long penetrationAttributeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePenetrationAttributeEntity.acquire();
    __db.beginTransaction();
    try {
      if (penetrationAttributeId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, penetrationAttributeId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePenetrationAttributeEntity.release(_stmt);
    }
  }

  @Override
  public void removeApprovalEntity(Long approvalId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveApprovalEntity.acquire();
    __db.beginTransaction();
    try {
      if (approvalId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, approvalId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveApprovalEntity.release(_stmt);
    }
  }

  @Override
  public void removePenetrationProductsEntity(Long penetrationProductsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePenetrationProductsEntity.acquire();
    __db.beginTransaction();
    try {
      if (penetrationProductsId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, penetrationProductsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePenetrationProductsEntity.release(_stmt);
    }
  }

  @Override
  public void removePenetrationStandardAttributesEntity(Long penetrationStandardAttributeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePenetrationStandardAttributesEntity.acquire();
    __db.beginTransaction();
    try {
      if (penetrationStandardAttributeId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, penetrationStandardAttributeId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePenetrationStandardAttributesEntity.release(_stmt);
    }
  }

  @Override
  public void removeAttributeValueEntity(Long attributeValueId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAttributeValueEntity.acquire();
    __db.beginTransaction();
    try {
      if (attributeValueId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, attributeValueId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAttributeValueEntity.release(_stmt);
    }
  }

  @Override
  public void removeFloorPlanEntity(Long floorPlanId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFloorPlanEntity.acquire();
    __db.beginTransaction();
    try {
      if (floorPlanId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, floorPlanId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFloorPlanEntity.release(_stmt);
    }
  }

  @Override
  public void removeNotDeletedResource(String path) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveNotDeletedResource.acquire();
    __db.beginTransaction();
    try {
      if (path == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, path);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveNotDeletedResource.release(_stmt);
    }
  }

  /**
   * The id is a primitive long, so there is no null branch and the value is always bound.
   */
  @Override
  public void removeConditionalAttributeEntity(long conditionalAttributeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveConditionalAttributeEntity.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, conditionalAttributeId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveConditionalAttributeEntity.release(_stmt);
    }
  }

  /**
   * Same as the conditional attribute delete: a primitive id, always bound.
   */
  @Override
  public void removeConditionalValueEntity(long conditionalValueId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveConditionalValueEntity.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, conditionalValueId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveConditionalValueEntity.release(_stmt);
    }
  }

  /**
   * Binds the same id into all twelve placeholders: eleven for the child-table branches and the
   * last for the Z_PROJECT row being updated.
   */
  @Override
  public void updateProjectVersion(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProjectVersion.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindLong(3, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(4);
      } else {
        _stmt.bindLong(4, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(5);
      } else {
        _stmt.bindLong(5, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(6);
      } else {
        _stmt.bindLong(6, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(7);
      } else {
        _stmt.bindLong(7, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(8);
      } else {
        _stmt.bindLong(8, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(9);
      } else {
        _stmt.bindLong(9, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(10);
      } else {
        _stmt.bindLong(10, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(11);
      } else {
        _stmt.bindLong(11, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(12);
      } else {
        _stmt.bindLong(12, projectId);
      }
      // Runs after the child rows are written so that the maximum includes them; an earlier call
      // would miss the newer versions.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProjectVersion.release(_stmt);
    }
  }

  /**
   * version fills both the new value and the guard, so the row changes only when its stored
   * VERSION is strictly lower.
   */
  @Override
  public void updateProjectVersion(Long projectId, Long version) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProjectVersion_1.acquire();
    __db.beginTransaction();
    try {
      // Placeholder 1 is the value assigned, 2 is the project id, and 3 repeats version for the
      // less-than guard.
      if (version == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, version);
      }
      if (projectId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, projectId);
      }
      if (version == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindLong(3, version);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProjectVersion_1.release(_stmt);
    }
  }

  /**
   * Applies the same only-raise rule to Z_PROJECTSELECTION. If no row there has the given Z_ID,
   * nothing happens and no row is inserted.
   */
  @Override
  public void updateProjectSelectionVersion(Long projectId, Long version) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProjectSelectionVersion_1.acquire();
    __db.beginTransaction();
    try {
      if (version == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, version);
      }
      if (projectId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, projectId);
      }
      if (version == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindLong(3, version);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProjectSelectionVersion_1.release(_stmt);
    }
  }

  /**
   * The first argument is bound to the Z_PROJECT_ID filter, so every subproject row of that
   * project whose VERSION is below version is raised.
   */
  @Override
  public void updateSubProjectVersion(Long subprojectId, Long version) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubProjectVersion.acquire();
    __db.beginTransaction();
    try {
      if (version == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, version);
      }
      // Whatever id is passed here is compared with Z_PROJECT_ID, not with the subproject's own
      // Z_ID.
      if (subprojectId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, subprojectId);
      }
      if (version == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindLong(3, version);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSubProjectVersion.release(_stmt);
    }
  }

  /**
   * Fills the twelve placeholders with one id, as in updateProjectVersion, and writes the maximum
   * into Z_PROJECTSELECTION.
   */
  @Override
  public void updateProjectSelectionVersion(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProjectSelectionVersion.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindLong(3, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(4);
      } else {
        _stmt.bindLong(4, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(5);
      } else {
        _stmt.bindLong(5, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(6);
      } else {
        _stmt.bindLong(6, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(7);
      } else {
        _stmt.bindLong(7, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(8);
      } else {
        _stmt.bindLong(8, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(9);
      } else {
        _stmt.bindLong(9, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(10);
      } else {
        _stmt.bindLong(10, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(11);
      } else {
        _stmt.bindLong(11, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(12);
      } else {
        _stmt.bindLong(12, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProjectSelectionVersion.release(_stmt);
    }
  }

  /**
   * Removes the project's attributes flagged both deleted and synced; attributes flagged only
   * deleted are kept.
   */
  @Override
  public void removeDeletedAndSyncedPenetrationAttribute(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDeletedAndSyncedPenetrationAttribute.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDeletedAndSyncedPenetrationAttribute.release(_stmt);
    }
  }

  /**
   * Removes deleted products of the project's penetrations, found through Z_PENETRATIONID only,
   * without a sync status check.
   */
  @Override
  public void removeDeletedAndSyncedPenetrationProducts(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDeletedAndSyncedPenetrationProducts.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDeletedAndSyncedPenetrationProducts.release(_stmt);
    }
  }

  /**
   * Clears the project's item audit log rows whose Z_SYNCSTATUS is 1.
   */
  @Override
  public void removeSyncedItemAuditLogEntity(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSyncedItemAuditLogEntity.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSyncedItemAuditLogEntity.release(_stmt);
    }
  }

  /**
   * Clears the project's hierarchy audit log rows whose Z_SYNCSTATUS is 1.
   */
  @Override
  public void removeSyncedHierarchyAuditLogEntity(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSyncedHierarchyAuditLogEntity.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSyncedHierarchyAuditLogEntity.release(_stmt);
    }
  }

  /**
   * Removes the project's negative-id approvals, whatever their status.
   */
  @Override
  public void removeAllCreatedApprovals(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCreatedApprovals.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllCreatedApprovals.release(_stmt);
    }
  }

  /**
   * Only negative-id children with Z_SYNCSTATUS 1 are removed; other negative-id children stay.
   */
  @Override
  public void removeAllCreatedHierarchyChildEntities(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCreatedHierarchyChildEntities.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllCreatedHierarchyChildEntities.release(_stmt);
    }
  }

  /**
   * Removes every negative-id hierarchy of the project, with no status test, so children left by
   * the previous call may still point at a removed parent.
   */
  @Override
  public void removeAllCreatedHierarchyEntities(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCreatedHierarchyEntities.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllCreatedHierarchyEntities.release(_stmt);
    }
  }

  /**
   * Removes negative-id attributes of the project with Z_SYNCSTATUS 1.
   */
  @Override
  public void removeAllCreatedPenetrationAttributeEntities(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCreatedPenetrationAttributeEntities.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllCreatedPenetrationAttributeEntities.release(_stmt);
    }
  }

  /**
   * Removes negative-id penetrations with Z_SYNCSTATUS 1. Product cleanups that match through
   * these penetrations must run before it.
   */
  @Override
  public void removeAllCreatedPenetrationEntities(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCreatedPenetrationEntities.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllCreatedPenetrationEntities.release(_stmt);
    }
  }

  /**
   * projectId fills both placeholders: one for the Z_PENETRATIONID subquery and one for the local
   * unique id subquery.
   */
  @Override
  public void removeAllCreatedPenetrationProductsEntity(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCreatedPenetrationProductsEntity.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllCreatedPenetrationProductsEntity.release(_stmt);
    }
  }

  /**
   * Same two bindings as the previous method; here the filter is IS_DELETED = 1 and SYNC_STATUS =
   * 1.
   */
  @Override
  public void removeAllDeletedPenetrationProductsEntity(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllDeletedPenetrationProductsEntity.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllDeletedPenetrationProductsEntity.release(_stmt);
    }
  }

  /**
   * Removes the project's negative-id products whose Z_SYNCSTATUS is 1.
   */
  @Override
  public void removeAllCreatedProductsEntity(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCreatedProductsEntity.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllCreatedProductsEntity.release(_stmt);
    }
  }

  /**
   * One placeholder only: the project id compared with the joined penetration's Z_PROJECTID.
   */
  @Override
  public void removeAllCreatedPenetrationProducts(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCreatedPenetrationProducts.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllCreatedPenetrationProducts.release(_stmt);
    }
  }

  /**
   * The same id goes into the outer Z_PROJECTID filter and into the subquery, so references from
   * other projects' penetrations are not counted.
   */
  @Override
  public void deleteLocalProducts(Long projectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalProducts.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (projectId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocalProducts.release(_stmt);
    }
  }

  /**
   * Binds the four arguments in order. Only a row with a negative ID whose project, category,
   * project attribute and value all match is removed.
   */
  @Override
  public void deleteLocalAttributeValue(Long projectId, Long categoryId,
      Long projectAttributeId, String value) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalAttributeValue.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, projectId);
      }
      if (categoryId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, categoryId);
      }
      if (projectAttributeId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindLong(3, projectAttributeId);
      }
      if (value == null) {
        _stmt.bindNull(4);
      } else {
        _stmt.bindString(4, value);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocalAttributeValue.release(_stmt);
    }
  }

  /**
   * Looks the project up by its Z_ID, not by the `_id` column, and returns null when no row
   * matches.
   */
  @Override
  public ProjectEntity getProjectEntityByServerId(Long serverId) {
    final String _sql = "SELECT * FROM Z_PROJECT WHERE Z_ID = ? LIMIT 1";
    // The query object comes from Room's pool, sized for one argument, and goes back to the pool
    // in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, serverId);
    }
    // Reads run without a transaction. The cursor is closed and the query released in finally,
    // after the entity has been built.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column index is resolved by name up front. getColumnIndexOrThrow throws if a column
      // is missing, so a schema lacking any of these columns fails before a row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
      final int _cursorIndexOfSubContractor = _cursor.getColumnIndexOrThrow("Z_SUBCONTRACTOR");
      final int _cursorIndexOfBuilding = _cursor.getColumnIndexOrThrow("Z_JOBSITEBUILDING");
      final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("Z_COMPANYID");
      final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("Z_ADDRESS1");
      final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("Z_ADDRESS2");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("Z_CITY");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("Z_STATE");
      final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("Z_ZIP");
      final int _cursorIndexOfContactPersonPhoneNumber = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONPHONE");
      final int _cursorIndexOfContactPersonName = _cursor.getColumnIndexOrThrow("Z_CONTACTPERSONNAME");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfIsCreate = _cursor.getColumnIndexOrThrow("Z_CREATE");
      final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("Z_COMMENTS");
      final int _cursorIndexOfSortStatus = _cursor.getColumnIndexOrThrow("Z_SORTSTATUS");
      final int _cursorIndexOfIsHierarchyValueEditable = _cursor.getColumnIndexOrThrow("Z_ISHIEREDIT");
      final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
      final int _cursorIndexOfTokenNumber = _cursor.getColumnIndexOrThrow("Z_TOKENNUMBER");
      final int _cursorIndexOfTokenExpiry = _cursor.getColumnIndexOrThrow("Z_TOKENDATE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final ProjectEntity _result;
      // Only the first row is read; an empty result leaves _result null.
      if(_cursor.moveToFirst()) {
        _result = new ProjectEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        // projectId is a primitive and is read directly; the nullable fields are checked with
        // isNull first so that they can become null.
        _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        _result.projectName = _cursor.getString(_cursorIndexOfProjectName);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        // A NULL timestamp column passes null to Converters.fromTimestamp rather than zero.
        _result.createdDate = Converters.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
        }
        _result.updatedDate = Converters.fromTimestamp(_tmp_1);
        _result.subContractor = _cursor.getString(_cursorIndexOfSubContractor);
        _result.building = _cursor.getString(_cursorIndexOfBuilding);
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _result.companyId = null;
        } else {
          _result.companyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _result.address1 = _cursor.getString(_cursorIndexOfAddress1);
        _result.address2 = _cursor.getString(_cursorIndexOfAddress2);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.state = _cursor.getString(_cursorIndexOfState);
        _result.zip = _cursor.getString(_cursorIndexOfZip);
        _result.contactPersonPhoneNumber = _cursor.getString(_cursorIndexOfContactPersonPhoneNumber);
        _result.contactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        // Any non-zero Z_STATUS reads back as true, mirroring the 1/0 the binder writes.
        _result.status = _tmp_2 != 0;
        _result.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.isCreate = _cursor.getInt(_cursorIndexOfIsCreate);
        _result.comments = _cursor.getString(_cursorIndexOfComments);
        _result.sortStatus = _cursor.getInt(_cursorIndexOfSortStatus);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsHierarchyValueEditable);
        _result.isHierarchyValueEditable = _tmp_3 != 0;
        _result.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        _result.tokenNumber = _cursor.getString(_cursorIndexOfTokenNumber);
        _result.tokenExpiry = _cursor.getString(_cursorIndexOfTokenExpiry);
        // VERSION is read into a primitive long with no isNull check.
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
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
   * Returns the subproject's Z_ID when a row with that id exists and null otherwise. Only column 0
   * of the first row is read.
   */
  @Override
  public Long subProjectExists(Long subProjectServerId) {
    final String _sql = "select Z_ID FROM Z_SUBPROJECT WHERE Z_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subProjectServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, subProjectServerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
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
   * Returns the first row for the project and category. With no ORDER BY, which row comes first is
   * unspecified when several match.
   */
  @Override
  public SubProjectEntity getSubProject(Long projectId, Long categoryId) {
    final String _sql = "Select * from Z_SUBPROJECT WHERE Z_PROJECT_ID = ? AND Z_CAT_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // The second placeholder is set explicitly after the first; a null categoryId binds NULL and
    // the query then finds nothing.
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, categoryId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSubprojectId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECT_ID");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("Z_CAT_ID");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CAT_NAME");
      final int _cursorIndexOfIsPredefined = _cursor.getColumnIndexOrThrow("Z_IS_PREDEFINED");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATED_DATE");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final SubProjectEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new SubProjectEntity();
        if (_cursor.isNull(_cursorIndexOfSubprojectId)) {
          _result.subprojectId = null;
        } else {
          _result.subprojectId = _cursor.getLong(_cursorIndexOfSubprojectId);
        }
        _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        _result.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPredefined);
        // Z_IS_PREDEFINED is read back as a boolean with a non-zero test.
        _result.isPredefined = _tmp != 0;
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _result.createdDate = Converters.fromTimestamp(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedDate);
        }
        _result.updatedDate = Converters.fromTimestamp(_tmp_2);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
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
   * Looks a hierarchy child up by Z_ID and returns null when it is absent.
   */
  @Override
  public HierarchyChildEntity getHierarchyChildEntityByServerId(Long serverId) {
    final String _sql = "SELECT * FROM Z_HIERARCHYCHILD WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, serverId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_ID");
      final int _cursorIndexOfParentLocalUniqueId = _cursor.getColumnIndexOrThrow("PARENT_LOCAL_ID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("Z_PARENT_ID");
      final int _cursorIndexOfProject = _cursor.getColumnIndexOrThrow("Z_PROJECT_ID");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Z_LEVEL");
      final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_HIERARCHY_ID");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("Z_UPDATED_DATE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final HierarchyChildEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new HierarchyChildEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        _result.parentLocalUniqueId = _cursor.getString(_cursorIndexOfParentLocalUniqueId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        // parentId is nullable, so a NULL Z_PARENT_ID reads back as null while the string parent
        // id is read separately.
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _result.parentId = null;
        } else {
          _result.parentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        // projectId, level, hierarchyId and syncStatus are primitives, read without null checks.
        _result.projectId = _cursor.getLong(_cursorIndexOfProject);
        _result.level = _cursor.getInt(_cursorIndexOfLevel);
        _result.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
        _result.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdatedDate);
        }
        _result.updatedDate = Converters.fromTimestamp(_tmp);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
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
   * Returns the hierarchy with that Z_ID or null. Priority and project id are read as nullable
   * wrappers.
   */
  @Override
  public HierarchyEntity getHierarchyEntityByServerId(Long serverId) {
    final String _sql = "SELECT * FROM Z_HIERARCHY WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, serverId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfHierarchyId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Z_PRIORITY");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final HierarchyEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new HierarchyEntity();
        if (_cursor.isNull(_cursorIndexOfHierarchyId)) {
          _result.hierarchyId = null;
        } else {
          _result.hierarchyId = _cursor.getLong(_cursorIndexOfHierarchyId);
        }
        _result.name = _cursor.getString(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _result.priority = null;
        } else {
          // Z_PRIORITY is read with getInt into the nullable priority field.
          _result.priority = _cursor.getInt(_cursorIndexOfPriority);
        }
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.projectId = null;
        } else {
          _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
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
   * Returns the image with that Z_ID, or null when it is absent.
   */
  @Override
  public PenetrationImageEntity getPenetrationImageByServerId(Long serverId) {
    final String _sql = "SELECT * FROM Z_PENETRATIONIMAGES WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, serverId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPenetrationImageId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("Z_IMAGEDOWNLOADSTATUS");
      final int _cursorIndexOfDeleteStatus = _cursor.getColumnIndexOrThrow("Z_DELETESTATUS");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Z_STATUS");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("Z_USERID");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("Z_USERNAME");
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfPenetrationUniqueId = _cursor.getColumnIndexOrThrow("Z_PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_IMAGETYPE");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("Z_CREATEDDATE");
      final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("Z_LASTMODIFIEDDATE");
      final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("Z_LOCALUNIQUEID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfUploadedDate = _cursor.getColumnIndexOrThrow("UPLOADED_DATE");
      final PenetrationImageEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PenetrationImageEntity();
        if (_cursor.isNull(_cursorIndexOfPenetrationImageId)) {
          _result.penetrationImageId = null;
        } else {
          _result.penetrationImageId = _cursor.getLong(_cursorIndexOfPenetrationImageId);
        }
        // Three flags are read back from 1/0 with a non-zero test: download, delete and sync
        // status.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _result.downloadStatus = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteStatus);
        _result.deleteStatus = _tmp_1 != 0;
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.syncStatus = _tmp_2 != 0;
        _result.path = _cursor.getString(_cursorIndexOfPath);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _result.penetrationId = null;
        } else {
          _result.penetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _result.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationUniqueId);
        _result.type = _cursor.getString(_cursorIndexOfType);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _result.createdDate = Converters.fromTimestamp(_tmp_3);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _result.lastModifiedDate = Converters.fromTimestamp(_tmp_4);
        _result.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        // UPLOADED_DATE is read last, and NULL maps to a null Date through the converter.
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUploadedDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfUploadedDate);
        }
        _result.uploadedDate = Converters.fromTimestamp(_tmp_5);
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
   * Despite its parameter name, this reads by Z_ID exactly like the other by-server-id lookups and
   * returns null on no match.
   */
  @Override
  public PenetrationEntity getPenetrationByPenetrationId(Long serverId) {
    final String _sql = "SELECT * FROM Z_PENETRATION WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, serverId);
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
      final PenetrationEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PenetrationEntity();
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _result.penetrationId = null;
        } else {
          _result.penetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        // Penetration number and status are nullable wrappers here, so NULL columns stay null.
        if (_cursor.isNull(_cursorIndexOfPenetrationNumber)) {
          _result.penetrationNumber = null;
        } else {
          _result.penetrationNumber = _cursor.getLong(_cursorIndexOfPenetrationNumber);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        // syncStatus is a primitive and is read without a null check.
        _result.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.projectId = null;
        } else {
          _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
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
        if (_cursor.isNull(_cursorIndexOfPlanID)) {
          _result.planID = null;
        } else {
          _result.planID = _cursor.getLong(_cursorIndexOfPlanID);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _result.createdBy = null;
        } else {
          _result.createdBy = _cursor.getLong(_cursorIndexOfCreatedBy);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreated);
        // Z_CREATE reads back into isCreated as true for any non-zero value.
        _result.isCreated = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfApprovalId)) {
          _result.approvalId = null;
        } else {
          _result.approvalId = _cursor.getLong(_cursorIndexOfApprovalId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _result.productId = null;
        } else {
          _result.productId = _cursor.getLong(_cursorIndexOfProductId);
        }
        _result.productName = _cursor.getString(_cursorIndexOfProductName);
        _result.approvalName = _cursor.getString(_cursorIndexOfApprovalName);
        if (_cursor.isNull(_cursorIndexOfHierarchyLevelOneId)) {
          _result.hierarchyLevelOneId = null;
        } else {
          _result.hierarchyLevelOneId = _cursor.getLong(_cursorIndexOfHierarchyLevelOneId);
        }
        if (_cursor.isNull(_cursorIndexOfHierarchyLevelTwoId)) {
          _result.hierarchyLevelTwoId = null;
        } else {
          _result.hierarchyLevelTwoId = _cursor.getLong(_cursorIndexOfHierarchyLevelTwoId);
        }
        if (_cursor.isNull(_cursorIndexOfHierarchyLevelThreeId)) {
          _result.hierarchyLevelThreeId = null;
        } else {
          _result.hierarchyLevelThreeId = _cursor.getLong(_cursorIndexOfHierarchyLevelThreeId);
        }
        // The three hierarchy local unique ids and names are strings and keep NULL as null
        // directly from getString.
        _result.hierarchyLevel1LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel1LocalUniqueId);
        _result.hierarchyLevel2LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel2LocalUniqueId);
        _result.hierarchyLevel3LocalUniqueId = _cursor.getString(_cursorIndexOfHierarchyLevel3LocalUniqueId);
        _result.levelOneName = _cursor.getString(_cursorIndexOfLevelOneName);
        _result.levelTwoName = _cursor.getString(_cursorIndexOfLevelTwoName);
        _result.levelThreeName = _cursor.getString(_cursorIndexOfLevelThreeName);
        _result.qrCode = _cursor.getString(_cursorIndexOfQrCode);
        _result.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.categoryId = null;
        } else {
          _result.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCategoryPredefined);
        _result.isCategoryPredefined = _tmp_3 != 0;
        _result.penetrationLabel = _cursor.getString(_cursorIndexOfPenetrationLabel);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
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
   * Returns the products row with that Z_ID or null.
   */
  @Override
  public ProductsEntity getProductsEntityByServerId(Long serverId) {
    final String _sql = "SELECT * FROM Z_PRODUCTS WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, serverId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProductsId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final ProductsEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ProductsEntity();
        if (_cursor.isNull(_cursorIndexOfProductsId)) {
          _result.productsId = null;
        } else {
          _result.productsId = _cursor.getLong(_cursorIndexOfProductsId);
        }
        _result.name = _cursor.getString(_cursorIndexOfName);
        // syncStatus is read as a string, matching how the binder writes it for this table.
        _result.syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.projectId = null;
        } else {
          _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.categoryId = null;
        } else {
          // CATEGORY_ID is read with getInt for this entity, whereas the binder writes it with
          // bindLong.
          _result.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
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
   * Returns the attribute with that Z_ID or null, including its IS_DELETED flag and
   * STD_ATTRIBUTE_ID.
   */
  @Override
  public PenetrationAttributeEntity getPenetrationAttributeEntityByServerId(Long serverId) {
    final String _sql = "SELECT * FROM Z_PENETRATIONATTRIB WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, serverId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPenetrationAttributeId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("Z_VALUES");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
      final int _cursorIndexOfSelectedValue = _cursor.getColumnIndexOrThrow("Z_SELECTEDVALUES");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("Z_CATID");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfIsPredefined = _cursor.getColumnIndexOrThrow("Z_ISPREDEFINED");
      final int _cursorIndexOfLocalUniqueId = _cursor.getColumnIndexOrThrow("LOCAL_UNIQUE_ID");
      final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfStdAttributeId = _cursor.getColumnIndexOrThrow("STD_ATTRIBUTE_ID");
      final PenetrationAttributeEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PenetrationAttributeEntity();
        if (_cursor.isNull(_cursorIndexOfPenetrationAttributeId)) {
          _result.penetrationAttributeId = null;
        } else {
          _result.penetrationAttributeId = _cursor.getLong(_cursorIndexOfPenetrationAttributeId);
        }
        _result.value = _cursor.getString(_cursorIndexOfValue);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.type = _cursor.getString(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.projectId = null;
        } else {
          _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _result.penetrationId = null;
        } else {
          _result.penetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _result.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
        _result.isEditable = _tmp != 0;
        _result.selectedValue = _cursor.getString(_cursorIndexOfSelectedValue);
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.categoryId = null;
        } else {
          _result.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPredefined);
        _result.isPredefined = _tmp_1 != 0;
        _result.localUniqueId = _cursor.getString(_cursorIndexOfLocalUniqueId);
        _result.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        _result.priority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        // IS_DELETED reads back as true for any non-zero value.
        _result.isDeleted = _tmp_2 != 0;
        _result.stdAttributeId = _cursor.getLong(_cursorIndexOfStdAttributeId);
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
   * Returns the approval whose Z_ID, the approvalServerId field, matches; Z_APPROVALID is read
   * into approvalId.
   */
  @Override
  public ApprovalEntity getApprovalEntityByServerId(Long serverId) {
    final String _sql = "SELECT * FROM Z_APPROVALS WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, serverId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfApprovalServerId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfApprovalId = _cursor.getColumnIndexOrThrow("Z_APPROVALID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("Z_PRODUCTID");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final ApprovalEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ApprovalEntity();
        if (_cursor.isNull(_cursorIndexOfApprovalServerId)) {
          _result.approvalServerId = null;
        } else {
          _result.approvalServerId = _cursor.getLong(_cursorIndexOfApprovalServerId);
        }
        _result.approvalId = _cursor.getLong(_cursorIndexOfApprovalId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.productId = _cursor.getLong(_cursorIndexOfProductId);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.projectId = null;
        } else {
          _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.categoryId = null;
        } else {
          _result.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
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
   * Returns the penetration products row with that Z_ID or null.
   */
  @Override
  public PenetrationProductsEntity getPenetrationProductsEntityByServerId(Long serverId) {
    final String _sql = "SELECT * FROM Z_PENETRATIONPRODUCTS WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, serverId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPenetrationProductsId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Z_QUANTITY");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfPenetrationId = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfPenetrationLocalUniqueId = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfApplyOrder = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("SYNC_STATUS");
      final PenetrationProductsEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PenetrationProductsEntity();
        if (_cursor.isNull(_cursorIndexOfPenetrationProductsId)) {
          _result.penetrationProductsId = null;
        } else {
          _result.penetrationProductsId = _cursor.getLong(_cursorIndexOfPenetrationProductsId);
        }
        // quantity is nullable, so a NULL Z_QUANTITY stays null instead of becoming zero.
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _result.quantity = null;
        } else {
          _result.quantity = _cursor.getLong(_cursorIndexOfQuantity);
        }
        _result.name = _cursor.getString(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfPenetrationId)) {
          _result.penetrationId = null;
        } else {
          _result.penetrationId = _cursor.getLong(_cursorIndexOfPenetrationId);
        }
        _result.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPenetrationLocalUniqueId);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.applyOrder = _cursor.getLong(_cursorIndexOfApplyOrder);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _result.isDeleted = _tmp != 0;
        // SYNC_STATUS is read into a primitive int.
        _result.syncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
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
   * Returns the standard attribute with that Z_ID or null.
   */
  @Override
  public PenetrationStandardAttributesEntity getPenetrationStandardAttributesEntityByServerId(
      Long serverId) {
    final String _sql = "SELECT * FROM Z_PENETRATIONSTDATTRIB WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, serverId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPenetrationStandardAttributesId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfValues = _cursor.getColumnIndexOrThrow("Z_VALUES");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
      final int _cursorIndexOfIsCustomizable = _cursor.getColumnIndexOrThrow("Z_ISCUSTOMIZABLE");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CATEGORY_ID");
      final int _cursorIndexOfIsEditableRv = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE_RV");
      final int _cursorIndexOfIsBackOfficeOnly = _cursor.getColumnIndexOrThrow("Z_ISBO_ONLY");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("PRIORITY");
      final PenetrationStandardAttributesEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PenetrationStandardAttributesEntity();
        if (_cursor.isNull(_cursorIndexOfPenetrationStandardAttributesId)) {
          _result.penetrationStandardAttributesId = null;
        } else {
          _result.penetrationStandardAttributesId = _cursor.getLong(_cursorIndexOfPenetrationStandardAttributesId);
        }
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.values = _cursor.getString(_cursorIndexOfValues);
        _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEditable);
        _result.isEditable = _tmp != 0;
        final String _tmp_1;
        // Z_ISCUSTOMIZABLE is read as text and passed to Converters.fromString, the counterpart of
        // the booleanToString used when writing.
        _tmp_1 = _cursor.getString(_cursorIndexOfIsCustomizable);
        _result.isCustomizable = Converters.fromString(_tmp_1);
        _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.categoryId = null;
        } else {
          _result.categoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEditableRv);
        _result.isEditableRv = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBackOfficeOnly);
        _result.isBackOfficeOnly = _tmp_3 != 0;
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.priority = _cursor.getInt(_cursorIndexOfPriority);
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
   * Returns the floor plan with that Z_ID or null; the floor number stays a string.
   */
  @Override
  public FloorPlanEntity getFloorPlanEntityByServerId(Long serverId) {
    final String _sql = "SELECT * FROM Z_FLOORPLAN WHERE Z_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, serverId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFloorPlanId = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfFloorNumber = _cursor.getColumnIndexOrThrow("Z_FLOORNUMBER");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Z_PATH");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfLastUploadedDate = _cursor.getColumnIndexOrThrow("Z_LASTUPLOADEDDATE");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("VERSION");
      final FloorPlanEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new FloorPlanEntity();
        if (_cursor.isNull(_cursorIndexOfFloorPlanId)) {
          _result.floorPlanId = null;
        } else {
          _result.floorPlanId = _cursor.getLong(_cursorIndexOfFloorPlanId);
        }
        _result.floorNumber = _cursor.getString(_cursorIndexOfFloorNumber);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _result.projectId = null;
        } else {
          _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUploadedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUploadedDate);
        }
        _result.lastUploadedDate = Converters.fromTimestamp(_tmp);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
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
   * Reads every stored path; an empty table gives an empty list, never null.
   */
  @Override
  public List<NotDeletedResource> getAllNotDeletedResource() {
    final String _sql = "SELECT * FROM NOT_DELETED_RESOURCES";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("PATH");
      // The list is presized to the cursor's row count, and each row becomes one
      // NotDeletedResource built from its path.
      final List<NotDeletedResource> _result = new ArrayList<NotDeletedResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotDeletedResource _item;
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item = new NotDeletedResource(_tmpPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every project whose Z_ID is in the list, using one placeholder per element. Example:
   * [4, 9] gives "Delete from Z_PROJECT WHERE Z_ID IN (?,?)", with 4 bound at 1 and 9 at 2.
   */
  @Override
  public void removeProject(List<Long> projectIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Delete from Z_PROJECT WHERE Z_ID IN ");
    _stringBuilder.append("(");
    // The placeholder count follows the list size. An empty list yields "IN ()", which SQLite
    // accepts and which matches nothing; a null list throws on size().
    StringUtil.appendPlaceholders(_stringBuilder, projectIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled for each call because its text depends on the list length, so it
    // cannot use a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : projectIds) {
      // A null element binds NULL in its slot and matches no row, while the other elements still
      // delete their projects.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the transaction begins; only the execution runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
