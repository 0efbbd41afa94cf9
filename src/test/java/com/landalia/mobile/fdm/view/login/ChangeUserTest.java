/*
 * Logs off the project screen, logs in as a different user, confirms the change-user dialog, and
 * then checks what is left. The previous user's projects must be gone, the new user id and login
 * stored, and only the new user's projects offered. logOff is package-visible so that other tests
 * in the package can reach the login screen the same way.
 */
package com.landalia.mobile.fdm.view.login;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.view.ProjectActivity;
import com.landalia.mobile.fdm.view.SelectProjectActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in as another user asks first, then removes the previous user's projects. */
@RunWith(RobolectricTestRunner.class)
public class ChangeUserTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void anotherUserReplacesThePreviousUsersData() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        // The first user starts with exactly one stored project.
        assertEquals(1, AppDatabase.getAppDatabase().projectDAO().getAll().blockingGet().size());

        Activity login = logOff(projects);
        AppRunner.logIn(login, server.baseUrl(), "other@example.com", "other123");
        String question = login.getString(R.string.userChangeDialog);
        // String.valueOf turns a missing dialog into "null", so the check runs before any dialog
        // exists.
        AppRunner.idleUntil("the change-user question", () -> String.valueOf(AppRunner.latestDialogText()).contains(question));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms the change. Only then does the app move on and clear the old data.
        dialog.findViewById(R.id.btn_alert_positive).performClick();
        Activity next = AppRunner.followNext();

        assertTrue(next.getClass().getName(), next instanceof SelectProjectActivity);
        assertTrue(AppDatabase.getAppDatabase().projectDAO().getAll().blockingGet().isEmpty());
        // The second login must store user id 2, and Hawk's "id" key must hold the new email.
        assertEquals(2, UserSettings.getInstance(next).getUserDetails().getUser().getUserId());
        assertEquals("other@example.com", Hawk.get("id"));
        // He is offered his own projects.
        ListView offered = next.findViewById(R.id.selProjList);
        // The project list loads asynchronously, so the wait runs until the new user's project
        // appears.
        AppRunner.idleUntil("the new user's projects", () -> AppRunner.texts(offered).contains("Demo Warehouse"));
        assertFalse(AppRunner.texts(offered).contains("Demo Tower"));
    }

    /** The project screen's "Log off": the app syncs, then opens the login screen. */
    static Activity logOff(Activity projects) {
        assertTrue(projects instanceof ProjectActivity);
        projects.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logoff));
        AppRunner.idleUntil("the logout", projects::isFinishing);
        AppRunner.settle();
        return AppRunner.followNext();
    }
}
