/*
 * Starts the app with Demo Tower downloaded, logs the user off, and logs the same user in again.
 * The test then checks three things: the next screen is the project screen, that screen is asked
 * to sync, and the stored project survived the second login.
 */
package com.landalia.mobile.fdm.view.login;

import android.app.Activity;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.view.ProjectActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The same user logging in again keeps the projects and goes straight to them. */
@RunWith(RobolectricTestRunner.class)
public class ReturningUserTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void theSameUserReturnsToTheProjects() {
        Activity login = ChangeUserTest.logOff(AppRunner.startWithProjects(server, "Demo Tower"));
        AppRunner.logIn(login, server.baseUrl(), "demo@example.com", "demo123");
        Activity next = AppRunner.followNext();

        // The message is the class name of the screen that did open, so a failure shows where the
        // login led instead.
        assertTrue(next.getClass().getName(), next instanceof ProjectActivity);
        assertTrue(next.getIntent().getBooleanExtra("IS_SYNC_REQUIRED", false));
        // blockingGet waits for the stored projects, and the first of them must still be project
        // 1001.
        assertEquals(1001L, AppDatabase.getAppDatabase().projectDAO().getAll().blockingGet().get(0).projectId);
    }
}
