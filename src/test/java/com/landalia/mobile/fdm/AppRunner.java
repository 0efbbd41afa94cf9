package com.landalia.mobile.fdm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landalia.mobile.fdm.view.SplashActivity;
import com.squareup.picasso.PicassoProvider;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as its host would: starts the launcher activity, runs the main looper while the
 * app's background work finishes, and follows the activities the app starts itself.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /** Runs the main looper (and the app's delayed posts) until the condition holds. */
    public static void idleUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while, for work that has no visible end. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Prepares the host as a device would be at the app's start: shared storage mounted, the
     * manifest's content providers installed, and the permissions the app asks for granted.
     */
    public static void grantPermissions() {
        // A device with its shared storage mounted, where the app keeps logs, photos and plans.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Android installs the manifest's content providers when the process starts; Robolectric
        // leaves that to the caller.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.landalia.mobile.fdm.com.squareup.picasso");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.landalia.mobile.fdm.lifecycle-trojan");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Starts the manifest's launcher activity and follows it to the next activity the app starts
     * (the login screen on a first run), which is created, started and resumed.
     */
    public static Activity startApp() {
        grantPermissions();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        idleUntil("the splash screen to start the next activity", () -> app.peekNextStartedActivity() != null);
        return follow(app.getNextStartedActivity());
    }

    /** Creates, starts and resumes the activity that an intent of the app names. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) {
        assertNotNull("an activity was started", intent);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the next activity the app has started, waiting for it. */
    public static Activity followNext() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        idleUntil("the app to start an activity", () -> app.peekNextStartedActivity() != null);
        return follow(app.getNextStartedActivity());
    }
    /** The replacement server, seeded from stubs/server/seed.json, on a free port of this machine. */
    public static ReplacementServer startServer() {
        try {
            return ReplacementServer.start(0, new File("stubs/server/seed.json"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * On the login screen: chooses the "Custom" entry of the server list, types the server's
     * address into the endpoint dialog, enters the credentials and presses "Log in".
     */
    public static void logIn(Activity login, String serverUrl, String user, String password) {
        chooseServer(login, serverUrl);
        ((EditText) login.findViewById(R.id.editUsername)).setText(user);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        settle();
        login.findViewById(R.id.buttLogin).performClick();
    }

    /** Chooses the server list's "Custom" entry and types the address into its dialog. */
    public static void chooseServer(Activity login, String serverUrl) {
        login.findViewById(R.id.txtBaseurl).performClick();
        settle();
        Dialog list = ShadowDialog.getLatestDialog();
        ListView items = find(list.getWindow().getDecorView(), ListView.class);
        String[] names = login.getResources().getStringArray(R.array.urlNameArrayLandalia);
        int custom = java.util.Arrays.asList(names).indexOf("Custom");
        items.performItemClick(items.getChildAt(custom), custom, custom);
        settle();
        AlertDialog endpoint = (AlertDialog) ShadowDialog.getLatestDialog();
        find(endpoint.getWindow().getDecorView(), EditText.class).setText(serverUrl);
        endpoint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Logs in from the app's start and returns the screen that the login opens. */
    public static Activity startAndLogIn(ReplacementServer server, String user, String password) {
        Activity login = startApp();
        logIn(login, server.baseUrl(), user, password);
        return followNext();
    }

    /**
     * On SelectProjectActivity: waits for the server's projects, checks the rows whose text
     * holds one of the names, presses "Download" and follows the screen that opens then.
     */
    public static Activity downloadProjects(Activity select, String... names) {
        ListView list = select.findViewById(R.id.selProjList);
        idleUntil("the available projects", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && list.getChildCount() > 0);
        for (String name : names) {
            boolean found = false;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (texts(row).contains(name)) {
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                    settle();
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new AssertionError("no project row " + name + " in " + texts(list));
            }
        }
        select.findViewById(R.id.btnDownload).performClick();
        return followNext();
    }

    /**
     * From the app's start: logs in as the seed's demo user and downloads the named projects of
     * the seed; returns ProjectActivity once the projects are in the list.
     */
    public static Activity startWithProjects(ReplacementServer server, String... names) {
        Activity select = startAndLogIn(server, "demo@example.com", "demo123");
        Activity projects = downloadProjects(select, names);
        idleUntil("the downloaded projects to show", () -> {
            String shown = texts(projects.getWindow().getDecorView());
            for (String name : names) {
                if (!shown.contains(name)) {
                    return false;
                }
            }
            return true;
        });
        return projects;
    }

    /** The first view of the given type in a view tree, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the dialog the app showed last (LandaliaOkDialog and others). */
    public static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : texts(dialog.getWindow().getDecorView());
    }

    /** All visible texts of a view tree, joined by new lines. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
