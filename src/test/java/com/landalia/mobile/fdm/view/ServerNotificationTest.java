/*
 * Server-supplied notification settings drive both the first display, made during a sync, and an
 * alarm that repeats it. The test swaps the stub server's notification payload between syncs and
 * inspects the shadow alarm and notification managers, which stay shared across the steps. The
 * popup step comes first, then the notification-bar step replaces its schedule, then the alarm is
 * fired by hand to count the remaining repeats.
 */
package com.landalia.mobile.fdm.view;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonParser;
import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "server notifications": what the server's notification call says is shown as its type says
 * (a popup on the open screen or a status-bar notification), repeated by an alarm every Period
 * days, at most Times times.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerNotificationTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. The L keeps the product a long.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void notificationsShowAsTheirTypeAndPeriodSay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager bar = shadowOf(notifications);

        // A popup, every day, without limit: shown on the screen the sync runs under.
        server.setNotifications(JsonParser.parseString("{\"Type\":\"POPUP\",\"Message\":\"Site closed on Friday\",\"Period\":1,\"Times\":0}"));
        ProjectActivity projects = (ProjectActivity) AppRunner.startWithProjects(server, "Demo Tower");
        AppRunner.idleUntil("the popup", () -> AppRunner.latestDialogText() != null
                && AppRunner.latestDialogText().contains("Site closed on Friday"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextScheduledAlarm returns the earliest alarm without removing it. Period 1 gives an
        // interval of one DAY.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(DAY, alarm.interval);
        // A POPUP is shown only as a dialog and posts nothing to the status bar.
        assertEquals(0, bar.size());

        // A status-bar notification every 7 days, twice at most.
        server.setNotifications(JsonParser.parseString("{\"Type\":\"NOTIFICATION_BAR\",\"Message\":\"Please update the app\",\"Period\":7,\"Times\":2}"));
        // The popup is kept so that the check after the second sync can prove no new dialog
        // appeared.
        Dialog popup = ShadowDialog.getLatestDialog();
        shadowOf(projects).clickMenuItem(R.id.menu_synchronize);
        AppRunner.idleUntil("the notification", () -> bar.size() == 1);
        assertEquals("Please update the app", bar.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // Only one alarm remains, so the new schedule replaces the popup's alarm rather than
        // adding a second one. Its interval is 7 × DAY = 604,800,000 ms.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(7 * DAY, alarm.interval);
        assertTrue(ShadowDialog.getLatestDialog() == popup);

        // The alarm shows it once more, then no more.
        notifications.cancelAll();
        // cancelAll runs before each send, so bar.size counts only what the alarm posts. With
        // Times 2, the sync showed the message once and this send shows it a second time.
        alarm.operation.send();
        AppRunner.settle();
        assertEquals(1, bar.size());
        notifications.cancelAll();
        // This third attempt goes past Times 2, so nothing is posted.
        alarm.operation.send();
        AppRunner.settle();
        assertEquals(0, bar.size());
    }
}
