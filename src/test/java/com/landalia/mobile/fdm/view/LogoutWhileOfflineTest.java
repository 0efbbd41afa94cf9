package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.view.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Its own class: the app keeps statics that a second start in one JVM trips over. */
@RunWith(RobolectricTestRunner.class)
public class LogoutWhileOfflineTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    /**
     * Without a connection the sync before logging off fails: the app warns that unsynced data
     * goes; "No" keeps the user logged in, "Log off" leads to the login screen.
     */
    @Test
    public void logoutWithoutConnectionAsksFirst() {
        ProjectActivity projects = (ProjectActivity) AppRunner.startWithProjects(server, "Demo Tower");
        AppRunner.idleUntil("the sync to finish", () -> projects.syncMachine.getState().getValue().isSuccessful());
        goOffline(projects);

        String warning = projects.getString(R.string.forceLogoffWarning);
        shadowOf(projects).clickMenuItem(R.id.menu_logoff);
        shownDialog(warning).findViewById(R.id.btn_alert_negative).performClick();
        AppRunner.settle();
        assertFalse(projects.isFinishing());
        assertTrue(UserSettings.getInstance(projects).getLoggedInStatus());

        shadowOf(projects).clickMenuItem(R.id.menu_logoff);
        shownDialog(warning).findViewById(R.id.btn_alert_positive).performClick();
        AppRunner.settle();
        assertTrue(projects.isFinishing());
        Activity login = AppRunner.followNext();
        assertTrue(login.getClass().getName(), login instanceof LoginActivity);
        assertFalse(UserSettings.getInstance(login).getLoggedInStatus());
    }

    /** The device loses its network: no active network, and the app's network callbacks hear so. */
    private static void goOffline(Activity activity) {
        ShadowConnectivityManager connectivity = shadowOf(activity.getSystemService(ConnectivityManager.class));
        connectivity.setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) {
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        AppRunner.settle();
    }

    /** The showing dialog that holds the text, waiting for it. */
    private static Dialog shownDialog(String text) {
        Dialog[] found = new Dialog[1];
        AppRunner.idleUntil("a dialog saying " + text, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && AppRunner.texts(dialog.getWindow().getDecorView()).contains(text)) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
