package com.landalia.mobile.fdm.view.login;

import android.app.Activity;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.view.SelectProjectActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
    public void loginOpensTheProjectScreens() {
        Activity next = AppRunner.startAndLogIn(server, "demo@example.com", "demo123");

        // A first login (no user stored before) goes on to choose projects.
        assertTrue(next.getClass().getName(), next instanceof SelectProjectActivity);
        assertTrue(UserSettings.getInstance(next).getLoggedInStatus());
        assertEquals("demo@example.com", UserSettings.getInstance(next).getUserDetails().getUser().getEmailId());
        assertEquals("demo123", Hawk.get("key"));
    }
}
