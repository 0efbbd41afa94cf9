package com.landalia.mobile.fdm.view.penetration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.ItemAuditLogEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationLabelResult;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import com.landalia.mobile.fdm.view.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PenetrationDetailTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void newPenetrationIsEnteredValidatedSavedAndReopened() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Warehouse");
        Activity penetrations = AppRunner.openCategory(projects, "Demo Warehouse", "Ducts");
        Activity detail = AppRunner.addPenetration(penetrations);
        RecyclerView attributes = detail.findViewById(R.id.attributes_list);
        AppRunner.idleUntil("the new item's attributes", () -> holder(attributes, "Lining") != null);
        // Choosing the product the conditional attribute belongs to shows it, another one hides it.
        pick(holder(attributes, "Product"), "Duct damper DD-1");
        assertNotNull(holder(attributes, "Damper type"));
        pick(holder(attributes, "Product"), "Duct wrap DW-2");
        assertNull(holder(attributes, "Damper type"));
        pick(holder(attributes, "Lining"), "Concrete");

        // A value of each other kind: date picker, free text, text box dialog, and a new entry
        // of an extendable list.
        ((DateViewHolder) holder(attributes, "Installed on")).pickButton.performClick();
        AppRunner.settle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 2, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
        FreeTextViewHolder remarks = (FreeTextViewHolder) holder(attributes, "Remarks");
        typeInRow(remarks, remarks.inputEdit, "Sealed twice");
        ((TextBoxViewHolder) holder(attributes, "Site notes")).pickButton.performClick();
        AppRunner.settle();
        enterInDialog("Checked by site lead");
        pick(holder(attributes, "Seal material"), "Other");
        enterInDialog("Intumescent");

        // Additional products are added and removed.
        pick(holder(attributes, "Add new product"), "Collar CC-3");
        pick(holder(attributes, "Add new product"), "Duct damper DD-1");
        View delete = ((AdditionalProductViewHolder) holder(attributes, "Duct damper DD-1")).deleteButton;
        assertTrue("a finger can press delete", delete.isEnabled());
        delete.performClick();
        AppRunner.settle();
        assertNull(holder(attributes, "Duct damper DD-1"));
        assertNotNull(holder(attributes, "Collar CC-3"));

        // Device Back with unsaved changes asks to save them.
        detail.onBackPressed();
        AppRunner.settle();
        assertTrue(String.valueOf(AppRunner.latestDialogText()).contains("Save changes?"));
        ShadowDialog.getLatestDialog().dismiss();

        // The label is required and a number must stay below its maximum.
        type(((LabelViewHolder) holder(attributes, "Item label")).inputEdit, "");
        Button done = detail.findViewById(R.id.butDone);
        done.performClick();
        AppRunner.idleUntil("the missing label message", () -> String.valueOf(AppRunner.latestDialogText()).contains("Invalid item number."));
        ShadowDialog.getLatestDialog().dismiss();
        LabelViewHolder itemLabel = (LabelViewHolder) holder(attributes, "Item label");
        typeInRow(itemLabel, itemLabel.inputEdit, "D-9");
        type(((NumericViewHolder) holder(attributes, "Duct size (mm)")).inputEdit, "4000");
        done.performClick();
        AppRunner.idleUntil("the maximum message", () -> String.valueOf(AppRunner.latestDialogText()).contains("The value must not exceed 3650."));
        ShadowDialog.getLatestDialog().dismiss();
        type(((NumericViewHolder) holder(attributes, "Duct size (mm)")).inputEdit, "250");

        done.performClick();
        AppRunner.idleUntil("the saved screen to close", detail::isFinishing);
        ListView list = penetrations.findViewById(android.R.id.list);
        AppRunner.idleUntil("the list to show the new item", () -> AppRunner.rowTexts(list).contains("D-9 (Not synchronized)"));

        // Stored with its values and products, and with an audit log entry.
        AppDatabase db = database(detail);
        long projectId = detail.getIntent().getLongExtra("projectId", 0);
        Long id = null;
        for (PenetrationLabelResult label : AppRunner.runOffMainThread(() -> db.penetrationDAO().getPenetrationLabels(projectId, 23L))) {
            if ("D-9".equals(label.penetrationLabel)) {
                id = label.penetrationId;
            }
        }
        assertNotNull("stored under its label", id);
        long storedId = id;
        PenetrationEntityExt stored = AppRunner.runOffMainThread(() -> db.penetrationDAO().getPenetration(storedId).blockingGet());
        assertEquals("Duct wrap DW-2", stored.penetrationEntity.productName);
        Map<Long, String> values = new HashMap<>();
        for (PenetrationAttributeEntity attribute : stored.attributeArr) {
            if (!attribute.isDeleted) {
                values.put(attribute.stdAttributeId, attribute.selectedValue);
            }
        }
        assertEquals("250", values.get(341L));
        assertEquals("Concrete", values.get(342L));
        assertEquals("2024-03-01", values.get(344L));
        assertEquals("Sealed twice", values.get(345L));
        assertEquals("Checked by site lead", values.get(346L));
        assertEquals("Intumescent", values.get(347L));
        assertFalse(values.containsKey(343L));
        List<String> products = new ArrayList<>();
        for (PenetrationProductsEntity product : stored.additionalProductsArr) {
            if (!product.isDeleted) {
                products.add(product.name);
            }
        }
        assertEquals(Collections.singletonList("Collar CC-3"), products);
        boolean logged = false;
        for (ItemAuditLogEntity entry : AppRunner.runOffMainThread(() -> db.itemAuditLogEntityDAO().getAll())) {
            logged |= "D-9".equals(entry.itemNumber) && "created".equals(entry.status);
        }
        assertTrue("audit log entry", logged);

        // The save's sync sends the item up and brings the server's copy down; reopened from the
        // list then, the saved values show in the category's order.
        AppRunner.idleUntil("the save's sync", () -> server.penetrations(1002L).stream().anyMatch(p -> "D-9".equals(p.get("ItemLabel").getAsString()))
                && AppRunner.runOffMainThread(() -> db.projectCheckOutDAO().getDownloadedProjects().blockingGet().get(0).version) == server.projectVersion(1002L));
        Activity reopened = open(list, "D-9");
        RecyclerView shown = reopened.findViewById(R.id.attributes_list);
        AppRunner.idleUntil("the saved values", () -> holder(shown, "Collar CC-3") != null);
        assertEquals("D-9", holder(shown, "Item label").model.selectedValue);
        assertEquals("250", ((NumericViewHolder) holder(shown, "Duct size (mm)")).inputEdit.getText().toString());
        assertEquals("Concrete", ((ListViewHolder) holder(shown, "Lining")).inputEdit.getText().toString());
        assertEquals("Duct wrap DW-2", ((ListViewHolder) holder(shown, "Product")).inputEdit.getText().toString());
        assertEquals("2024-03-01", ((DateViewHolder) holder(shown, "Installed on")).inputEdit.getText().toString());
        assertEquals("Intumescent", ((ListViewHolder) holder(shown, "Seal material")).inputEdit.getText().toString());
        List<String> category = java.util.Arrays.asList("Duct size (mm)", "Lining", "Installed on", "Remarks", "Site notes", "Seal material");
        List<String> order = new ArrayList<>();
        for (int i = 0; i < shown.getAdapter().getItemCount(); i++) {
            String title = row(shown, i).model.title;
            if (category.contains(title)) order.add(title);
        }
        assertEquals(category, order);
        // The new entry has joined the extendable list.
        ((ListViewHolder) holder(shown, "Seal material")).pickButton.performClick();
        AppRunner.settle();
        String offered = AppRunner.latestDialogText();
        assertTrue(offered, offered.contains("Mortar") && offered.contains("Intumescent"));
    }

    /** Clicks the first list row that shows the text and follows the detail screen it opens. */
    static Activity open(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppRunner.texts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return AppRunner.followNext();
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The app's database, as the screen holds it. */
    static AppDatabase database(Activity screen) {
        try {
            Field db = BaseActivity.class.getDeclaredField("db");
            db.setAccessible(true);
            return (AppDatabase) db.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types the text into a row's field and waits out the row's debounce. */
    static void type(EditText field, String text) {
        field.setText(text);
        waitOutDebounce();
        AppRunner.settle();
    }

    /**
     * Types into a text row like type(), checking that the row hands the text on to the item only on
     * the main thread, which the screen's other changes run on.
     */
    private static void typeInRow(AttributeViewHolder row, EditText field, String text) {
        String before = row.model.selectedValue;
        field.setText(text);
        waitOutDebounce();
        assertEquals("untouched while the main thread waits", before, row.model.selectedValue);
        AppRunner.settle();
        assertEquals(text, row.model.selectedValue);
    }

    /** Waits past the text rows' debounce, leaving what they hand to the main thread queued. */
    private static void waitOutDebounce() {
        try {
            Thread.sleep(700);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Types the text into the open dialog's text field and presses its positive button. */
    private static void enterInDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.item_text_edit)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
    }

    /** Presses the row's pick button, checks the named entry of the list dialog and presses OK. */
    private static void pick(AttributeViewHolder row, String entry) {
        // Entries show by name; the "Other" entry stands last.
        if (row instanceof ListViewHolder) {
            ((ListViewHolder) row).pickButton.performClick();
        } else {
            ((ButtonViewHolder) row).button.performClick();
        }
        AppRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.list_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            RadioButton radio = list.getChildAt(i).findViewById(R.id.radioButton);
            if (radio.getText().toString().equals(entry)) {
                radio.performClick();
            }
        }
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
    }

    /** The row whose title (or, for an added product, value) is the text, scrolled into view. */
    static AttributeViewHolder holder(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            AttributeViewHolder row = row(list, i);
            if (row != null && row.model != null && (text.equals(row.model.title) || text.equals(row.model.selectedValue))) {
                return row;
            }
        }
        return null;
    }

    /** The row at the adapter position, scrolled into view when it is not laid out. */
    private static AttributeViewHolder row(RecyclerView list, int position) {
        AttributeViewHolder row = (AttributeViewHolder) list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            list.scrollToPosition(position);
            AppRunner.settle();
            row = (AttributeViewHolder) list.findViewHolderForAdapterPosition(position);
        }
        return row;
    }
}
