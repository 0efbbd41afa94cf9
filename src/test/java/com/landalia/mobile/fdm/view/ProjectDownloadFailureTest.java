package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.widget.ListView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Its own class: the app keeps statics that a second start in one JVM trips over. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDownloadFailureTest {

    private ReplacementServer server;

    @Before
    public void startServer() {
        server = AppRunner.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The server goes away after the list has shown and before Download is pressed: the project
     * is checked out, but its sync fails and ProjectActivity shows the connection message.
     */
    @Test
    public void failedDownloadShowsItsMessage() {
        Activity select = AppRunner.startAndLogIn(server, "demo@example.com", "demo123");
        ListView list = select.findViewById(R.id.selProjList);
        AppRunner.idleUntil("the available projects", () -> list.getChildCount() > 0);
        server.stop();

        ProjectActivity projects = (ProjectActivity) AppRunner.downloadProjects(select, "Demo Tower");
        String message = projects.getString(R.string.wifiOffAlert);
        AppRunner.idleUntil("the failure message", () -> String.valueOf(AppRunner.latestDialogText()).contains(message));

        AppDatabase db = projects.database;
        assertNotNull(query(() -> db.projectCheckOutDAO().getProjectName(1001L).blockingGet()));
        assertNull(query(() -> db.projectDAO().getProject(1001L)));
        assertTrue(AppRunner.texts(projects.getWindow().getDecorView()).contains(projects.getString(R.string.noProjects)));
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
