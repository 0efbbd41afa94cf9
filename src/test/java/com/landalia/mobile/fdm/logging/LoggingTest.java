/*
 * Drives the app against a ReplacementServer until it shows the project list. It then forces a
 * re-login by invalidating the server's sessions and starting a sync. Next it sends the logs from
 * the settings screen and reads the zip attached to the mail intent. The zip must hold the server
 * URL, the authenticate request and response lines, the password shown as *** with the plain
 * string absent, and the refresh message. textLogs reads the plain .txt logs while the app runs,
 * and zippedText unpacks the file that was sent.
 */
package com.landalia.mobile.fdm.logging;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    /**
     * Each test instance starts its own server, and the rule below stops it after each test.
     */
    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void reloginRequestResponseAndErrorAreLoggedToTheFilesSettingsSends() throws Exception {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        File logs = Utils.getExternalFilePath(projects, "LandaliaCFS-DM/Logs/");

        AppRunner.settle();
        // Before the sessions are dropped, no log may mention a refresh, so the later match can
        // only come from the sync below.
        assertFalse(textLogs(logs).contains("Session is refreshed"));
        // An expired session: the next sync logs in again by itself, and logs that.
        server.invalidateSessions();
        shadowOf(projects).clickMenuItem(R.id.menu_synchronize);
        AppRunner.idleUntil("the re-login to be logged", () -> textLogs(logs).contains("Session is refreshed"));

        shadowOf(projects).clickMenuItem(R.id.menu_settings);
        Activity settings = AppRunner.followNext();
        settings.findViewById(R.id.txt_send_log_click).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AppRunner.idleUntil("the mail chooser", () -> app.peekNextStartedActivity() != null);
        // The started activity is a chooser. Its EXTRA_INTENT holds the actual send intent, whose
        // EXTRA_STREAM list carries the attachments.
        Intent send = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Only the last path segment of the first attachment's URI is used, resolved against the
        // logs folder, so the zip has to be in that folder.
        File sent = new File(logs, streams.get(0).getLastPathSegment());

        String zipped = zippedText(sent);
        assertTrue(zipped, zipped.contains("Network: URL: " + server.baseUrl()));
        assertTrue(zipped, zipped.contains("/hiltifdm/api/rest/v1/user/authenticate\nRequest: {"));
        assertTrue(zipped, zipped.contains("\"password\":\"***\""));
        // The string demo123 must not appear anywhere in the zip, while the request line shows the
        // password as ***.
        assertFalse(zipped, zipped.contains("demo123"));
        assertTrue(zipped, zipped.contains("/hiltifdm/api/rest/v1/user/authenticate\nResponse: errorId: 0"));
        assertTrue(zipped, zipped.contains("Session is refreshed"));
    }

    private static String textLogs(File folder) throws Exception {
        StringBuilder out = new StringBuilder();
        // Only file names ending in .txt are read. listFiles returns null when the folder is
        // missing or cannot be read, and that case yields an empty string rather than an error.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".txt"));
        if (files != null) {
            for (File file : files) {
                out.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        }
        return out.toString();
    }

    private static String zippedText(File zip) throws Exception {
        StringBuilder out = new StringBuilder();
        try (ZipFile file = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = file.entries();
            while (entries.hasMoreElements()) {
                // Each entry is copied in full, 4096 bytes at a time. The entries' texts are
                // joined in zip order with nothing between them.
                try (InputStream in = file.getInputStream(entries.nextElement())) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                    out.append(bytes.toString("UTF-8"));
                }
            }
        }
        return out.toString();
    }
}
