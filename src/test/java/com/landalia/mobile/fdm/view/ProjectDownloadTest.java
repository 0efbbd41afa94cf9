/*
 * Downloads Demo Tower (1001) and Demo Warehouse (1002) and reads the database directly. It checks
 * the project names, each project's categories, the hierarchy levels and values stored only for
 * 1001, and the number of penetration labels per category.
 */
package com.landalia.mobile.fdm.view;


import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;
import com.landalia.mobile.fdm.db.v2.entity.SubProjectEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectDownloadTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void chosenProjectsAreDownloadedAndListed() {
        ProjectActivity projects = (ProjectActivity) AppRunner.startWithProjects(server, "Demo Tower", "Demo Warehouse");
        // The database is read only after a successful sync, so every table is filled.
        AppRunner.idleUntil("the sync to finish", () -> projects.syncMachine.getState().getValue().isSuccessful());
        AppDatabase db = projects.database;

        assertEquals("Demo Tower", AppRunner.runOffMainThread(() -> db.projectDAO().getProject(1001L).projectName));
        assertEquals("Demo Warehouse", AppRunner.runOffMainThread(() -> db.projectDAO().getProject(1002L).projectName));
        // categories sorts its entries, so the database's row order does not matter. Each entry is
        // the id and name, for example "11 Firestop".
        assertEquals("[11 Firestop, 12 Inspection]", AppRunner.runOffMainThread(() -> categories(db, 1001L)));
        assertEquals("[21 Firestop, 22 Doors, 23 Ducts]", AppRunner.runOffMainThread(() -> categories(db, 1002L)));

        // Demo Tower has two levels, while Demo Warehouse has none.
        List<HierarchyEntity> levels = AppRunner.runOffMainThread(() -> db.hierarchyDAO().getHierarchiesByProjectId(1001L).blockingGet());
        assertEquals(2, levels.size());
        assertTrue(AppRunner.runOffMainThread(() -> db.hierarchyDAO().getHierarchiesByProjectId(1002L).blockingGet()).isEmpty());
        List<String> values = new ArrayList<>();
        for (HierarchyChildEntity value : AppRunner.runOffMainThread(() -> db.hierarchyChildDAO().getChildren(1001L))) {
            values.add(value.name);
        }
        // The three values match the rows HierarchyTest walks through: Tower A, Level 1 and Level
        // 2.
        assertEquals(3, values.size());
        assertTrue(values.toString(), values.contains("Tower A"));

        assertEquals(1, AppRunner.runOffMainThread(() -> db.penetrationDAO().getPenetrationLabels(1001L, 11L)).size());
        assertEquals(1, AppRunner.runOffMainThread(() -> db.penetrationDAO().getPenetrationLabels(1001L, 12L)).size());
        assertEquals(1, AppRunner.runOffMainThread(() -> db.penetrationDAO().getPenetrationLabels(1002L, 21L)).size());
        // Category 22, Doors, has no labels, which matches the "Doors  (0)" row in
        // ProjectListTest.
        assertTrue(AppRunner.runOffMainThread(() -> db.penetrationDAO().getPenetrationLabels(1002L, 22L)).isEmpty());
    }

    /**
     * Blocks on the first emission of the sub-project stream, so callers run it through
     * runOffMainThread.
     */
    private static String categories(AppDatabase db, long projectId) {
        List<String> result = new ArrayList<>();
        for (SubProjectEntity category : db.subProjectDAO().getSubProjects(projectId).blockingFirst()) {
            result.add(category.categoryId + " " + category.categoryName);
        }
        java.util.Collections.sort(result);
        return result.toString();
    }
}
