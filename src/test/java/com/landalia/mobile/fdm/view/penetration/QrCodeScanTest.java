package com.landalia.mobile.fdm.view.penetration;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.view.LandaliaCaptureActivity;
import com.landalia.mobile.fdm.view.PenetrationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrCodeScanTest {

    private static final String BASE = "http://scanners.example/qrc/";

    private ReplacementServer server;

    @Before
    public void startServer() {
        server = AppRunner.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void scannedCodeIsCheckedAppliedAndRefusedInAnotherHierarchy() throws Exception {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        Activity detail = openPenetrationList(projects, "Level 1");
        detail = openFirstPenetration(detail);
        showPage(detail, 1);

        // A code that is not the scanner URL with a 12-character code is refused.
        answerScan(detail, "QR-0001");
        assertEquals(detail.getString(R.string.qrcodeFailure), AppRunner.latestDialogText().trim().split("\n")[0]);

        // Typed by hand, the code must have 12 characters.
        detail.findViewById(R.id.button_edit).performClick();
        AppRunner.settle();
        android.app.AlertDialog edit = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.item_text_edit)).setText("FDM42");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
        assertEquals(detail.getString(R.string.manual_qrcode_failure), AppRunner.latestDialogText().trim().split("\n")[0]);
        assertEquals("QR-0001", ((TextView) detail.findViewById(R.id.edit_qr_code)).getText().toString());

        answerScan(detail, BASE + "FDM000000042");
        TextView code = detail.findViewById(R.id.edit_qr_code);
        AppRunner.idleUntil("the scanned code to show", () -> "FDM000000042".equals(code.getText().toString()));
        detail.findViewById(R.id.butDone).performClick();
        AppRunner.idleUntil("the detail screen to close", detail::isFinishing);
        assertEquals("FDM000000042", onIo(() -> AppDatabase.getAppDatabase().penetrationDAO().getPenetrationById(801L).qrCode));

        // A new penetration on another floor may not take the code.
        Activity list = openPenetrationList(projects, "Level 2");
        list.findViewById(R.id.fab_add_pen).performClick();
        Activity created = AppRunner.followNext();
        showPage(created, 1);
        answerScan(created, BASE + "FDM000000042");
        AppRunner.idleUntil("the hierarchy message", () -> AppRunner.latestDialogText() != null
                && AppRunner.latestDialogText().contains(created.getString(R.string.msgQrExistsDiffHierarchy, "Floor")));
        assertEquals("", ((TextView) created.findViewById(R.id.edit_qr_code)).getText().toString());
    }

    /** Presses Scan and answers the scanner that the app started with the given text. */
    private void answerScan(Activity detail, String text) {
        detail.findViewById(R.id.button_scan).performClick();
        AppRunner.settle();
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.landalia.SCAN", scan.getAction());
        assertEquals(LandaliaCaptureActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(scan, 0).activityInfo.name);
        // The scanner was started, not followed: it leaves the app's list of started activities.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        AppRunner.settle();
    }

    private void showPage(Activity detail, int page) {
        ControllableViewPager pager = AppRunner.find(detail.getWindow().getDecorView(), ControllableViewPager.class);
        pager.setCurrentItem(page);
        AppRunner.settle();
    }

    /** Opens the Firestop category of the first project, then Tower A and the given floor. */
    private Activity openPenetrationList(Activity projects, String floor) {
        ExpandableListView groups = AppRunner.find(projects.getWindow().getDecorView(), ExpandableListView.class);
        groups.expandGroup(0);
        AppRunner.idleUntil("the categories", () -> {
            // The project list is laid out again when it comes back to the front.
            groups.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            groups.layout(0, 0, 480, 800);
            return AppRunner.texts(groups).contains("Firestop");
        });
        clickRow(groups, "Firestop");
        Activity hierarchy = AppRunner.followNext();
        for (String level : new String[]{"Tower A", floor}) {
            AppRunner.idleUntil(level, () -> AppRunner.texts(hierarchy.getWindow().getDecorView()).contains(level));
            for (ListView list : lists(hierarchy.getWindow().getDecorView())) {
                if (AppRunner.texts(list).contains(level)) {
                    clickRow(list, level);
                    break;
                }
            }
            AppRunner.settle();
        }
        Activity penetrations = AppRunner.followNext();
        assertTrue(penetrations instanceof PenetrationActivity);
        return penetrations;
    }

    private Activity openFirstPenetration(Activity penetrations) {
        ListView list = AppRunner.find(penetrations.getWindow().getDecorView(), ListView.class);
        AppRunner.idleUntil("the penetration rows", () -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        return AppRunner.followNext();
    }

    private static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRunner.texts(list));
    }

    private static List<ListView> lists(View view) {
        List<ListView> found = new ArrayList<>();
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(lists(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Runs a DAO read off the main thread, as Room requires. */
    private static <T> T onIo(Callable<T> read) throws Exception {
        return Executors.newSingleThreadExecutor().submit(read).get();
    }
}
