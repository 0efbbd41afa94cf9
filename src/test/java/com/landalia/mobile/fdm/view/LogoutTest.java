/*
 * Logs off through the project screen's menu after a successful sync, then checks that the login
 * screen follows and that the logged-in flag and the stored Hawk "id" and "key" entries are gone.
 */
package com.landalia.mobile.fdm.view;

import android.app.Activity;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.view.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    /** Log off from the project list: the login screen shows and the stored login is gone. */
    @Test
    public void logoutLeadsBackToTheLoginScreen() {
        ProjectActivity projects = (ProjectActivity) AppRunner.startWithProjects(server, "Demo Tower");
        // The wait for a successful sync keeps this test on the online logoff path. Without a
        // connection the app asks first, which LogoutWhileOfflineTest covers.
        AppRunner.idleUntil("the sync to finish", () -> projects.syncMachine.getState().getValue().isSuccessful());
        assertTrue(UserSettings.getInstance(projects).getLoggedInStatus());

        shadowOf(projects).clickMenuItem(R.id.menu_logoff);
        // The project screen must finish and the main looper settle before followNext can turn the
        // next started intent into the login activity.
        AppRunner.idleUntil("the project screen to close", projects::isFinishing);
        AppRunner.settle();
        Activity login = AppRunner.followNext();

        assertTrue(login.getClass().getName(), login instanceof LoginActivity);
        assertNotNull(login.findViewById(R.id.buttLogin));
        assertFalse(login.isFinishing());
        assertFalse(UserSettings.getInstance(login).getLoggedInStatus());
        // The stored login lives under these two Hawk keys, so both must be removed, not just the
        // logged-in flag.
        assertFalse(Hawk.contains("id"));
        assertFalse(Hawk.contains("key"));
    }
}
