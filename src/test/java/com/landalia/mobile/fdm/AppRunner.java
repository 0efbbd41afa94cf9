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
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landalia.mobile.fdm.view.PenetrationActivity;
import com.landalia.mobile.fdm.view.SplashActivity;
import com.landalia.mobile.fdm.view.penetration.ControllableViewPager;
import com.squareup.picasso.PicassoProvider;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as its host would: starts the launcher activity, runs the main looper while the
 * app's background work finishes, and follows the activities the app starts itself.
 */
public final class AppRunner {

    /** The screens followed so far, the front one last, as the device's task holds them. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    private AppRunner() {
    }

    /** The screen in front. */
    private static ActivityController<? extends Activity> front() {
        return screens.get(screens.size() - 1);
    }

    /**
     * Gives the front screen the lifecycle a device gives it once it has finished: when it opened
     * no other screen, the one below comes back to the front (restarted and resumed), and the
     * finished one is stopped and destroyed.
     */
    private static void closeFinishedScreen() {
        if (screens.isEmpty() || !front().get().isFinishing()
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            return;
        }
        ActivityController<? extends Activity> finished = screens.remove(screens.size() - 1);
        finished.pause();
        if (!screens.isEmpty()) {
            front().restart().resume();
        }
        finished.stop().destroy();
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
                closeFinishedScreen();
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
            closeFinishedScreen();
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
        screens.clear();
        screens.add(Robolectric.buildActivity(SplashActivity.class).setup());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        idleUntil("the splash screen to start the next activity", () -> app.peekNextStartedActivity() != null);
        return follow(app.getNextStartedActivity());
    }

    /**
     * Creates, starts and resumes the activity that an intent of the app names. As on a device,
     * the screen it leaves is paused first and stopped after, and destroyed if it has finished.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) {
        assertNotNull("an activity was started", intent);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> left = screens.isEmpty() ? null : front();
            if (left != null) {
                left.pause();
            }
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
            if (left != null) {
                left.stop();
                if (left.get().isFinishing()) {
                    screens.remove(left);
                    left.destroy();
                }
            }
            screens.add(next);
            settle();
            return next.get();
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

    /** Presses the device's Back on the front screen until the given screen is in front again. */
    public static void backTo(Activity screen) {
        for (int presses = 0; front().get() != screen; presses++) {
            assertTrue("Back brings " + screen + " to the front", presses < 10);
            front().get().onBackPressed();
            settle();
        }
    }

    /** The replacement server, seeded from stubs/server/seed.json, on a free port of this machine. */
    public static ReplacementServer startServer() {
        try {
            return ReplacementServer.start(0, new File("stubs/server/seed.json"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A rule that stops the server after each test (the test class starts it in a field). */
    public static TestRule stopAfterEachTest(ReplacementServer server) {
        return new ExternalResource() {
            @Override
            protected void after() {
                server.stop();
            }
        };
    }

    /** Sends a request of its own to the server, as another client would, and returns the connection. */
    public static HttpURLConnection callServer(ReplacementServer server, String method, String path, String cookie,
            String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    /** Logs the seed's demo user in with a session of its own, as another client; returns its cookie. */
    public static String logInAsAnotherClient(ReplacementServer server) throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("emailId", "demo@example.com");
        login.addProperty("password", "demo123");
        HttpURLConnection auth = callServer(server, "POST", "hiltifdm/api/rest/v1/user/authenticate", null, login.toString());
        return auth.getHeaderField("Set-Cookie").split(";")[0];
    }

    /** Begins a sync transaction in the session of the cookie; returns the transaction's id. */
    public static long beginTransaction(ReplacementServer server, String cookie) throws Exception {
        HttpURLConnection begin = callServer(server, "POST", "rest/v2/synchronization/transaction", cookie, "");
        try (java.util.Scanner in = new java.util.Scanner(begin.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject().get("TransactionId").getAsLong();
        }
    }

    /** Runs database work off the main thread, as Room requires, and returns its result. */
    public static <T> T runOffMainThread(Callable<T> work) {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            worker.shutdown();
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

    /** On ProjectActivity: opens the project's group and chooses its category. */
    public static Activity openCategory(Activity projects, String project, String category) {
        ExpandableListView list = projects.findViewById(R.id.expandableProjList);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            View group = list.getExpandableListAdapter().getGroupView(g, false, null, list);
            if (texts(group).contains(project)) {
                list.expandGroup(g);
                settle();
                for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                    View child = list.getExpandableListAdapter().getChildView(g, c, false, null, list);
                    if (texts(child).contains(category)) {
                        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                        list.performItemClick(child, flat, list.getExpandableListAdapter().getChildId(g, c));
                        return followNext();
                    }
                }
            }
        }
        throw new AssertionError("no category " + category + " of " + project + " in " + texts(list));
    }

    /** On HierarchyActivity: clicks the row of the current level that starts with the name. */
    public static void chooseRow(Activity hierarchy, String name) {
        ListView list = hierarchy.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).startsWith(name)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + name + " in " + rowTexts(list));
    }

    /** The texts of all the list's rows, laid out or not. */
    public static String rowTexts(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    /**
     * On ProjectActivity: opens the Firestop category of the first project, then Tower A and the
     * given floor; returns PenetrationActivity.
     */
    public static Activity openPenetrationList(Activity projects, String floor) {
        backTo(projects);
        ExpandableListView groups = find(projects.getWindow().getDecorView(), ExpandableListView.class);
        groups.expandGroup(0);
        idleUntil("the categories", () -> {
            // The project list is laid out again when it comes back to the front.
            groups.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            groups.layout(0, 0, 480, 800);
            return texts(groups).contains("Firestop");
        });
        clickShownRow(groups, "Firestop");
        Activity hierarchy = followNext();
        for (String level : new String[]{"Tower A", floor}) {
            idleUntil(level, () -> texts(hierarchy.getWindow().getDecorView()).contains(level));
            for (ListView list : lists(hierarchy.getWindow().getDecorView())) {
                if (texts(list).contains(level)) {
                    clickShownRow(list, level);
                    break;
                }
            }
            settle();
        }
        Activity penetrations = followNext();
        assertTrue(penetrations instanceof PenetrationActivity);
        return penetrations;
    }

    /** On PenetrationActivity: opens the first penetration of the list in its detail screen. */
    public static Activity openFirstPenetration(Activity penetrations) {
        ListView list = find(penetrations.getWindow().getDecorView(), ListView.class);
        idleUntil("the penetration rows", () -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        return followNext();
    }

    /** On PenetrationActivity: presses the add button and returns the new penetration's detail screen. */
    public static Activity addPenetration(Activity penetrations) {
        penetrations.findViewById(R.id.fab_add_pen).performClick();
        return followNext();
    }

    /** On the penetration detail screen: turns its pager to the given page. */
    public static void showPage(Activity detail, int page) {
        ControllableViewPager pager = find(detail.getWindow().getDecorView(), ControllableViewPager.class);
        pager.setCurrentItem(page);
        settle();
    }

    /** Clicks the laid-out row of the list that holds the text. */
    private static void clickShownRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** All list views of a view tree. */
    private static List<ListView> lists(View view) {
        List<ListView> found = new ArrayList<>();
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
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
