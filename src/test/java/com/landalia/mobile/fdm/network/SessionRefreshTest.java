/*
 * Logs in through the app against a ReplacementServer and waits until the project list has been
 * requested. It then drops every session and downloads Demo Tower. Only the requests made from
 * that point are checked: the first call, an authenticate, the same first call again, a single
 * authenticate and a single session, a synchronization request for project 1001, and that project
 * stored locally.
 */
package com.landalia.mobile.fdm.network;

import android.app.Activity;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.db.v2.AppDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A session the server has dropped: the app logs in again with the stored credentials and retries once. */
@RunWith(RobolectricTestRunner.class)
public class SessionRefreshTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void aRefusedCallLogsInAgainAndIsRetried() {
        Activity select = AppRunner.startAndLogIn(server, "demo@example.com", "demo123");
        AppRunner.idleUntil("the available projects", () -> server.requests().toString().contains("synchronization/project"));
        AppRunner.settle();
        // Requests recorded before this point are left out, so the list below holds only what the
        // download caused.
        int before = server.requests().size();
        server.invalidateSessions();

        Activity projects = AppRunner.downloadProjects(select, "Demo Tower");
        AppRunner.idleUntil("the downloaded project", () -> AppRunner.texts(projects.getWindow().getDecorView()).contains("Demo Tower"));

        List<String> after = server.requests().subList(before, server.requests().size());
        // The authenticate must be the second request after the sessions were dropped. The third
        // request must equal the first, which shows the refused call was repeated unchanged right
        // after the new login.
        assertEquals(after.toString(), "POST //hiltifdm/api/rest/v1/user/authenticate", after.get(1));
        assertEquals(after.toString(), after.get(0), after.get(2));
        assertEquals(1, after.stream().filter(r -> r.contains("authenticate")).count());
        assertEquals(1, server.sessionCount());
        assertTrue(after.toString(), after.stream().anyMatch(r -> r.startsWith("GET /rest/v2/synchronization/project/1001/")));
        // The project stored in the local database after the download must have id 1001.
        assertEquals(1001L, AppDatabase.getAppDatabase().projectDAO().getAll().blockingGet().get(0).projectId);
    }
}
