package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.widget.ListView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Its own class: the app keeps statics that a second start in one JVM trips over. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDownloadFailureTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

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
        assertNotNull(AppRunner.runOffMainThread(() -> db.projectCheckOutDAO().getProjectName(1001L).blockingGet()));
        assertNull(AppRunner.runOffMainThread(() -> db.projectDAO().getProject(1001L)));
        assertTrue(AppRunner.texts(projects.getWindow().getDecorView()).contains(projects.getString(R.string.noProjects)));
    }
}
