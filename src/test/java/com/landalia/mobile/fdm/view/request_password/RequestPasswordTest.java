/*
 * Drives the password request form from the login screen through four sends, and the order
 * matters: an empty address, an unknown one, a known one, and a known one after the server is
 * stopped. ReplacementServer.forgotPassword records every body it receives before looking up the
 * user, and passwordRequests returns a copy of that list. Comparing its size therefore shows which
 * sends actually reached the server.
 */
package com.landalia.mobile.fdm.view.request_password;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** "Forgot password?" on the login screen: the request reaches the server and the app confirms it. */
@RunWith(RobolectricTestRunner.class)
public class RequestPasswordTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void aPasswordRequestIsSentAndConfirmed() {
        Activity login = AppRunner.startApp();
        AppRunner.chooseServer(login, server.baseUrl());
        login.findViewById(R.id.txtPassword).performClick();
        AppRunner.settle();
        // Clicking the password text opens the form; its email field exists only while the form is
        // shown.
        assertNotNull(login.findViewById(R.id.editReqEmail));

        send(login, "");
        assertTrue(String.valueOf(AppRunner.latestDialogText()), AppRunner.latestDialogText().contains(login.getString(R.string.required_field_password)));
        // The empty address was stopped by the app with a required-field dialog, so the server
        // recorded nothing.
        assertTrue(server.passwordRequests().isEmpty());

        // The server records this body but answers errorId 20005 because no seeded user has this
        // address, which the app shows as the failure toast.
        send(login, "nobody@example.com");
        String failed = login.getString(R.string.passwordFailureMsg);
        AppRunner.idleUntil("the failure message", () -> failed.equals(ShadowToast.getTextOfLatestToast()));

        send(login, "demo@example.com");
        String sent = login.getString(R.string.passwordMsg);
        AppRunner.idleUntil("the confirmation", () -> sent.equals(ShadowToast.getTextOfLatestToast()));
        // A successful request closes the form, so the email field is gone from the login screen.
        AppRunner.idleUntil("the login screen again", () -> login.findViewById(R.id.editReqEmail) == null);

        List<JsonObject> requests = server.passwordRequests();
        // There are two bodies, the unknown and the known address; the empty one never left the
        // app. Index 1 is therefore the known address, nested as user.emailId.
        assertEquals(2, requests.size());
        assertEquals("demo@example.com", requests.get(1).getAsJsonObject("user").get("emailId").getAsString());
        assertNull(login.findViewById(R.id.editReqEmail));

        // A request that cannot reach the server is reported as failed.
        server.stop();
        login.findViewById(R.id.txtPassword).performClick();
        AppRunner.settle();
        send(login, "demo@example.com");
        // A connection failure shows the same toast as an unknown address.
        AppRunner.idleUntil("the failure message offline", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void send(Activity login, String email) {
        ((EditText) login.findViewById(R.id.editReqEmail)).setText(email);
        // Settling after setText and again after the click lets the typed text and then the
        // request's outcome be processed before the caller checks anything.
        AppRunner.settle();
        login.findViewById(R.id.buttSendEmail).performClick();
        AppRunner.settle();
    }
}
