/*
 * Checks the Room database as DbModule builds it. A fresh open must reach schema version 246 with
 * every expected table, and the DAO statements must run against that schema. Rows written through
 * one DAO are read back through others, and a file rolled back to version 244 must be migrated up.
 * Each database opened through open() is recorded so tearDown can close it. All DAO work goes
 * through onWorker, which runs it on one single-thread executor and blocks until it returns,
 * because the built database does not allow queries on the main thread.
 */
package com.landalia.mobile.fdm.db;

import android.app.Application;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.ItemAuditLogEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProjectEntity;
import com.landalia.mobile.fdm.db.v2.entity.SubProjectEntity;
import com.landalia.mobile.fdm.db.v2.entity.TransactionEntity;
import com.landalia.mobile.fdm.di.DbModule;
import com.landalia.mobile.fdm.di.DbModule_ProvideAppDatabaseFactory;
import com.landalia.mobile.fdm.model.v1.ProjectModel;
import com.landalia.mobile.fdm.network.entities.PullProject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The database as DbModule builds it (no main-thread queries, so the DAOs run on a worker thread),
 * through the checked-in Room classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    /**
     * Table names that must all be present, both after a fresh open and after the upgrade from
     * 244. The check uses containsAll, so the file may hold further tables beyond these.
     */
    private static final List<String> TABLES = Arrays.asList("Z_HIERARCHY", "Z_APPROVALS", "Z_FLOORPLAN",
            "Z_PENETRATIONSTDATTRIB", "Z_PRODUCTS", "Z_PROJECT", "Z_HIERARCHYAUDITLOG", "Z_ITEMAUDITLOG",
            "Z_PENETRATION", "Z_PENETRATIONATTRIB", "Z_PENETRATIONIMAGES", "Z_PENETRATIONPRODUCTS",
            "Z_PROJECTSELECTION", "Z_SUBPROJECT", "Z_HIERARCHYCHILD", "NOT_DELETED_RESOURCES", "ATTRIBUTE_VALUE",
            "CONDITIONAL_ATTRIBUTE", "CONDITIONAL_VALUE", "SYNC_TRANSACTION");

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * There is a single worker thread, so the DAO calls of one test run one after another, in the
     * order they are submitted and never on the main thread.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Every database handed out by open() is kept here until tearDown.
     * upgradesFrom244ThroughDatabaseMigrations also closes its first database itself before it
     * rewrites the file.
     */
    private final List<AppDatabase> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Databases are closed before the worker is stopped. shutdownNow interrupts any task that
        // is still running.
        for (AppDatabase db : opened) db.close();
        worker.shutdownNow();
    }

    private AppDatabase open() {
        // Calls the generated factory's static proxy directly, so the database is built by the
        // module's provider method without creating a component.
        AppDatabase db = DbModule_ProvideAppDatabaseFactory.proxyProvideAppDatabase(new DbModule(), context);
        opened.add(db);
        return db;
    }

    private <T> T onWorker(Callable<T> work) throws Exception {
        // get() blocks until the task ends. A failure inside the task, including a failed
        // assertion, is rethrown wrapped in an ExecutionException, so the test fails.
        return worker.submit(work).get();
    }

    private static List<String> column(SupportSQLiteDatabase db, String sql) {
        List<String> values = new ArrayList<>();
        // Collects the first column of every row as a string, and an empty result gives an empty
        // list. try-with-resources closes the cursor even when reading fails.
        try (Cursor c = db.query(sql)) {
            while (c.moveToNext()) values.add(c.getString(0));
        }
        return values;
    }

    @Test
    public void opensAtVersion246WithEveryTable() throws Exception {
        AppDatabase db = open();
        // Opening the writable database makes Room create the file and its schema. It is done on
        // the worker, like every other database access in these tests.
        SupportSQLiteDatabase sql = onWorker(() -> db.getOpenHelper().getWritableDatabase());
        assertEquals(246, sql.getVersion());
        // sqlite_master lists the tables that actually exist in the file, so this checks the
        // created schema rather than Room's list of entities.
        assertTrue(column(sql, "SELECT name FROM sqlite_master WHERE type = 'table'").containsAll(TABLES));
        // Every DAO that AppDatabase_Impl hands out runs its statements against that schema.
        onWorker(() -> {
            // Each deleteAll and getAll here only has to run without an SQL error. The empty lists
            // afterwards show that each delete reached its DAO's table.
            db.attributeValuesDAO().deleteAll();
            db.hierarchyAuditDAO().deleteAll();
            db.itemAuditLogEntityDAO().deleteAll();
            db.subProjectDAO().deleteAll();
            db.transactionDAO().deleteAll();
            db.notDeletedResourcesDAO().deleteAll();
            db.conditionalAttributeDAO().deleteAll();
            assertTrue(db.attributeValuesDAO().getAll().isEmpty());
            assertTrue(db.hierarchyAuditDAO().getAll().isEmpty());
            assertTrue(db.subProjectDAO().getAll().isEmpty());
            return null;
        });
    }

    @Test
    public void projectPenetrationsAndSyncStateRoundTrip() throws Exception {
        AppDatabase db = open();
        // One project with id 7, category 3 inside it, and two penetrations in that project and
        // category. The later expectations follow from these rows: two created penetrations and an
        // item count of 2.
        ProjectEntity project = new ProjectEntity();
        project.projectId = 7;
        project.projectName = "Tower";
        project.building = "B1";
        SubProjectEntity category = new SubProjectEntity();
        category.projectId = 7;
        category.categoryId = 3;
        category.categoryName = "Penetrations";
        category.status = "1";
        PenetrationEntity first = penetration("QR-1");
        PenetrationEntity second = penetration("QR-2");
        PenetrationImageEntity image = new PenetrationImageEntity();
        image.penetrationId = first.penetrationId;
        image.path = "img/1.jpg";
        onWorker(() -> {
            db.projectDAO().insert(project);
            db.subProjectDAO().insert(category);
            db.penetrationDAO().insert(first, second);
            db.penetrationImageDAO().insert(image);
            return null;
        });

        // Merged PenetrationDAO_Impl: a row with its images, and the list of new rows.
        PenetrationEntityExt loaded = onWorker(() -> db.penetrationDAO().getPenetration(first.penetrationId).blockingGet());
        assertEquals("QR-1", loaded.penetrationEntity.qrCode);
        assertEquals(1, loaded.imageArr.size());
        assertEquals("img/1.jpg", loaded.imageArr.get(0).path);
        // Two rows are expected, because both penetrations built by penetration() belong to
        // project 7.
        assertEquals(2, onWorker(() -> db.penetrationDAO().getCreatedPenetrations(7L)).size());

        // SubProjectDAO_Impl: the project list rows and the category lookup.
        List<ProjectModel> models = onWorker(() -> db.subProjectDAO().observeSubprojectModels().blockingFirst());
        assertEquals(1, models.size());
        assertEquals(7, models.get(0).getId());
        assertEquals("Tower", models.get(0).getProjectName());
        assertEquals("Penetrations", models.get(0).getCategoryName());
        // The item count of 2 is the two penetrations stored for project 7 above.
        assertEquals(2, models.get(0).getItemCount());
        // Finding the category by its name inside project 7 must give back the categoryId 3 set
        // above.
        assertEquals(Long.valueOf(3), onWorker(() -> db.subProjectDAO().getCategoryId("Penetrations", 7L)));
        SubProjectEntity other = new SubProjectEntity();
        // The second category has its own subprojectId, -2. After inserting it, getAll must return
        // two rows, which shows the first category was not replaced.
        other.subprojectId = -2L;
        other.projectId = 7;
        other.categoryId = 4;
        other.categoryName = "Ducts";
        assertEquals(2, onWorker(() -> {
            db.subProjectDAO().insert(other);
            return db.subProjectDAO().getAll();
        }).size());

        // ProjectDAO_Impl: images waiting for upload and uploaded ones not yet synced count apart.
        onWorker(() -> {
            // Three more images of the first penetration, all with downloadStatus true: two not
            // uploaded and one uploaded. The expected counts, 2 and 1, are exactly these three, so
            // the first image, whose fields keep the entity's defaults, is expected in neither
            // count.
            db.penetrationImageDAO().insert(image(first, false, "img/2.jpg"), image(first, false, "img/3.jpg"),
                    image(first, true, "img/4.jpg"));
            return null;
        });
        assertEquals(Long.valueOf(2), onWorker(() -> db.projectDAO().getUnsyncedUnuploadedImagesCount(7L)));
        assertEquals(Long.valueOf(1), onWorker(() -> db.projectDAO().getUnsyncedUploadedImagesCount(7L)));

        // TransactionDAO_Impl: stored per project until deleted.
        onWorker(() -> {
            // A transaction for project 7 with transactionId 77 that expires 1000 ms after the
            // epoch. The test sets no id, yet the row read back must have one.
            db.transactionDAO().insert(new TransactionEntity(new Date(1000), 77, null, 7L));
            return null;
        });
        TransactionEntity tx = onWorker(() -> db.transactionDAO().getByProjectId(7L));
        assertNotNull(tx.id);
        assertEquals(77, tx.transactionId);
        // The expiry must come back as the same millisecond value, so the date survives being
        // stored and read.
        assertEquals(new Date(1000), tx.expires);
        onWorker(() -> {
            db.transactionDAO().delete(tx);
            return null;
        });
        // After the delete, the lookup for project 7 yields null, because no row is left.
        assertNull(onWorker(() -> db.transactionDAO().getByProjectId(7L)));

        // ItemAuditLogEntityDAO_Impl: marked as sent in bundles, rolled back per project.
        ItemAuditLogEntity audit = new ItemAuditLogEntity();
        audit.projectId = 7L;
        // The insert, the marking and the read-back run as one worker task, so nothing else runs
        // between them.
        int sent = onWorker(() -> {
            db.itemAuditLogEntityDAO().insert(audit);
            db.itemAuditLogEntityDAO().markAsSentBundled(Collections.singletonList(audit.id));
            return db.itemAuditLogEntityDAO().getByProjectId(7L).get(0).syncStatus;
        });
        assertEquals(1, sent);
        // markAsSentBundled leaves syncStatus at 1, and rollbackSent for project 7 must set it
        // back to 0.
        int rolledBack = onWorker(() -> {
            db.itemAuditLogEntityDAO().rollbackSent(7L);
            return db.itemAuditLogEntityDAO().getByProjectId(7L).get(0).syncStatus;
        });
        assertEquals(0, rolledBack);
    }

    @Test
    public void appliesADeltaWithoutAttributeValues() throws Exception {
        AppDatabase db = open();
        // An empty PullProject is applied to project 7. Even with no attribute values in the
        // delta, applyProject must emit true, and blockingFirst waits for that first emission.
        assertTrue(onWorker(() -> db.pullProjectDAO().applyProject(new PullProject(), 7L).blockingFirst()));
    }

    /**
     * Builds a penetration in project 7, category 3, with syncStatus 0. Penetrations built this
     * way differ only by their QR code.
     */
    private static PenetrationEntity penetration(String qrCode) {
        PenetrationEntity p = new PenetrationEntity();
        p.projectId = 7L;
        p.categoryId = 3L;
        p.syncStatus = 0;
        p.qrCode = qrCode;
        return p;
    }

    /**
     * Builds an image of the given penetration, marked as downloaded. The uploaded flag sets
     * syncStatus, which is what separates the two image counts for project 7.
     */
    private static PenetrationImageEntity image(PenetrationEntity penetration, boolean uploaded, String path) {
        PenetrationImageEntity image = new PenetrationImageEntity();
        image.penetrationId = penetration.penetrationId;
        image.downloadStatus = true;
        image.syncStatus = uploaded;
        image.path = path;
        return image;
    }

    @Test
    public void upgradesFrom244ThroughDatabaseMigrations() throws Exception {
        // The first open makes Room write the current schema to the file. The database is then
        // closed so the file can be rewritten directly through the platform SQLite API.
        AppDatabase fresh = open();
        onWorker(() -> fresh.getOpenHelper().getWritableDatabase());
        fresh.close();
        // Turn the file back into a version 244 database: no conditional tables, no UPLOADED_DATE.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath(AppDatabase.DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        old.execSQL("DROP TABLE CONDITIONAL_ATTRIBUTE");
        old.execSQL("DROP TABLE CONDITIONAL_VALUE");
        old.execSQL("DROP TABLE Z_PENETRATIONIMAGES");
        // Only the image table is rebuilt. It gets one row, with Z_SYNCSTATUS 1, so that the
        // upgrade has existing data to carry over.
        old.execSQL("CREATE TABLE `Z_PENETRATIONIMAGES` (`Z_ID` INTEGER, `Z_IMAGEDOWNLOADSTATUS` INTEGER NOT NULL, "
                + "`Z_DELETESTATUS` INTEGER NOT NULL, `Z_STATUS` TEXT, `Z_SYNCSTATUS` INTEGER NOT NULL, `Z_PATH` TEXT NOT NULL, "
                + "`Z_USERID` INTEGER, `Z_USERNAME` TEXT, `Z_PENETRATIONID` INTEGER, `Z_PENETRATION_LOCAL_UNIQUE_ID` TEXT, "
                + "`Z_IMAGETYPE` TEXT, `Z_CREATEDDATE` INTEGER, `Z_LASTMODIFIEDDATE` INTEGER, `Z_LOCALUNIQUEID` TEXT, "
                + "`VERSION` INTEGER NOT NULL, `APPLY_ORDER` INTEGER NOT NULL, PRIMARY KEY(`Z_ID`))");
        old.execSQL("INSERT INTO Z_PENETRATIONIMAGES (Z_ID, Z_IMAGEDOWNLOADSTATUS, Z_DELETESTATUS, Z_SYNCSTATUS, Z_PATH,"
                + " VERSION, APPLY_ORDER) VALUES (5, 0, 0, 1, 'old.jpg', 0, 0)");
        // setVersion writes SQLite's user_version. Room reads this value on the next open to
        // choose which migrations to run.
        old.setVersion(244);
        old.close();

        // Room runs 244->245->246 and then checks every table against the version 246 schema.
        AppDatabase db = open();
        SupportSQLiteDatabase sql = onWorker(() -> db.getOpenHelper().getWritableDatabase());
        assertEquals(246, sql.getVersion());
        assertTrue(column(sql, "SELECT name FROM sqlite_master WHERE type = 'table'").containsAll(TABLES));
        // The one image that existed before the upgrade must survive it, and the new UPLOADED_DATE
        // column must be null for that image.
        assertEquals(Collections.singletonList("old.jpg"),
                column(sql, "SELECT Z_PATH FROM Z_PENETRATIONIMAGES WHERE UPLOADED_DATE IS NULL"));
    }
}
