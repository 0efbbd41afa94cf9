/*
 * Checks the QR code page of a penetration detail screen against a local ReplacementServer under
 * Robolectric. answerScan clicks Scan, checks that the started intent resolves to
 * LandaliaCaptureActivity and feeds a result back as if the scanner had returned one. Codes typed
 * by hand go through the edit dialog instead. The steps depend on each other in order: a refused
 * scan, then a refused typed code, then an accepted scan saved to the database, then the same code
 * refused for a new penetration on another floor.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.view.LandaliaCaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrCodeScanTest {

    /**
     * An accepted scan is this prefix followed by a 12-character code. For example, BASE +
     * "FDM000000042" carries the code FDM000000042, which has 3 letters and 9 digits.
     */
    private static final String BASE = "http://scanners.example/qrc/";

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void scannedCodeIsCheckedAppliedAndRefusedInAnotherHierarchy() throws Exception {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        Activity detail = AppRunner.openPenetrationList(projects, "Level 1");
        detail = AppRunner.openFirstPenetration(detail);
        // Page index 1 holds the Scan and edit buttons and the code field used below.
        AppRunner.showPage(detail, 1);

        // A code that is not the scanner URL with a 12-character code is refused.
        answerScan(detail, "QR-0001");
        // Only the first line of the trimmed dialog text is compared, so anything the message adds
        // on later lines does not affect the check.
        assertEquals(detail.getString(R.string.qrcodeFailure), AppRunner.latestDialogText().trim().split("\n")[0]);

        // Typed by hand, the code must have 12 characters.
        detail.findViewById(R.id.button_edit).performClick();
        AppRunner.settle();
        android.app.AlertDialog edit = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.item_text_edit)).setText("FDM42");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
        // "FDM42" has 5 characters, not 12, so the manual-entry message appears instead of the
        // general scan failure.
        assertEquals(detail.getString(R.string.manual_qrcode_failure), AppRunner.latestDialogText().trim().split("\n")[0]);
        // The field still shows the text of the first, refused scan; the rejected typed code did
        // not replace it.
        assertEquals("QR-0001", ((TextView) detail.findViewById(R.id.edit_qr_code)).getText().toString());

        answerScan(detail, BASE + "FDM000000042");
        TextView code = detail.findViewById(R.id.edit_qr_code);
        // The field shows only the 12-character code, with the scanner URL prefix stripped.
        AppRunner.idleUntil("the scanned code to show", () -> "FDM000000042".equals(code.getText().toString()));
        detail.findViewById(R.id.butDone).performClick();
        AppRunner.idleUntil("the detail screen to close", detail::isFinishing);
        // The stored code is read from the app's database only after the screen is finishing, so
        // it reflects the save triggered by Done.
        assertEquals("FDM000000042", AppRunner.runOffMainThread(() -> AppDatabase.getAppDatabase().penetrationDAO().getPenetrationById(801L).qrCode));

        // A new penetration on another floor may not take the code.
        Activity list = AppRunner.openPenetrationList(projects, "Level 2");
        Activity created = AppRunner.addPenetration(list);
        AppRunner.showPage(created, 1);
        answerScan(created, BASE + "FDM000000042");
        AppRunner.idleUntil("the hierarchy message", () -> AppRunner.latestDialogText() != null
                && AppRunner.latestDialogText().contains(created.getString(R.string.msgQrExistsDiffHierarchy, "Floor")));
        // The refused code is not written into the new penetration's field, which stays empty.
        assertEquals("", ((TextView) created.findViewById(R.id.edit_qr_code)).getText().toString());
    }

    /** Presses Scan and answers the scanner that the app started with the given text. */
    private void answerScan(Activity detail, String text) {
        detail.findViewById(R.id.button_scan).performClick();
        AppRunner.settle();
        // This takes the next activity the detail screen started for a result, which must be the
        // scan request just made by the click.
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The action must match exactly, so it resolves to the app's own capture activity rather
        // than any other scanner.
        assertEquals("com.google.zxing.client.android.landalia.SCAN", scan.getAction());
        assertEquals(LandaliaCaptureActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(scan, 0).activityInfo.name);
        // The scanner was started, not followed: it leaves the app's list of started activities.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The result is delivered for the same intent, so Robolectric matches it to the request
        // code used when the scan was started and the screen receives it as that request's answer.
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        AppRunner.settle();
    }
}
