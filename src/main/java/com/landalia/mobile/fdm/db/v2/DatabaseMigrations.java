/*
 * Upgrades the app's local SQLite store, under Room, from schema version 217 to 246. Each step is
 * an anonymous Migration that runs fixed SQL through SupportSQLiteDatabase.execSQL. The older
 * steps, 217 to 224, reuse the shared string constants, and later steps write their SQL inline.
 * SQLite's ALTER TABLE cannot change a column's type or key, so many steps rebuild a table
 * instead: rename it to a *_FOR_DELETE name, create the new shape, copy rows across with casts,
 * then drop the old copy. Rows without a server id receive a negative id derived from their row
 * id, and later steps test the sign to find those locally created rows. getMigrations exposes the
 * array from which Room picks a chain by start and end version.
 */
package com.landalia.mobile.fdm.db.v2;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.landalia.mobile.fdm.LandaliaApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Holds every schema step as a private static Migration; getMigrations is the only public member,
 * so nothing outside the class runs a step directly.
 */
public class DatabaseMigrations {

    /**
     * Column additions for Z_PROJECT. Each new column is declared NULL without a default because
     * SQLite rejects ADD COLUMN ... NOT NULL unless a non-null default is given; existing rows
     * read NULL until an UPDATE fills them.
     */
    private static final String ALTER_PROJECT_TABLE_ADD_LOCALID = "ALTER TABLE Z_PROJECT ADD COLUMN Z_LOCALUNIQUEID TEXT NULL ;";
    private static final String ALTER_PROJECT_TABLE_ADD_HIERFLAG = "ALTER TABLE Z_PROJECT ADD COLUMN Z_ISHIEREDIT INTEGER NULL ;";
    private static final String ALTER_PROJECT_TABLE_ADD_TOKENNUMBER = "ALTER TABLE Z_PROJECT ADD COLUMN Z_TOKENNUMBER TEXT NULL ;";
    private static final String ALTER_PROJECT_TABLE_ADD_TOKENEXPIRY = "ALTER TABLE Z_PROJECT ADD COLUMN Z_TOKENDATE TEXT NULL ;";

    /**
     * Category columns for Z_PROJECT; UPDATE_PROJECT_TABLE_WITH_CATEGORY fills Z_CATNAME and
     * Z_ISPREDEFINED afterwards, while Z_CATID stays NULL here.
     */
    private static final String ALTER_PROJECT_TABLE_FOR_CATEGORYID = "ALTER TABLE Z_PROJECT ADD COLUMN Z_CATID TEXT NULL ;";
    private static final String ALTER_PROJECT_TABLE_FOR_CATEGORYNAME = "ALTER TABLE Z_PROJECT ADD COLUMN Z_CATNAME TEXT NULL ;";
    private static final String ALTER_PROJECT_TABLE_FOR_ISPREDEFINED = "ALTER TABLE Z_PROJECT ADD COLUMN Z_ISPREDEFINED INTEGER NULL ;";
    private static final String ALTER_PROJECT_TABLE_FOR_SUBLASTUPDATEDDATE = "ALTER TABLE Z_PROJECT ADD COLUMN Z_SUBLASTUPDATEDDATE TEXT NULL ;";
    /**
     * Category columns for Z_PENETRATION, matching the three added to Z_PROJECT, so a penetration
     * carries the same category fields as its project.
     */
    private static final String ALTER_PENETRATION_TABLE_FOR_CATEGORYID = "ALTER TABLE Z_PENETRATION ADD COLUMN Z_CATID TEXT NULL ;";
    private static final String ALTER_PENETRATION_TABLE_FOR_CATEGORYNAME = "ALTER TABLE Z_PENETRATION ADD COLUMN Z_CATNAME TEXT NULL ;";
    private static final String ALTER_PENETRATION_TABLE_FOR_ISPREDEFINED = "ALTER TABLE Z_PENETRATION ADD COLUMN Z_ISPREDEFINED INTEGER NULL ;";
    /**
     * Only the category name is added to the standard-attribute table; it gets no id or predefined
     * flag at this stage.
     */
    private static final String ALTER_PENETRATIONSTDATTR_TABLE_FOR_CATEGORYNAME = "ALTER TABLE Z_PENETRATIONSTDATTRIB ADD COLUMN Z_CATNAME TEXT NULL ;";
    /**
     * Adds the local unique id to penetrations; images get the same column on the next constant.
     */
    private static final String ALTER_PENETRATION_TABLE = "ALTER TABLE Z_PENETRATION ADD COLUMN Z_LOCALUNIQUEID TEXT NULL ;";
    private static final String ALTER_PENIMAGES_TABLE = "ALTER TABLE Z_PENETRATIONIMAGES ADD COLUMN Z_LOCALUNIQUEID TEXT NULL ;";
    /**
     * Upload date of a floor plan, stored as TEXT here; the 228 to 229 rebuild later casts it to
     * INTEGER.
     */
    private static final String ALTER_FLOORPLAN_TABLE = "ALTER TABLE Z_FLOORPLAN ADD COLUMN Z_LASTUPLOADEDDATE TEXT NULL ;";

    /**
     * Category name for products and approvals, filled with 'Penetrations' by the matching UPDATE
     * constants.
     */
    private static final String ALTER_PRODUCT_TABLE_FOR_CATEGORYNAME = "ALTER TABLE Z_PRODUCTS ADD COLUMN Z_CATNAME TEXT NULL ;";
    private static final String ALTER_APPROVAL_TABLE_FOR_CATEGORYNAME = "ALTER TABLE Z_APPROVALS ADD COLUMN Z_CATNAME TEXT NULL ;";
    /**
     * Resets both dates on every project row to the text '0', since there is no WHERE clause.
     * Z_LASTMODIFIEDDATE is not added by any constant here, so this needs that column to exist
     * already, while Z_SUBLASTUPDATEDDATE must have been added by
     * ALTER_PROJECT_TABLE_FOR_SUBLASTUPDATEDDATE first.
     */
    private static final String UPDATE_PROJECT_TABLE_WITH_LAST_UPDATED_DATE = "UPDATE Z_PROJECT SET Z_LASTMODIFIEDDATE = '0', Z_SUBLASTUPDATEDDATE = '0' ;";
    /**
     * Places every existing project in the 'Penetrations' category and marks it predefined (1). It
     * has no WHERE clause, so it also overwrites rows that already had a category.
     */
    private static final String UPDATE_PROJECT_TABLE_WITH_CATEGORY="UPDATE Z_PROJECT SET Z_CATNAME = 'Penetrations', Z_ISPREDEFINED = 1 ;";
    /**
     * Same backfill for penetrations; like the project one, it needs the ALTERs that add Z_CATNAME
     * and Z_ISPREDEFINED to have run, or SQLite reports no such column.
     */
    private static final String UPDATE_PENETRATION_TABLE_WITH_CATEGORY="UPDATE Z_PENETRATION SET Z_CATNAME = 'Penetrations', Z_ISPREDEFINED = 1 ;";
    /**
     * The standard-attribute, product and approval backfills set only the name, because those
     * tables received no Z_ISPREDEFINED column.
     */
    private static final String UPDATE_PENETRATIONSTDATTR_TABLE_WITH_CATEGORY="UPDATE Z_PENETRATIONSTDATTRIB SET Z_CATNAME = 'Penetrations' ;";
    private static final String UPDATE_PRODUCT_TABLE_WITH_CATEGORY="UPDATE Z_PRODUCTS SET Z_CATNAME = 'Penetrations' ;";
    private static final String UPDATE_APPROVAL_TABLE_WITH_CATEGORY="UPDATE Z_APPROVALS SET Z_CATNAME = 'Penetrations' ;";
    /**
     * Creates the project selection table with its own autoincrement _id and a required Z_ID. With
     * IF NOT EXISTS, running it when the table is present leaves that table unchanged and raises
     * no error.
     */
    private static final String CREATE_PROJECTSELECTION_TABLE = "CREATE TABLE IF NOT EXISTS \n" +
                                                                "Z_PROJECTSELECTION (_id INTEGER PRIMARY KEY AUTOINCREMENT, Z_ID\n" +
                                                                " TEXT NOT NULL, Z_NAME TEXT NULL, Z_PROJDOWNLOADFLAG\n" +
                                                                " INTEGER NULL );";

    /**
     * A view with one row per penetration: each Z_PENETRATION row joins its Z_PENETRATIONATTRIB
     * rows, and GROUP_CONCAT joins their selected values with SQLite's default comma. Example:
     * penetration 5 with attribute values 'A' and 'B' gives Z_CONCATSELECTEDVALUES 'A,B', in no
     * guaranteed order. The LEFT OUTER JOIN keeps penetrations with no attributes, and for those
     * the concatenation is NULL.
     */
    private static final String CREATE_PENETRATIONSEARCH_VIEW = "CREATE VIEW IF NOT EXISTS Z_PENETRATIONSEARCHVIEW\n" +
            " AS SELECT p.*, GROUP_CONCAT(pa.Z_SELECTEDVALUES) AS \n" +
            "Z_CONCATSELECTEDVALUES FROM Z_PENETRATION AS p LEFT OUTER JOIN \n" +
            "Z_PENETRATIONATTRIB AS pa ON pa.Z_PENETRATIONID = p.\n" +
            "Z_ID\n" +
            " GROUP BY p.Z_ID\n" +
            " ;";

    /**
     * Item audit log table; dates and ids are TEXT here and become INTEGER in the 228 to 229
     * rebuild.
     */
    private static final String CREATE_ITEM_AUDITLOG_TABLE = "CREATE TABLE IF NOT EXISTS \n" +
            "Z_ITEMAUDITLOG (_id\n" +
            " INTEGER PRIMARY KEY AUTOINCREMENT, Z_ITEMID TEXT NULL, \n" +
            "Z_ITEMNUMBER TEXT NULL, Z_STATUS TEXT NULL, Z_COMMENTS TEXT NULL, \n" +
            "Z_CREATEDDATE TEXT NULL, Z_PROJECTID TEXT NULL, \n" +
            "Z_PROJECTNAME TEXT NULL, Z_CATNAME TEXT NULL, Z_LOCALUNIQUEID TEXT NULL, \n" +
            "Z_SYNCSTATUS INTEGER NULL );";

    /**
     * Hierarchy audit log table, shaped like the item log but with hierarchy id, name and level
     * name instead of item id and number.
     */
    private static final String CREATE_HIERARCHY_AUDITLOG_TABLE = "CREATE TABLE IF NOT EXISTS \n" +
            "Z_HIERARCHYAUDITLOG (_id INTEGER PRIMARY KEY AUTOINCREMENT, Z_HIERARCHYID TEXT NULL, Z_HIERARCHYNAME TEXT NULL, Z_STATUS TEXT NULL, Z_COMMENTS TEXT NULL, Z_CREATEDDATE TEXT NULL, Z_PROJECTID TEXT NULL, Z_PROJECTNAME\n" +
            " TEXT NULL, Z_LEVELNAME TEXT NULL, Z_LOCALUNIQUEID TEXT NULL, Z_SYNCSTATUS INTEGER NULL );";

    /**
     * Step from 217: adds every new column, then backfills categories and dates, then creates the
     * selection table, search view and both audit logs.
     */
    private static final Migration MIGRATION_217_218 = new Migration(217, 218) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // All ALTERs come before the UPDATEs below, since each UPDATE writes columns that only
            // exist once these statements have run.
            db.execSQL(ALTER_PROJECT_TABLE_ADD_HIERFLAG);
            db.execSQL(ALTER_PROJECT_TABLE_ADD_LOCALID);
            db.execSQL(ALTER_PENETRATION_TABLE);
            db.execSQL(ALTER_PENIMAGES_TABLE);
            db.execSQL(ALTER_FLOORPLAN_TABLE);
            db.execSQL(ALTER_PROJECT_TABLE_ADD_TOKENNUMBER);
            db.execSQL(ALTER_PROJECT_TABLE_ADD_TOKENEXPIRY);
            db.execSQL(ALTER_PENETRATION_TABLE_FOR_CATEGORYID);
            db.execSQL(ALTER_PENETRATION_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PENETRATION_TABLE_FOR_ISPREDEFINED);
            db.execSQL(ALTER_PENETRATIONSTDATTR_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PRODUCT_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_APPROVAL_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_CATEGORYID);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_ISPREDEFINED);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_SUBLASTUPDATEDDATE);
            // The backfills run only after the last ALTER, because they assign Z_CATNAME,
            // Z_ISPREDEFINED and Z_SUBLASTUPDATEDDATE.
            db.execSQL(UPDATE_PROJECT_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PENETRATION_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PENETRATIONSTDATTR_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PRODUCT_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_APPROVAL_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PROJECT_TABLE_WITH_LAST_UPDATED_DATE);
            // The creates come last; the view reads Z_PENETRATION and Z_PENETRATIONATTRIB, so both
            // tables must already exist.
            db.execSQL(CREATE_PROJECTSELECTION_TABLE);
            db.execSQL(CREATE_PENETRATIONSEARCH_VIEW);
            db.execSQL(CREATE_ITEM_AUDITLOG_TABLE);
            db.execSQL(CREATE_HIERARCHY_AUDITLOG_TABLE);
        }
    };

    /**
     * Step from 218: the same sequence as the 217 step without the hierarchy-edit flag, which a
     * version 218 schema is expected to have already.
     */
    private static final Migration MIGRATION_218_219 = new Migration(218, 219) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // Starts at the project local id; everything from here to the audit log creates
            // matches the 217 step line for line.
            db.execSQL(ALTER_PROJECT_TABLE_ADD_LOCALID);
            db.execSQL(ALTER_PENETRATION_TABLE);
            db.execSQL(ALTER_PENIMAGES_TABLE);
            db.execSQL(ALTER_FLOORPLAN_TABLE);
            db.execSQL(ALTER_PROJECT_TABLE_ADD_TOKENNUMBER);
            db.execSQL(ALTER_PROJECT_TABLE_ADD_TOKENEXPIRY);
            db.execSQL(ALTER_PENETRATION_TABLE_FOR_CATEGORYID);
            db.execSQL(ALTER_PENETRATION_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PENETRATION_TABLE_FOR_ISPREDEFINED);
            db.execSQL(ALTER_PENETRATIONSTDATTR_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PRODUCT_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_APPROVAL_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_CATEGORYID);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_ISPREDEFINED);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_SUBLASTUPDATEDDATE);
            db.execSQL(UPDATE_PROJECT_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PENETRATION_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PENETRATIONSTDATTR_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PRODUCT_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_APPROVAL_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PROJECT_TABLE_WITH_LAST_UPDATED_DATE);
            db.execSQL(CREATE_PROJECTSELECTION_TABLE);
            db.execSQL(CREATE_PENETRATIONSEARCH_VIEW);
            db.execSQL(CREATE_ITEM_AUDITLOG_TABLE);
            db.execSQL(CREATE_HIERARCHY_AUDITLOG_TABLE);
        }
    };

    /**
     * Step from 219: drops the local-id additions from the list and begins with the floor plan
     * upload date.
     */
    private static final Migration MIGRATION_219_220 = new Migration(219, 220) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // From here the list is the tail of the 218 step, so a change to one of these
            // statements should be made consistently across the 217 to 221 steps.
            db.execSQL(ALTER_FLOORPLAN_TABLE);
            db.execSQL(ALTER_PROJECT_TABLE_ADD_TOKENNUMBER);
            db.execSQL(ALTER_PROJECT_TABLE_ADD_TOKENEXPIRY);
            db.execSQL(ALTER_PENETRATION_TABLE_FOR_CATEGORYID);
            db.execSQL(ALTER_PENETRATION_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PENETRATION_TABLE_FOR_ISPREDEFINED);
            db.execSQL(ALTER_PENETRATIONSTDATTR_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PRODUCT_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_APPROVAL_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_CATEGORYID);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_ISPREDEFINED);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_SUBLASTUPDATEDDATE);
            db.execSQL(UPDATE_PROJECT_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PENETRATION_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PENETRATIONSTDATTR_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PRODUCT_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_APPROVAL_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PROJECT_TABLE_WITH_LAST_UPDATED_DATE);
            db.execSQL(CREATE_PROJECTSELECTION_TABLE);
            db.execSQL(CREATE_PENETRATIONSEARCH_VIEW);
            db.execSQL(CREATE_ITEM_AUDITLOG_TABLE);
            db.execSQL(CREATE_HIERARCHY_AUDITLOG_TABLE);
        }
    };

    /**
     * Step from 220: only the category columns, the backfills and the creates remain in the list.
     */
    private static final Migration MIGRATION_220_221 = new Migration(220, 221) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // Category column additions first, then the category backfills, so the UPDATEs find
            // their columns.
            db.execSQL(ALTER_PENETRATION_TABLE_FOR_CATEGORYID);
            db.execSQL(ALTER_PENETRATION_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PENETRATION_TABLE_FOR_ISPREDEFINED);
            db.execSQL(ALTER_PENETRATIONSTDATTR_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PRODUCT_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_APPROVAL_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_CATEGORYID);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_CATEGORYNAME);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_ISPREDEFINED);
            db.execSQL(ALTER_PROJECT_TABLE_FOR_SUBLASTUPDATEDDATE);
            db.execSQL(UPDATE_PROJECT_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PENETRATION_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PENETRATIONSTDATTR_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PRODUCT_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_APPROVAL_TABLE_WITH_CATEGORY);
            db.execSQL(UPDATE_PROJECT_TABLE_WITH_LAST_UPDATED_DATE);
            db.execSQL(CREATE_PROJECTSELECTION_TABLE);
            db.execSQL(CREATE_PENETRATIONSEARCH_VIEW);
            db.execSQL(CREATE_ITEM_AUDITLOG_TABLE);
            db.execSQL(CREATE_HIERARCHY_AUDITLOG_TABLE);
        }
    };

    /**
     * A single step spanning two versions. With no step starting at 222 here, Room moves a version
     * 221 database straight to 223. It only runs IF NOT EXISTS creates.
     */
    private static final Migration MIGRATION_221_223 = new Migration(221, 223) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // Each create is skipped when its object already exists, so these four statements
            // change nothing on a database that already has them.
            db.execSQL(CREATE_PROJECTSELECTION_TABLE);
            db.execSQL(CREATE_PENETRATIONSEARCH_VIEW);
            db.execSQL(CREATE_ITEM_AUDITLOG_TABLE);
            db.execSQL(CREATE_HIERARCHY_AUDITLOG_TABLE);
        }
    };

    /**
     * Step from 223 only ensures both audit log tables exist; the selection table and view are
     * left as they are.
     */
    private static final Migration MIGRATION_223_224 = new Migration(223, 224) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL(CREATE_ITEM_AUDITLOG_TABLE);
            db.execSQL(CREATE_HIERARCHY_AUDITLOG_TABLE);
        }
    };

    /**
     * Step from 224: gives each penetration a text label copied from its number.
     */
    private static final Migration MIGRATION_224_225 = new Migration(224, 225) {

        // Adds the label as nullable TEXT, so existing rows start as NULL until the UPDATE below
        // copies the number into them.
        private final String ALTER_PENETRATION_ADD_PENETRATIONLABEL = "ALTER TABLE Z_PENETRATION ADD COLUMN Z_PENETRATIONLABEL TEXT NULL;";
        // Copies the number into the label as text for every row. Example: Z_PENETRATIONUMBER 12
        // becomes '12', and a NULL number stays a NULL label.
        private final String UPDATE_WITH_PENETRATIONLABEL = "UPDATE Z_PENETRATION SET Z_PENETRATIONLABEL = CAST (Z_PENETRATIONUMBER AS TEXT);";

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // The column has to exist before the UPDATE can assign it, so these two statements
            // cannot be swapped.
            db.execSQL(ALTER_PENETRATION_ADD_PENETRATIONLABEL);
            db.execSQL(UPDATE_WITH_PENETRATIONLABEL);
        }
    };

    /**
     * Step from 225 replaces the search view. A bare CREATE VIEW IF NOT EXISTS would leave an
     * existing view untouched, so it is dropped first.
     */
    private static final Migration MIGRATION_225_226 = new Migration(225, 226) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("DROP VIEW IF EXISTS Z_PENETRATIONSEARCHVIEW;");
            // The new definition matches CREATE_PENETRATIONSEARCH_VIEW in its query, written on
            // fewer lines.
            db.execSQL("CREATE VIEW IF NOT EXISTS Z_PENETRATIONSEARCHVIEW " +
                                   "AS SELECT p.*, GROUP_CONCAT(pa.Z_SELECTEDVALUES) AS Z_CONCATSELECTEDVALUES " +
                                   "FROM Z_PENETRATION AS p LEFT OUTER JOIN Z_PENETRATIONATTRIB AS pa " +
                                   "ON pa.Z_PENETRATIONID = p.Z_ID GROUP BY p.Z_ID;");
        }
    };

    /**
     * Step from 226 adds two integer flags to standard attributes. NOT NULL is allowed on ADD
     * COLUMN here because each has DEFAULT 0, which every existing row receives.
     */
    private static final Migration MIGRATION_226_227 = new Migration(226, 227) {
        @Override
        public void migrate(final @NonNull SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Z_PENETRATIONSTDATTRIB ADD COLUMN Z_ISEDITIABLE_RV INTEGER NOT NULL DEFAULT 0;");
            db.execSQL("ALTER TABLE Z_PENETRATIONSTDATTRIB ADD COLUMN Z_ISBO_ONLY INTEGER NOT NULL DEFAULT 0;");
        }
    };

    /**
     * Step from 227 removes the search view; none of the later steps in this class recreate it.
     */
    private static final Migration MIGRATION_227_228 = new Migration(227, 228) {
        @Override
        public void migrate(final @NonNull SupportSQLiteDatabase db) {
            db.execSQL("DROP VIEW IF EXISTS Z_PENETRATIONSEARCHVIEW;");
        }
    };

    /**
     * Step from 228 converts key and date columns to INTEGER in two passes. The first pass
     * rebuilds each table with an autoincrement _id and cast copies. The second pass, starting at
     * the second Z_HIERARCHY rebuild, makes Z_ID the primary key and swaps missing or placeholder
     * ids for the negated _id. Penetrations are rebuilt before images in the second pass because
     * the image copy joins on the new penetration ids.
     */
    private static final Migration MIGRATION_228_229 = new Migration(228, 229) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // Deletes approval rows for product "OTHER" that have no project, category or id,
            // before the approval copy below. SQLite reads the double-quoted "OTHER" as a string
            // literal because no column has that name.
            db.execSQL("delete from Z_APPROVALS  where Z_PRODUCTID=\"OTHER\" and (Z_PROJECTID is null OR Z_PROJECTID = \"\")  and (Z_CATNAME = \"\" OR Z_CATNAME is null) and (Z_ID is null OR Z_ID = \"\")");
            // Moves the old hierarchy table aside so the new one can take its name while rows are
            // copied across.
            db.execSQL("ALTER TABLE Z_HIERARCHY RENAME TO Z_HIERARCHY_FOR_DELETE;");
            // New hierarchy shape with an integer Z_ID marked UNIQUE, a VERSION column defaulting
            // to 0, and the old autoincrement _id kept.
            db.execSQL(" CREATE TABLE Z_HIERARCHY (_id INTEGER PRIMARY KEY AUTOINCREMENT, Z_ID INTEGER NULL UNIQUE, Z_NAME TEXT NULL, Z_PRIORITY INTEGER NULL, Z_PROJECTID INTEGER NULL, VERSION INTEGER NOT NULL DEFAULT 0);");
            // GROUP BY Z_ID keeps one row per raw id so the UNIQUE constraint on Z_ID holds; the
            // other columns come from one row of each group. Example: two rows with Z_ID '7'
            // become a single row with integer 7.
            db.execSQL("INSERT INTO Z_HIERARCHY(_id, Z_ID, Z_NAME, Z_PRIORITY, Z_PROJECTID)\n" +
                               "SELECT distinct _id, cast(Z_ID as int), Z_NAME, Z_PRIORITY, cast(Z_PROJECTID as int)\n" +
                               "FROM Z_HIERARCHY_FOR_DELETE group by Z_ID;\n");
            // The old copy can go once its rows are in the new table.
            db.execSQL("DROP TABLE Z_HIERARCHY_FOR_DELETE;");

            // Approvals are rebuilt with Z_ID as an INTEGER PRIMARY KEY, which SQLite uses as the
            // row id. A NULL id receives a new row id on insert, and the casts make sure integers
            // are stored.
            db.execSQL("ALTER TABLE Z_APPROVALS RENAME TO Z_APPROVALS_FOR_DELETE;");
            // The new approval shape drops the old text columns' types and adds CATEGORY_ID, which
            // is filled from the matching project below.
            db.execSQL("CREATE TABLE Z_APPROVALS (Z_ID INTEGER NULL PRIMARY KEY , Z_PRODUCTID INTEGER NOT NULL, \n" +
                               "Z_NAME TEXT NULL, Z_PROJECTID INTEGER NULL, Z_APPROVALID INTEGER NOT NULL, Z_CATNAME TEXT NULL, VERSION INTEGER NOT NULL DEFAULT 0, CATEGORY_ID INTEGER NULL); ");
            // An inner join with Z_PROJECT on project id and category name, so only approvals
            // whose project row has that category are copied. CATEGORY_ID takes the project's
            // Z_CATID. Z_CATNAME is not in the column list and stays NULL in the new table. This
            // runs before Z_PROJECT is rebuilt, so it reads the old project columns.
            db.execSQL("INSERT INTO Z_APPROVALS(Z_ID, Z_PRODUCTID, Z_NAME, Z_PROJECTID, Z_APPROVALID, CATEGORY_ID)\n" +
                               "SELECT distinct cast(approval.Z_ID as int), cast(approval.Z_PRODUCTID as int), approval.Z_NAME, cast(approval.Z_PROJECTID as int),cast(approval.Z_APPROVALID as int), cast(project.categoryId as int)\n" +
                               "FROM Z_APPROVALS_FOR_DELETE approval, (Select Z_CATNAME as categoryName, Z_CATID as categoryId, Z_ID as projectId from Z_PROJECT)  project where approval.Z_PROJECTID = project.projectId  and approval.Z_CATNAME=project.categoryName;");
            // Rows that found no matching project are discarded along with the old approval table
            // here.
            db.execSQL("DROP TABLE Z_APPROVALS_FOR_DELETE;");

            // First pass for floor plans keeps the old _id and casts id, project and upload date
            // to integers.
            db.execSQL("ALTER TABLE Z_FLOORPLAN RENAME TO Z_FLOORPLAN_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_FLOORPLAN (_id INTEGER PRIMARY KEY AUTOINCREMENT, Z_ID INTEGER NULL, Z_FLOORNUMBER TEXT NULL, Z_NAME TEXT NULL, Z_PATH TEXT NULL, Z_PROJECTID INTEGER NULL, Z_LASTUPLOADEDDATE INTEGER NULL, VERSION INTEGER NOT NULL DEFAULT 0 ); \n");
            db.execSQL("INSERT INTO Z_FLOORPLAN(_id, Z_ID, Z_FLOORNUMBER, Z_NAME, Z_PATH, Z_PROJECTID, Z_LASTUPLOADEDDATE)\n" +
                               "SELECT distinct _id, cast(Z_ID as int), Z_FLOORNUMBER, Z_NAME, Z_PATH, cast(Z_PROJECTID as int),cast(Z_LASTUPLOADEDDATE as int)\n" +
                               "FROM Z_FLOORPLAN_FOR_DELETE;");
            db.execSQL("DROP TABLE Z_FLOORPLAN_FOR_DELETE;");

            // First pass for hierarchy children; Z_PARENTID stays TEXT while the other ids become
            // integers.
            db.execSQL("ALTER TABLE Z_HIERARCHYCHILD RENAME TO Z_HIERARCHYCHILD_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_HIERARCHYCHILD (_id INTEGER PRIMARY KEY AUTOINCREMENT, Z_ID INTEGER NULL, Z_NAME TEXT NULL, Z_PARENTID TEXT NULL, Z_SYNCSTATUS INTEGER NULL, Z_HIERARCHYID INTEGER NULL, Z_PRIORITY INTEGER NULL, Z_LASTMODIFIEDDATE INTEGER NULL, Z_PROJECTID INTEGER NULL, VERSION INTEGER NOT NULL DEFAULT 0); \n");
            db.execSQL("INSERT INTO Z_HIERARCHYCHILD(_id, Z_ID, Z_NAME, Z_PARENTID, Z_SYNCSTATUS, Z_HIERARCHYID, Z_PRIORITY, Z_LASTMODIFIEDDATE, Z_PROJECTID)\n" +
                               "SELECT distinct _id, cast(Z_ID as int), Z_NAME, Z_PARENTID, Z_SYNCSTATUS, cast(Z_HIERARCHYID as int), Z_PRIORITY, cast(Z_LASTMODIFIEDDATE as int), cast(Z_PROJECTID as int)\n" +
                               "FROM Z_HIERARCHYCHILD_FOR_DELETE;\n");
            db.execSQL("DROP TABLE Z_HIERARCHYCHILD_FOR_DELETE;");

            // First pass for the item audit log, adding VERSION and making Z_SYNCSTATUS NOT NULL
            // with default 0.
            db.execSQL("ALTER TABLE Z_ITEMAUDITLOG RENAME TO Z_ITEMAUDITLOG_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_ITEMAUDITLOG (_id INTEGER PRIMARY KEY AUTOINCREMENT, Z_ITEMID INTEGER NULL, Z_ITEMNUMBER TEXT NULL, Z_STATUS TEXT NULL, Z_COMMENTS TEXT NULL, Z_CREATEDDATE INTEGER NULL, Z_PROJECTID INTEGER NULL, Z_PROJECTNAME TEXT NULL, Z_CATNAME TEXT NULL, Z_LOCALUNIQUEID TEXT NULL, Z_SYNCSTATUS INTEGER NOT NULL DEFAULT 0, VERSION INTEGER NOT NULL DEFAULT 0); \n");
            db.execSQL("INSERT INTO Z_ITEMAUDITLOG(_id, Z_ITEMID, Z_ITEMNUMBER, Z_STATUS, Z_COMMENTS, Z_CREATEDDATE, Z_PROJECTID, Z_PROJECTNAME, Z_CATNAME, Z_LOCALUNIQUEID, Z_SYNCSTATUS)\n" +
                               "SELECT distinct _id, cast(Z_ITEMID as int), Z_ITEMNUMBER, Z_STATUS, Z_COMMENTS, cast(Z_CREATEDDATE as int), cast(Z_PROJECTID as int), Z_PROJECTNAME, Z_CATNAME, Z_LOCALUNIQUEID, Z_SYNCSTATUS \n" +
                               "FROM Z_ITEMAUDITLOG_FOR_DELETE;\n");
            db.execSQL("DROP TABLE Z_ITEMAUDITLOG_FOR_DELETE;");

            // First pass for pending sync items; only Z_ID is cast, and Z_DATA and Z_TYPE stay NOT
            // NULL as before.
            db.execSQL("ALTER TABLE Z_PENDINGSYNCITEMS RENAME TO Z_PENDINGSYNCITEMS_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_PENDINGSYNCITEMS (_id INTEGER PRIMARY KEY AUTOINCREMENT, Z_ID INTEGER NULL, Z_DATA TEXT NOT NULL, Z_ADDITIONAL_DATA TEXT NULL, Z_PRIORITY BOOLEAN NULL, Z_LASTITEMFLG INTEGER NULL, Z_TYPE INTEGER NOT NULL, VERSION INTEGER NOT NULL DEFAULT 0 ); \n");
            db.execSQL("INSERT INTO Z_PENDINGSYNCITEMS(_id, Z_ID, Z_DATA , Z_ADDITIONAL_DATA, Z_PRIORITY, Z_LASTITEMFLG, Z_TYPE)\n" +
                                              "SELECT distinct _id, cast(Z_ID as int), Z_DATA , Z_ADDITIONAL_DATA, Z_PRIORITY, Z_LASTITEMFLG, Z_TYPE\n" +
                                              "FROM Z_PENDINGSYNCITEMS_FOR_DELETE;\n");
            db.execSQL("DROP TABLE Z_PENDINGSYNCITEMS_FOR_DELETE;");

            // First penetration rebuild. The copy is split on Z_CREATE: rows where it is not 2
            // keep their Z_ID, and rows where it is 2 get the negated Z_ID in the second insert. A
            // row whose Z_CREATE is NULL matches neither filter and is not copied.
            db.execSQL("ALTER TABLE Z_PENETRATION RENAME TO Z_PENETRATION_FOR_DELETE;\n");
            // The new penetration shape keeps _id as an autoincrement key, so at this stage Z_ID
            // can still repeat or be NULL.
            db.execSQL("CREATE TABLE Z_PENETRATION (_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL, Z_ID INTEGER NULL, Z_PENETRATIONUMBER INTEGER NULL, Z_STATUS INTEGER NULL, Z_SYNCSTATUS INTEGER NOT NULL DEFAULT 0, Z_PROJECTID INTEGER NULL, Z_CREATEDDATE INTEGER NULL, Z_LASTMODIFIEDDATE INTEGER NULL, Z_MARKERCOORDINATES TEXT NULL, Z_PLANID TEXT NULL, Z_CREATEDBY INTEGER NULL, Z_CREATE INTEGER NOT NULL DEFAULT 0, Z_APPROVALID INTEGER NULL, Z_PRODUCTID INTEGER NULL, Z_PRODUCTNAME TEXT NULL, Z_APPROVALNAME TEXT NULL, Z_LEVEL1ID INTEGER NULL, Z_LEVEL2ID INTEGER NULL, Z_LEVEL3ID INTEGER NULL, Z_LEVEL1NAME TEXT NULL, Z_LEVEL2NAME TEXT NULL, Z_LEVEL3NAME TEXT NULL, Z_QRCODE TEXT NULL, Z_LOCALUNIQUEID TEXT NULL, Z_CATID INTEGER NULL, Z_CATNAME TEXT NULL, Z_ISPREDEFINED INTEGER NOT NULL DEFAULT 1, Z_PENETRATIONLABEL TEXT NULL, VERSION INTEGER NOT NULL DEFAULT 0 ); ");
            db.execSQL("INSERT INTO Z_PENETRATION(_id, Z_ID, Z_PENETRATIONUMBER, Z_STATUS, Z_SYNCSTATUS, Z_PROJECTID, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_MARKERCOORDINATES, Z_PLANID, Z_CREATEDBY, Z_CREATE, Z_APPROVALID, Z_PRODUCTID,\n" +
                               "Z_PRODUCTNAME, Z_APPROVALNAME, Z_LEVEL1ID, Z_LEVEL2ID, Z_LEVEL3ID, Z_LEVEL1NAME, Z_LEVEL2NAME, Z_LEVEL3NAME, Z_QRCODE, Z_LOCALUNIQUEID, Z_CATID, Z_CATNAME, Z_ISPREDEFINED, Z_PENETRATIONLABEL)\n" +
                               "SELECT distinct _id, Z_ID, Z_PENETRATIONUMBER, Z_STATUS, Z_SYNCSTATUS, Z_PROJECTID, cast(Z_CREATEDDATE as int), cast(Z_LASTMODIFIEDDATE as int), Z_MARKERCOORDINATES, Z_PLANID, cast(Z_CREATEDBY as int), Z_CREATE, cast(Z_APPROVALID as int),  cast(Z_PRODUCTID as int), Z_PRODUCTNAME, Z_APPROVALNAME, cast(Z_LEVEL1ID as int), cast(Z_LEVEL2ID as int), cast(Z_LEVEL3ID as int), Z_LEVEL1NAME, Z_LEVEL2NAME, Z_LEVEL3NAME,\n" +
                               "Z_QRCODE, Z_LOCALUNIQUEID,  cast(Z_CATID as int), Z_CATNAME, Z_ISPREDEFINED, Z_PENETRATIONLABEL\n" +
                               "FROM Z_PENETRATION_FOR_DELETE where Z_CREATE <> 2");

            // Example: a row with Z_ID 15 and Z_CREATE 2 is stored with Z_ID -15. The products
            // step below flips its product links in the same way.
            db.execSQL("INSERT INTO Z_PENETRATION(_id, Z_ID, Z_PENETRATIONUMBER, Z_STATUS, Z_SYNCSTATUS, Z_PROJECTID, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_MARKERCOORDINATES, Z_PLANID, Z_CREATEDBY, Z_CREATE, Z_APPROVALID, Z_PRODUCTID,\n" +
                               "Z_PRODUCTNAME, Z_APPROVALNAME, Z_LEVEL1ID, Z_LEVEL2ID, Z_LEVEL3ID, Z_LEVEL1NAME, Z_LEVEL2NAME, Z_LEVEL3NAME, Z_QRCODE, Z_LOCALUNIQUEID, Z_CATID, Z_CATNAME, Z_ISPREDEFINED, Z_PENETRATIONLABEL)\n" +
                               "SELECT distinct _id, Z_ID * (-1), Z_PENETRATIONUMBER, Z_STATUS, Z_SYNCSTATUS, Z_PROJECTID, cast(Z_CREATEDDATE as int), cast(Z_LASTMODIFIEDDATE as int), Z_MARKERCOORDINATES, Z_PLANID, cast(Z_CREATEDBY as int), Z_CREATE, cast(Z_APPROVALID as int),  cast(Z_PRODUCTID as int), Z_PRODUCTNAME, Z_APPROVALNAME, cast(Z_LEVEL1ID as int), cast(Z_LEVEL2ID as int), cast(Z_LEVEL3ID as int), Z_LEVEL1NAME, Z_LEVEL2NAME, Z_LEVEL3NAME,\n" +
                               "Z_QRCODE, Z_LOCALUNIQUEID,  cast(Z_CATID as int), Z_CATNAME, Z_ISPREDEFINED, Z_PENETRATIONLABEL\n" +
                               "FROM Z_PENETRATION_FOR_DELETE where Z_CREATE = 2");
            // Both inserts read the renamed table, so it can only be dropped after the second one.
            db.execSQL("DROP TABLE Z_PENETRATION_FOR_DELETE;");



            // Reads the attribute table's column names from a one-row query. The cursor reports
            // column names even when the table is empty. Each missing category column is then
            // added once, whatever earlier steps did to this table.
            String CHECK_PENETRATIONATTRIB_TABLE = "SELECT * FROM Z_PENETRATIONATTRIB LIMIT 1";
            // The cursor is closed as soon as its column names are copied into the set, before any
            // statement that alters the table runs.
            Cursor attribCursor = db.query(CHECK_PENETRATIONATTRIB_TABLE);
            Set<String> set = new HashSet<>();
            set.addAll(Arrays.asList(attribCursor.getColumnNames()));
            attribCursor.close();
            // When Z_CATID is missing, it is added and filled from the penetration whose Z_ID
            // equals the attribute's Z_PENETRATIONID. The correlated subquery gives NULL when no
            // penetration matches.
            if (!set.contains("Z_CATID")) {
                db.execSQL("ALTER TABLE Z_PENETRATIONATTRIB ADD COLUMN Z_CATID INTEGER NULL");
                db.execSQL("UPDATE Z_PENETRATIONATTRIB SET Z_CATID = (select Z_CATID FROM Z_PENETRATION WHERE Z_PENETRATION.Z_ID = Z_PENETRATIONATTRIB.Z_PENETRATIONID)");
            }
            // Z_CATNAME and Z_ISPREDEFINED are only added here and filled later: the flag by the
            // NULL-to-0 update below, the name by the 236 to 237 step.
            if (!set.contains("Z_CATNAME")) {
                db.execSQL("ALTER TABLE Z_PENETRATIONATTRIB ADD COLUMN Z_CATNAME TEXT NULL");
            }
            if (!set.contains("Z_ISPREDEFINED")) {
                db.execSQL("ALTER TABLE Z_PENETRATIONATTRIB ADD COLUMN Z_ISPREDEFINED INTEGER NULL");
            }

            // Attributes with no penetration id are removed before the rebuild, so only attributes
            // linked to a penetration are carried forward.
            db.execSQL("DELETE FROM Z_PENETRATIONATTRIB WHERE Z_PENETRATIONID  IS NULL");
            // The new attribute table has Z_ISPREDEFINED NOT NULL. The copy lists that column
            // explicitly, so a NULL would be inserted as NULL instead of the default; setting
            // those rows to 0 first avoids this.
            db.execSQL("update Z_PENETRATIONATTRIB SET Z_ISPREDEFINED=0 where Z_ISPREDEFINED IS NULL");

            // The temporary name ends in 1; the second-pass rebuild of the same table below uses a
            // name ending in 2.
            db.execSQL("ALTER TABLE Z_PENETRATIONATTRIB RENAME TO Z_PENETRATIONATTRIB_FOR_DELETE1;\n");
            db.execSQL("CREATE TABLE Z_PENETRATIONATTRIB (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, Z_ID INTEGER NULL, Z_VALUES TEXT NULL, Z_NAME TEXT NULL, Z_TYPE TEXT NULL, Z_PROJECTID INTEGER NULL, Z_PENETRATIONID INTEGER NULL, Z_SYNCSTATUS INTEGER NOT NULL DEFAULT 0, Z_ISEDITIABLE INTEGER NOT NULL DEFAULT 1, Z_SELECTEDVALUES TEXT NULL, Z_CATID INTEGER NULL, Z_CATNAME TEXT NULL, Z_ISPREDEFINED INTEGER NOT NULL DEFAULT 0, VERSION INTEGER NOT NULL DEFAULT 0 );");
            // The copy casts the id columns to integers and keeps _id, so attribute rows keep
            // their row ids.
            db.execSQL("INSERT INTO Z_PENETRATIONATTRIB(_id, Z_ID, Z_VALUES, Z_NAME, Z_TYPE, Z_PROJECTID, Z_PENETRATIONID, Z_SYNCSTATUS, Z_ISEDITIABLE, Z_SELECTEDVALUES, Z_CATID, Z_CATNAME, Z_ISPREDEFINED)\n" +
                               "SELECT distinct _id, cast(Z_ID as int), Z_VALUES, Z_NAME, Z_TYPE, cast(Z_PROJECTID as int), cast(Z_PENETRATIONID as int), Z_SYNCSTATUS, Z_ISEDITIABLE, Z_SELECTEDVALUES, cast(Z_CATID as int), Z_CATNAME, Z_ISPREDEFINED \n" +
                               "FROM Z_PENETRATIONATTRIB_FOR_DELETE1;");
            db.execSQL("DROP TABLE Z_PENETRATIONATTRIB_FOR_DELETE1;");

            // Image download status is moved from text booleans to 0 and 1 before the cast below.
            // CAST('true' AS int) would give 0, so the text is converted first.
            db.execSQL("update Z_PENETRATIONIMAGES SET Z_IMAGEDOWNLOADSTATUS=1 where Z_IMAGEDOWNLOADSTATUS='true'");
            // False, empty or NULL statuses all become 0, which the NOT NULL DEFAULT 0 column in
            // the new image table requires.
            db.execSQL("update Z_PENETRATIONIMAGES SET Z_IMAGEDOWNLOADSTATUS=0 where Z_IMAGEDOWNLOADSTATUS='false' or Z_IMAGEDOWNLOADSTATUS IS NULL or Z_IMAGEDOWNLOADSTATUS=''");

            // First image rebuild, splitting rows by whether they have a server id.
            db.execSQL("ALTER TABLE Z_PENETRATIONIMAGES RENAME TO Z_PENETRATIONIMAGES_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_PENETRATIONIMAGES (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, Z_ID INTEGER NULL, Z_IMAGEDOWNLOADSTATUS INTEGER NOT NULL DEFAULT 0, Z_DELETESTATUS INTEGER NOT NULL DEFAULT 0,Z_STATUS TEXT NULL, Z_SYNCSTATUS INTEGER NOT NULL DEFAULT 0, Z_PATH TEXT NOT NULL, Z_USERID INTEGER NULL, Z_USERNAME TEXT NULL, Z_PENETRATIONID INTEGER NULL, Z_IMAGETYPE TEXT NULL, Z_CREATEDDATE INTEGER NULL, Z_LASTMODIFIEDDATE INTEGER NULL, Z_LOCALUNIQUEID TEXT NULL, VERSION INTEGER NOT NULL DEFAULT 0 ); \n");
            // Rows with a non-empty Z_ID keep it as an integer. A NULL Z_ID fails the <> '' test
            // and is handled by the next insert instead.
            db.execSQL("INSERT INTO Z_PENETRATIONIMAGES(_id, Z_ID, Z_IMAGEDOWNLOADSTATUS, Z_DELETESTATUS, Z_STATUS, Z_SYNCSTATUS, Z_PATH, Z_USERID, Z_USERNAME, Z_PENETRATIONID,        Z_IMAGETYPE, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_LOCALUNIQUEID)\n" +
                               "SELECT distinct _id, cast(Z_ID as int), cast(Z_IMAGEDOWNLOADSTATUS as int), Z_DELETESTATUS, Z_STATUS, cast(Z_SYNCSTATUS as int), Z_PATH, cast(Z_USERID as int), Z_USERNAME,         cast(Z_PENETRATIONID as int), Z_IMAGETYPE, cast(Z_CREATEDDATE as int), cast(Z_LASTMODIFIEDDATE as int), Z_LOCALUNIQUEID\n" +
                               "FROM Z_PENETRATIONIMAGES_FOR_DELETE WHERE Z_ID <> '';\n");
            // Rows with an empty or NULL Z_ID receive the negated row id. Example: _id 9 becomes
            // Z_ID -9, so later steps treat it as locally created.
            db.execSQL("INSERT INTO Z_PENETRATIONIMAGES(_id, Z_ID, Z_IMAGEDOWNLOADSTATUS, Z_DELETESTATUS, Z_STATUS, Z_SYNCSTATUS, Z_PATH, Z_USERID, Z_USERNAME, Z_PENETRATIONID,        Z_IMAGETYPE, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_LOCALUNIQUEID)\n" +
                               "SELECT distinct _id, _id*(-1), cast(Z_IMAGEDOWNLOADSTATUS as int), Z_DELETESTATUS, Z_STATUS, cast(Z_SYNCSTATUS as int), Z_PATH, cast(Z_USERID as int), Z_USERNAME,         cast(Z_PENETRATIONID as int), Z_IMAGETYPE, cast(Z_CREATEDDATE as int), cast(Z_LASTMODIFIEDDATE as int), Z_LOCALUNIQUEID\n" +
                               "FROM Z_PENETRATIONIMAGES_FOR_DELETE WHERE Z_ID = '' OR Z_ID IS NULL;\n");
            db.execSQL("DROP TABLE Z_PENETRATIONIMAGES_FOR_DELETE;");

            // First product-link rebuild; _id is kept and id and quantity are cast to integers.
            db.execSQL("ALTER TABLE Z_PENETRATIONPRODUCTS RENAME TO Z_PENETRATIONPRODUCTS_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_PENETRATIONPRODUCTS (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, Z_ID INTEGER NULL, Z_QUANTITY INTEGER NULL, Z_NAME TEXT NULL,    Z_PENETRATIONID INTEGER NULL, Z_TYPE TEXT NULL, VERSION INTEGER NOT NULL DEFAULT 0 ); \n");
            db.execSQL("INSERT INTO Z_PENETRATIONPRODUCTS(_id, Z_ID, Z_QUANTITY, Z_NAME, Z_PENETRATIONID, Z_TYPE )\n" +
                               "SELECT distinct _id, cast(Z_ID as int), cast(Z_QUANTITY as int),Z_NAME, cast(Z_PENETRATIONID as int), Z_TYPE\n" +
                               "FROM Z_PENETRATIONPRODUCTS_FOR_DELETE;\n");
            // Products with no Z_ID get their penetration id negated. Example: 15 becomes -15, the
            // id given above to penetrations with Z_CREATE = 2.
            db.execSQL("update Z_PENETRATIONPRODUCTS SET Z_PENETRATIONID = Z_PENETRATIONID*(-1) WHERE Z_ID is null");
            db.execSQL("DROP TABLE Z_PENETRATIONPRODUCTS_FOR_DELETE;");

            // First standard-attribute rebuild. It keeps the Z_ISEDITIABLE_RV and Z_ISBO_ONLY
            // flags added by the 226 to 227 step and makes Z_PROJECTID NOT NULL.
            db.execSQL("ALTER TABLE Z_PENETRATIONSTDATTRIB RENAME TO Z_PENETRATIONSTDATTRIB_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_PENETRATIONSTDATTRIB (_id INTEGER PRIMARY KEY AUTOINCREMENT, Z_ID INTEGER NULL, Z_VALUES TEXT NULL, Z_NAME TEXT NULL, Z_ISEDITIABLE INTEGER NOT NULL DEFAULT 1, Z_ISCUSTOMIZABLE TEXT NULL, Z_PROJECTID INTEGER NOT NULL, Z_TYPE TEXT NULL, Z_CATNAME TEXT NULL, Z_ISEDITIABLE_RV INTEGER NOT NULL DEFAULT 0, Z_ISBO_ONLY INTEGER NOT NULL DEFAULT 0, VERSION INTEGER NOT NULL DEFAULT 0 ); \n");
            db.execSQL("INSERT INTO Z_PENETRATIONSTDATTRIB(_id, Z_ID, Z_VALUES, Z_NAME, Z_ISEDITIABLE, Z_ISCUSTOMIZABLE, Z_PROJECTID, Z_TYPE, Z_CATNAME, Z_ISEDITIABLE_RV, Z_ISBO_ONLY )\n" +
                               "SELECT distinct _id, cast(Z_ID as int), Z_VALUES, Z_NAME, Z_ISEDITIABLE, Z_ISCUSTOMIZABLE, cast(Z_PROJECTID as int), Z_TYPE, Z_CATNAME, Z_ISEDITIABLE_RV, Z_ISBO_ONLY\n" +
                               "FROM Z_PENETRATIONSTDATTRIB_FOR_DELETE;\n");
            db.execSQL("DROP TABLE Z_PENETRATIONSTDATTRIB_FOR_DELETE;");

            // Products are rebuilt with integer id and project columns; Z_SYNCSTATUS stays TEXT.
            db.execSQL("ALTER TABLE Z_PRODUCTS RENAME TO Z_PRODUCTS_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_PRODUCTS (_id INTEGER PRIMARY KEY AUTOINCREMENT, Z_ID INTEGER NULL, Z_NAME TEXT NULL, Z_PROJECTID INTEGER NULL, Z_SYNCSTATUS TEXT NULL, Z_CATNAME TEXT NULL, VERSION INTEGER NOT NULL DEFAULT 0 ); \n");
            db.execSQL("INSERT INTO Z_PRODUCTS(_id, Z_ID, Z_NAME, Z_PROJECTID, Z_SYNCSTATUS, Z_CATNAME)\n" +
                               "SELECT distinct _id, cast(Z_ID as int), Z_NAME, cast(Z_PROJECTID as int), Z_SYNCSTATUS, Z_CATNAME\n" +
                               "FROM Z_PRODUCTS_FOR_DELETE;\n");
            db.execSQL("DROP TABLE Z_PRODUCTS_FOR_DELETE;");

            // Project rebuild with integer ids and dates. Flags such as Z_STATUS, Z_SYNCSTATUS and
            // Z_ISHIEREDIT become NOT NULL with defaults, and the copy passes the old values
            // through unchanged.
            db.execSQL("ALTER TABLE Z_PROJECT RENAME TO Z_PROJECT_FOR_DELETE;\n");
            // Z_SUBLASTUPDATEDDATE becomes INTEGER, so the text '0' written by the earlier
            // backfill is cast to 0 by the copy.
            db.execSQL("CREATE TABLE Z_PROJECT (_id INTEGER PRIMARY KEY AUTOINCREMENT, Z_ID INTEGER NULL, Z_CONTACTPERSONNAME TEXT NULL, Z_CONTACTPERSONPHONE TEXT NULL, Z_CREATEDDATE INTEGER NULL, Z_LASTMODIFIEDDATE INTEGER NULL, Z_JOBSITEBUILDING TEXT NULL, Z_NAME TEXT NULL, Z_STATUS INTEGER NOT NULL DEFAULT 0, Z_SUBCONTRACTOR TEXT NULL, Z_ADDRESS1 TEXT NULL, Z_ADDRESS2 TEXT NULL, Z_CITY TEXT NULL, Z_STATE TEXT NULL, Z_ZIP TEXT NULL, Z_COMMENTS TEXT NULL, Z_CREATE INTEGER NOT NULL DEFAULT 0, Z_COMPANYID INTEGER NULL, Z_SYNCSTATUS INTEGER NOT NULL DEFAULT 1, Z_SORTSTATUS INTEGER NOT NULL DEFAULT 1, Z_ISHIEREDIT INTEGER NOT NULL DEFAULT 0, Z_LOCALUNIQUEID TEXT NULL, Z_TOKENNUMBER TEXT NULL, Z_TOKENDATE TEXT NULL, Z_CATID INTEGER NULL, Z_CATNAME TEXT NULL, Z_ISPREDEFINED INTEGER NOT NULL DEFAULT 0, Z_SUBLASTUPDATEDDATE INTEGER NULL, VERSION INTEGER NOT NULL DEFAULT 0 ); \n");
            db.execSQL("INSERT INTO Z_PROJECT(_id, Z_ID, Z_CONTACTPERSONNAME, Z_CONTACTPERSONPHONE, Z_CREATEDDATE, Z_LASTMODIFIEDDATE,\n" +
                               "Z_JOBSITEBUILDING, Z_NAME, Z_STATUS, Z_SUBCONTRACTOR, Z_ADDRESS1, Z_ADDRESS2, Z_CITY, Z_STATE, Z_ZIP, Z_COMMENTS,\n" +
                               "Z_CREATE, Z_COMPANYID, Z_SYNCSTATUS, Z_SORTSTATUS, Z_ISHIEREDIT, Z_LOCALUNIQUEID, Z_TOKENNUMBER, Z_TOKENDATE,\n" +
                               "Z_CATID, Z_CATNAME, Z_ISPREDEFINED, Z_SUBLASTUPDATEDDATE)\n" +
                               "SELECT distinct _id, cast(Z_ID as int), Z_CONTACTPERSONNAME, Z_CONTACTPERSONPHONE, cast(Z_CREATEDDATE as int), cast(Z_LASTMODIFIEDDATE as int),\n" +
                               "Z_JOBSITEBUILDING, Z_NAME, Z_STATUS, Z_SUBCONTRACTOR, Z_ADDRESS1, Z_ADDRESS2, Z_CITY, Z_STATE, Z_ZIP, Z_COMMENTS,\n" +
                               "Z_CREATE, cast(Z_COMPANYID as int), Z_SYNCSTATUS, Z_SORTSTATUS, Z_ISHIEREDIT, Z_LOCALUNIQUEID, Z_TOKENNUMBER, Z_TOKENDATE,\n" +
                               " cast(Z_CATID as int), Z_CATNAME, Z_ISPREDEFINED, cast(Z_SUBLASTUPDATEDDATE as int) \n" +
                               "FROM Z_PROJECT_FOR_DELETE;\n");
            db.execSQL("DROP TABLE Z_PROJECT_FOR_DELETE;\n");

            // Project selection keeps its _id in this pass. The second pass below makes Z_ID the
            // key.
            db.execSQL("ALTER TABLE Z_PROJECTSELECTION RENAME TO Z_PROJECTSELECTION_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_PROJECTSELECTION (_id INTEGER PRIMARY KEY AUTOINCREMENT NULL, Z_ID INTEGER NOT NULL, Z_NAME TEXT NULL, Z_PROJDOWNLOADFLAG INTEGER NOT NULL DEFAULT 1, VERSION INTEGER NOT NULL DEFAULT 0); \n");
            db.execSQL("INSERT INTO Z_PROJECTSELECTION(_id, Z_ID, Z_NAME, Z_PROJDOWNLOADFLAG)\n" +
                               "SELECT distinct _id, cast(Z_ID as int), Z_NAME, Z_PROJDOWNLOADFLAG\n" +
                               "FROM Z_PROJECTSELECTION_FOR_DELETE;\n");
            db.execSQL("DROP TABLE Z_PROJECTSELECTION_FOR_DELETE;\n");

            // Hierarchy audit log gets integer ids and dates, plus VERSION; Z_SYNCSTATUS becomes
            // NOT NULL with default 0.
            db.execSQL("ALTER TABLE Z_HIERARCHYAUDITLOG RENAME TO Z_HIERARCHYAUDITLOG_FOR_DELETE;");
            db.execSQL("CREATE TABLE Z_HIERARCHYAUDITLOG (_id INTEGER PRIMARY KEY AUTOINCREMENT, Z_HIERARCHYID INTEGER NULL, Z_HIERARCHYNAME TEXT NULL, Z_STATUS TEXT NULL, Z_COMMENTS TEXT NULL, Z_CREATEDDATE INTEGER NULL, Z_PROJECTID INTEGER NULL, Z_PROJECTNAME TEXT NULL, Z_LEVELNAME TEXT NULL, Z_LOCALUNIQUEID TEXT NULL, Z_SYNCSTATUS INTEGER NOT NULL DEFAULT 0, VERSION INTEGER NOT NULL DEFAULT 0 );");
            db.execSQL("INSERT INTO Z_HIERARCHYAUDITLOG(_id, Z_HIERARCHYID , Z_HIERARCHYNAME, Z_STATUS, Z_COMMENTS, Z_CREATEDDATE, Z_PROJECTID, Z_PROJECTNAME, Z_LEVELNAME, Z_LOCALUNIQUEID, Z_SYNCSTATUS)\n" +
                               "SELECT distinct _id, cast(Z_HIERARCHYID as int), Z_HIERARCHYNAME, Z_STATUS, Z_COMMENTS, cast(Z_CREATEDDATE as int), cast(Z_PROJECTID as int), Z_PROJECTNAME, Z_LEVELNAME, Z_LOCALUNIQUEID, Z_SYNCSTATUS\n" +
                               "FROM Z_HIERARCHYAUDITLOG_FOR_DELETE;");
            db.execSQL("DROP TABLE Z_HIERARCHYAUDITLOG_FOR_DELETE;");

            // Second pass begins. Hierarchy rows are now keyed by Z_ID alone and the _id column is
            // dropped. GROUP BY keeps one row per id, so the primary key is not violated by
            // repeated ids.
            db.execSQL("ALTER TABLE Z_HIERARCHY RENAME TO Z_HIERARCHY_FOR_DELETE;");
            db.execSQL(" CREATE TABLE Z_HIERARCHY (Z_ID INTEGER NULL UNIQUE PRIMARY KEY, Z_NAME TEXT NULL, Z_PRIORITY INTEGER NULL, Z_PROJECTID INTEGER NULL, VERSION INTEGER NOT NULL DEFAULT 0);");
            db.execSQL("INSERT INTO Z_HIERARCHY(Z_ID, Z_NAME, Z_PRIORITY, Z_PROJECTID) \n" +
                               "                    SELECT distinct Z_ID, Z_NAME, Z_PRIORITY, Z_PROJECTID \n" +
                               "                    FROM Z_HIERARCHY_FOR_DELETE group by Z_ID;");
            db.execSQL("DROP TABLE Z_HIERARCHY_FOR_DELETE;");

            // Second floor plan rebuild, keyed by Z_ID, which takes the row id role.
            db.execSQL("ALTER TABLE Z_FLOORPLAN RENAME TO Z_FLOORPLAN_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_FLOORPLAN (Z_ID INTEGER NULL UNIQUE PRIMARY KEY, Z_FLOORNUMBER TEXT NULL, Z_NAME TEXT NULL, Z_PATH TEXT NULL, Z_PROJECTID INTEGER NULL, Z_LASTUPLOADEDDATE INTEGER NULL, VERSION INTEGER NOT NULL DEFAULT 0 ); \n");
            // The first insert takes, for each Z_ID, a row that has a non-empty path. The second
            // insert adds ids that are still missing. When an id appears twice, the copy with a
            // path wins. Example: Z_ID 4 with paths 'a.png' and '' keeps 'a.png'.
            db.execSQL("INSERT INTO Z_FLOORPLAN( Z_ID, Z_FLOORNUMBER, Z_NAME, Z_PATH, Z_PROJECTID, Z_LASTUPLOADEDDATE) " +
                               "select Z_ID, Z_FLOORNUMBER, Z_NAME, Z_PATH, Z_PROJECTID, Z_LASTUPLOADEDDATE from Z_FLOORPLAN_FOR_DELETE where Z_PATH is not null and Z_PATH <> '' group by Z_ID");
            db.execSQL("INSERT INTO Z_FLOORPLAN( Z_ID, Z_FLOORNUMBER, Z_NAME, Z_PATH, Z_PROJECTID, Z_LASTUPLOADEDDATE) " +
                    "select Z_ID, Z_FLOORNUMBER, Z_NAME, Z_PATH, Z_PROJECTID, Z_LASTUPLOADEDDATE from Z_FLOORPLAN_FOR_DELETE where Z_ID not in (SELECT Z_ID from Z_FLOORPLAN) group by Z_ID");
            db.execSQL("DROP TABLE Z_FLOORPLAN_FOR_DELETE;");

            // Second hierarchy child rebuild, keyed by Z_ID, with the _id column dropped.
            db.execSQL("ALTER TABLE Z_HIERARCHYCHILD RENAME TO Z_HIERARCHYCHILD_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_HIERARCHYCHILD ( Z_ID INTEGER UNIQUE PRIMARY KEY, Z_NAME TEXT NULL, Z_PARENTID TEXT NULL, Z_SYNCSTATUS INTEGER NULL, Z_HIERARCHYID INTEGER NULL, Z_PRIORITY INTEGER NULL, Z_LASTMODIFIEDDATE INTEGER NULL, Z_PROJECTID INTEGER NULL, VERSION INTEGER NOT NULL DEFAULT 0);");
            // Non-negative ids are kept as they are.
            db.execSQL("INSERT INTO Z_HIERARCHYCHILD(Z_ID, Z_NAME, Z_PARENTID, Z_SYNCSTATUS, Z_HIERARCHYID, Z_PRIORITY, Z_LASTMODIFIEDDATE, Z_PROJECTID)\n" +
                               "SELECT distinct Z_ID, Z_NAME, Z_PARENTID, Z_SYNCSTATUS, Z_HIERARCHYID, Z_PRIORITY, Z_LASTMODIFIEDDATE , Z_PROJECTID  FROM Z_HIERARCHYCHILD_FOR_DELETE\n" +
                               "where Z_ID is not null and Z_ID >= 0");
            // NULL or negative ids are replaced by the negated old row id. Example: _id 3 becomes
            // Z_ID -3. Negative old ids are renumbered from _id and are not carried over.
            db.execSQL("INSERT INTO Z_HIERARCHYCHILD(Z_ID, Z_NAME, Z_PARENTID, Z_SYNCSTATUS, Z_HIERARCHYID, Z_PRIORITY, Z_LASTMODIFIEDDATE, Z_PROJECTID)\n" +
                               "SELECT distinct (_id * -1), Z_NAME, Z_PARENTID, Z_SYNCSTATUS, Z_HIERARCHYID, Z_PRIORITY, Z_LASTMODIFIEDDATE , Z_PROJECTID  FROM Z_HIERARCHYCHILD_FOR_DELETE\n" +
                               "where Z_ID is null or Z_ID < 0");
            db.execSQL("DROP TABLE Z_HIERARCHYCHILD_FOR_DELETE;");

            // Second penetration rebuild, keyed by Z_ID. Rows with an id are grouped by it, and
            // rows with a NULL id receive the negated row id.
            db.execSQL("ALTER TABLE Z_PENETRATION RENAME TO Z_PENETRATION_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_PENETRATION (Z_ID INTEGER NULL UNIQUE PRIMARY KEY, Z_PENETRATIONUMBER INTEGER NULL, Z_STATUS INTEGER NULL, Z_SYNCSTATUS INTEGER NOT NULL DEFAULT 0, Z_PROJECTID INTEGER NULL, Z_CREATEDDATE INTEGER NULL, Z_LASTMODIFIEDDATE INTEGER NULL, Z_MARKERCOORDINATES TEXT NULL, Z_PLANID TEXT NULL, Z_CREATEDBY INTEGER NULL, Z_CREATE INTEGER NOT NULL DEFAULT 0, Z_APPROVALID INTEGER NULL, Z_PRODUCTID INTEGER NULL, Z_PRODUCTNAME TEXT NULL, Z_APPROVALNAME TEXT NULL, Z_LEVEL1ID INTEGER NULL, Z_LEVEL2ID INTEGER NULL, Z_LEVEL3ID INTEGER NULL, Z_LEVEL1NAME TEXT NULL, Z_LEVEL2NAME TEXT NULL, Z_LEVEL3NAME TEXT NULL, Z_QRCODE TEXT NULL, Z_LOCALUNIQUEID TEXT NULL, Z_CATID INTEGER NULL, Z_CATNAME TEXT NULL, Z_ISPREDEFINED INTEGER NOT NULL DEFAULT 1, Z_PENETRATIONLABEL TEXT NULL, VERSION INTEGER NOT NULL DEFAULT 0 ); ");
            db.execSQL("INSERT INTO Z_PENETRATION(Z_ID, Z_PENETRATIONUMBER, Z_STATUS, Z_SYNCSTATUS, Z_PROJECTID, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_MARKERCOORDINATES, Z_PLANID, Z_CREATEDBY, Z_CREATE, Z_APPROVALID, Z_PRODUCTID, Z_PRODUCTNAME, Z_APPROVALNAME, Z_LEVEL1ID, Z_LEVEL2ID, Z_LEVEL3ID, Z_LEVEL1NAME, Z_LEVEL2NAME, Z_LEVEL3NAME, Z_QRCODE, Z_LOCALUNIQUEID, Z_CATID, Z_CATNAME, Z_ISPREDEFINED, Z_PENETRATIONLABEL) " +
                               "SELECT Z_ID, Z_PENETRATIONUMBER, Z_STATUS, Z_SYNCSTATUS, Z_PROJECTID, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_MARKERCOORDINATES, Z_PLANID, Z_CREATEDBY, Z_CREATE, Z_APPROVALID,  Z_PRODUCTID, Z_PRODUCTNAME, Z_APPROVALNAME, Z_LEVEL1ID, Z_LEVEL2ID, Z_LEVEL3ID, Z_LEVEL1NAME, Z_LEVEL2NAME, Z_LEVEL3NAME, Z_QRCODE, Z_LOCALUNIQUEID,  Z_CATID, Z_CATNAME, Z_ISPREDEFINED, Z_PENETRATIONLABEL FROM Z_PENETRATION_FOR_DELETE pfd where pfd.Z_ID is not null group by pfd.Z_ID;");

            db.execSQL("INSERT INTO Z_PENETRATION(Z_ID, Z_PENETRATIONUMBER, Z_STATUS, Z_SYNCSTATUS, Z_PROJECTID, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_MARKERCOORDINATES, Z_PLANID, Z_CREATEDBY, Z_CREATE, Z_APPROVALID, Z_PRODUCTID, Z_PRODUCTNAME, Z_APPROVALNAME, Z_LEVEL1ID, Z_LEVEL2ID, Z_LEVEL3ID, Z_LEVEL1NAME, Z_LEVEL2NAME, Z_LEVEL3NAME, Z_QRCODE, Z_LOCALUNIQUEID, Z_CATID, Z_CATNAME, Z_ISPREDEFINED, Z_PENETRATIONLABEL) " +
                               "SELECT distinct (_id * -1), Z_PENETRATIONUMBER, Z_STATUS, Z_SYNCSTATUS, Z_PROJECTID, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_MARKERCOORDINATES, Z_PLANID, Z_CREATEDBY, Z_CREATE, Z_APPROVALID,  Z_PRODUCTID, Z_PRODUCTNAME, Z_APPROVALNAME, Z_LEVEL1ID, Z_LEVEL2ID, Z_LEVEL3ID, Z_LEVEL1NAME, Z_LEVEL2NAME, Z_LEVEL3NAME, Z_QRCODE, Z_LOCALUNIQUEID,  Z_CATID, Z_CATNAME, Z_ISPREDEFINED, Z_PENETRATIONLABEL FROM Z_PENETRATION_FOR_DELETE where Z_ID is null;");

            // Gives each locally created (negative id) penetration a local unique id. Java builds
            // the SQL once, so every row shares a single random UUID prefix and differs only by
            // the Z_ID appended to it. Example: the 36-character UUID plus '-15' fits inside the
            // SUBSTR limit.
            db.execSQL("update Z_PENETRATION SET Z_LOCALUNIQUEID =  SUBSTR(\"" + UUID.randomUUID() + "\" || Z_ID, 0, 50) WHERE Z_ID < 0");
            // Dropped only after the local ids are set, although they are written to the new
            // table, not read from the old one.
            db.execSQL("DROP TABLE Z_PENETRATION_FOR_DELETE;");



            // Second attribute rebuild, keyed by Z_ID.
            db.execSQL("ALTER TABLE Z_PENETRATIONATTRIB RENAME TO Z_PENETRATIONATTRIB_FOR_DELETE2;\n");
            // Z_SYNCSTATUS now defaults to 2, but the copy below passes the old value explicitly,
            // so the default only applies to rows inserted later.
            db.execSQL("CREATE TABLE Z_PENETRATIONATTRIB (Z_ID INTEGER NULL UNIQUE PRIMARY KEY, Z_VALUES TEXT NULL, Z_NAME TEXT NULL, Z_TYPE TEXT NULL, Z_PROJECTID INTEGER NULL, Z_PENETRATIONID INTEGER NULL, Z_SYNCSTATUS INTEGER NOT NULL DEFAULT 2, Z_ISEDITIABLE INTEGER NOT NULL DEFAULT 1, Z_SELECTEDVALUES TEXT NULL, Z_CATID INTEGER NULL, Z_CATNAME TEXT NULL, Z_ISPREDEFINED INTEGER NOT NULL DEFAULT 0, VERSION INTEGER NOT NULL DEFAULT 0 );");
            // Attributes with a usable id keep it, one row per id. The next insert gives the rest
            // (NULL, empty or 0) the negated old row id.
            db.execSQL("INSERT INTO Z_PENETRATIONATTRIB(Z_ID, Z_VALUES, Z_NAME, Z_TYPE, Z_PROJECTID, Z_PENETRATIONID, Z_SYNCSTATUS, Z_ISEDITIABLE, Z_SELECTEDVALUES, Z_CATID, Z_CATNAME, Z_ISPREDEFINED)\n" +
                               "SELECT distinct Z_ID, Z_VALUES, Z_NAME, Z_TYPE, Z_PROJECTID, Z_PENETRATIONID, Z_SYNCSTATUS, Z_ISEDITIABLE, Z_SELECTEDVALUES, Z_CATID, Z_CATNAME, Z_ISPREDEFINED \n" +
                               "FROM Z_PENETRATIONATTRIB_FOR_DELETE2 where Z_ID is not null and Z_ID <> 0 and Z_ID <> \"\"  group by Z_ID;");
            db.execSQL("INSERT INTO Z_PENETRATIONATTRIB(Z_ID, Z_VALUES, Z_NAME, Z_TYPE, Z_PROJECTID, Z_PENETRATIONID, Z_SYNCSTATUS, Z_ISEDITIABLE, Z_SELECTEDVALUES, Z_CATID, Z_CATNAME, Z_ISPREDEFINED)\n" +
                               "SELECT distinct (_id * -1), Z_VALUES, Z_NAME, Z_TYPE, Z_PROJECTID, Z_PENETRATIONID, Z_SYNCSTATUS, Z_ISEDITIABLE, Z_SELECTEDVALUES, Z_CATID, Z_CATNAME, Z_ISPREDEFINED \n" +
                               "FROM Z_PENETRATIONATTRIB_FOR_DELETE2 where Z_ID is null OR Z_ID =\"\" OR Z_ID = 0; ");
            db.execSQL("DROP TABLE Z_PENETRATIONATTRIB_FOR_DELETE2;");


            // Second image rebuild. It adds Z_PENETRATION_LOCAL_UNIQUE_ID, which links each local
            // image to its penetration through that penetration's local id.
            db.execSQL("ALTER TABLE Z_PENETRATIONIMAGES RENAME TO Z_PENETRATIONIMAGES_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_PENETRATIONIMAGES (Z_ID INTEGER NULL UNIQUE PRIMARY KEY, Z_IMAGEDOWNLOADSTATUS INTEGER NOT NULL DEFAULT 0, Z_DELETESTATUS INTEGER NOT NULL DEFAULT 0, Z_STATUS TEXT NULL, Z_SYNCSTATUS INTEGER NOT NULL DEFAULT 1, Z_PATH TEXT NOT NULL, Z_USERID INTEGER NULL, Z_USERNAME TEXT NULL, Z_PENETRATIONID INTEGER NULL, Z_PENETRATION_LOCAL_UNIQUE_ID TEXT, Z_IMAGETYPE TEXT NULL, Z_CREATEDDATE INTEGER NULL, Z_LASTMODIFIEDDATE INTEGER NULL, Z_LOCALUNIQUEID TEXT NULL, VERSION INTEGER NOT NULL DEFAULT 0 ); \n");
            // Images with a positive id are copied once per id. Images with Z_ID 0 pass neither
            // this filter nor the negative one below, so they are not copied.
            db.execSQL("INSERT INTO Z_PENETRATIONIMAGES (Z_ID, Z_IMAGEDOWNLOADSTATUS, Z_DELETESTATUS, Z_STATUS, Z_SYNCSTATUS, Z_PATH, Z_USERID, Z_USERNAME, Z_PENETRATIONID,        Z_IMAGETYPE, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_LOCALUNIQUEID) " +
                               "SELECT distinct Z_ID, Z_IMAGEDOWNLOADSTATUS, Z_DELETESTATUS, Z_STATUS, Z_SYNCSTATUS, Z_PATH, Z_USERID, Z_USERNAME,         Z_PENETRATIONID, Z_IMAGETYPE, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_LOCALUNIQUEID FROM Z_PENETRATIONIMAGES_FOR_DELETE " +
                               " where Z_ID is not null and Z_ID > 0 group by Z_ID; ");
            // Local images (negative id) are joined to a penetration whose Z_ID equals the image's
            // penetration id or its negation. Each copied image is marked downloaded (1) and takes
            // that penetration's local id. Its own local id is a run-wide UUID plus its old row
            // id. Local images with no matching penetration are not copied.
            db.execSQL("INSERT INTO Z_PENETRATIONIMAGES(Z_ID, Z_IMAGEDOWNLOADSTATUS, Z_DELETESTATUS, Z_STATUS, Z_SYNCSTATUS, Z_PATH, Z_USERID, Z_USERNAME, Z_PENETRATIONID, Z_PENETRATION_LOCAL_UNIQUE_ID, \n" +
                               "      Z_IMAGETYPE, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_LOCALUNIQUEID) \n" +
                               "   SELECT distinct ped.Z_ID, 1, ped.Z_DELETESTATUS, ped.Z_STATUS, ped.Z_SYNCSTATUS, ped.Z_PATH, ped.Z_USERID, ped.Z_USERNAME, " +
                               "            ped.Z_PENETRATIONID, pe.Z_LOCALUNIQUEID ,ped.Z_IMAGETYPE, ped.Z_CREATEDDATE, " +
                               "ped.Z_LASTMODIFIEDDATE, (SELECT  SUBSTR('" + UUID.randomUUID() + "' || ped._id, 0, 50)) \n" +
                               "       FROM Z_PENETRATIONIMAGES_FOR_DELETE ped, Z_PENETRATION pe  where ped.Z_ID < 0 and( (ped.Z_PENETRATIONID*(-1))=pe.Z_ID OR  ped.Z_PENETRATIONID=pe.Z_ID);");
            // Points images at the negative id of a local penetration. Example: an image with
            // penetration id 15, where a penetration -15 exists, is set to -15.
            db.execSQL("UPDATE Z_PENETRATIONIMAGES SET Z_PENETRATIONID=Z_PENETRATIONID*(-1) WHERE Z_PENETRATIONID in (SELECT Z_ID*(-1) from Z_PENETRATION WHERE Z_ID < 0)");
            db.execSQL("DROP TABLE Z_PENETRATIONIMAGES_FOR_DELETE;");


            // Second product-link rebuild, keyed by Z_ID.
            db.execSQL("ALTER TABLE Z_PENETRATIONPRODUCTS RENAME TO Z_PENETRATIONPRODUCTS_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_PENETRATIONPRODUCTS (Z_ID INTEGER NULL UNIQUE PRIMARY KEY, Z_QUANTITY INTEGER NULL, Z_NAME TEXT NULL,    Z_PENETRATIONID INTEGER NULL, Z_TYPE TEXT NULL, VERSION INTEGER NOT NULL DEFAULT 0 ); \n");
            // Non-zero ids are kept, which includes negative ones. NULL or 0 ids get the negated
            // row id, so no two rows share a key.
            db.execSQL("INSERT INTO Z_PENETRATIONPRODUCTS(Z_ID, Z_QUANTITY, Z_NAME, Z_PENETRATIONID, Z_TYPE )\n" +
                               "SELECT distinct Z_ID, Z_QUANTITY,Z_NAME, Z_PENETRATIONID, Z_TYPE FROM Z_PENETRATIONPRODUCTS_FOR_DELETE WHERE Z_ID is not null and Z_ID <> 0; ");
            db.execSQL("INSERT INTO Z_PENETRATIONPRODUCTS(Z_ID, Z_QUANTITY, Z_NAME, Z_PENETRATIONID, Z_TYPE )\n" +
                               "SELECT distinct _id*(-1), Z_QUANTITY,Z_NAME, Z_PENETRATIONID, Z_TYPE FROM Z_PENETRATIONPRODUCTS_FOR_DELETE WHERE Z_ID is null OR Z_ID = 0; ");

            db.execSQL("DROP TABLE Z_PENETRATIONPRODUCTS_FOR_DELETE;");


            // Second standard-attribute rebuild, keyed by Z_ID, keeping the two flags and
            // PRIORITY-free shape from the first pass.
            db.execSQL("ALTER TABLE Z_PENETRATIONSTDATTRIB RENAME TO Z_PENETRATIONSTDATTRIB_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_PENETRATIONSTDATTRIB (Z_ID INTEGER NULL UNIQUE PRIMARY KEY , Z_VALUES TEXT NULL, Z_NAME TEXT NULL, Z_ISEDITIABLE INTEGER NOT NULL DEFAULT 1, Z_ISCUSTOMIZABLE TEXT NULL, Z_PROJECTID INTEGER NOT NULL, Z_TYPE TEXT NULL, Z_CATNAME TEXT NULL, Z_ISEDITIABLE_RV INTEGER NOT NULL DEFAULT 0, Z_ISBO_ONLY INTEGER NOT NULL DEFAULT 0, VERSION INTEGER NOT NULL DEFAULT 0 ); \n");
            db.execSQL("INSERT INTO Z_PENETRATIONSTDATTRIB(Z_ID, Z_VALUES, Z_NAME, Z_ISEDITIABLE, Z_ISCUSTOMIZABLE, Z_PROJECTID, Z_TYPE, Z_CATNAME, Z_ISEDITIABLE_RV, Z_ISBO_ONLY )\n" +
                               " SELECT distinct Z_ID, Z_VALUES, Z_NAME, Z_ISEDITIABLE, Z_ISCUSTOMIZABLE, Z_PROJECTID, Z_TYPE, Z_CATNAME, Z_ISEDITIABLE_RV, Z_ISBO_ONLY FROM Z_PENETRATIONSTDATTRIB_FOR_DELETE WHERE Z_ID is not null; ");
            // Attributes with a NULL or empty id receive the negated old row id so that they still
            // have a key.
            db.execSQL("INSERT INTO Z_PENETRATIONSTDATTRIB(Z_ID, Z_VALUES, Z_NAME, Z_ISEDITIABLE, Z_ISCUSTOMIZABLE, Z_PROJECTID, Z_TYPE, Z_CATNAME, Z_ISEDITIABLE_RV, Z_ISBO_ONLY )\n" +
                               " SELECT distinct _id*(-1), Z_VALUES, Z_NAME, Z_ISEDITIABLE, Z_ISCUSTOMIZABLE, Z_PROJECTID, Z_TYPE, Z_CATNAME, Z_ISEDITIABLE_RV, Z_ISBO_ONLY FROM Z_PENETRATIONSTDATTRIB_FOR_DELETE " +
                               "WHERE Z_ID is null   or Z_id =\"\"; ");

            db.execSQL("DROP TABLE Z_PENETRATIONSTDATTRIB_FOR_DELETE;");

            // Products are rekeyed by Z_ID, and the whole table is copied with DISTINCT only.
            db.execSQL("ALTER TABLE Z_PRODUCTS RENAME TO Z_PRODUCTS_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_PRODUCTS (Z_ID INTEGER NULL UNIQUE PRIMARY KEY , Z_NAME TEXT NULL, Z_PROJECTID INTEGER NULL, Z_SYNCSTATUS TEXT NULL, Z_CATNAME TEXT NULL, VERSION INTEGER NOT NULL DEFAULT 0 ); \n");
            db.execSQL("INSERT INTO Z_PRODUCTS(Z_ID, Z_NAME, Z_PROJECTID, Z_SYNCSTATUS, Z_CATNAME)\n" +
                    " SELECT distinct Z_ID, Z_NAME, Z_PROJECTID, Z_SYNCSTATUS, Z_CATNAME FROM Z_PRODUCTS_FOR_DELETE;");
            db.execSQL("DROP TABLE Z_PRODUCTS_FOR_DELETE;");

            // Project selection is rekeyed by Z_ID with a download flag defaulting to 1. The copy
            // has no DISTINCT or grouping.
            db.execSQL("ALTER TABLE Z_PROJECTSELECTION RENAME TO Z_PROJECTSELECTION_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE Z_PROJECTSELECTION (Z_ID INTEGER NULL UNIQUE PRIMARY KEY, Z_NAME TEXT NULL, Z_PROJDOWNLOADFLAG INTEGER NOT NULL DEFAULT 1, VERSION INTEGER NOT NULL DEFAULT 0); \n");
            db.execSQL("INSERT INTO Z_PROJECTSELECTION(Z_ID, Z_NAME, Z_PROJDOWNLOADFLAG)\n" +
                    " SELECT Z_ID, Z_NAME, Z_PROJDOWNLOADFLAG  FROM Z_PROJECTSELECTION_FOR_DELETE;\n");
            db.execSQL("DROP TABLE Z_PROJECTSELECTION_FOR_DELETE;\n");

        }

    };
    /**
     * Step from 229 moves category data out of Z_PROJECT into a new Z_SUBPROJECT table keyed by
     * project and category. It then adds APPLY_ORDER to penetrations and approvals.
     */
    private static final Migration MIGRATION_229_230 = new Migration(229, 230) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {


            // The old project table is read twice below: once for the new project rows, once for
            // the subproject rows.
            db.execSQL("ALTER TABLE Z_PROJECT RENAME TO Z_PROJECT_FOR_DELETE;\n");

            // The new project shape has no category columns and no sub-update date; Z_ID is NOT
            // NULL. _id is not copied, so rows receive fresh autoincrement values.
            db.execSQL("CREATE TABLE Z_PROJECT (_id INTEGER PRIMARY KEY AUTOINCREMENT NULL, Z_ID INTEGER NULL NOT NULL, Z_NAME TEXT NULL, Z_CREATEDDATE INTEGER NULL, Z_LASTMODIFIEDDATE INTEGER NULL, Z_SUBCONTRACTOR TEXT NULL, Z_JOBSITEBUILDING TEXT NULL, Z_COMPANYID INTEGER NULL, Z_ADDRESS1 TEXT NULL, Z_ADDRESS2 TEXT NULL, Z_CITY TEXT NULL, Z_STATE TEXT NULL, Z_ZIP TEXT NULL, Z_CONTACTPERSONNAME TEXT NULL, Z_STATUS INTEGER NOT NULL DEFAULT 0, Z_SYNCSTATUS INTEGER NOT NULL DEFAULT 1, Z_CREATE INTEGER NOT NULL DEFAULT 0, Z_COMMENTS TEXT NULL, Z_SORTSTATUS INTEGER NOT NULL DEFAULT 1, Z_ISHIEREDIT INTEGER NOT NULL DEFAULT 0, Z_LOCALUNIQUEID TEXT NULL, Z_TOKENNUMBER TEXT NULL, Z_TOKENDATE TEXT NULL, VERSION INTEGER NOT NULL DEFAULT 0,Z_CONTACTPERSONPHONE TEXT NULL )");
            // One subproject row per project and category pair, with that pair as the composite
            // primary key. Z_ID defaults to -1, since the copy does not supply it.
            db.execSQL("CREATE TABLE Z_SUBPROJECT (Z_ID INTEGER NULL DEFAULT -1, Z_PROJECT_ID INTEGER NOT NULL, Z_CAT_ID INTEGER NOT NULL, Z_CAT_NAME TEXT NULL, Z_IS_PREDEFINED INTEGER NOT NULL DEFAULT 0, Z_CREATED_DATE INTEGER NULL, Z_UPDATED_DATE INTEGER NULL, Z_STATUS TEXT NULL, VERSION INTEGER NOT NULL DEFAULT 0,PRIMARY KEY([Z_PROJECT_ID], [Z_CAT_ID]) ); \n");

            db.execSQL("INSERT INTO Z_PROJECT(Z_ID, Z_CONTACTPERSONNAME, Z_CONTACTPERSONPHONE, Z_CREATEDDATE, Z_LASTMODIFIEDDATE,\n" +
                    "Z_JOBSITEBUILDING, Z_NAME, Z_STATUS, Z_SUBCONTRACTOR, Z_ADDRESS1, Z_ADDRESS2, Z_CITY, Z_STATE, Z_ZIP, Z_COMMENTS,\n" +
                    "Z_CREATE, Z_COMPANYID, Z_SYNCSTATUS, Z_SORTSTATUS, Z_ISHIEREDIT, Z_LOCALUNIQUEID, Z_TOKENNUMBER, Z_TOKENDATE)\n" +
                    "SELECT distinct cast(Z_ID as int), Z_CONTACTPERSONNAME, Z_CONTACTPERSONPHONE, cast(Z_CREATEDDATE as int), cast(Z_LASTMODIFIEDDATE as int),\n" +
                    "Z_JOBSITEBUILDING, Z_NAME, Z_STATUS, Z_SUBCONTRACTOR, Z_ADDRESS1, Z_ADDRESS2, Z_CITY, Z_STATE, Z_ZIP, Z_COMMENTS,\n" +
                    "Z_CREATE, cast(Z_COMPANYID as int), Z_SYNCSTATUS, Z_SORTSTATUS, Z_ISHIEREDIT, Z_LOCALUNIQUEID, Z_TOKENNUMBER, Z_TOKENDATE \n" +
                    "FROM Z_PROJECT_FOR_DELETE;\n");

            // Each old project row becomes one subproject row carrying its category id, name,
            // predefined flag and sub-update date. This must run before the old table is dropped.
            db.execSQL("INSERT INTO Z_SUBPROJECT(Z_PROJECT_ID, Z_CAT_ID, Z_CAT_NAME, Z_IS_PREDEFINED, Z_UPDATED_DATE)\n" +
                    "SELECT cast(Z_ID as int), cast(Z_CATID as int), Z_CATNAME, Z_ISPREDEFINED, cast(Z_SUBLASTUPDATEDDATE as int) \n" +
                    "FROM Z_PROJECT_FOR_DELETE;\n");

            db.execSQL("DROP TABLE Z_PROJECT_FOR_DELETE;\n");

            // APPLY_ORDER defaults across the steps give each table its own starting value:
            // hierarchy child 1, penetration 2, products 3, approvals 4, penetration products 5,
            // attributes 6, images 7.
            db.execSQL("ALTER TABLE Z_PENETRATION ADD COLUMN APPLY_ORDER INTEGER NOT NULL DEFAULT 2;\n");
            db.execSQL("ALTER TABLE Z_APPROVALS ADD COLUMN APPLY_ORDER INTEGER NOT NULL DEFAULT 4;\n");

        }
    };

    /**
     * Step from 230 rebuilds floor plans so that the schema Room compares after the step has a
     * UNIQUE(Z_ID) constraint and a unique index named in Room's index_<table>_<column> style.
     */
    private static final Migration MIGRATION_230_231 = new Migration(230, 231) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            db.execSQL("ALTER TABLE Z_FLOORPLAN RENAME TO Z_FLOORPLAN_FOR_DELETE;\n");
            db.execSQL("CREATE TABLE \"Z_FLOORPLAN\" (Z_ID INTEGER PRIMARY KEY NULL, Z_FLOORNUMBER TEXT NULL, Z_NAME TEXT NULL, Z_PATH TEXT NULL, Z_PROJECTID INTEGER NULL, Z_LASTUPLOADEDDATE INTEGER NULL, VERSION INTEGER NOT NULL DEFAULT 0, UNIQUE(Z_ID));");
            // The named index is created separately from the table's UNIQUE constraint, since Room
            // checks indexes by name.
            db.execSQL("CREATE UNIQUE INDEX 'index_Z_FLOORPLAN_Z_ID' ON 'Z_FLOORPLAN' ('Z_ID')");
            // GROUP BY Z_ID keeps one row per id so the unique index accepts the copy.
            db.execSQL("INSERT INTO \"Z_FLOORPLAN\" (Z_ID, Z_FLOORNUMBER, Z_NAME, Z_PATH, Z_PROJECTID, Z_LASTUPLOADEDDATE) \n" +
                               "SELECT cast(Z_ID as int), Z_FLOORNUMBER, Z_NAME, Z_PATH, cast(Z_PROJECTID as int), cast(Z_LASTUPLOADEDDATE as int) FROM Z_FLOORPLAN_FOR_DELETE group by Z_ID;");
            db.execSQL("DROP TABLE Z_FLOORPLAN_FOR_DELETE;\n");

        }
    };

    /**
     * Step from 231 reshapes hierarchy children: adds local id columns, renames parent, project,
     * hierarchy and date columns, and derives a level for each node.
     */
    private static final Migration MIGRATION_231_232 = new Migration(231, 232) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            db.execSQL("ALTER TABLE Z_HIERARCHYCHILD RENAME TO Z_HIERARCHYCHILD_FOR_DELETE;\n");

            // LOCAL_ID and PARENT_LOCAL_ID start NULL here; the 236 to 237 step fills them for
            // locally created nodes and their children.
            db.execSQL("CREATE TABLE 'Z_HIERARCHYCHILD' ('Z_ID' INTEGER NULL UNIQUE, 'LOCAL_ID' TEXT, 'PARENT_LOCAL_ID' TEXT, 'Z_NAME' TEXT, 'Z_PARENT_ID' INTEGER NULL, 'Z_PROJECT_ID' INTEGER NOT NULL, 'Z_LEVEL' INTEGER NOT NULL, 'Z_HIERARCHY_ID' INTEGER NOT NULL, 'Z_SYNCSTATUS' INTEGER NOT NULL, 'Z_UPDATED_DATE' INTEGER, 'VERSION' INTEGER NOT NULL DEFAULT 0, PRIMARY KEY('Z_ID'))");

            // Z_PRIORITY is copied into Z_LEVEL as an initial value, which the three updates below
            // then replace for nodes up to three deep.
            db.execSQL("INSERT INTO 'Z_HIERARCHYCHILD' ('Z_ID', 'Z_NAME', 'Z_PARENT_ID', 'Z_PROJECT_ID', 'Z_LEVEL', 'Z_HIERARCHY_ID', 'Z_SYNCSTATUS', 'Z_UPDATED_DATE' ) " +
                    "SELECT cast(Z_ID as int), Z_NAME, cast(Z_PARENTID as int), cast(Z_PROJECTID as int), Z_PRIORITY, cast(Z_HIERARCHYID as int), Z_SYNCSTATUS, cast(Z_LASTMODIFIEDDATE as int) FROM Z_HIERARCHYCHILD_FOR_DELETE");

            db.execSQL("DROP TABLE Z_HIERARCHYCHILD_FOR_DELETE;\n");
            // Levels are set top down, and each update reads the level written by the one before.
            // Example: A with no parent gets 1, B under A gets 2, C under B gets 3. Deeper nodes
            // keep the copied priority.
            db.execSQL("UPDATE Z_HIERARCHYCHILD SET Z_LEVEL=1 WHERE Z_PARENT_ID is null  or Z_PARENT_ID = 0");
            db.execSQL("UPDATE Z_HIERARCHYCHILD SET Z_LEVEL=2 WHERE Z_PARENT_ID in (select Z_ID from Z_HIERARCHYCHILD WHERE Z_LEVEL = 1)");
            db.execSQL("UPDATE Z_HIERARCHYCHILD SET Z_LEVEL=3 WHERE Z_PARENT_ID in (select Z_ID from Z_HIERARCHYCHILD WHERE Z_LEVEL = 2)");

        }
    };

    /**
     * Step from 232 adds APPLY_ORDER to four more tables plus local-id, delete and category
     * columns. Every NOT NULL column has a default, so existing rows receive a value.
     */
    private static final Migration MIGRATION_232_233 = new Migration(232, 233) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            db.execSQL("ALTER TABLE Z_HIERARCHYCHILD ADD COLUMN APPLY_ORDER INTEGER NOT NULL DEFAULT 1;\n");
            db.execSQL("ALTER TABLE Z_PRODUCTS ADD COLUMN APPLY_ORDER INTEGER NOT NULL DEFAULT 3;\n");
            db.execSQL("ALTER TABLE Z_PRODUCTS ADD COLUMN CATEGORY_ID INTEGER NULL;\n");
            db.execSQL("ALTER TABLE Z_PENETRATIONPRODUCTS ADD COLUMN APPLY_ORDER INTEGER NOT NULL DEFAULT 5;\n");
            db.execSQL("ALTER TABLE Z_PENETRATIONATTRIB ADD COLUMN APPLY_ORDER INTEGER NOT NULL DEFAULT 6;\n");
            // Attributes can now point at a penetration by its local id and be soft-deleted
            // through IS_DELETED instead of removed.
            db.execSQL("ALTER TABLE Z_PENETRATIONATTRIB ADD COLUMN LOCAL_UNIQUE_ID TEXT NULL;\n");
            db.execSQL("ALTER TABLE Z_PENETRATIONATTRIB ADD COLUMN PENETRATION_LOCAL_UNIQUE_ID TEXT NULL;\n");
            db.execSQL("ALTER TABLE Z_PENETRATIONATTRIB ADD COLUMN IS_DELETED INTEGER NOT NULL DEFAULT 0;\n");
            db.execSQL("ALTER TABLE Z_PENETRATIONIMAGES ADD COLUMN APPLY_ORDER INTEGER NOT NULL DEFAULT 7;\n");

            // Standard attributes get CATEGORY_ID; the 236 to 237 step fills it from Z_SUBPROJECT.
            db.execSQL("ALTER TABLE Z_PENETRATIONSTDATTRIB ADD COLUMN CATEGORY_ID INTEGER NULL;\n");

            db.execSQL("ALTER TABLE Z_PENETRATIONPRODUCTS ADD COLUMN PENETRATION_LOCAL_UNIQUE_ID TEXT NULL;\n");
            db.execSQL("ALTER TABLE Z_PENETRATIONPRODUCTS ADD COLUMN IS_DELETED INTEGER NOT NULL DEFAULT 0;\n");

        }
    };
    /**
     * Step from 233 adds a table of file paths, keyed by path so each appears once, and local-id
     * links from a penetration to its three hierarchy levels.
     */
    private static final Migration MIGRATION_233_234 = new Migration(233, 234) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE NOT_DELETED_RESOURCES (PATH TEXT PRIMARY KEY NOT NULL);");

            db.execSQL("ALTER TABLE Z_PENETRATION ADD COLUMN HIERARCHY_1_LOCAL_UNIQUE_ID TEXT NULL;\n");
            db.execSQL("ALTER TABLE Z_PENETRATION ADD COLUMN HIERARCHY_2_LOCAL_UNIQUE_ID TEXT NULL;\n");
            db.execSQL("ALTER TABLE Z_PENETRATION ADD COLUMN HIERARCHY_3_LOCAL_UNIQUE_ID TEXT NULL;\n");

        }
    };

    /**
     * Step from 234 adds the attribute value table and rebuilds penetrations to turn Z_PLANID into
     * an INTEGER.
     */
    private static final Migration MIGRATION_234_235 = new Migration(234, 235) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            db.execSQL("CREATE TABLE 'ATTRIBUTE_VALUE' ('ID' INTEGER, 'VALUE' TEXT, 'ATTRIBUTE_ID' INTEGER, 'PROJECTID' INTEGER, 'CATEGORY_ID' INTEGER, 'PROJECT_ATTRIBUTE_ID' INTEGER, 'IS_DELETED' INTEGER NOT NULL, 'UPDATE_DATE' INTEGER, 'CREATE_DATE' INTEGER, 'APPLY_ORDER' INTEGER NOT NULL, 'VERSION' INTEGER NOT NULL, PRIMARY KEY('ID'));\n");

            db.execSQL("ALTER TABLE Z_PENETRATION RENAME TO Z_PENETRATION_FOR_DELETE;\n");
            // The new shape includes APPLY_ORDER with default 0 and the three hierarchy local-id
            // columns.
            db.execSQL("CREATE TABLE 'Z_PENETRATION' (\n" +
                    "                    'Z_ID' INTEGER NULL UNIQUE PRIMARY KEY, \n" +
                    "                    'Z_PENETRATIONUMBER' INTEGER, \n" +
                    "                    'Z_STATUS' INTEGER NULL, \n" +
                    "                    'Z_SYNCSTATUS' INTEGER NOT NULL DEFAULT 2, \n" +
                    "                    'Z_PROJECTID' INTEGER NULL, \n" +
                    "                    'Z_CREATEDDATE' INTEGER NULL, \n" +
                    "                    'Z_LASTMODIFIEDDATE' INTEGER NULL, \n" +
                    "                    'Z_MARKERCOORDINATES' TEXT, \n" +
                    "                    'Z_PLANID' INTEGER NULL, \n" +
                    "                    'Z_CREATEDBY' INTEGER NULL, \n" +
                    "                    'Z_CREATE' INTEGER NOT NULL, \n" +
                    "                    'Z_APPROVALID' INTEGER NULL, \n" +
                    "                    'Z_PRODUCTID' INTEGER NULL, \n" +
                    "                    'Z_PRODUCTNAME' TEXT, \n" +
                    "                    'Z_APPROVALNAME' TEXT, \n" +
                    "                    'Z_LEVEL1ID' INTEGER NULL, \n" +
                    "                    'Z_LEVEL2ID' INTEGER NULL, \n" +
                    "                    'Z_LEVEL3ID' INTEGER NULL, \n" +
                    "                    'HIERARCHY_1_LOCAL_UNIQUE_ID' TEXT, \n" +
                    "                    'HIERARCHY_2_LOCAL_UNIQUE_ID' TEXT, \n" +
                    "                    'HIERARCHY_3_LOCAL_UNIQUE_ID' TEXT, \n" +
                    "                    'Z_LEVEL1NAME' TEXT, \n" +
                    "                    'Z_LEVEL2NAME' TEXT, \n" +
                    "                    'Z_LEVEL3NAME' TEXT, \n" +
                    "                    'Z_QRCODE' TEXT, \n" +
                    "                    'Z_LOCALUNIQUEID' TEXT, \n" +
                    "                    'Z_CATID' INTEGER NULL, \n" +
                    "                    'Z_CATNAME' TEXT, \n" +
                    "                    'Z_ISPREDEFINED' INTEGER NOT NULL, \n" +
                    "                    'Z_PENETRATIONLABEL' TEXT, \n" +
                    "                    'VERSION' INTEGER NOT NULL DEFAULT 0, \n" +
                    "                    'APPLY_ORDER' INTEGER NOT NULL DEFAULT 0);\n");


            // The copy omits APPLY_ORDER, VERSION and the hierarchy local-id columns, so those
            // reset to their defaults (0) or NULL. Z_PLANID is cast from text to integer.
            db.execSQL("INSERT INTO Z_PENETRATION(Z_ID, Z_PENETRATIONUMBER, Z_STATUS, Z_SYNCSTATUS, Z_PROJECTID, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_MARKERCOORDINATES, Z_PLANID, Z_CREATEDBY, Z_CREATE, Z_APPROVALID, Z_PRODUCTID, Z_PRODUCTNAME, Z_APPROVALNAME, Z_LEVEL1ID, Z_LEVEL2ID, Z_LEVEL3ID, Z_LEVEL1NAME, Z_LEVEL2NAME, Z_LEVEL3NAME, Z_QRCODE, Z_LOCALUNIQUEID, Z_CATID, Z_CATNAME, Z_ISPREDEFINED, Z_PENETRATIONLABEL) " +
                    "SELECT Z_ID, Z_PENETRATIONUMBER, Z_STATUS, Z_SYNCSTATUS, Z_PROJECTID, Z_CREATEDDATE, Z_LASTMODIFIEDDATE, Z_MARKERCOORDINATES, cast(Z_PLANID  as int), Z_CREATEDBY, Z_CREATE, Z_APPROVALID,  Z_PRODUCTID, Z_PRODUCTNAME, Z_APPROVALNAME, Z_LEVEL1ID, Z_LEVEL2ID, Z_LEVEL3ID, Z_LEVEL1NAME, Z_LEVEL2NAME, Z_LEVEL3NAME, Z_QRCODE, Z_LOCALUNIQUEID,  Z_CATID, Z_CATNAME, Z_ISPREDEFINED, Z_PENETRATIONLABEL FROM Z_PENETRATION_FOR_DELETE");

            db.execSQL("DROP TABLE Z_PENETRATION_FOR_DELETE;");
        }
    };

    /**
     * Step from 235 links each attribute row to a standard attribute id, defaulting to 0 until the
     * 236 to 237 step fills it.
     */
    private static final Migration MIGRATION_235_236 = new Migration(235, 236) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Z_PENETRATIONATTRIB ADD COLUMN STD_ATTRIBUTE_ID INTEGER NOT NULL DEFAULT 0;\n");

        }
    };

    /**
     * Step from 236 adds the sync transaction table and a product sync status, remaps sync status
     * 1 to 2, and links local rows by negative ids and local unique ids. The updates depend on
     * each other, so their order matters.
     */
    private static final Migration MIGRATION_236_237 = new Migration(236, 237) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            // Sync transaction rows are keyed by an autoincrement ID; TRANSACTION_ID defaults to
            // -1.
            db.execSQL("CREATE TABLE 'SYNC_TRANSACTION' ('ID' INTEGER UNIQUE  PRIMARY KEY AUTOINCREMENT, 'PROJECT_ID' INTEGER, 'TRANSACTION_ID' INTEGER NOT NULL DEFAULT -1, 'EXPIRE_DATE' INTEGER);");

            db.execSQL("ALTER TABLE Z_PENETRATIONPRODUCTS ADD COLUMN SYNC_STATUS INTEGER NOT NULL DEFAULT 2;\n");

            // The same 1 to 2 remap is applied to penetrations, hierarchy children, attributes and
            // images.
            db.execSQL("update Z_PENETRATION set Z_SYNCSTATUS = 2 WHERE Z_SYNCSTATUS = 1 ;");
            db.execSQL("update Z_HIERARCHYCHILD set Z_SYNCSTATUS = 2 WHERE Z_SYNCSTATUS = 1 ;");
            db.execSQL("update Z_PENETRATIONATTRIB set Z_SYNCSTATUS = 2 WHERE Z_SYNCSTATUS = 1 ;");
            db.execSQL("update Z_PENETRATIONIMAGES set Z_SYNCSTATUS = 2 WHERE Z_SYNCSTATUS = 1 ;");

            // Hierarchy children with sync status 0 get negative ids. The three penetration
            // updates after it rely on this: a level id is negated when a child with the negated
            // id exists. Example: child 8 becomes -8, and a penetration with Z_LEVEL1ID 8 becomes
            // -8.
            db.execSQL("update Z_HIERARCHYCHILD SET Z_ID = Z_ID*(-1) WHERE Z_SYNCSTATUS=0" );
            db.execSQL("update Z_PENETRATION SET  Z_LEVEL1ID = Z_LEVEL1ID*(-1) WHERE EXISTS(SELECT * from Z_HIERARCHYCHILD WHERE  Z_HIERARCHYCHILD.Z_ID = Z_PENETRATION.Z_LEVEL1ID*(-1))" );
            db.execSQL("update Z_PENETRATION SET  Z_LEVEL2ID = Z_LEVEL2ID*(-1) WHERE EXISTS(SELECT * from Z_HIERARCHYCHILD WHERE  Z_HIERARCHYCHILD.Z_ID = Z_PENETRATION.Z_LEVEL2ID*(-1))" );
            db.execSQL("update Z_PENETRATION SET  Z_LEVEL3ID = Z_LEVEL3ID*(-1) WHERE EXISTS(SELECT * from Z_HIERARCHYCHILD WHERE  Z_HIERARCHYCHILD.Z_ID = Z_PENETRATION.Z_LEVEL3ID*(-1))" );
            // Gives each negative-id child a local id made from one run-wide UUID, a '+' and its
            // Z_ID. Example: the UUID followed by '+-8'.
            db.execSQL("update Z_HIERARCHYCHILD SET  LOCAL_ID = SUBSTR('" + UUID.randomUUID() + "' || '+' || Z_ID , 0, 50) where Z_SYNCSTATUS = 0" );
            // A negative child whose parent was also negated above now points at the parent's
            // negative id. Example: parent id 5 becomes -5 when a child -5 exists.
            db.execSQL("update Z_HIERARCHYCHILD set Z_PARENT_ID = Z_PARENT_ID * (-1) WHERE Z_ID < 0 and Z_PARENT_ID in (select Z_ID*(-1) from Z_HIERARCHYCHILD where Z_ID < 0)");
            // Copies each node's parent LOCAL_ID through a self join on the parent id. Every row
            // is updated, so roots and nodes whose parent has no local id get NULL.
            db.execSQL("update Z_HIERARCHYCHILD set PARENT_LOCAL_ID =(select parent.LOCAL_ID from Z_HIERARCHYCHILD child left join (SELECT Z_ID, LOCAL_ID from Z_HIERARCHYCHILD) parent ON child.Z_PARENT_ID=parent.Z_ID WHERE child.Z_ID= Z_HIERARCHYCHILD.Z_ID)");
            // Each penetration takes the local id of the hierarchy child matching each level id.
            // This runs after those ids and LOCAL_IDs were set above.
            db.execSQL("update Z_PENETRATION SET  HIERARCHY_1_LOCAL_UNIQUE_ID = (select Z_HIERARCHYCHILD.LOCAL_ID from Z_HIERARCHYCHILD WHERE Z_PENETRATION.Z_LEVEL1ID = Z_HIERARCHYCHILD.Z_ID)" );
            db.execSQL("update Z_PENETRATION SET  HIERARCHY_2_LOCAL_UNIQUE_ID = (select Z_HIERARCHYCHILD.LOCAL_ID from Z_HIERARCHYCHILD WHERE Z_PENETRATION.Z_LEVEL2ID = Z_HIERARCHYCHILD.Z_ID)" );
            db.execSQL("update Z_PENETRATION SET  HIERARCHY_3_LOCAL_UNIQUE_ID = (select Z_HIERARCHYCHILD.LOCAL_ID from Z_HIERARCHYCHILD WHERE Z_PENETRATION.Z_LEVEL3ID = Z_HIERARCHYCHILD.Z_ID)" );
            // Fills standard-attribute category ids from the subproject with the same category
            // name and project, or NULL when none matches.
            db.execSQL("update Z_PENETRATIONSTDATTRIB SET  CATEGORY_ID = (select Z_SUBPROJECT.Z_CAT_ID from Z_SUBPROJECT WHERE Z_SUBPROJECT.Z_CAT_NAME = Z_PENETRATIONSTDATTRIB.Z_CATNAME  and Z_SUBPROJECT.Z_PROJECT_ID = Z_PENETRATIONSTDATTRIB.Z_PROJECTID )" );
            // Links attributes to the standard attribute with the same name and project. IFNULL
            // keeps the existing value (default 0) when none matches, and with several matches the
            // subquery uses one of them.
            db.execSQL("update Z_PENETRATIONATTRIB SET  STD_ATTRIBUTE_ID = IFNULL((select Z_PENETRATIONSTDATTRIB.Z_ID from Z_PENETRATIONSTDATTRIB  WHERE Z_PENETRATIONATTRIB.Z_NAME = Z_PENETRATIONSTDATTRIB.Z_NAME and Z_PENETRATIONSTDATTRIB.Z_PROJECTID = Z_PENETRATIONATTRIB.Z_PROJECTID), STD_ATTRIBUTE_ID)" );
            // Local attributes get a negated penetration id before their penetration local id is
            // looked up on the next line, so the lookup finds negative-id penetrations.
            db.execSQL("update Z_PENETRATIONATTRIB SET Z_PENETRATIONID = Z_PENETRATIONID*(-1) where Z_ID < 0");
            db.execSQL("update Z_PENETRATIONATTRIB SET  PENETRATION_LOCAL_UNIQUE_ID = (select Z_PENETRATION.Z_LOCALUNIQUEID from Z_PENETRATION WHERE Z_PENETRATIONATTRIB.Z_PENETRATIONID = Z_PENETRATION.Z_ID)" );
            // Blank and NULL sync statuses both become 0.
            db.execSQL("update Z_PENETRATIONATTRIB SET  Z_SYNCSTATUS = 0 WHERE Z_SYNCSTATUS = ''" );
            db.execSQL("update Z_PENETRATIONATTRIB SET  Z_SYNCSTATUS = 0 WHERE Z_SYNCSTATUS IS NULL" );
            // Category name and id come from the linked standard attribute, so these updates
            // depend on STD_ATTRIBUTE_ID set above. An attribute with no match gets NULL in both.
            db.execSQL("update Z_PENETRATIONATTRIB SET  Z_CATNAME = (select Z_PENETRATIONSTDATTRIB.Z_CATNAME from Z_PENETRATIONSTDATTRIB                      WHERE Z_PENETRATIONATTRIB.STD_ATTRIBUTE_ID = Z_PENETRATIONSTDATTRIB.Z_ID )" );
            db.execSQL("update Z_PENETRATIONATTRIB SET  Z_CATID = (select Z_PENETRATIONSTDATTRIB.CATEGORY_ID from Z_PENETRATIONSTDATTRIB \n" +
                    "                     WHERE Z_PENETRATIONATTRIB.STD_ATTRIBUTE_ID = Z_PENETRATIONSTDATTRIB.Z_ID )" );
            // A local attribute's LOCAL_UNIQUE_ID is set to its (now negative) penetration id. The
            // 242 to 243 step later prefixes it with the attribute's own id.
            db.execSQL("update Z_PENETRATIONATTRIB SET LOCAL_UNIQUE_ID = Z_PENETRATIONID where Z_ID < 0");
            // Products get the same flip then local-id lookup as attributes, in the same order.
            db.execSQL("update Z_PENETRATIONPRODUCTS SET Z_PENETRATIONID = Z_PENETRATIONID*(-1) where Z_ID < 0");
            db.execSQL("update Z_PENETRATIONPRODUCTS SET  PENETRATION_LOCAL_UNIQUE_ID = (select Z_PENETRATION.Z_LOCALUNIQUEID from Z_PENETRATION WHERE Z_PENETRATIONPRODUCTS.Z_PENETRATIONID = Z_PENETRATION.Z_ID)" );

        }
    };

    /**
     * Step from 237 assigns APPLY_ORDER to locally created rows, using values from
     * LandaliaApplication.getApplyOrder(). Each call is evaluated in Java while the SQL string is
     * built.
     */
    private static final Migration MIGRATION_237_238 = new Migration(237, 238) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            // Hierarchy levels take the value divided by 600, 400 and 200, so deeper levels get
            // larger numbers for a positive value. Example: 1200000 gives 2000, 3000 and 6000.
            // SQLite's random() is a 64-bit integer, so random()/1000000000000000 adds an integer
            // between about -9223 and 9223.
            db.execSQL("update Z_HIERARCHYCHILD set APPLY_ORDER = (" + LandaliaApplication.getApplyOrder() / 600L + " + (random()/1000000000000000))  WHERE Z_ID < 0 and Z_LEVEL=1");
            db.execSQL("update Z_HIERARCHYCHILD set APPLY_ORDER = (" + LandaliaApplication.getApplyOrder() / 400L + " + (random()/1000000000000000))   WHERE Z_ID < 0  and Z_LEVEL=2");
            db.execSQL("update Z_HIERARCHYCHILD set APPLY_ORDER = (" + LandaliaApplication.getApplyOrder() / 200L + " + (random()/1000000000000000))   WHERE Z_ID < 0  and Z_LEVEL=3");

            // Penetrations get the value itself, while products, attributes and images get five
            // times it, computed as a long in Java.
            db.execSQL("update Z_PENETRATION set APPLY_ORDER = " + LandaliaApplication.getApplyOrder() + " WHERE Z_ID < 0");
            db.execSQL("update Z_PENETRATIONPRODUCTS set APPLY_ORDER =" + LandaliaApplication.getApplyOrder() * 5L + "  WHERE Z_ID < 0");
            db.execSQL("update Z_PENETRATIONATTRIB set APPLY_ORDER = " + LandaliaApplication.getApplyOrder() * 5L + "  WHERE Z_ID < 0");
            db.execSQL("update Z_PENETRATIONIMAGES set APPLY_ORDER = " + LandaliaApplication.getApplyOrder() * 5L + "  WHERE Z_ID < 0");
        }
    };

    /**
     * Step from 238 adds a category id to the item audit log, remaps its sync status 1 to 2, and
     * aligns sync statuses between penetrations, their local images and their attributes.
     */
    private static final Migration MIGRATION_238_239 = new Migration(238, 239) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Z_ITEMAUDITLOG ADD COLUMN CATEGORY_ID INTEGER NULL; ");

            db.execSQL("update Z_ITEMAUDITLOG set Z_SYNCSTATUS = 2 WHERE Z_SYNCSTATUS = 1");
            // A penetration that has a locally created image (negative image id) is set to sync
            // status 0.
            db.execSQL("UPDATE Z_PENETRATION SET Z_SYNCSTATUS=0 WHERE Z_ID in (SELECT z_penetrationId from Z_PENETRATIONIMAGES WHERE Z_ID < 0)");
            // Attributes copy their penetration's sync status when the penetration exists and has
            // one. IFNULL keeps their own status otherwise.
            db.execSQL("update Z_PENETRATIONATTRIB set Z_SYNCSTATUS = IFNULL((select pe.Z_SYNCSTATUS from Z_PENETRATION pe WHERE pe.Z_ID = Z_PENETRATIONATTRIB.Z_PENETRATIONID and pe.Z_SYNCSTATUS IS NOT NULL), Z_SYNCSTATUS) ");

        }
    };

    /**
     * Step from 239 adds a PRIORITY column, defaulting to 0, to attributes and standard
     * attributes.
     */
    private static final Migration MIGRATION_239_240 = new Migration(239, 240) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            db.execSQL("ALTER TABLE Z_PENETRATIONATTRIB ADD COLUMN PRIORITY INTEGER NOT NULL DEFAULT 0; ");
            db.execSQL("ALTER TABLE Z_PENETRATIONSTDATTRIB ADD COLUMN PRIORITY INTEGER NOT NULL DEFAULT 0; ");

        }
    };

    /**
     * Step from 240 turns empty QR codes into NULL, so a missing code is stored only one way.
     */
    private static final Migration MIGRATION_240_241 = new Migration(240, 241) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            db.execSQL("UPDATE Z_PENETRATION SET Z_QRCODE=NULL WHERE Z_QRCODE = '' ");

        }
    };
    /**
     * Step from 241 gives every row of five tables its own APPLY_ORDER by calling getApplyOrder
     * once per distinct Z_ID. Rows are visited in cursor order, so the calls follow that order:
     * hierarchy children by ascending level, penetrations by descending id, and the other tables
     * in whatever order SQLite returns.
     */
    private static final Migration MIGRATION_241_242 = new Migration(241, 242) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            Cursor cursor = db.query("SELECT distinct  Z_ID FROM Z_HIERARCHYCHILD ORDER BY Z_LEVEL ASC");
            while (cursor.moveToNext()){
                // The id is appended to the SQL as a number, so every row sharing that Z_ID gets
                // the same value.
                Long id = cursor.getLong(0);
                db.execSQL("UPDATE Z_HIERARCHYCHILD SET APPLY_ORDER = " + LandaliaApplication.getApplyOrder() + " WHERE Z_ID = " + id);
            }
            // Each cursor is closed before the next query is opened.
            cursor.close();

            // Descending order means positive ids are visited before negative, locally created
            // ones.
            Cursor cursor1 = db.query("SELECT distinct Z_ID FROM Z_PENETRATION ORDER BY Z_ID DESC");
            while (cursor1.moveToNext()){
                Long id = cursor1.getLong(0);
                db.execSQL("UPDATE Z_PENETRATION SET APPLY_ORDER = " + LandaliaApplication.getApplyOrder() + " WHERE Z_ID = " + id);
            }
            cursor1.close();

            // Products, attributes and images use no ORDER BY.
            Cursor cursor2 = db.query("SELECT distinct Z_ID FROM Z_PENETRATIONPRODUCTS ");
            while (cursor2.moveToNext()){
                Long id = cursor2.getLong(0);
                db.execSQL("UPDATE Z_PENETRATIONPRODUCTS SET APPLY_ORDER = " + LandaliaApplication.getApplyOrder() + " WHERE Z_ID = " + id);
            }
            cursor2.close();

            Cursor cursor3 = db.query("SELECT distinct Z_ID FROM Z_PENETRATIONATTRIB ");
            while (cursor3.moveToNext()){
                Long id = cursor3.getLong(0);
                db.execSQL("UPDATE Z_PENETRATIONATTRIB SET APPLY_ORDER = " + LandaliaApplication.getApplyOrder() + " WHERE Z_ID = " + id);
            }
            cursor3.close();

            Cursor cursor4 = db.query("SELECT distinct Z_ID FROM Z_PENETRATIONIMAGES ");
            while (cursor4.moveToNext()){
                Long id = cursor4.getLong(0);
                db.execSQL("UPDATE Z_PENETRATIONIMAGES SET APPLY_ORDER = " + LandaliaApplication.getApplyOrder() + " WHERE Z_ID = " + id);
            }
            cursor4.close();

        }
    };

    /**
     * Step from 242 reshapes the local ids of attributes and corrects the sign of product
     * penetration ids.
     */
    private static final Migration MIGRATION_242_243  = new Migration(242, 243) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // Only attributes whose local id still equals their penetration id are changed. The
            // new local id is the attribute's Z_ID followed by the penetration id as text.
            // Example: Z_ID -4 with penetration -15 gives '-4-15'.
            db.execSQL("update Z_PENETRATIONATTRIB SET LOCAL_UNIQUE_ID = Z_ID || Z_PENETRATIONID where Z_ID < 0 AND LOCAL_UNIQUE_ID = Z_PENETRATIONID");
            // Flips a product's penetration id whenever a penetration with the opposite sign
            // exists. Example: 15 becomes -15 when penetration -15 exists, and -15 becomes 15 when
            // penetration 15 exists.
            db.execSQL("update Z_PENETRATIONPRODUCTS SET Z_PENETRATIONID = Z_PENETRATIONID*(-1) where Z_ID in (select pr.z_id from Z_PENETRATIONPRODUCTS pr, Z_PENETRATION pp where pp.z_id = (pr.Z_PENETRATIONID *-1))");
        }
    };

    /**
     * Step from 243 sets local product links with sync status 2 to 0.
     */
    private static final Migration MIGRATION_243_244  = new Migration(243, 244) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("update Z_PENETRATIONPRODUCTS SET SYNC_STATUS = 0 WHERE Z_ID < 0 AND SYNC_STATUS = 2");
        }
    };

    /**
     * Step from 244 creates the conditional attribute and conditional value tables, each keyed by
     * Z_ID.
     */
    private static final Migration MIGRATION_244_245 = new Migration(244, 245) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE CONDITIONAL_ATTRIBUTE (Z_ID INTEGER NOT NULL, PROJECT_ATTRIBUTE_ID INTEGER NOT NULL, " +
                               "CONDITIONAL_PROJECT_ATTRIBUTE_ID INTEGER, TYPE TEXT, IS_DELETED INTEGER NOT NULL, " +
                               "VERSION INTEGER NOT NULL, Z_UPDATED_DATE INTEGER, Z_CREATED_DATE INTEGER, " +
                               "APPLY_ORDER INTEGER NOT NULL, PRIMARY KEY(Z_ID));");
            db.execSQL("CREATE TABLE CONDITIONAL_VALUE (\n" +
                               "Z_ID INTEGER NOT NULL, \n" +
                               "CONDITIONAL_ATTRIBUTE_ID INTEGER NOT NULL, \n" +
                               "VALUE_ID INTEGER, IS_DELETED INTEGER NOT NULL, \n" +
                               "VERSION INTEGER NOT NULL, \n" +
                               "UPDATED_DATE INTEGER, \n" +
                               "CREATED_DATE INTEGER, \n" +
                               "APPLY_ORDER INTEGER NOT NULL, \n" +
                               "PRIMARY KEY(Z_ID)\n" +
                               ");");
            // Unique indexes are named in Room's index_<table>_<column> style, so the schema
            // matches what Room compares after the step.
            db.execSQL("CREATE UNIQUE INDEX index_CONDITIONAL_ATTRIBUTE_Z_ID ON CONDITIONAL_ATTRIBUTE (Z_ID);");
            db.execSQL("CREATE UNIQUE INDEX index_CONDITIONAL_VALUE_Z_ID ON CONDITIONAL_VALUE (Z_ID);");

        }
    };

    /**
     * Step from 245 adds a nullable upload date to images; existing rows read NULL.
     */
    private static final Migration MIGRATION_245_246 = new Migration(245, 246) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Z_PENETRATIONIMAGES ADD COLUMN UPLOADED_DATE INTEGER;");
        }
    };

    /**
     * One entry per step, listed in ascending version order. Room picks steps by their start and
     * end versions, not by their position here. A new schema version needs its own Migration and
     * an entry in this array, or Room finds no path to it.
     */
    private static Migration[] migrations = {
            MIGRATION_217_218,
            MIGRATION_218_219,
            MIGRATION_219_220,
            MIGRATION_220_221,
            MIGRATION_221_223,
            MIGRATION_223_224,
            MIGRATION_224_225,
            MIGRATION_225_226,
            MIGRATION_226_227,
            MIGRATION_227_228,
            MIGRATION_228_229,
            MIGRATION_229_230,
            MIGRATION_230_231,
            MIGRATION_231_232,
            MIGRATION_232_233,
            MIGRATION_233_234,
            MIGRATION_234_235,
            MIGRATION_235_236,
            MIGRATION_236_237,
            MIGRATION_237_238,
            MIGRATION_238_239,
            MIGRATION_239_240,
            MIGRATION_240_241,
            MIGRATION_241_242,
            MIGRATION_242_243,
            MIGRATION_243_244,
            MIGRATION_244_245,
            MIGRATION_245_246
    };

    /**
     * Returns the shared array itself, not a copy, so writing into the returned array changes what
     * every later caller receives.
     */
    public static Migration[] getMigrations() {
        return migrations;
    }
}
