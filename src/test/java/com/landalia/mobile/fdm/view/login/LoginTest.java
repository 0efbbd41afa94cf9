/*
 * Logs in on a device with no stored user and checks that the project choice screen follows, with
 * the login status, the user's email and the password key stored.
 */
package com.landalia.mobile.fdm.view.login;

import android.app.Activity;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.view.SelectProjectActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void loginOpensTheProjectScreens() {
        // Starts the app, logs in, and returns the activity that the login started.
        Activity next = AppRunner.startAndLogIn(server, "demo@example.com", "demo123");

        // A first login (no user stored before) goes on to choose projects.
        assertTrue(next.getClass().getName(), next instanceof SelectProjectActivity);
        assertTrue(UserSettings.getInstance(next).getLoggedInStatus());
        assertEquals("demo@example.com", UserSettings.getInstance(next).getUserDetails().getUser().getEmailId());
        // Hawk's "key" holds the password that was entered.
        assertEquals("demo123", Hawk.get("key"));
    }
}
