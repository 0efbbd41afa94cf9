package com.landalia.mobile.fdm.view.login;

import android.app.Activity;
import android.widget.TextView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.utils.Utils;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing the server on the login screen asks it for the minimal supported version; a major
 * version of 1 or more puts the app in read-only mode and, with no user stored, shows the
 * unsupported dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MinimalVersionTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void theChosenServersMinimalVersionDecidesTheUnsupportedDialog() {
        Activity login = AppRunner.startApp();
        String unsupported = login.getString(R.string.no_longer_supported_app_message);

        AppRunner.chooseServer(login, server.baseUrl());
        AppRunner.idleUntil("the version check", () -> server.requests().contains("GET /rest/v2/client/version/minimal"));
        AppRunner.settle();
        assertEquals(server.baseUrl(), Hawk.get("baseUrl"));
        assertEquals("Custom", ((TextView) login.findViewById(R.id.txtBaseurl)).getText().toString());
        assertFalse(Utils.isReadOnlyModeEnabled());
        assertFalse(String.valueOf(AppRunner.latestDialogText()).contains(unsupported));

        server.setMinimalSupportedVersion("1.0.0");
        AppRunner.chooseServer(login, server.baseUrl());
        AppRunner.idleUntil("the unsupported dialog", () -> String.valueOf(AppRunner.latestDialogText()).contains(unsupported));
        assertTrue(Utils.isReadOnlyModeEnabled());

        // In read-only mode the projects that the server delivered are marked on the project list.
        ShadowDialog.getLatestDialog().dismiss();
        AppRunner.logIn(login, server.baseUrl(), "demo@example.com", "demo123");
        Activity projects = AppRunner.downloadProjects(AppRunner.followNext(), "Demo Tower");
        String marked = "Demo Tower (" + login.getString(R.string.readonly) + ")";
        Callable<Boolean> markerShown = () -> AppRunner.texts(projects.getWindow().getDecorView()).contains(marked);
        AppRunner.idleUntil("the read-only marker", markerShown);

        // A sync from the menu checks the version again, and the open list follows it both ways.
        server.setMinimalSupportedVersion("0.0.0");
        shadowOf(projects).clickMenuItem(R.id.menu_synchronize);
        AppRunner.idleUntil("the marker to go", () -> !markerShown.call());
        assertFalse(Utils.isReadOnlyModeEnabled());

        server.setMinimalSupportedVersion("1.0.0");
        shadowOf(projects).clickMenuItem(R.id.menu_synchronize);
        AppRunner.idleUntil("the marker to come back", markerShown);
    }
}
