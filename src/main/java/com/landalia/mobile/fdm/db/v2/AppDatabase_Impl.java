/*
 * Builds and runs the Room database behind the DAO interfaces: an open helper whose delegate
 * creates twenty tables on a fresh database, drops them for a rebuild, and checks after migrations
 * that each live table matches the schema the code expects. When the database opens, the delegate
 * stores the connection and starts the invalidation tracker, which watches the same twenty table
 * names. clearAllTables empties those tables in one transaction and then compacts the file. Each
 * of the twenty-three DAO getters lazily builds one shared DAO bound to this database. The table
 * list appears in createAllTables, dropAllTables, validateMigration, createInvalidationTracker and
 * clearAllTables, and a table added or renamed in one place must be changed in all five.
 */
package com.landalia.mobile.fdm.db.v2;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.landalia.mobile.fdm.db.v2.dao.ApprovalDAO;
import com.landalia.mobile.fdm.db.v2.dao.ApprovalDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.AttributeValuesDAO;
import com.landalia.mobile.fdm.db.v2.dao.AttributeValuesDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.ConditionalAttributeDAO;
import com.landalia.mobile.fdm.db.v2.dao.ConditionalAttributeDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.ConditionalValuesDAO;
import com.landalia.mobile.fdm.db.v2.dao.ConditionalValuesDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.DeleteProjectDAO;
import com.landalia.mobile.fdm.db.v2.dao.DeleteProjectDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.FloorPlanDAO;
import com.landalia.mobile.fdm.db.v2.dao.FloorPlanDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.HierarchyAuditDAO;
import com.landalia.mobile.fdm.db.v2.dao.HierarchyAuditDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.HierarchyChildDAO;
import com.landalia.mobile.fdm.db.v2.dao.HierarchyChildDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.HierarchyDAO;
import com.landalia.mobile.fdm.db.v2.dao.HierarchyDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.ItemAuditLogEntityDAO;
import com.landalia.mobile.fdm.db.v2.dao.ItemAuditLogEntityDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.NotDeletedResourcesDAO;
import com.landalia.mobile.fdm.db.v2.dao.NotDeletedResourcesDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationAttributeDAO;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationAttributeDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationDAO;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationImageDAO;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationImageDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationProductsDAO;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationProductsDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationStandardAttributesDAO;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationStandardAttributesDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.ProductsDAO;
import com.landalia.mobile.fdm.db.v2.dao.ProductsDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.ProjectCheckOutDAO;
import com.landalia.mobile.fdm.db.v2.dao.ProjectCheckOutDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.ProjectDAO;
import com.landalia.mobile.fdm.db.v2.dao.ProjectDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.PullProjectDAO;
import com.landalia.mobile.fdm.db.v2.dao.PullProjectDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.SavePenetrationDAO;
import com.landalia.mobile.fdm.db.v2.dao.SavePenetrationDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.SubProjectDAO;
import com.landalia.mobile.fdm.db.v2.dao.SubProjectDAO_Impl;
import com.landalia.mobile.fdm.db.v2.dao.TransactionDAO;
import com.landalia.mobile.fdm.db.v2.dao.TransactionDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The base class AppDatabase declares the DAO accessors, and this subclass supplies the open
 * helper, the invalidation tracker, table clearing and the DAO instances. Each DAO field starts
 * null and is filled at most once, by its own getter, under a lock on this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that a DAO built under the lock in its getter is fully visible
  // to threads that read the field on the unlocked fast path. A field stays null until its getter
  // is first called and is never reset afterwards, so one DAO object serves the whole life of this
  // database instance.
  private volatile ApprovalDAO _approvalDAO;

  private volatile FloorPlanDAO _floorPlanDAO;

  private volatile HierarchyDAO _hierarchyDAO;

  private volatile HierarchyChildDAO _hierarchyChildDAO;

  private volatile PenetrationStandardAttributesDAO _penetrationStandardAttributesDAO;

  private volatile ProductsDAO _productsDAO;

  private volatile ProjectDAO _projectDAO;

  private volatile SubProjectDAO _subProjectDAO;

  private volatile PullProjectDAO _pullProjectDAO;

  private volatile HierarchyAuditDAO _hierarchyAuditDAO;

  private volatile ProjectCheckOutDAO _projectCheckOutDAO;

  private volatile ItemAuditLogEntityDAO _itemAuditLogEntityDAO;

  private volatile PenetrationDAO _penetrationDAO;

  private volatile SavePenetrationDAO _savePenetrationDAO;

  private volatile PenetrationAttributeDAO _penetrationAttributeDAO;

  private volatile PenetrationImageDAO _penetrationImageDAO;

  private volatile PenetrationProductsDAO _penetrationProductsDAO;

  private volatile NotDeletedResourcesDAO _notDeletedResourcesDAO;

  private volatile AttributeValuesDAO _attributeValuesDAO;

  private volatile TransactionDAO _transactionDAO;

  private volatile DeleteProjectDAO _deleteProjectDAO;

  private volatile ConditionalAttributeDAO _conditionalAttributeDAO;

  private volatile ConditionalValuesDAO _conditionalValuesDAO;

  // Room's base class calls this to build the connection helper. RoomOpenHelper wraps the delegate
  // below and uses the schema version and the stored identity hash to decide whether to create,
  // migrate or simply open the file, calling the delegate's hooks as it goes. No database is
  // opened here; the helper is only configured and returned.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 246 is the schema version handed to the delegate. RoomOpenHelper compares it with the
    // version recorded in the file to choose between creating, migrating or plainly opening, so
    // any change to the tables below needs a higher number here together with a migration, or a
    // destructive fallback in the configuration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(246) {
      // Runs on a database without these tables, either brand new or just emptied by
      // dropAllTables, and issues every CREATE statement followed by the bookkeeping table. Each
      // statement must agree, column for column, with the expected TableInfo built in
      // validateMigration (type, NOT NULL and primary-key position), or the next check after a
      // migration throws.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Z_ID is the declared primary key yet is not marked NOT NULL, which is why
        // validateMigration expects notNull=false with key position 1; VERSION is the only NOT
        // NULL column in this five-column table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_HIERARCHY` (`Z_ID` INTEGER, `Z_NAME` TEXT, `Z_PRIORITY` INTEGER, `Z_PROJECTID` INTEGER, `VERSION` INTEGER NOT NULL, PRIMARY KEY(`Z_ID`))");
        // Z_APPROVALID and Z_PRODUCTID are NOT NULL while the name and category columns are
        // nullable; an insert that binds null to either of the NOT NULL integers fails with a
        // constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_APPROVALS` (`Z_ID` INTEGER, `Z_APPROVALID` INTEGER NOT NULL, `Z_NAME` TEXT, `Z_PRODUCTID` INTEGER NOT NULL, `Z_PROJECTID` INTEGER, `Z_CATNAME` TEXT, `CATEGORY_ID` INTEGER, `VERSION` INTEGER NOT NULL, `APPLY_ORDER` INTEGER NOT NULL, PRIMARY KEY(`Z_ID`))");
        // AUTOINCREMENT makes SQLite record the highest issued Z_ID in sqlite_sequence, so ids of
        // deleted rows are not reused; clearAllTables deletes rows but leaves that record, so new
        // rows keep counting up from the previous highest id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_FLOORPLAN` (`Z_ID` INTEGER PRIMARY KEY AUTOINCREMENT, `Z_FLOORNUMBER` TEXT, `Z_NAME` TEXT, `Z_PATH` TEXT, `Z_PROJECTID` INTEGER, `Z_LASTUPLOADEDDATE` INTEGER, `VERSION` INTEGER NOT NULL)");
        // Unlike the table statements this has no IF NOT EXISTS guard, so it throws if the index
        // already exists; it works because createAllTables runs only on a database without these
        // tables, and dropping a table in dropAllTables also drops its indexes.
        _db.execSQL("CREATE UNIQUE INDEX `index_Z_FLOORPLAN_Z_ID` ON `Z_FLOORPLAN` (`Z_ID`)");
        // Thirteen columns; Z_ISCUSTOMIZABLE is stored as TEXT while Z_ISEDITIABLE,
        // Z_ISEDITIABLE_RV and Z_ISBO_ONLY are NOT NULL integers, and Z_PROJECTID is NOT NULL here
        // although it is nullable in most other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_PENETRATIONSTDATTRIB` (`Z_ID` INTEGER, `Z_NAME` TEXT, `Z_TYPE` TEXT, `Z_VALUES` TEXT, `Z_PROJECTID` INTEGER NOT NULL, `Z_ISEDITIABLE` INTEGER NOT NULL, `Z_ISCUSTOMIZABLE` TEXT, `Z_CATNAME` TEXT, `CATEGORY_ID` INTEGER, `Z_ISEDITIABLE_RV` INTEGER NOT NULL, `Z_ISBO_ONLY` INTEGER NOT NULL, `VERSION` INTEGER NOT NULL, `PRIORITY` INTEGER NOT NULL, PRIMARY KEY(`Z_ID`))");
        // Z_SYNCSTATUS is TEXT here, whereas Z_PROJECT, Z_PENETRATION and several other tables
        // declare their Z_SYNCSTATUS as INTEGER NOT NULL, so the same column name carries
        // different types across tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_PRODUCTS` (`Z_ID` INTEGER, `Z_NAME` TEXT, `Z_SYNCSTATUS` TEXT, `Z_PROJECTID` INTEGER, `Z_CATNAME` TEXT, `CATEGORY_ID` INTEGER, `VERSION` INTEGER NOT NULL, `APPLY_ORDER` INTEGER NOT NULL, PRIMARY KEY(`Z_ID`))");
        // _id is the AUTOINCREMENT row key, and Z_ID is a separate NOT NULL integer with no unique
        // constraint, so nothing in the schema stops two rows from sharing a Z_ID. The table has
        // twenty-five columns, the same count used as the map capacity in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_PROJECT` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `Z_ID` INTEGER NOT NULL, `Z_NAME` TEXT, `Z_CREATEDDATE` INTEGER, `Z_LASTMODIFIEDDATE` INTEGER, `Z_SUBCONTRACTOR` TEXT, `Z_JOBSITEBUILDING` TEXT, `Z_COMPANYID` INTEGER, `Z_ADDRESS1` TEXT, `Z_ADDRESS2` TEXT, `Z_CITY` TEXT, `Z_STATE` TEXT, `Z_ZIP` TEXT, `Z_CONTACTPERSONPHONE` TEXT, `Z_CONTACTPERSONNAME` TEXT, `Z_STATUS` INTEGER NOT NULL, `Z_SYNCSTATUS` INTEGER NOT NULL, `Z_CREATE` INTEGER NOT NULL, `Z_COMMENTS` TEXT, `Z_SORTSTATUS` INTEGER NOT NULL, `Z_ISHIEREDIT` INTEGER NOT NULL, `Z_LOCALUNIQUEID` TEXT, `Z_TOKENNUMBER` TEXT, `Z_TOKENDATE` TEXT, `VERSION` INTEGER NOT NULL)");
        // _id is an AUTOINCREMENT key, so each appended row gets a new id larger than any issued
        // before; Z_SYNCSTATUS and VERSION are the only NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_HIERARCHYAUDITLOG` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `Z_HIERARCHYID` INTEGER, `Z_HIERARCHYNAME` TEXT, `Z_STATUS` TEXT, `Z_COMMENTS` TEXT, `Z_CREATEDDATE` INTEGER, `Z_PROJECTID` INTEGER, `Z_PROJECTNAME` TEXT, `Z_LEVELNAME` TEXT, `Z_LOCALUNIQUEID` TEXT, `Z_SYNCSTATUS` INTEGER NOT NULL, `VERSION` INTEGER NOT NULL)");
        // Same shape as Z_HIERARCHYAUDITLOG with item columns in place of hierarchy ones plus
        // category name and id, thirteen columns in all, again with an AUTOINCREMENT _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_ITEMAUDITLOG` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `Z_ITEMID` INTEGER, `Z_ITEMNUMBER` TEXT, `Z_STATUS` TEXT, `Z_COMMENTS` TEXT, `Z_CREATEDDATE` INTEGER, `Z_PROJECTID` INTEGER, `Z_PROJECTNAME` TEXT, `Z_CATNAME` TEXT, `CATEGORY_ID` INTEGER, `Z_LOCALUNIQUEID` TEXT, `Z_SYNCSTATUS` INTEGER NOT NULL, `VERSION` INTEGER NOT NULL)");
        // The widest table at thirty-two columns; the three level ids, the three
        // HIERARCHY_n_LOCAL_UNIQUE_ID texts and the three level names are all nullable, while
        // Z_SYNCSTATUS, Z_CREATE, Z_ISPREDEFINED, VERSION and APPLY_ORDER are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_PENETRATION` (`Z_ID` INTEGER, `Z_PENETRATIONUMBER` INTEGER, `Z_STATUS` INTEGER, `Z_SYNCSTATUS` INTEGER NOT NULL, `Z_PROJECTID` INTEGER, `Z_CREATEDDATE` INTEGER, `Z_LASTMODIFIEDDATE` INTEGER, `Z_MARKERCOORDINATES` TEXT, `Z_PLANID` INTEGER, `Z_CREATEDBY` INTEGER, `Z_CREATE` INTEGER NOT NULL, `Z_APPROVALID` INTEGER, `Z_PRODUCTID` INTEGER, `Z_PRODUCTNAME` TEXT, `Z_APPROVALNAME` TEXT, `Z_LEVEL1ID` INTEGER, `Z_LEVEL2ID` INTEGER, `Z_LEVEL3ID` INTEGER, `HIERARCHY_1_LOCAL_UNIQUE_ID` TEXT, `HIERARCHY_2_LOCAL_UNIQUE_ID` TEXT, `HIERARCHY_3_LOCAL_UNIQUE_ID` TEXT, `Z_LEVEL1NAME` TEXT, `Z_LEVEL2NAME` TEXT, `Z_LEVEL3NAME` TEXT, `Z_QRCODE` TEXT, `Z_LOCALUNIQUEID` TEXT, `Z_CATID` INTEGER, `Z_CATNAME` TEXT, `Z_ISPREDEFINED` INTEGER NOT NULL, `Z_PENETRATIONLABEL` TEXT, `VERSION` INTEGER NOT NULL, `APPLY_ORDER` INTEGER NOT NULL, PRIMARY KEY(`Z_ID`))");
        // Nineteen columns; the last five integers (VERSION, APPLY_ORDER, PRIORITY, IS_DELETED,
        // STD_ATTRIBUTE_ID) plus Z_SYNCSTATUS, Z_ISEDITIABLE and Z_ISPREDEFINED are NOT NULL, so
        // an insert must bind a value to each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_PENETRATIONATTRIB` (`Z_ID` INTEGER, `Z_VALUES` TEXT, `Z_NAME` TEXT, `Z_TYPE` TEXT, `Z_PROJECTID` INTEGER, `Z_PENETRATIONID` INTEGER, `Z_SYNCSTATUS` INTEGER NOT NULL, `Z_ISEDITIABLE` INTEGER NOT NULL, `Z_SELECTEDVALUES` TEXT, `Z_CATID` INTEGER, `Z_CATNAME` TEXT, `Z_ISPREDEFINED` INTEGER NOT NULL, `LOCAL_UNIQUE_ID` TEXT, `PENETRATION_LOCAL_UNIQUE_ID` TEXT, `VERSION` INTEGER NOT NULL, `APPLY_ORDER` INTEGER NOT NULL, `PRIORITY` INTEGER NOT NULL, `IS_DELETED` INTEGER NOT NULL, `STD_ATTRIBUTE_ID` INTEGER NOT NULL, PRIMARY KEY(`Z_ID`))");
        // Z_PATH is TEXT NOT NULL, one of only two NOT NULL text columns in the schema (the other
        // is PATH in NOT_DELETED_RESOURCES); a row with no path is rejected by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_PENETRATIONIMAGES` (`Z_ID` INTEGER, `Z_IMAGEDOWNLOADSTATUS` INTEGER NOT NULL, `Z_DELETESTATUS` INTEGER NOT NULL, `Z_STATUS` TEXT, `Z_SYNCSTATUS` INTEGER NOT NULL, `Z_PATH` TEXT NOT NULL, `Z_USERID` INTEGER, `Z_USERNAME` TEXT, `Z_PENETRATIONID` INTEGER, `Z_PENETRATION_LOCAL_UNIQUE_ID` TEXT, `Z_IMAGETYPE` TEXT, `Z_CREATEDDATE` INTEGER, `Z_LASTMODIFIEDDATE` INTEGER, `Z_LOCALUNIQUEID` TEXT, `VERSION` INTEGER NOT NULL, `APPLY_ORDER` INTEGER NOT NULL, `UPLOADED_DATE` INTEGER, PRIMARY KEY(`Z_ID`))");
        // This table names its sync column SYNC_STATUS rather than the Z_SYNCSTATUS used
        // elsewhere, so queries spanning tables must use each table's own spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_PENETRATIONPRODUCTS` (`Z_ID` INTEGER, `Z_QUANTITY` INTEGER, `Z_NAME` TEXT, `Z_PENETRATIONID` INTEGER, `PENETRATION_LOCAL_UNIQUE_ID` TEXT, `Z_TYPE` TEXT, `VERSION` INTEGER NOT NULL, `APPLY_ORDER` INTEGER NOT NULL, `IS_DELETED` INTEGER NOT NULL, `SYNC_STATUS` INTEGER NOT NULL, PRIMARY KEY(`Z_ID`))");
        // Four columns keyed by Z_ID; Z_PROJDOWNLOADFLAG and VERSION are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_PROJECTSELECTION` (`Z_ID` INTEGER, `Z_NAME` TEXT, `Z_PROJDOWNLOADFLAG` INTEGER NOT NULL, `VERSION` INTEGER NOT NULL, PRIMARY KEY(`Z_ID`))");
        // The key is the pair (Z_PROJECT_ID, Z_CAT_ID), so at most one row exists per project and
        // category; Z_ID sits outside the key and may repeat or be null, and a second insert for
        // the same pair collides with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_SUBPROJECT` (`Z_ID` INTEGER, `Z_PROJECT_ID` INTEGER NOT NULL, `Z_CAT_ID` INTEGER NOT NULL, `Z_CAT_NAME` TEXT, `Z_IS_PREDEFINED` INTEGER NOT NULL, `Z_STATUS` TEXT, `Z_CREATED_DATE` INTEGER, `Z_UPDATED_DATE` INTEGER, `VERSION` INTEGER NOT NULL, PRIMARY KEY(`Z_PROJECT_ID`, `Z_CAT_ID`))");
        // LOCAL_ID and PARENT_LOCAL_ID are nullable text alongside the integer Z_PARENT_ID; no
        // foreign keys are declared, so SQLite does not check that a parent row exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_HIERARCHYCHILD` (`Z_ID` INTEGER, `LOCAL_ID` TEXT, `PARENT_LOCAL_ID` TEXT, `Z_NAME` TEXT, `Z_PARENT_ID` INTEGER, `Z_PROJECT_ID` INTEGER NOT NULL, `Z_LEVEL` INTEGER NOT NULL, `Z_HIERARCHY_ID` INTEGER NOT NULL, `Z_SYNCSTATUS` INTEGER NOT NULL, `Z_UPDATED_DATE` INTEGER, `VERSION` INTEGER NOT NULL, `APPLY_ORDER` INTEGER NOT NULL, PRIMARY KEY(`Z_ID`))");
        // A single-column table whose TEXT primary key PATH is also NOT NULL, so each path can be
        // stored at most once and a repeated insert conflicts with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NOT_DELETED_RESOURCES` (`PATH` TEXT NOT NULL, PRIMARY KEY(`PATH`))");
        // The key column here is called ID, without the Z_ prefix, and IS_DELETED, APPLY_ORDER and
        // VERSION are the only NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ATTRIBUTE_VALUE` (`ID` INTEGER, `VALUE` TEXT, `ATTRIBUTE_ID` INTEGER, `PROJECTID` INTEGER, `CATEGORY_ID` INTEGER, `PROJECT_ATTRIBUTE_ID` INTEGER, `IS_DELETED` INTEGER NOT NULL, `UPDATE_DATE` INTEGER, `CREATE_DATE` INTEGER, `APPLY_ORDER` INTEGER NOT NULL, `VERSION` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // Z_ID is declared INTEGER NOT NULL here, unlike the nullable Z_ID keys of the Z_ tables,
        // which is why validateMigration expects notNull=true for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONDITIONAL_ATTRIBUTE` (`Z_ID` INTEGER NOT NULL, `PROJECT_ATTRIBUTE_ID` INTEGER NOT NULL, `CONDITIONAL_PROJECT_ATTRIBUTE_ID` INTEGER, `TYPE` TEXT, `IS_DELETED` INTEGER NOT NULL, `VERSION` INTEGER NOT NULL, `Z_UPDATED_DATE` INTEGER, `Z_CREATED_DATE` INTEGER, `APPLY_ORDER` INTEGER NOT NULL, PRIMARY KEY(`Z_ID`))");
        // Same unguarded unique index as on Z_FLOORPLAN, again over the primary-key column Z_ID;
        // its name must match the one expected in validateMigration exactly.
        _db.execSQL("CREATE UNIQUE INDEX `index_CONDITIONAL_ATTRIBUTE_Z_ID` ON `CONDITIONAL_ATTRIBUTE` (`Z_ID`)");
        // Eight columns, with Z_ID declared NOT NULL as in CONDITIONAL_ATTRIBUTE;
        // CONDITIONAL_ATTRIBUTE_ID is NOT NULL and VALUE_ID is nullable, with no foreign key
        // declared between the two tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONDITIONAL_VALUE` (`Z_ID` INTEGER NOT NULL, `CONDITIONAL_ATTRIBUTE_ID` INTEGER NOT NULL, `VALUE_ID` INTEGER, `IS_DELETED` INTEGER NOT NULL, `VERSION` INTEGER NOT NULL, `UPDATED_DATE` INTEGER, `CREATED_DATE` INTEGER, `APPLY_ORDER` INTEGER NOT NULL, PRIMARY KEY(`Z_ID`))");
        // Third unguarded index; like the other two it disappears when dropAllTables drops its
        // table, so a later createAllTables can create it again.
        _db.execSQL("CREATE UNIQUE INDEX `index_CONDITIONAL_VALUE_Z_ID` ON `CONDITIONAL_VALUE` (`Z_ID`)");
        // The AUTOINCREMENT key ID is the third column rather than the first; TRANSACTION_ID is
        // the only other NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SYNC_TRANSACTION` (`EXPIRE_DATE` INTEGER, `TRANSACTION_ID` INTEGER NOT NULL, `ID` INTEGER PRIMARY KEY AUTOINCREMENT, `PROJECT_ID` INTEGER)");
        // Room's bookkeeping table; it is created here but left out of dropAllTables,
        // clearAllTables and the invalidation tracker, so its row survives a rebuild or a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, overwriting any hash stored
        // earlier; the string must equal the first hash passed to RoomOpenHelper after the
        // delegate, because the helper checks the stored value against it when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"83496a9cd3e6d00f361fdf1439b15ec8\")");
      }

      // Drops the twenty entity tables, each guarded by IF EXISTS so a missing table is skipped
      // instead of raising an error; Room calls this when the database is rebuilt instead of
      // migrated, and createAllTables then builds everything again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Z_HIERARCHY`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_APPROVALS`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_FLOORPLAN`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_PENETRATIONSTDATTRIB`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_PRODUCTS`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_PROJECT`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_HIERARCHYAUDITLOG`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_ITEMAUDITLOG`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_PENETRATION`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_PENETRATIONATTRIB`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_PENETRATIONIMAGES`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_PENETRATIONPRODUCTS`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_PROJECTSELECTION`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_SUBPROJECT`");
        _db.execSQL("DROP TABLE IF EXISTS `Z_HIERARCHYCHILD`");
        _db.execSQL("DROP TABLE IF EXISTS `NOT_DELETED_RESOURCES`");
        _db.execSQL("DROP TABLE IF EXISTS `ATTRIBUTE_VALUE`");
        _db.execSQL("DROP TABLE IF EXISTS `CONDITIONAL_ATTRIBUTE`");
        _db.execSQL("DROP TABLE IF EXISTS `CONDITIONAL_VALUE`");
        _db.execSQL("DROP TABLE IF EXISTS `SYNC_TRANSACTION`");
      }

      // On a brand new database the tables are built by createAllTables; this hook only passes the
      // event on to the callbacks registered in the configuration.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were registered; the callbacks run in their
        // list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the database is opened, after any create or migrate step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the base class first, so the tracker setup and the
        // callbacks below already see a live database.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection for the table names given in
        // createInvalidationTracker, before any user callback runs.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each of the twenty tables it builds the expected TableInfo,
      // reads the live one with TableInfo.read, and throws IllegalStateException on the first
      // mismatch, so tables after a failing one are not checked. A table that does not exist reads
      // back with no columns and fails the comparison too.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes name, SQLite type, notNull and primary-key position, where 0
        // means the column is outside the key and 1 marks the first key column; the map capacity
        // equals the column count, here 5.
        final HashMap<String, TableInfo.Column> _columnsZHIERARCHY = new HashMap<String, TableInfo.Column>(5);
        _columnsZHIERARCHY.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", false, 1));
        _columnsZHIERARCHY.put("Z_NAME", new TableInfo.Column("Z_NAME", "TEXT", false, 0));
        _columnsZHIERARCHY.put("Z_PRIORITY", new TableInfo.Column("Z_PRIORITY", "INTEGER", false, 0));
        _columnsZHIERARCHY.put("Z_PROJECTID", new TableInfo.Column("Z_PROJECTID", "INTEGER", false, 0));
        _columnsZHIERARCHY.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        // Empty foreign-key and index sets mean the live table must have none of either; an index
        // added by a migration but not listed here counts as a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysZHIERARCHY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZHIERARCHY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZHIERARCHY = new TableInfo("Z_HIERARCHY", _columnsZHIERARCHY, _foreignKeysZHIERARCHY, _indicesZHIERARCHY);
        final TableInfo _existingZHIERARCHY = TableInfo.read(_db, "Z_HIERARCHY");
        // The message prints both descriptions under Expected and Found, so a failed migration log
        // shows which column, key or index differs.
        if (! _infoZHIERARCHY.equals(_existingZHIERARCHY)) {
          throw new IllegalStateException("Migration didn't properly handle Z_HIERARCHY(com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity).\n"
                  + " Expected:\n" + _infoZHIERARCHY + "\n"
                  + " Found:\n" + _existingZHIERARCHY);
        }
        // Z_APPROVALID and Z_PRODUCTID are expected with notNull=true, matching their NOT NULL in
        // createAllTables; a migration that adds them without NOT NULL fails here.
        final HashMap<String, TableInfo.Column> _columnsZAPPROVALS = new HashMap<String, TableInfo.Column>(9);
        _columnsZAPPROVALS.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", false, 1));
        _columnsZAPPROVALS.put("Z_APPROVALID", new TableInfo.Column("Z_APPROVALID", "INTEGER", true, 0));
        _columnsZAPPROVALS.put("Z_NAME", new TableInfo.Column("Z_NAME", "TEXT", false, 0));
        _columnsZAPPROVALS.put("Z_PRODUCTID", new TableInfo.Column("Z_PRODUCTID", "INTEGER", true, 0));
        _columnsZAPPROVALS.put("Z_PROJECTID", new TableInfo.Column("Z_PROJECTID", "INTEGER", false, 0));
        _columnsZAPPROVALS.put("Z_CATNAME", new TableInfo.Column("Z_CATNAME", "TEXT", false, 0));
        _columnsZAPPROVALS.put("CATEGORY_ID", new TableInfo.Column("CATEGORY_ID", "INTEGER", false, 0));
        _columnsZAPPROVALS.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        _columnsZAPPROVALS.put("APPLY_ORDER", new TableInfo.Column("APPLY_ORDER", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZAPPROVALS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZAPPROVALS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZAPPROVALS = new TableInfo("Z_APPROVALS", _columnsZAPPROVALS, _foreignKeysZAPPROVALS, _indicesZAPPROVALS);
        final TableInfo _existingZAPPROVALS = TableInfo.read(_db, "Z_APPROVALS");
        if (! _infoZAPPROVALS.equals(_existingZAPPROVALS)) {
          throw new IllegalStateException("Migration didn't properly handle Z_APPROVALS(com.landalia.mobile.fdm.db.v2.entity.ApprovalEntity).\n"
                  + " Expected:\n" + _infoZAPPROVALS + "\n"
                  + " Found:\n" + _existingZAPPROVALS);
        }
        // Seven columns, with Z_ID as key position 1 and notNull=false even though the live column
        // is an AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsZFLOORPLAN = new HashMap<String, TableInfo.Column>(7);
        _columnsZFLOORPLAN.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", false, 1));
        _columnsZFLOORPLAN.put("Z_FLOORNUMBER", new TableInfo.Column("Z_FLOORNUMBER", "TEXT", false, 0));
        _columnsZFLOORPLAN.put("Z_NAME", new TableInfo.Column("Z_NAME", "TEXT", false, 0));
        _columnsZFLOORPLAN.put("Z_PATH", new TableInfo.Column("Z_PATH", "TEXT", false, 0));
        _columnsZFLOORPLAN.put("Z_PROJECTID", new TableInfo.Column("Z_PROJECTID", "INTEGER", false, 0));
        _columnsZFLOORPLAN.put("Z_LASTUPLOADEDDATE", new TableInfo.Column("Z_LASTUPLOADEDDATE", "INTEGER", false, 0));
        _columnsZFLOORPLAN.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZFLOORPLAN = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZFLOORPLAN = new HashSet<TableInfo.Index>(1);
        // Exactly one index is expected, unique, named index_Z_FLOORPLAN_Z_ID and covering Z_ID; a
        // migration must create it under this exact name, since a differently named or non-unique
        // index fails the comparison.
        _indicesZFLOORPLAN.add(new TableInfo.Index("index_Z_FLOORPLAN_Z_ID", true, Arrays.asList("Z_ID")));
        final TableInfo _infoZFLOORPLAN = new TableInfo("Z_FLOORPLAN", _columnsZFLOORPLAN, _foreignKeysZFLOORPLAN, _indicesZFLOORPLAN);
        final TableInfo _existingZFLOORPLAN = TableInfo.read(_db, "Z_FLOORPLAN");
        if (! _infoZFLOORPLAN.equals(_existingZFLOORPLAN)) {
          throw new IllegalStateException("Migration didn't properly handle Z_FLOORPLAN(com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity).\n"
                  + " Expected:\n" + _infoZFLOORPLAN + "\n"
                  + " Found:\n" + _existingZFLOORPLAN);
        }
        // Thirteen expected columns; Z_PROJECTID carries notNull=true here, the mirror of its NOT
        // NULL in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsZPENETRATIONSTDATTRIB = new HashMap<String, TableInfo.Column>(13);
        _columnsZPENETRATIONSTDATTRIB.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", false, 1));
        _columnsZPENETRATIONSTDATTRIB.put("Z_NAME", new TableInfo.Column("Z_NAME", "TEXT", false, 0));
        _columnsZPENETRATIONSTDATTRIB.put("Z_TYPE", new TableInfo.Column("Z_TYPE", "TEXT", false, 0));
        _columnsZPENETRATIONSTDATTRIB.put("Z_VALUES", new TableInfo.Column("Z_VALUES", "TEXT", false, 0));
        _columnsZPENETRATIONSTDATTRIB.put("Z_PROJECTID", new TableInfo.Column("Z_PROJECTID", "INTEGER", true, 0));
        _columnsZPENETRATIONSTDATTRIB.put("Z_ISEDITIABLE", new TableInfo.Column("Z_ISEDITIABLE", "INTEGER", true, 0));
        _columnsZPENETRATIONSTDATTRIB.put("Z_ISCUSTOMIZABLE", new TableInfo.Column("Z_ISCUSTOMIZABLE", "TEXT", false, 0));
        _columnsZPENETRATIONSTDATTRIB.put("Z_CATNAME", new TableInfo.Column("Z_CATNAME", "TEXT", false, 0));
        _columnsZPENETRATIONSTDATTRIB.put("CATEGORY_ID", new TableInfo.Column("CATEGORY_ID", "INTEGER", false, 0));
        _columnsZPENETRATIONSTDATTRIB.put("Z_ISEDITIABLE_RV", new TableInfo.Column("Z_ISEDITIABLE_RV", "INTEGER", true, 0));
        _columnsZPENETRATIONSTDATTRIB.put("Z_ISBO_ONLY", new TableInfo.Column("Z_ISBO_ONLY", "INTEGER", true, 0));
        _columnsZPENETRATIONSTDATTRIB.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        _columnsZPENETRATIONSTDATTRIB.put("PRIORITY", new TableInfo.Column("PRIORITY", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZPENETRATIONSTDATTRIB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZPENETRATIONSTDATTRIB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZPENETRATIONSTDATTRIB = new TableInfo("Z_PENETRATIONSTDATTRIB", _columnsZPENETRATIONSTDATTRIB, _foreignKeysZPENETRATIONSTDATTRIB, _indicesZPENETRATIONSTDATTRIB);
        final TableInfo _existingZPENETRATIONSTDATTRIB = TableInfo.read(_db, "Z_PENETRATIONSTDATTRIB");
        if (! _infoZPENETRATIONSTDATTRIB.equals(_existingZPENETRATIONSTDATTRIB)) {
          throw new IllegalStateException("Migration didn't properly handle Z_PENETRATIONSTDATTRIB(com.landalia.mobile.fdm.db.v2.entity.PenetrationStandardAttributesEntity).\n"
                  + " Expected:\n" + _infoZPENETRATIONSTDATTRIB + "\n"
                  + " Found:\n" + _existingZPENETRATIONSTDATTRIB);
        }
        // Z_SYNCSTATUS is expected as TEXT, so a migration that declared it INTEGER to match other
        // tables would fail this check.
        final HashMap<String, TableInfo.Column> _columnsZPRODUCTS = new HashMap<String, TableInfo.Column>(8);
        _columnsZPRODUCTS.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", false, 1));
        _columnsZPRODUCTS.put("Z_NAME", new TableInfo.Column("Z_NAME", "TEXT", false, 0));
        _columnsZPRODUCTS.put("Z_SYNCSTATUS", new TableInfo.Column("Z_SYNCSTATUS", "TEXT", false, 0));
        _columnsZPRODUCTS.put("Z_PROJECTID", new TableInfo.Column("Z_PROJECTID", "INTEGER", false, 0));
        _columnsZPRODUCTS.put("Z_CATNAME", new TableInfo.Column("Z_CATNAME", "TEXT", false, 0));
        _columnsZPRODUCTS.put("CATEGORY_ID", new TableInfo.Column("CATEGORY_ID", "INTEGER", false, 0));
        _columnsZPRODUCTS.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        _columnsZPRODUCTS.put("APPLY_ORDER", new TableInfo.Column("APPLY_ORDER", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZPRODUCTS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZPRODUCTS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZPRODUCTS = new TableInfo("Z_PRODUCTS", _columnsZPRODUCTS, _foreignKeysZPRODUCTS, _indicesZPRODUCTS);
        final TableInfo _existingZPRODUCTS = TableInfo.read(_db, "Z_PRODUCTS");
        if (! _infoZPRODUCTS.equals(_existingZPRODUCTS)) {
          throw new IllegalStateException("Migration didn't properly handle Z_PRODUCTS(com.landalia.mobile.fdm.db.v2.entity.ProductsEntity).\n"
                  + " Expected:\n" + _infoZPRODUCTS + "\n"
                  + " Found:\n" + _existingZPRODUCTS);
        }
        // _id carries key position 1 while Z_ID is notNull=true with position 0, mirroring the
        // AUTOINCREMENT row key and the separate NOT NULL id in the CREATE statement; twenty-five
        // entries in all.
        final HashMap<String, TableInfo.Column> _columnsZPROJECT = new HashMap<String, TableInfo.Column>(25);
        _columnsZPROJECT.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsZPROJECT.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", true, 0));
        _columnsZPROJECT.put("Z_NAME", new TableInfo.Column("Z_NAME", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_CREATEDDATE", new TableInfo.Column("Z_CREATEDDATE", "INTEGER", false, 0));
        _columnsZPROJECT.put("Z_LASTMODIFIEDDATE", new TableInfo.Column("Z_LASTMODIFIEDDATE", "INTEGER", false, 0));
        _columnsZPROJECT.put("Z_SUBCONTRACTOR", new TableInfo.Column("Z_SUBCONTRACTOR", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_JOBSITEBUILDING", new TableInfo.Column("Z_JOBSITEBUILDING", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_COMPANYID", new TableInfo.Column("Z_COMPANYID", "INTEGER", false, 0));
        _columnsZPROJECT.put("Z_ADDRESS1", new TableInfo.Column("Z_ADDRESS1", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_ADDRESS2", new TableInfo.Column("Z_ADDRESS2", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_CITY", new TableInfo.Column("Z_CITY", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_STATE", new TableInfo.Column("Z_STATE", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_ZIP", new TableInfo.Column("Z_ZIP", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_CONTACTPERSONPHONE", new TableInfo.Column("Z_CONTACTPERSONPHONE", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_CONTACTPERSONNAME", new TableInfo.Column("Z_CONTACTPERSONNAME", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_STATUS", new TableInfo.Column("Z_STATUS", "INTEGER", true, 0));
        _columnsZPROJECT.put("Z_SYNCSTATUS", new TableInfo.Column("Z_SYNCSTATUS", "INTEGER", true, 0));
        _columnsZPROJECT.put("Z_CREATE", new TableInfo.Column("Z_CREATE", "INTEGER", true, 0));
        _columnsZPROJECT.put("Z_COMMENTS", new TableInfo.Column("Z_COMMENTS", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_SORTSTATUS", new TableInfo.Column("Z_SORTSTATUS", "INTEGER", true, 0));
        _columnsZPROJECT.put("Z_ISHIEREDIT", new TableInfo.Column("Z_ISHIEREDIT", "INTEGER", true, 0));
        _columnsZPROJECT.put("Z_LOCALUNIQUEID", new TableInfo.Column("Z_LOCALUNIQUEID", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_TOKENNUMBER", new TableInfo.Column("Z_TOKENNUMBER", "TEXT", false, 0));
        _columnsZPROJECT.put("Z_TOKENDATE", new TableInfo.Column("Z_TOKENDATE", "TEXT", false, 0));
        _columnsZPROJECT.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZPROJECT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZPROJECT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZPROJECT = new TableInfo("Z_PROJECT", _columnsZPROJECT, _foreignKeysZPROJECT, _indicesZPROJECT);
        final TableInfo _existingZPROJECT = TableInfo.read(_db, "Z_PROJECT");
        if (! _infoZPROJECT.equals(_existingZPROJECT)) {
          throw new IllegalStateException("Migration didn't properly handle Z_PROJECT(com.landalia.mobile.fdm.db.v2.entity.ProjectEntity).\n"
                  + " Expected:\n" + _infoZPROJECT + "\n"
                  + " Found:\n" + _existingZPROJECT);
        }
        // Twelve columns keyed by _id; only Z_SYNCSTATUS and VERSION are expected as notNull.
        final HashMap<String, TableInfo.Column> _columnsZHIERARCHYAUDITLOG = new HashMap<String, TableInfo.Column>(12);
        _columnsZHIERARCHYAUDITLOG.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsZHIERARCHYAUDITLOG.put("Z_HIERARCHYID", new TableInfo.Column("Z_HIERARCHYID", "INTEGER", false, 0));
        _columnsZHIERARCHYAUDITLOG.put("Z_HIERARCHYNAME", new TableInfo.Column("Z_HIERARCHYNAME", "TEXT", false, 0));
        _columnsZHIERARCHYAUDITLOG.put("Z_STATUS", new TableInfo.Column("Z_STATUS", "TEXT", false, 0));
        _columnsZHIERARCHYAUDITLOG.put("Z_COMMENTS", new TableInfo.Column("Z_COMMENTS", "TEXT", false, 0));
        _columnsZHIERARCHYAUDITLOG.put("Z_CREATEDDATE", new TableInfo.Column("Z_CREATEDDATE", "INTEGER", false, 0));
        _columnsZHIERARCHYAUDITLOG.put("Z_PROJECTID", new TableInfo.Column("Z_PROJECTID", "INTEGER", false, 0));
        _columnsZHIERARCHYAUDITLOG.put("Z_PROJECTNAME", new TableInfo.Column("Z_PROJECTNAME", "TEXT", false, 0));
        _columnsZHIERARCHYAUDITLOG.put("Z_LEVELNAME", new TableInfo.Column("Z_LEVELNAME", "TEXT", false, 0));
        _columnsZHIERARCHYAUDITLOG.put("Z_LOCALUNIQUEID", new TableInfo.Column("Z_LOCALUNIQUEID", "TEXT", false, 0));
        _columnsZHIERARCHYAUDITLOG.put("Z_SYNCSTATUS", new TableInfo.Column("Z_SYNCSTATUS", "INTEGER", true, 0));
        _columnsZHIERARCHYAUDITLOG.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZHIERARCHYAUDITLOG = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZHIERARCHYAUDITLOG = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZHIERARCHYAUDITLOG = new TableInfo("Z_HIERARCHYAUDITLOG", _columnsZHIERARCHYAUDITLOG, _foreignKeysZHIERARCHYAUDITLOG, _indicesZHIERARCHYAUDITLOG);
        final TableInfo _existingZHIERARCHYAUDITLOG = TableInfo.read(_db, "Z_HIERARCHYAUDITLOG");
        if (! _infoZHIERARCHYAUDITLOG.equals(_existingZHIERARCHYAUDITLOG)) {
          throw new IllegalStateException("Migration didn't properly handle Z_HIERARCHYAUDITLOG(com.landalia.mobile.fdm.db.v2.entity.HierarchyAuditEntity).\n"
                  + " Expected:\n" + _infoZHIERARCHYAUDITLOG + "\n"
                  + " Found:\n" + _existingZHIERARCHYAUDITLOG);
        }
        // Thirteen columns keyed by _id; compared with the hierarchy audit log it swaps the
        // hierarchy columns for item ones and adds Z_CATNAME and CATEGORY_ID.
        final HashMap<String, TableInfo.Column> _columnsZITEMAUDITLOG = new HashMap<String, TableInfo.Column>(13);
        _columnsZITEMAUDITLOG.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsZITEMAUDITLOG.put("Z_ITEMID", new TableInfo.Column("Z_ITEMID", "INTEGER", false, 0));
        _columnsZITEMAUDITLOG.put("Z_ITEMNUMBER", new TableInfo.Column("Z_ITEMNUMBER", "TEXT", false, 0));
        _columnsZITEMAUDITLOG.put("Z_STATUS", new TableInfo.Column("Z_STATUS", "TEXT", false, 0));
        _columnsZITEMAUDITLOG.put("Z_COMMENTS", new TableInfo.Column("Z_COMMENTS", "TEXT", false, 0));
        _columnsZITEMAUDITLOG.put("Z_CREATEDDATE", new TableInfo.Column("Z_CREATEDDATE", "INTEGER", false, 0));
        _columnsZITEMAUDITLOG.put("Z_PROJECTID", new TableInfo.Column("Z_PROJECTID", "INTEGER", false, 0));
        _columnsZITEMAUDITLOG.put("Z_PROJECTNAME", new TableInfo.Column("Z_PROJECTNAME", "TEXT", false, 0));
        _columnsZITEMAUDITLOG.put("Z_CATNAME", new TableInfo.Column("Z_CATNAME", "TEXT", false, 0));
        _columnsZITEMAUDITLOG.put("CATEGORY_ID", new TableInfo.Column("CATEGORY_ID", "INTEGER", false, 0));
        _columnsZITEMAUDITLOG.put("Z_LOCALUNIQUEID", new TableInfo.Column("Z_LOCALUNIQUEID", "TEXT", false, 0));
        _columnsZITEMAUDITLOG.put("Z_SYNCSTATUS", new TableInfo.Column("Z_SYNCSTATUS", "INTEGER", true, 0));
        _columnsZITEMAUDITLOG.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZITEMAUDITLOG = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZITEMAUDITLOG = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZITEMAUDITLOG = new TableInfo("Z_ITEMAUDITLOG", _columnsZITEMAUDITLOG, _foreignKeysZITEMAUDITLOG, _indicesZITEMAUDITLOG);
        final TableInfo _existingZITEMAUDITLOG = TableInfo.read(_db, "Z_ITEMAUDITLOG");
        if (! _infoZITEMAUDITLOG.equals(_existingZITEMAUDITLOG)) {
          throw new IllegalStateException("Migration didn't properly handle Z_ITEMAUDITLOG(com.landalia.mobile.fdm.db.v2.entity.ItemAuditLogEntity).\n"
                  + " Expected:\n" + _infoZITEMAUDITLOG + "\n"
                  + " Found:\n" + _existingZITEMAUDITLOG);
        }
        // Thirty-two expected columns, the largest map here; every one must match name, type and
        // nullability, so adding one column in a migration also means adding its entry below.
        final HashMap<String, TableInfo.Column> _columnsZPENETRATION = new HashMap<String, TableInfo.Column>(32);
        _columnsZPENETRATION.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", false, 1));
        _columnsZPENETRATION.put("Z_PENETRATIONUMBER", new TableInfo.Column("Z_PENETRATIONUMBER", "INTEGER", false, 0));
        _columnsZPENETRATION.put("Z_STATUS", new TableInfo.Column("Z_STATUS", "INTEGER", false, 0));
        _columnsZPENETRATION.put("Z_SYNCSTATUS", new TableInfo.Column("Z_SYNCSTATUS", "INTEGER", true, 0));
        _columnsZPENETRATION.put("Z_PROJECTID", new TableInfo.Column("Z_PROJECTID", "INTEGER", false, 0));
        _columnsZPENETRATION.put("Z_CREATEDDATE", new TableInfo.Column("Z_CREATEDDATE", "INTEGER", false, 0));
        _columnsZPENETRATION.put("Z_LASTMODIFIEDDATE", new TableInfo.Column("Z_LASTMODIFIEDDATE", "INTEGER", false, 0));
        _columnsZPENETRATION.put("Z_MARKERCOORDINATES", new TableInfo.Column("Z_MARKERCOORDINATES", "TEXT", false, 0));
        _columnsZPENETRATION.put("Z_PLANID", new TableInfo.Column("Z_PLANID", "INTEGER", false, 0));
        _columnsZPENETRATION.put("Z_CREATEDBY", new TableInfo.Column("Z_CREATEDBY", "INTEGER", false, 0));
        _columnsZPENETRATION.put("Z_CREATE", new TableInfo.Column("Z_CREATE", "INTEGER", true, 0));
        _columnsZPENETRATION.put("Z_APPROVALID", new TableInfo.Column("Z_APPROVALID", "INTEGER", false, 0));
        _columnsZPENETRATION.put("Z_PRODUCTID", new TableInfo.Column("Z_PRODUCTID", "INTEGER", false, 0));
        _columnsZPENETRATION.put("Z_PRODUCTNAME", new TableInfo.Column("Z_PRODUCTNAME", "TEXT", false, 0));
        _columnsZPENETRATION.put("Z_APPROVALNAME", new TableInfo.Column("Z_APPROVALNAME", "TEXT", false, 0));
        _columnsZPENETRATION.put("Z_LEVEL1ID", new TableInfo.Column("Z_LEVEL1ID", "INTEGER", false, 0));
        _columnsZPENETRATION.put("Z_LEVEL2ID", new TableInfo.Column("Z_LEVEL2ID", "INTEGER", false, 0));
        _columnsZPENETRATION.put("Z_LEVEL3ID", new TableInfo.Column("Z_LEVEL3ID", "INTEGER", false, 0));
        _columnsZPENETRATION.put("HIERARCHY_1_LOCAL_UNIQUE_ID", new TableInfo.Column("HIERARCHY_1_LOCAL_UNIQUE_ID", "TEXT", false, 0));
        _columnsZPENETRATION.put("HIERARCHY_2_LOCAL_UNIQUE_ID", new TableInfo.Column("HIERARCHY_2_LOCAL_UNIQUE_ID", "TEXT", false, 0));
        _columnsZPENETRATION.put("HIERARCHY_3_LOCAL_UNIQUE_ID", new TableInfo.Column("HIERARCHY_3_LOCAL_UNIQUE_ID", "TEXT", false, 0));
        _columnsZPENETRATION.put("Z_LEVEL1NAME", new TableInfo.Column("Z_LEVEL1NAME", "TEXT", false, 0));
        _columnsZPENETRATION.put("Z_LEVEL2NAME", new TableInfo.Column("Z_LEVEL2NAME", "TEXT", false, 0));
        _columnsZPENETRATION.put("Z_LEVEL3NAME", new TableInfo.Column("Z_LEVEL3NAME", "TEXT", false, 0));
        _columnsZPENETRATION.put("Z_QRCODE", new TableInfo.Column("Z_QRCODE", "TEXT", false, 0));
        _columnsZPENETRATION.put("Z_LOCALUNIQUEID", new TableInfo.Column("Z_LOCALUNIQUEID", "TEXT", false, 0));
        _columnsZPENETRATION.put("Z_CATID", new TableInfo.Column("Z_CATID", "INTEGER", false, 0));
        _columnsZPENETRATION.put("Z_CATNAME", new TableInfo.Column("Z_CATNAME", "TEXT", false, 0));
        _columnsZPENETRATION.put("Z_ISPREDEFINED", new TableInfo.Column("Z_ISPREDEFINED", "INTEGER", true, 0));
        _columnsZPENETRATION.put("Z_PENETRATIONLABEL", new TableInfo.Column("Z_PENETRATIONLABEL", "TEXT", false, 0));
        _columnsZPENETRATION.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        _columnsZPENETRATION.put("APPLY_ORDER", new TableInfo.Column("APPLY_ORDER", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZPENETRATION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZPENETRATION = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZPENETRATION = new TableInfo("Z_PENETRATION", _columnsZPENETRATION, _foreignKeysZPENETRATION, _indicesZPENETRATION);
        final TableInfo _existingZPENETRATION = TableInfo.read(_db, "Z_PENETRATION");
        if (! _infoZPENETRATION.equals(_existingZPENETRATION)) {
          throw new IllegalStateException("Migration didn't properly handle Z_PENETRATION(com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity).\n"
                  + " Expected:\n" + _infoZPENETRATION + "\n"
                  + " Found:\n" + _existingZPENETRATION);
        }
        // Nineteen expected columns; the notNull=true entries must line up with the eight NOT NULL
        // columns of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsZPENETRATIONATTRIB = new HashMap<String, TableInfo.Column>(19);
        _columnsZPENETRATIONATTRIB.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", false, 1));
        _columnsZPENETRATIONATTRIB.put("Z_VALUES", new TableInfo.Column("Z_VALUES", "TEXT", false, 0));
        _columnsZPENETRATIONATTRIB.put("Z_NAME", new TableInfo.Column("Z_NAME", "TEXT", false, 0));
        _columnsZPENETRATIONATTRIB.put("Z_TYPE", new TableInfo.Column("Z_TYPE", "TEXT", false, 0));
        _columnsZPENETRATIONATTRIB.put("Z_PROJECTID", new TableInfo.Column("Z_PROJECTID", "INTEGER", false, 0));
        _columnsZPENETRATIONATTRIB.put("Z_PENETRATIONID", new TableInfo.Column("Z_PENETRATIONID", "INTEGER", false, 0));
        _columnsZPENETRATIONATTRIB.put("Z_SYNCSTATUS", new TableInfo.Column("Z_SYNCSTATUS", "INTEGER", true, 0));
        _columnsZPENETRATIONATTRIB.put("Z_ISEDITIABLE", new TableInfo.Column("Z_ISEDITIABLE", "INTEGER", true, 0));
        _columnsZPENETRATIONATTRIB.put("Z_SELECTEDVALUES", new TableInfo.Column("Z_SELECTEDVALUES", "TEXT", false, 0));
        _columnsZPENETRATIONATTRIB.put("Z_CATID", new TableInfo.Column("Z_CATID", "INTEGER", false, 0));
        _columnsZPENETRATIONATTRIB.put("Z_CATNAME", new TableInfo.Column("Z_CATNAME", "TEXT", false, 0));
        _columnsZPENETRATIONATTRIB.put("Z_ISPREDEFINED", new TableInfo.Column("Z_ISPREDEFINED", "INTEGER", true, 0));
        _columnsZPENETRATIONATTRIB.put("LOCAL_UNIQUE_ID", new TableInfo.Column("LOCAL_UNIQUE_ID", "TEXT", false, 0));
        _columnsZPENETRATIONATTRIB.put("PENETRATION_LOCAL_UNIQUE_ID", new TableInfo.Column("PENETRATION_LOCAL_UNIQUE_ID", "TEXT", false, 0));
        _columnsZPENETRATIONATTRIB.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        _columnsZPENETRATIONATTRIB.put("APPLY_ORDER", new TableInfo.Column("APPLY_ORDER", "INTEGER", true, 0));
        _columnsZPENETRATIONATTRIB.put("PRIORITY", new TableInfo.Column("PRIORITY", "INTEGER", true, 0));
        _columnsZPENETRATIONATTRIB.put("IS_DELETED", new TableInfo.Column("IS_DELETED", "INTEGER", true, 0));
        _columnsZPENETRATIONATTRIB.put("STD_ATTRIBUTE_ID", new TableInfo.Column("STD_ATTRIBUTE_ID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZPENETRATIONATTRIB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZPENETRATIONATTRIB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZPENETRATIONATTRIB = new TableInfo("Z_PENETRATIONATTRIB", _columnsZPENETRATIONATTRIB, _foreignKeysZPENETRATIONATTRIB, _indicesZPENETRATIONATTRIB);
        final TableInfo _existingZPENETRATIONATTRIB = TableInfo.read(_db, "Z_PENETRATIONATTRIB");
        if (! _infoZPENETRATIONATTRIB.equals(_existingZPENETRATIONATTRIB)) {
          throw new IllegalStateException("Migration didn't properly handle Z_PENETRATIONATTRIB(com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity).\n"
                  + " Expected:\n" + _infoZPENETRATIONATTRIB + "\n"
                  + " Found:\n" + _existingZPENETRATIONATTRIB);
        }
        // Seventeen expected columns; Z_PATH is the one text column with notNull=true.
        final HashMap<String, TableInfo.Column> _columnsZPENETRATIONIMAGES = new HashMap<String, TableInfo.Column>(17);
        _columnsZPENETRATIONIMAGES.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", false, 1));
        _columnsZPENETRATIONIMAGES.put("Z_IMAGEDOWNLOADSTATUS", new TableInfo.Column("Z_IMAGEDOWNLOADSTATUS", "INTEGER", true, 0));
        _columnsZPENETRATIONIMAGES.put("Z_DELETESTATUS", new TableInfo.Column("Z_DELETESTATUS", "INTEGER", true, 0));
        _columnsZPENETRATIONIMAGES.put("Z_STATUS", new TableInfo.Column("Z_STATUS", "TEXT", false, 0));
        _columnsZPENETRATIONIMAGES.put("Z_SYNCSTATUS", new TableInfo.Column("Z_SYNCSTATUS", "INTEGER", true, 0));
        _columnsZPENETRATIONIMAGES.put("Z_PATH", new TableInfo.Column("Z_PATH", "TEXT", true, 0));
        _columnsZPENETRATIONIMAGES.put("Z_USERID", new TableInfo.Column("Z_USERID", "INTEGER", false, 0));
        _columnsZPENETRATIONIMAGES.put("Z_USERNAME", new TableInfo.Column("Z_USERNAME", "TEXT", false, 0));
        _columnsZPENETRATIONIMAGES.put("Z_PENETRATIONID", new TableInfo.Column("Z_PENETRATIONID", "INTEGER", false, 0));
        _columnsZPENETRATIONIMAGES.put("Z_PENETRATION_LOCAL_UNIQUE_ID", new TableInfo.Column("Z_PENETRATION_LOCAL_UNIQUE_ID", "TEXT", false, 0));
        _columnsZPENETRATIONIMAGES.put("Z_IMAGETYPE", new TableInfo.Column("Z_IMAGETYPE", "TEXT", false, 0));
        _columnsZPENETRATIONIMAGES.put("Z_CREATEDDATE", new TableInfo.Column("Z_CREATEDDATE", "INTEGER", false, 0));
        _columnsZPENETRATIONIMAGES.put("Z_LASTMODIFIEDDATE", new TableInfo.Column("Z_LASTMODIFIEDDATE", "INTEGER", false, 0));
        _columnsZPENETRATIONIMAGES.put("Z_LOCALUNIQUEID", new TableInfo.Column("Z_LOCALUNIQUEID", "TEXT", false, 0));
        _columnsZPENETRATIONIMAGES.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        _columnsZPENETRATIONIMAGES.put("APPLY_ORDER", new TableInfo.Column("APPLY_ORDER", "INTEGER", true, 0));
        _columnsZPENETRATIONIMAGES.put("UPLOADED_DATE", new TableInfo.Column("UPLOADED_DATE", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZPENETRATIONIMAGES = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZPENETRATIONIMAGES = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZPENETRATIONIMAGES = new TableInfo("Z_PENETRATIONIMAGES", _columnsZPENETRATIONIMAGES, _foreignKeysZPENETRATIONIMAGES, _indicesZPENETRATIONIMAGES);
        final TableInfo _existingZPENETRATIONIMAGES = TableInfo.read(_db, "Z_PENETRATIONIMAGES");
        if (! _infoZPENETRATIONIMAGES.equals(_existingZPENETRATIONIMAGES)) {
          throw new IllegalStateException("Migration didn't properly handle Z_PENETRATIONIMAGES(com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity).\n"
                  + " Expected:\n" + _infoZPENETRATIONIMAGES + "\n"
                  + " Found:\n" + _existingZPENETRATIONIMAGES);
        }
        // Ten expected columns, including SYNC_STATUS under that spelling rather than
        // Z_SYNCSTATUS.
        final HashMap<String, TableInfo.Column> _columnsZPENETRATIONPRODUCTS = new HashMap<String, TableInfo.Column>(10);
        _columnsZPENETRATIONPRODUCTS.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", false, 1));
        _columnsZPENETRATIONPRODUCTS.put("Z_QUANTITY", new TableInfo.Column("Z_QUANTITY", "INTEGER", false, 0));
        _columnsZPENETRATIONPRODUCTS.put("Z_NAME", new TableInfo.Column("Z_NAME", "TEXT", false, 0));
        _columnsZPENETRATIONPRODUCTS.put("Z_PENETRATIONID", new TableInfo.Column("Z_PENETRATIONID", "INTEGER", false, 0));
        _columnsZPENETRATIONPRODUCTS.put("PENETRATION_LOCAL_UNIQUE_ID", new TableInfo.Column("PENETRATION_LOCAL_UNIQUE_ID", "TEXT", false, 0));
        _columnsZPENETRATIONPRODUCTS.put("Z_TYPE", new TableInfo.Column("Z_TYPE", "TEXT", false, 0));
        _columnsZPENETRATIONPRODUCTS.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        _columnsZPENETRATIONPRODUCTS.put("APPLY_ORDER", new TableInfo.Column("APPLY_ORDER", "INTEGER", true, 0));
        _columnsZPENETRATIONPRODUCTS.put("IS_DELETED", new TableInfo.Column("IS_DELETED", "INTEGER", true, 0));
        _columnsZPENETRATIONPRODUCTS.put("SYNC_STATUS", new TableInfo.Column("SYNC_STATUS", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZPENETRATIONPRODUCTS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZPENETRATIONPRODUCTS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZPENETRATIONPRODUCTS = new TableInfo("Z_PENETRATIONPRODUCTS", _columnsZPENETRATIONPRODUCTS, _foreignKeysZPENETRATIONPRODUCTS, _indicesZPENETRATIONPRODUCTS);
        final TableInfo _existingZPENETRATIONPRODUCTS = TableInfo.read(_db, "Z_PENETRATIONPRODUCTS");
        if (! _infoZPENETRATIONPRODUCTS.equals(_existingZPENETRATIONPRODUCTS)) {
          throw new IllegalStateException("Migration didn't properly handle Z_PENETRATIONPRODUCTS(com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity).\n"
                  + " Expected:\n" + _infoZPENETRATIONPRODUCTS + "\n"
                  + " Found:\n" + _existingZPENETRATIONPRODUCTS);
        }
        // Four expected columns keyed by Z_ID.
        final HashMap<String, TableInfo.Column> _columnsZPROJECTSELECTION = new HashMap<String, TableInfo.Column>(4);
        _columnsZPROJECTSELECTION.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", false, 1));
        _columnsZPROJECTSELECTION.put("Z_NAME", new TableInfo.Column("Z_NAME", "TEXT", false, 0));
        _columnsZPROJECTSELECTION.put("Z_PROJDOWNLOADFLAG", new TableInfo.Column("Z_PROJDOWNLOADFLAG", "INTEGER", true, 0));
        _columnsZPROJECTSELECTION.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZPROJECTSELECTION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZPROJECTSELECTION = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZPROJECTSELECTION = new TableInfo("Z_PROJECTSELECTION", _columnsZPROJECTSELECTION, _foreignKeysZPROJECTSELECTION, _indicesZPROJECTSELECTION);
        final TableInfo _existingZPROJECTSELECTION = TableInfo.read(_db, "Z_PROJECTSELECTION");
        if (! _infoZPROJECTSELECTION.equals(_existingZPROJECTSELECTION)) {
          throw new IllegalStateException("Migration didn't properly handle Z_PROJECTSELECTION(com.landalia.mobile.fdm.db.v2.entity.ProjectCheckOutEntity).\n"
                  + " Expected:\n" + _infoZPROJECTSELECTION + "\n"
                  + " Found:\n" + _existingZPROJECTSELECTION);
        }
        // Z_PROJECT_ID and Z_CAT_ID carry key positions 1 and 2, the order of the composite key as
        // declared; Z_ID has position 0 because it is outside the key, and swapping the order in
        // the PRIMARY KEY clause would change the positions and fail this check.
        final HashMap<String, TableInfo.Column> _columnsZSUBPROJECT = new HashMap<String, TableInfo.Column>(9);
        _columnsZSUBPROJECT.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", false, 0));
        _columnsZSUBPROJECT.put("Z_PROJECT_ID", new TableInfo.Column("Z_PROJECT_ID", "INTEGER", true, 1));
        _columnsZSUBPROJECT.put("Z_CAT_ID", new TableInfo.Column("Z_CAT_ID", "INTEGER", true, 2));
        _columnsZSUBPROJECT.put("Z_CAT_NAME", new TableInfo.Column("Z_CAT_NAME", "TEXT", false, 0));
        _columnsZSUBPROJECT.put("Z_IS_PREDEFINED", new TableInfo.Column("Z_IS_PREDEFINED", "INTEGER", true, 0));
        _columnsZSUBPROJECT.put("Z_STATUS", new TableInfo.Column("Z_STATUS", "TEXT", false, 0));
        _columnsZSUBPROJECT.put("Z_CREATED_DATE", new TableInfo.Column("Z_CREATED_DATE", "INTEGER", false, 0));
        _columnsZSUBPROJECT.put("Z_UPDATED_DATE", new TableInfo.Column("Z_UPDATED_DATE", "INTEGER", false, 0));
        _columnsZSUBPROJECT.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZSUBPROJECT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZSUBPROJECT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZSUBPROJECT = new TableInfo("Z_SUBPROJECT", _columnsZSUBPROJECT, _foreignKeysZSUBPROJECT, _indicesZSUBPROJECT);
        final TableInfo _existingZSUBPROJECT = TableInfo.read(_db, "Z_SUBPROJECT");
        if (! _infoZSUBPROJECT.equals(_existingZSUBPROJECT)) {
          throw new IllegalStateException("Migration didn't properly handle Z_SUBPROJECT(com.landalia.mobile.fdm.db.v2.entity.SubProjectEntity).\n"
                  + " Expected:\n" + _infoZSUBPROJECT + "\n"
                  + " Found:\n" + _existingZSUBPROJECT);
        }
        // Twelve expected columns; Z_PROJECT_ID, Z_LEVEL, Z_HIERARCHY_ID, Z_SYNCSTATUS, VERSION
        // and APPLY_ORDER are the notNull ones.
        final HashMap<String, TableInfo.Column> _columnsZHIERARCHYCHILD = new HashMap<String, TableInfo.Column>(12);
        _columnsZHIERARCHYCHILD.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", false, 1));
        _columnsZHIERARCHYCHILD.put("LOCAL_ID", new TableInfo.Column("LOCAL_ID", "TEXT", false, 0));
        _columnsZHIERARCHYCHILD.put("PARENT_LOCAL_ID", new TableInfo.Column("PARENT_LOCAL_ID", "TEXT", false, 0));
        _columnsZHIERARCHYCHILD.put("Z_NAME", new TableInfo.Column("Z_NAME", "TEXT", false, 0));
        _columnsZHIERARCHYCHILD.put("Z_PARENT_ID", new TableInfo.Column("Z_PARENT_ID", "INTEGER", false, 0));
        _columnsZHIERARCHYCHILD.put("Z_PROJECT_ID", new TableInfo.Column("Z_PROJECT_ID", "INTEGER", true, 0));
        _columnsZHIERARCHYCHILD.put("Z_LEVEL", new TableInfo.Column("Z_LEVEL", "INTEGER", true, 0));
        _columnsZHIERARCHYCHILD.put("Z_HIERARCHY_ID", new TableInfo.Column("Z_HIERARCHY_ID", "INTEGER", true, 0));
        _columnsZHIERARCHYCHILD.put("Z_SYNCSTATUS", new TableInfo.Column("Z_SYNCSTATUS", "INTEGER", true, 0));
        _columnsZHIERARCHYCHILD.put("Z_UPDATED_DATE", new TableInfo.Column("Z_UPDATED_DATE", "INTEGER", false, 0));
        _columnsZHIERARCHYCHILD.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        _columnsZHIERARCHYCHILD.put("APPLY_ORDER", new TableInfo.Column("APPLY_ORDER", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZHIERARCHYCHILD = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZHIERARCHYCHILD = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZHIERARCHYCHILD = new TableInfo("Z_HIERARCHYCHILD", _columnsZHIERARCHYCHILD, _foreignKeysZHIERARCHYCHILD, _indicesZHIERARCHYCHILD);
        final TableInfo _existingZHIERARCHYCHILD = TableInfo.read(_db, "Z_HIERARCHYCHILD");
        if (! _infoZHIERARCHYCHILD.equals(_existingZHIERARCHYCHILD)) {
          throw new IllegalStateException("Migration didn't properly handle Z_HIERARCHYCHILD(com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity).\n"
                  + " Expected:\n" + _infoZHIERARCHYCHILD + "\n"
                  + " Found:\n" + _existingZHIERARCHYCHILD);
        }
        // One column, PATH, both notNull and key position 1.
        final HashMap<String, TableInfo.Column> _columnsNOTDELETEDRESOURCES = new HashMap<String, TableInfo.Column>(1);
        _columnsNOTDELETEDRESOURCES.put("PATH", new TableInfo.Column("PATH", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNOTDELETEDRESOURCES = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNOTDELETEDRESOURCES = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNOTDELETEDRESOURCES = new TableInfo("NOT_DELETED_RESOURCES", _columnsNOTDELETEDRESOURCES, _foreignKeysNOTDELETEDRESOURCES, _indicesNOTDELETEDRESOURCES);
        final TableInfo _existingNOTDELETEDRESOURCES = TableInfo.read(_db, "NOT_DELETED_RESOURCES");
        if (! _infoNOTDELETEDRESOURCES.equals(_existingNOTDELETEDRESOURCES)) {
          throw new IllegalStateException("Migration didn't properly handle NOT_DELETED_RESOURCES(com.landalia.mobile.fdm.db.v2.entity.NotDeletedResource).\n"
                  + " Expected:\n" + _infoNOTDELETEDRESOURCES + "\n"
                  + " Found:\n" + _existingNOTDELETEDRESOURCES);
        }
        // Eleven expected columns keyed by ID.
        final HashMap<String, TableInfo.Column> _columnsATTRIBUTEVALUE = new HashMap<String, TableInfo.Column>(11);
        _columnsATTRIBUTEVALUE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsATTRIBUTEVALUE.put("VALUE", new TableInfo.Column("VALUE", "TEXT", false, 0));
        _columnsATTRIBUTEVALUE.put("ATTRIBUTE_ID", new TableInfo.Column("ATTRIBUTE_ID", "INTEGER", false, 0));
        _columnsATTRIBUTEVALUE.put("PROJECTID", new TableInfo.Column("PROJECTID", "INTEGER", false, 0));
        _columnsATTRIBUTEVALUE.put("CATEGORY_ID", new TableInfo.Column("CATEGORY_ID", "INTEGER", false, 0));
        _columnsATTRIBUTEVALUE.put("PROJECT_ATTRIBUTE_ID", new TableInfo.Column("PROJECT_ATTRIBUTE_ID", "INTEGER", false, 0));
        _columnsATTRIBUTEVALUE.put("IS_DELETED", new TableInfo.Column("IS_DELETED", "INTEGER", true, 0));
        _columnsATTRIBUTEVALUE.put("UPDATE_DATE", new TableInfo.Column("UPDATE_DATE", "INTEGER", false, 0));
        _columnsATTRIBUTEVALUE.put("CREATE_DATE", new TableInfo.Column("CREATE_DATE", "INTEGER", false, 0));
        _columnsATTRIBUTEVALUE.put("APPLY_ORDER", new TableInfo.Column("APPLY_ORDER", "INTEGER", true, 0));
        _columnsATTRIBUTEVALUE.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysATTRIBUTEVALUE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesATTRIBUTEVALUE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoATTRIBUTEVALUE = new TableInfo("ATTRIBUTE_VALUE", _columnsATTRIBUTEVALUE, _foreignKeysATTRIBUTEVALUE, _indicesATTRIBUTEVALUE);
        final TableInfo _existingATTRIBUTEVALUE = TableInfo.read(_db, "ATTRIBUTE_VALUE");
        if (! _infoATTRIBUTEVALUE.equals(_existingATTRIBUTEVALUE)) {
          throw new IllegalStateException("Migration didn't properly handle ATTRIBUTE_VALUE(com.landalia.mobile.fdm.db.v2.entity.AttributeValueEntity).\n"
                  + " Expected:\n" + _infoATTRIBUTEVALUE + "\n"
                  + " Found:\n" + _existingATTRIBUTEVALUE);
        }
        // Z_ID is expected with notNull=true and key position 1, unlike the Z_ tables whose keys
        // are nullable.
        final HashMap<String, TableInfo.Column> _columnsCONDITIONALATTRIBUTE = new HashMap<String, TableInfo.Column>(9);
        _columnsCONDITIONALATTRIBUTE.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", true, 1));
        _columnsCONDITIONALATTRIBUTE.put("PROJECT_ATTRIBUTE_ID", new TableInfo.Column("PROJECT_ATTRIBUTE_ID", "INTEGER", true, 0));
        _columnsCONDITIONALATTRIBUTE.put("CONDITIONAL_PROJECT_ATTRIBUTE_ID", new TableInfo.Column("CONDITIONAL_PROJECT_ATTRIBUTE_ID", "INTEGER", false, 0));
        _columnsCONDITIONALATTRIBUTE.put("TYPE", new TableInfo.Column("TYPE", "TEXT", false, 0));
        _columnsCONDITIONALATTRIBUTE.put("IS_DELETED", new TableInfo.Column("IS_DELETED", "INTEGER", true, 0));
        _columnsCONDITIONALATTRIBUTE.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        _columnsCONDITIONALATTRIBUTE.put("Z_UPDATED_DATE", new TableInfo.Column("Z_UPDATED_DATE", "INTEGER", false, 0));
        _columnsCONDITIONALATTRIBUTE.put("Z_CREATED_DATE", new TableInfo.Column("Z_CREATED_DATE", "INTEGER", false, 0));
        _columnsCONDITIONALATTRIBUTE.put("APPLY_ORDER", new TableInfo.Column("APPLY_ORDER", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCONDITIONALATTRIBUTE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCONDITIONALATTRIBUTE = new HashSet<TableInfo.Index>(1);
        // Exactly one unique index named index_CONDITIONAL_ATTRIBUTE_Z_ID over Z_ID is expected.
        _indicesCONDITIONALATTRIBUTE.add(new TableInfo.Index("index_CONDITIONAL_ATTRIBUTE_Z_ID", true, Arrays.asList("Z_ID")));
        final TableInfo _infoCONDITIONALATTRIBUTE = new TableInfo("CONDITIONAL_ATTRIBUTE", _columnsCONDITIONALATTRIBUTE, _foreignKeysCONDITIONALATTRIBUTE, _indicesCONDITIONALATTRIBUTE);
        final TableInfo _existingCONDITIONALATTRIBUTE = TableInfo.read(_db, "CONDITIONAL_ATTRIBUTE");
        if (! _infoCONDITIONALATTRIBUTE.equals(_existingCONDITIONALATTRIBUTE)) {
          throw new IllegalStateException("Migration didn't properly handle CONDITIONAL_ATTRIBUTE(com.landalia.mobile.fdm.db.v2.entity.ConditionalAttributeEntity).\n"
                  + " Expected:\n" + _infoCONDITIONALATTRIBUTE + "\n"
                  + " Found:\n" + _existingCONDITIONALATTRIBUTE);
        }
        // Eight expected columns, Z_ID again notNull with key position 1.
        final HashMap<String, TableInfo.Column> _columnsCONDITIONALVALUE = new HashMap<String, TableInfo.Column>(8);
        _columnsCONDITIONALVALUE.put("Z_ID", new TableInfo.Column("Z_ID", "INTEGER", true, 1));
        _columnsCONDITIONALVALUE.put("CONDITIONAL_ATTRIBUTE_ID", new TableInfo.Column("CONDITIONAL_ATTRIBUTE_ID", "INTEGER", true, 0));
        _columnsCONDITIONALVALUE.put("VALUE_ID", new TableInfo.Column("VALUE_ID", "INTEGER", false, 0));
        _columnsCONDITIONALVALUE.put("IS_DELETED", new TableInfo.Column("IS_DELETED", "INTEGER", true, 0));
        _columnsCONDITIONALVALUE.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0));
        _columnsCONDITIONALVALUE.put("UPDATED_DATE", new TableInfo.Column("UPDATED_DATE", "INTEGER", false, 0));
        _columnsCONDITIONALVALUE.put("CREATED_DATE", new TableInfo.Column("CREATED_DATE", "INTEGER", false, 0));
        _columnsCONDITIONALVALUE.put("APPLY_ORDER", new TableInfo.Column("APPLY_ORDER", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCONDITIONALVALUE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCONDITIONALVALUE = new HashSet<TableInfo.Index>(1);
        // Exactly one unique index named index_CONDITIONAL_VALUE_Z_ID over Z_ID is expected.
        _indicesCONDITIONALVALUE.add(new TableInfo.Index("index_CONDITIONAL_VALUE_Z_ID", true, Arrays.asList("Z_ID")));
        final TableInfo _infoCONDITIONALVALUE = new TableInfo("CONDITIONAL_VALUE", _columnsCONDITIONALVALUE, _foreignKeysCONDITIONALVALUE, _indicesCONDITIONALVALUE);
        final TableInfo _existingCONDITIONALVALUE = TableInfo.read(_db, "CONDITIONAL_VALUE");
        if (! _infoCONDITIONALVALUE.equals(_existingCONDITIONALVALUE)) {
          throw new IllegalStateException("Migration didn't properly handle CONDITIONAL_VALUE(com.landalia.mobile.fdm.db.v2.entity.ConditionalValueEntity).\n"
                  + " Expected:\n" + _infoCONDITIONALVALUE + "\n"
                  + " Found:\n" + _existingCONDITIONALVALUE);
        }
        // ID is added third yet carries key position 1; the map is keyed by column name, so the
        // order of the put calls does not matter.
        final HashMap<String, TableInfo.Column> _columnsSYNCTRANSACTION = new HashMap<String, TableInfo.Column>(4);
        _columnsSYNCTRANSACTION.put("EXPIRE_DATE", new TableInfo.Column("EXPIRE_DATE", "INTEGER", false, 0));
        _columnsSYNCTRANSACTION.put("TRANSACTION_ID", new TableInfo.Column("TRANSACTION_ID", "INTEGER", true, 0));
        _columnsSYNCTRANSACTION.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsSYNCTRANSACTION.put("PROJECT_ID", new TableInfo.Column("PROJECT_ID", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSYNCTRANSACTION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSYNCTRANSACTION = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSYNCTRANSACTION = new TableInfo("SYNC_TRANSACTION", _columnsSYNCTRANSACTION, _foreignKeysSYNCTRANSACTION, _indicesSYNCTRANSACTION);
        final TableInfo _existingSYNCTRANSACTION = TableInfo.read(_db, "SYNC_TRANSACTION");
        if (! _infoSYNCTRANSACTION.equals(_existingSYNCTRANSACTION)) {
          throw new IllegalStateException("Migration didn't properly handle SYNC_TRANSACTION(com.landalia.mobile.fdm.db.v2.entity.TransactionEntity).\n"
                  + " Expected:\n" + _infoSYNCTRANSACTION + "\n"
                  + " Found:\n" + _existingSYNCTRANSACTION);
        }
      }
    }, "83496a9cd3e6d00f361fdf1439b15ec8", "673631d92d5e07bdba1ee7dcc3b94eb0");
    // The helper configuration pairs the context and database name from Room's configuration with
    // the RoomOpenHelper callback, so create, upgrade and open events all reach the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration builds the concrete helper, which lets the SQLite
    // implementation be chosen through the configuration; the file is opened only when a readable
    // or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker lets Room tell observers when these tables change; only the names listed here are
  // watched, so a new table needs its name added here as well.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Same twenty names in the same order as createAllTables; room_master_table is not watched.
    return new InvalidationTracker(this, "Z_HIERARCHY","Z_APPROVALS","Z_FLOORPLAN","Z_PENETRATIONSTDATTRIB","Z_PRODUCTS","Z_PROJECT","Z_HIERARCHYAUDITLOG","Z_ITEMAUDITLOG","Z_PENETRATION","Z_PENETRATIONATTRIB","Z_PENETRATIONIMAGES","Z_PENETRATIONPRODUCTS","Z_PROJECTSELECTION","Z_SUBPROJECT","Z_HIERARCHYCHILD","NOT_DELETED_RESOURCES","ATTRIBUTE_VALUE","CONDITIONAL_ATTRIBUTE","CONDITIONAL_VALUE","SYNC_TRANSACTION");
  }

  // Empties every entity table but keeps the schema and the bookkeeping row, then compacts the
  // file.
  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, since the deletes and VACUUM below can take a long time
    // on a large database.
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not open yet, running create or
    // migration steps first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The base-class transaction makes the twenty deletes commit together; if any statement
      // throws, none of the deletes take effect.
      super.beginTransaction();
      // No foreign keys are declared, so the order of the deletes does not affect whether they
      // succeed.
      _db.execSQL("DELETE FROM `Z_HIERARCHY`");
      _db.execSQL("DELETE FROM `Z_APPROVALS`");
      _db.execSQL("DELETE FROM `Z_FLOORPLAN`");
      _db.execSQL("DELETE FROM `Z_PENETRATIONSTDATTRIB`");
      _db.execSQL("DELETE FROM `Z_PRODUCTS`");
      _db.execSQL("DELETE FROM `Z_PROJECT`");
      _db.execSQL("DELETE FROM `Z_HIERARCHYAUDITLOG`");
      _db.execSQL("DELETE FROM `Z_ITEMAUDITLOG`");
      _db.execSQL("DELETE FROM `Z_PENETRATION`");
      _db.execSQL("DELETE FROM `Z_PENETRATIONATTRIB`");
      _db.execSQL("DELETE FROM `Z_PENETRATIONIMAGES`");
      _db.execSQL("DELETE FROM `Z_PENETRATIONPRODUCTS`");
      _db.execSQL("DELETE FROM `Z_PROJECTSELECTION`");
      _db.execSQL("DELETE FROM `Z_SUBPROJECT`");
      _db.execSQL("DELETE FROM `Z_HIERARCHYCHILD`");
      _db.execSQL("DELETE FROM `NOT_DELETED_RESOURCES`");
      _db.execSQL("DELETE FROM `ATTRIBUTE_VALUE`");
      _db.execSQL("DELETE FROM `CONDITIONAL_ATTRIBUTE`");
      _db.execSQL("DELETE FROM `CONDITIONAL_VALUE`");
      _db.execSQL("DELETE FROM `SYNC_TRANSACTION`");
      // Marks the transaction for commit; it is reached only if every delete above succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back; it runs even when a delete threw, so the transaction is never left
      // open.
      super.endTransaction();
      // A FULL checkpoint copies what the write-ahead log holds back into the main file before
      // compacting; the returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller had already opened
      // an outer transaction; in that case endTransaction only closed the nested level.
      if (!_db.inTransaction()) {
        // Rebuilds the file without the pages freed by the deletes; deleting alone leaves the file
        // at its old size.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the volatile read gives a lock-free path once the DAO exists,
  // and the second null check under the lock stops two threads that both saw null from building
  // two DAOs.
  @Override
  public ApprovalDAO approvalDAO() {
    if (_approvalDAO != null) {
      return _approvalDAO;
    } else {
      synchronized(this) {
        // A thread that waited for the lock finds the DAO already built here and returns it
        // without building another.
        if(_approvalDAO == null) {
          // The DAO is built with this database, so it runs its statements through the same open
          // helper and invalidation tracker.
          _approvalDAO = new ApprovalDAO_Impl(this);
        }
        return _approvalDAO;
      }
    }
  }

  @Override
  public FloorPlanDAO floorPlanDAO() {
    if (_floorPlanDAO != null) {
      return _floorPlanDAO;
    } else {
      synchronized(this) {
        if(_floorPlanDAO == null) {
          _floorPlanDAO = new FloorPlanDAO_Impl(this);
        }
        return _floorPlanDAO;
      }
    }
  }

  @Override
  public HierarchyDAO hierarchyDAO() {
    if (_hierarchyDAO != null) {
      return _hierarchyDAO;
    } else {
      synchronized(this) {
        if(_hierarchyDAO == null) {
          _hierarchyDAO = new HierarchyDAO_Impl(this);
        }
        return _hierarchyDAO;
      }
    }
  }

  @Override
  public HierarchyChildDAO hierarchyChildDAO() {
    if (_hierarchyChildDAO != null) {
      return _hierarchyChildDAO;
    } else {
      synchronized(this) {
        if(_hierarchyChildDAO == null) {
          _hierarchyChildDAO = new HierarchyChildDAO_Impl(this);
        }
        return _hierarchyChildDAO;
      }
    }
  }

  @Override
  public PenetrationStandardAttributesDAO penetrationStandardAttributesDAO() {
    if (_penetrationStandardAttributesDAO != null) {
      return _penetrationStandardAttributesDAO;
    } else {
      synchronized(this) {
        if(_penetrationStandardAttributesDAO == null) {
          _penetrationStandardAttributesDAO = new PenetrationStandardAttributesDAO_Impl(this);
        }
        return _penetrationStandardAttributesDAO;
      }
    }
  }

  @Override
  public ProductsDAO productsDAO() {
    if (_productsDAO != null) {
      return _productsDAO;
    } else {
      synchronized(this) {
        if(_productsDAO == null) {
          _productsDAO = new ProductsDAO_Impl(this);
        }
        return _productsDAO;
      }
    }
  }

  @Override
  public ProjectDAO projectDAO() {
    if (_projectDAO != null) {
      return _projectDAO;
    } else {
      synchronized(this) {
        if(_projectDAO == null) {
          _projectDAO = new ProjectDAO_Impl(this);
        }
        return _projectDAO;
      }
    }
  }

  @Override
  public SubProjectDAO subProjectDAO() {
    if (_subProjectDAO != null) {
      return _subProjectDAO;
    } else {
      synchronized(this) {
        if(_subProjectDAO == null) {
          _subProjectDAO = new SubProjectDAO_Impl(this);
        }
        return _subProjectDAO;
      }
    }
  }

  @Override
  public PullProjectDAO pullProjectDAO() {
    if (_pullProjectDAO != null) {
      return _pullProjectDAO;
    } else {
      synchronized(this) {
        if(_pullProjectDAO == null) {
          _pullProjectDAO = new PullProjectDAO_Impl(this);
        }
        return _pullProjectDAO;
      }
    }
  }

  @Override
  public HierarchyAuditDAO hierarchyAuditDAO() {
    if (_hierarchyAuditDAO != null) {
      return _hierarchyAuditDAO;
    } else {
      synchronized(this) {
        if(_hierarchyAuditDAO == null) {
          _hierarchyAuditDAO = new HierarchyAuditDAO_Impl(this);
        }
        return _hierarchyAuditDAO;
      }
    }
  }

  @Override
  public ProjectCheckOutDAO projectCheckOutDAO() {
    if (_projectCheckOutDAO != null) {
      return _projectCheckOutDAO;
    } else {
      synchronized(this) {
        if(_projectCheckOutDAO == null) {
          _projectCheckOutDAO = new ProjectCheckOutDAO_Impl(this);
        }
        return _projectCheckOutDAO;
      }
    }
  }

  @Override
  public ItemAuditLogEntityDAO itemAuditLogEntityDAO() {
    if (_itemAuditLogEntityDAO != null) {
      return _itemAuditLogEntityDAO;
    } else {
      synchronized(this) {
        if(_itemAuditLogEntityDAO == null) {
          _itemAuditLogEntityDAO = new ItemAuditLogEntityDAO_Impl(this);
        }
        return _itemAuditLogEntityDAO;
      }
    }
  }

  @Override
  public PenetrationDAO penetrationDAO() {
    if (_penetrationDAO != null) {
      return _penetrationDAO;
    } else {
      synchronized(this) {
        if(_penetrationDAO == null) {
          _penetrationDAO = new PenetrationDAO_Impl(this);
        }
        return _penetrationDAO;
      }
    }
  }

  // Calling a getter again returns the same instance, so callers get the same DAO whether they
  // keep a reference or fetch it each time.
  @Override
  public SavePenetrationDAO savePenetrationDAO() {
    if (_savePenetrationDAO != null) {
      return _savePenetrationDAO;
    } else {
      synchronized(this) {
        if(_savePenetrationDAO == null) {
          _savePenetrationDAO = new SavePenetrationDAO_Impl(this);
        }
        return _savePenetrationDAO;
      }
    }
  }

  @Override
  public PenetrationAttributeDAO penetrationAttributeDAO() {
    if (_penetrationAttributeDAO != null) {
      return _penetrationAttributeDAO;
    } else {
      synchronized(this) {
        if(_penetrationAttributeDAO == null) {
          _penetrationAttributeDAO = new PenetrationAttributeDAO_Impl(this);
        }
        return _penetrationAttributeDAO;
      }
    }
  }

  @Override
  public PenetrationImageDAO penetrationImageDAO() {
    if (_penetrationImageDAO != null) {
      return _penetrationImageDAO;
    } else {
      synchronized(this) {
        if(_penetrationImageDAO == null) {
          _penetrationImageDAO = new PenetrationImageDAO_Impl(this);
        }
        return _penetrationImageDAO;
      }
    }
  }

  @Override
  public PenetrationProductsDAO penetrationProductsDAO() {
    if (_penetrationProductsDAO != null) {
      return _penetrationProductsDAO;
    } else {
      synchronized(this) {
        if(_penetrationProductsDAO == null) {
          _penetrationProductsDAO = new PenetrationProductsDAO_Impl(this);
        }
        return _penetrationProductsDAO;
      }
    }
  }

  @Override
  public NotDeletedResourcesDAO notDeletedResourcesDAO() {
    if (_notDeletedResourcesDAO != null) {
      return _notDeletedResourcesDAO;
    } else {
      synchronized(this) {
        if(_notDeletedResourcesDAO == null) {
          _notDeletedResourcesDAO = new NotDeletedResourcesDAO_Impl(this);
        }
        return _notDeletedResourcesDAO;
      }
    }
  }

  @Override
  public AttributeValuesDAO attributeValuesDAO() {
    if (_attributeValuesDAO != null) {
      return _attributeValuesDAO;
    } else {
      synchronized(this) {
        if(_attributeValuesDAO == null) {
          _attributeValuesDAO = new AttributeValuesDAO_Impl(this);
        }
        return _attributeValuesDAO;
      }
    }
  }

  @Override
  public TransactionDAO transactionDAO() {
    if (_transactionDAO != null) {
      return _transactionDAO;
    } else {
      synchronized(this) {
        if(_transactionDAO == null) {
          _transactionDAO = new TransactionDAO_Impl(this);
        }
        return _transactionDAO;
      }
    }
  }

  @Override
  public DeleteProjectDAO deleteProjectDAO() {
    if (_deleteProjectDAO != null) {
      return _deleteProjectDAO;
    } else {
      synchronized(this) {
        if(_deleteProjectDAO == null) {
          _deleteProjectDAO = new DeleteProjectDAO_Impl(this);
        }
        return _deleteProjectDAO;
      }
    }
  }

  @Override
  public ConditionalAttributeDAO conditionalAttributeDAO() {
    if (_conditionalAttributeDAO != null) {
      return _conditionalAttributeDAO;
    } else {
      synchronized(this) {
        if(_conditionalAttributeDAO == null) {
          _conditionalAttributeDAO = new ConditionalAttributeDAO_Impl(this);
        }
        return _conditionalAttributeDAO;
      }
    }
  }

  // The lock is this database object, the monitor every getter shares, so the first call to one
  // getter can briefly block the first call to another; once a field is set, calls skip the lock
  // entirely.
  @Override
  public ConditionalValuesDAO conditionalValuesDAO() {
    if (_conditionalValuesDAO != null) {
      return _conditionalValuesDAO;
    } else {
      synchronized(this) {
        if(_conditionalValuesDAO == null) {
          _conditionalValuesDAO = new ConditionalValuesDAO_Impl(this);
        }
        return _conditionalValuesDAO;
      }
    }
  }
}
