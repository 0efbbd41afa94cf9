package com.landalia.mobile.fdm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.landalia.mobile.fdm.view.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.Callable;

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

    /** Grants what the app asks for at start (the storage and camera permissions). */
    public static void grantPermissions() {
        // A device with its shared storage mounted, where the app keeps logs, photos and plans.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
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
}
