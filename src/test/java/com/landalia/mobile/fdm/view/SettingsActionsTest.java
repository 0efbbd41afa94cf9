/*
 * Checks what the settings screen hands on to other apps and screens. The test opens settings from
 * the project list, which runs against a local server. It then taps backup, email logs, release
 * notes and licences in that order, checking the backup zip on external storage and each intent
 * the app starts. ShadowApplication keeps a queue of started activities, and
 * getNextStartedActivity removes the head, so each tap's intent has to be taken before the next
 * tap. Otherwise an assertion would read the wrong intent.
 */
package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.BuildConfig;
import com.landalia.mobile.fdm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActionsTest {

    /**
     * The server starts when JUnit builds the test instance, which is before any rule or test
     * runs. The rule below stops it after each test.
     */
    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void backupLogsReleaseNotesAndLicencesAreHandedOn() throws Exception {
        // Logs in with a project named "Demo Tower", and the settings menu item is clicked on the
        // screen this returns.
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        shadowOf(projects).clickMenuItem(R.id.menu_settings);
        // The settings activity is whatever AppRunner.followNext returns after the menu click.
        Activity settings = AppRunner.followNext();
        // ShadowApplication records the intents of startActivity, which is what the later steps
        // read.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // Backup: a zip in external storage with the copy of the database.
        settings.findViewById(R.id.txt_backup_data).performClick();
        // The backup finishes asynchronously, so this polls the newest dialog's text. The text can
        // be null before any dialog has been shown, hence the null check.
        AppRunner.idleUntil("the backup result", () -> {
            String dialog = AppRunner.latestDialogText();
            return dialog != null && dialog.contains("Backup is successfully created");
        });
        // Only files whose names start with "backup-" count. Exactly one is expected.
        File[] backups = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.startsWith("backup-"));
        assertEquals(1, backups.length);
        List<String> entries = entries(backups[0]);
        // The database copy is matched by its suffix alone, because the test does not fix the part
        // of the name before it.
        assertTrue(entries.toString(), entries.stream().anyMatch(e -> e.endsWith("-LandaliaFDMDatabase.db")));
        assertTrue(entries.toString(), entries.contains("ALL_LOGS_FOR_SUPPORT.zip"));

        // Email logs: a chooser for a send intent carrying the zipped log files.
        settings.findViewById(R.id.txt_send_log_click).performClick();
        // Uses peek so that waiting does not take the intent off the queue. The next line then
        // removes it.
        AppRunner.idleUntil("the mail chooser", () -> app.peekNextStartedActivity() != null);
        Intent chooser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser wraps the real send intent in EXTRA_INTENT, so the subject, body and streams
        // are read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(settings.getString(R.string.emailLogSubject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // The trailing newline pins the whole version. For example, a VERSION_NAME of "1.2" does
        // not match a body line reading "App Version:1.2.3\n".
        assertTrue(body, body.contains("App Version:" + BuildConfig.VERSION_NAME + "\n"));
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertNotNull(streams);
        assertEquals(1, streams.size());
        // The log zip must be shared as a content Uri of the app's FileProvider authority. The
        // next check requires the read-grant flag so that the receiving app may open it.
        assertEquals("com.landalia.mobile.fdm.fileprovider", streams.get(0).getAuthority());
        assertTrue(streams.get(0).getPath(), streams.get(0).getPath().endsWith("/ALL_LOGS_FOR_SUPPORT.zip"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Release notes open in the browser, the licences in the about-libraries screen.
        settings.findViewById(R.id.txt_release_notes_click).performClick();
        // There is no wait here, so the test expects the browser intent to be queued during the
        // click itself.
        Intent notes = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, notes.getAction());
        assertTrue(notes.getDataString(), notes.getDataString().startsWith("http"));
        settings.findViewById(R.id.tab_row_licenses).performClick();
        Intent licences = app.getNextStartedActivity();
        // Builds the licences activity from the intent the row click started.
        Activity libs = AppRunner.follow(licences);
        // The screen is recognised by the package prefix of its class, so the test does not depend
        // on a class of the about-libraries library.
        assertTrue(libs.getClass().getName(), libs.getClass().getName().startsWith("com.mikepenz.aboutlibraries"));
        assertEquals(settings.getString(R.string.licenses),
                ((AppCompatActivity) libs).getSupportActionBar().getTitle().toString());
    }

    /**
     * Collects entry names in the order the zip stores them. try-with-resources closes the ZipFile
     * even if reading throws.
     */
    private static List<String> entries(File zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> all = file.entries();
            while (all.hasMoreElements()) {
                names.add(all.nextElement().getName());
            }
        }
        return names;
    }
}
