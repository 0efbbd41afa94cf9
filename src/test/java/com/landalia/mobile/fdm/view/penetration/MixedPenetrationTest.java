/*
 * Opens the Ducts category of Demo Warehouse and relabels D-1, an item that shares its QR code
 * with a second item. Pressing Done then asks to confirm the change for the whole group. Declining
 * keeps the screen open and the stored label unchanged. Confirming saves both grouped items under
 * the new label, leaves the third item alone and refreshes the list. labels() reads the stored
 * labels of category 23, the category id the Ducts screen carries, as a map from penetration id to
 * label.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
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

import java.util.HashMap;
import java.util.Map;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MixedPenetrationTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void relabellingOneItemOfAQrCodeGroupRelabelsTheOthers() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Warehouse");
        Activity penetrations = AppRunner.openCategory(projects, "Demo Warehouse", "Ducts");
        ListView list = penetrations.findViewById(android.R.id.list);
        // The list fills in later, so the test waits for an adapter holding all three items before
        // opening one.
        AppRunner.idleUntil("the category's penetrations", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // D-1 is two items (821, 822) sharing the code DUCT-QR-0001; the first one is relabelled.
        Activity detail = PenetrationDetailTest.open(list, "Duct wrap DW-2");
        RecyclerView attributes = detail.findViewById(R.id.attributes_list);
        AppRunner.idleUntil("the item's label", () -> PenetrationDetailTest.holder(attributes, "D-1") != null);
        // type() sets the text, waits out the row's debounce and settles, so the new label has
        // reached the row before Done is pressed.
        PenetrationDetailTest.type(((LabelViewHolder) PenetrationDetailTest.holder(attributes, "D-1")).inputEdit, "D-5");
        AppDatabase db = PenetrationDetailTest.database(detail);
        // The project id comes from the intent; 0 only if the extra is missing.
        long projectId = detail.getIntent().getLongExtra("projectId", 0);

        // Declining the group's confirmation stores nothing.
        detail.findViewById(R.id.butDone).performClick();
        AppRunner.idleUntil("the group confirmation", () -> String.valueOf(AppRunner.latestDialogText())
                .contains("Changing the label also changes the other items of this group."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Settling first gives any save that the negative click queued a chance to run, so the
        // checks below really show that nothing was written.
        AppRunner.settle();
        assertFalse(detail.isFinishing());
        assertEquals("D-1", labels(db, projectId).get(821L));

        // Confirming saves the item, and its group follows the new label.
        detail.findViewById(R.id.butDone).performClick();
        AppRunner.idleUntil("the group confirmation", () -> ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The detail screen finishes only after the save, so this also waits for the write.
        AppRunner.idleUntil("the saved screen to close", detail::isFinishing);
        Map<Long, String> labels = labels(db, projectId);
        assertEquals("D-5", labels.get(821L));
        assertEquals("D-5", labels.get(822L));
        // Item 823 is outside the group and keeps D-2.
        assertEquals("D-2", labels.get(823L));
        AppRunner.idleUntil("the list to show the group's new label", () -> {
            String rows = AppRunner.rowTexts(list);
            // indexOf and lastIndexOf differ only when "Ducts D-5" occurs at least twice, for
            // example at positions 0 and 40. So this waits until both grouped rows show D-5 and
            // none shows D-1.
            return !rows.contains("Ducts D-1") && rows.indexOf("Ducts D-5") != rows.lastIndexOf("Ducts D-5");
        });
    }

    /**
     * Runs the DAO query off the main thread and maps penetration id to label; if an id came
     * twice, the later label would win.
     */
    private static Map<Long, String> labels(AppDatabase db, long projectId) {
        Map<Long, String> labels = new HashMap<>();
        for (PenetrationLabelResult label : AppRunner.runOffMainThread(() -> db.penetrationDAO().getPenetrationLabels(projectId, 23L))) {
            labels.put(label.penetrationId, label.penetrationLabel);
        }
        return labels;
    }
}
