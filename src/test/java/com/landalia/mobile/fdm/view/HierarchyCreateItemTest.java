/*
 * Opens the Firestop category of Demo Tower as a hierarchy screen and creates items through
 * HierarchyCreateItemActivity. A blank name and the existing name Tower A each bring up a dialog
 * and keep the screen open, while a new name is saved and closes it. The saved building is checked
 * in the database for its level, parent and hierarchy id, along with the single audit entry that
 * names it. A floor is then created under Tower A, one level down. save, dialogMessage,
 * storedChild and waitForRow are the steps these checks repeat.
 */
package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyAuditEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HierarchyCreateItemTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void newItemIsSavedWithItsAuditEntryAndEmptyOrDuplicateNamesAreRefused() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        HierarchyActivity hierarchy = (HierarchyActivity) AppRunner.openCategory(projects, "Demo Tower", "Firestop");
        // A row shows the name, three spaces and a count in brackets, so Tower A is listed as
        // having one item.
        waitForRow(hierarchy, "Tower A   (1)");

        shadowOf(hierarchy).clickMenuItem(R.id.menu_addItem);
        Activity create = AppRunner.followNext();
        assertTrue(create instanceof HierarchyCreateItemActivity);
        // The create screen is titled after the level being added, here Building.
        assertTrue(AppRunner.texts(create.getWindow().getDecorView()).contains("Create Building"));

        // A name of two spaces is refused with the empty-name message, read from the first line of
        // the latest dialog.
        save(create, "  ");
        assertEquals(create.getString(R.string.emptyLevelNameMessage), dialogMessage());
        save(create, "Tower A");
        // The duplicate message is waited for, while the empty-name message above is checked at
        // once.
        AppRunner.idleUntil("the duplicate message",
                () -> create.getString(R.string.duplicateLevelNameMessage).equals(dialogMessage()));
        // A refused name leaves the create screen open.
        assertFalse(create.isFinishing());

        save(create, "Tower B");
        AppRunner.idleUntil("the new item to be saved", create::isFinishing);
        // The new building appears in the list with a count of 0.
        waitForRow(hierarchy, "Tower B   (0)");

        // The checks read through the same database object the hierarchy screen holds.
        AppDatabase db = hierarchy.db;
        HierarchyChildEntity saved = storedChild(db, "Tower B");
        assertNotNull(saved);
        assertEquals(1, saved.level);
        // A top-level item has level 1 and parent id 0.
        assertEquals(Long.valueOf(0), saved.parentId);
        assertEquals(501L, saved.hierarchyId);
        // Exactly one audit row is expected for project 1001, so the two refused names left no
        // audit entry.
        List<HierarchyAuditEntity> audits = AppRunner.runOffMainThread(() -> db.hierarchyAuditDAO().getByProjectId(1001L));
        assertEquals(1, audits.size());
        assertEquals("created", audits.get(0).status);
        assertEquals("Tower B", audits.get(0).hierarchyName);
        assertEquals("Building", audits.get(0).levelName);
        assertEquals(saved.localUniqueId, audits.get(0).localUniqueId);
        // The comment starts with a fixed sentence and continues after a "|", so only that prefix
        // is compared.
        assertTrue(audits.get(0).comments, audits.get(0).comments.startsWith("created Tower B under hierarchy Building in project Demo Tower|"));

        // One level down the item is created under the chosen parent.
        AppRunner.chooseRow(hierarchy, "Tower A");
        waitForRow(hierarchy, "Level 2   (0)");
        shadowOf(hierarchy).clickMenuItem(R.id.menu_addItem);
        Activity createFloor = AppRunner.followNext();
        assertTrue(AppRunner.texts(createFloor.getWindow().getDecorView()).contains("Create Floor"));
        save(createFloor, "Level 3");
        AppRunner.idleUntil("the floor to be saved", createFloor::isFinishing);
        waitForRow(hierarchy, "Level 3   (0)");
        HierarchyChildEntity floor = storedChild(db, "Level 3");
        assertNotNull(floor);
        // One level down the floor gets level 2, parent 601 and hierarchy id 502, where the
        // building had 501.
        assertEquals(2, floor.level);
        assertEquals(Long.valueOf(601), floor.parentId);
        assertEquals(502L, floor.hierarchyId);
    }

    /** The Demo Tower's stored hierarchy item of the name, or null. */
    private static HierarchyChildEntity storedChild(AppDatabase db, String name) {
        // If several rows share the name, the loop keeps the last one. When none matches, null is
        // returned.
        HierarchyChildEntity found = null;
        for (HierarchyChildEntity child : AppRunner.runOffMainThread(() -> db.hierarchyChildDAO().getChildren(1001L))) {
            if (name.equals(child.name)) {
                found = child;
            }
        }
        return found;
    }

    private void save(Activity create, String name) {
        ((EditText) create.findViewById(R.id.edit_item)).setText(name);
        create.findViewById(R.id.butDone).performClick();
        AppRunner.settle();
    }

    private String dialogMessage() {
        String text = AppRunner.latestDialogText();
        // Only the first line of the dialog's text is kept as the message. A null text stays null.
        return text == null ? null : text.split("\n")[0];
    }

    private void waitForRow(Activity hierarchy, String row) {
        AppRunner.idleUntil("the row " + row, () -> {
            ListView list = hierarchy.findViewById(android.R.id.list);
            // While the screen is loading, the list or its adapter may not exist yet, and that
            // counts as the row not being found.
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row view is built afresh from the adapter, and its texts are searched for
                // the full row text.
                if (AppRunner.texts(list.getAdapter().getView(i, null, list)).contains(row)) {
                    return true;
                }
            }
            return false;
        });
    }
}
