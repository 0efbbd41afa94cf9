/*
 * Checks that the login screen refuses in three steps, sharing one screen across them. With no
 * server set, a toast appears. With an empty password, a toast appears and no "authenticate"
 * request is sent. With a wrong password, the request goes out and the refusal dialog shows.
 * Nothing is stored for a refused login, and the screen stays open.
 */
package com.landalia.mobile.fdm.view.login;

import android.app.Activity;
import android.widget.EditText;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login screen shows the refusals: no server chosen or an empty field before asking, a wrong
 * password as the server answers it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRefusalTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void noServerEmptyFieldAndWrongPasswordShowTheirMessages() {
        Activity login = AppRunner.startApp();

        // No server chosen yet.
        ((EditText) login.findViewById(R.id.editUsername)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.editPassword)).setText("demo123");
        // Lets queued main-thread work run before the click.
        AppRunner.settle();
        login.findViewById(R.id.buttLogin).performClick();
        AppRunner.settle();
        assertEquals(login.getString(R.string.hostURLEmptyMessage), ShadowToast.getTextOfLatestToast());

        // Sets the server but leaves the password empty.
        AppRunner.logIn(login, server.baseUrl(), "demo@example.com", "");
        AppRunner.settle();
        assertEquals(login.getString(R.string.emptyCredentialsMessage), ShadowToast.getTextOfLatestToast());
        // Both refusals so far happen before any request to the server.
        assertFalse(server.requests().toString(), server.requests().toString().contains("authenticate"));

        ((EditText) login.findViewById(R.id.editPassword)).setText("wrong");
        AppRunner.settle();
        login.findViewById(R.id.buttLogin).performClick();
        String invalid = login.getString(R.string.errorInvalidCredentials);
        // String.valueOf turns a missing dialog into "null", so the wait can poll before any
        // dialog exists.
        AppRunner.idleUntil("the refusal", () -> String.valueOf(AppRunner.latestDialogText()).contains(invalid));

        // This time the request was sent, and the server refused it.
        assertTrue(server.requests().toString().contains("authenticate"));
        // The refusal leaves no login state: no status, no user details, no stored key, and the
        // screen is not finishing.
        assertFalse(UserSettings.getInstance(login).getLoggedInStatus());
        assertNull(UserSettings.getInstance(login).getUserDetails());
        assertNull(Hawk.get("key"));
        assertFalse(login.isFinishing());
    }
}
