/*
 * Runs the app against a local ReplacementServer under Robolectric to check that a new penetration
 * given an existing group's QR code joins that group. The test opens the "Ducts" category of "Demo
 * Warehouse" and adds a penetration. It types the code on that penetration's QR code page and
 * accepts the confirmation that names group D-1. After saving, it checks both the local database
 * and the penetration list. The server is a field initialiser, so JUnit's fresh instance per test
 * method gives each test its own server.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationLabelResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QrCodeGroupTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void newItemGivenAGroupsQrCodeJoinsTheGroup() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Warehouse");
        Activity penetrations = AppRunner.openCategory(projects, "Demo Warehouse", "Ducts");
        Activity detail = AppRunner.addPenetration(penetrations);
        RecyclerView attributes = detail.findViewById(R.id.attributes_list);
        // Nothing can be edited until the attribute list has bound a row for "3", which the wait
        // message calls the new item's label.
        AppRunner.idleUntil("the new item's label", () -> PenetrationDetailTest.holder(attributes, "3") != null);

        // The code of the D-1 group, typed on the QR code page, is assigned after a confirmation.
        detail.findViewById(R.id.button_edit).performClick();
        AppRunner.settle();
        AlertDialog entry = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.item_text_edit)).setText("DUCT-QR-0001");
        entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog must differ from the entry dialog, so the entry dialog still being the latest
        // does not count as the confirmation. Its text must also name D-1, the group that owns the
        // typed code.
        AppRunner.idleUntil("the assign confirmation", () -> ShadowDialog.getLatestDialog() != entry
                && String.valueOf(AppRunner.latestDialogText()).contains("D-1"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the confirmation is accepted, the label row changes from "3" to the group's label
        // "D-1".
        AppRunner.idleUntil("the group's label on the new item", () -> PenetrationDetailTest.holder(attributes, "D-1") != null);

        detail.findViewById(R.id.butDone).performClick();
        // The database is only read after the screen reports it is finishing, the point at which
        // this test treats the save as done.
        AppRunner.idleUntil("the saved screen to close", detail::isFinishing);
        AppDatabase db = PenetrationDetailTest.database(detail);
        // This is the project the detail screen was opened for; an intent without the extra would
        // give 0.
        long projectId = detail.getIntent().getLongExtra("projectId", 0);
        int members = 0;
        // Only rows carrying the typed code are counted, and each must hold label D-1 and number
        // 1.
        for (PenetrationLabelResult label : AppRunner.runOffMainThread(() -> db.penetrationDAO().getPenetrationLabels(projectId, 23L))) {
            if ("DUCT-QR-0001".equals(label.qrCode)) {
                assertEquals("D-1", label.penetrationLabel);
                assertEquals(Long.valueOf(1), label.penetrationNumber);
                members++;
            }
        }
        // Three rows carry the code, each already checked to be D-1 number 1, so the new item is
        // counted among the group's members.
        assertEquals(3, members);
        ListView list = penetrations.findViewById(android.R.id.list);
        // A split with limit -1 keeps trailing empty parts, so n occurrences give n + 1 parts. For
        // example, "a Ducts D-1 b Ducts D-1 c Ducts D-1" splits into 4 parts, so the list must
        // show "Ducts D-1" exactly three times.
        AppRunner.idleUntil("the list to show the group's three items",
                () -> AppRunner.rowTexts(list).split("Ducts D-1", -1).length == 4);
    }
}
