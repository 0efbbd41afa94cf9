package com.landalia.mobile.fdm.view;


import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;
import com.landalia.mobile.fdm.db.v2.entity.SubProjectEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectDownloadTest {

    private ReplacementServer server;

    @Before
    public void startServer() {
        server = AppRunner.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void chosenProjectsAreDownloadedAndListed() {
        ProjectActivity projects = (ProjectActivity) AppRunner.startWithProjects(server, "Demo Tower", "Demo Warehouse");
        AppRunner.idleUntil("the sync to finish", () -> projects.syncMachine.getState().getValue().isSuccessful());
        AppDatabase db = projects.database;

        assertEquals("Demo Tower", query(() -> db.projectDAO().getProject(1001L).projectName));
        assertEquals("Demo Warehouse", query(() -> db.projectDAO().getProject(1002L).projectName));
        assertEquals("[11 Firestop, 12 Inspection]", query(() -> categories(db, 1001L)));
        assertEquals("[21 Firestop, 22 Doors, 23 Ducts]", query(() -> categories(db, 1002L)));

        List<HierarchyEntity> levels = query(() -> db.hierarchyDAO().getHierarchiesByProjectId(1001L).blockingGet());
        assertEquals(2, levels.size());
        assertTrue(query(() -> db.hierarchyDAO().getHierarchiesByProjectId(1002L).blockingGet()).isEmpty());
        List<String> values = new ArrayList<>();
        for (HierarchyChildEntity value : query(() -> db.hierarchyChildDAO().getChildren(1001L))) {
            values.add(value.name);
        }
        assertEquals(3, values.size());
        assertTrue(values.toString(), values.contains("Tower A"));

        assertEquals(1, query(() -> db.penetrationDAO().getPenetrationLabels(1001L, 11L)).size());
        assertEquals(1, query(() -> db.penetrationDAO().getPenetrationLabels(1001L, 12L)).size());
        assertEquals(1, query(() -> db.penetrationDAO().getPenetrationLabels(1002L, 21L)).size());
        assertTrue(query(() -> db.penetrationDAO().getPenetrationLabels(1002L, 22L)).isEmpty());
    }

    private static String categories(AppDatabase db, long projectId) {
        List<String> result = new ArrayList<>();
        for (SubProjectEntity category : db.subProjectDAO().getSubProjects(projectId).blockingFirst()) {
            result.add(category.categoryId + " " + category.categoryName);
        }
        java.util.Collections.sort(result);
        return result.toString();
    }

    /** Room refuses queries on the main thread, which the test runs on. */
    private static <T> T query(Callable<T> what) {
        try {
            return Executors.newSingleThreadExecutor().submit(what).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
