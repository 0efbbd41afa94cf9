package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyAuditEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HierarchyCreateItemTest {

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
    public void newItemIsSavedWithItsAuditEntryAndEmptyOrDuplicateNamesAreRefused() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        HierarchyActivity hierarchy = (HierarchyActivity) openCategory(projects, "Demo Tower", "Firestop");
        waitForRow(hierarchy, "Tower A   (1)");

        shadowOf(hierarchy).clickMenuItem(R.id.menu_addItem);
        Activity create = AppRunner.followNext();
        assertTrue(create instanceof HierarchyCreateItemActivity);
        assertTrue(AppRunner.texts(create.getWindow().getDecorView()).contains("Create Building"));

        save(create, "  ");
        assertEquals(create.getString(R.string.emptyLevelNameMessage), dialogMessage());
        save(create, "Tower A");
        AppRunner.idleUntil("the duplicate message",
                () -> create.getString(R.string.duplicateLevelNameMessage).equals(dialogMessage()));
        assertFalse(create.isFinishing());

        save(create, "Tower B");
        AppRunner.idleUntil("the new item to be saved", create::isFinishing);
        waitForRow(hierarchy, "Tower B   (0)");

        AppDatabase db = hierarchy.db;
        HierarchyChildEntity saved = null;
        for (HierarchyChildEntity child : offMain(() -> db.hierarchyChildDAO().getChildren(1001L))) {
            if ("Tower B".equals(child.name)) {
                saved = child;
            }
        }
        assertNotNull(saved);
        assertEquals(1, saved.level);
        assertEquals(Long.valueOf(0), saved.parentId);
        assertEquals(501L, saved.hierarchyId);
        List<HierarchyAuditEntity> audits = offMain(() -> db.hierarchyAuditDAO().getByProjectId(1001L));
        assertEquals(1, audits.size());
        assertEquals("created", audits.get(0).status);
        assertEquals("Tower B", audits.get(0).hierarchyName);
        assertEquals("Building", audits.get(0).levelName);
        assertEquals(saved.localUniqueId, audits.get(0).localUniqueId);
        assertTrue(audits.get(0).comments, audits.get(0).comments.startsWith("created Tower B under hierarchy Building in project Demo Tower|"));

        // One level down the item is created under the chosen parent.
        chooseRow(hierarchy, "Tower A");
        waitForRow(hierarchy, "Level 2   (0)");
        shadowOf(hierarchy).clickMenuItem(R.id.menu_addItem);
        Activity createFloor = AppRunner.followNext();
        assertTrue(AppRunner.texts(createFloor.getWindow().getDecorView()).contains("Create Floor"));
        save(createFloor, "Level 3");
        AppRunner.idleUntil("the floor to be saved", createFloor::isFinishing);
        waitForRow(hierarchy, "Level 3   (0)");
        HierarchyChildEntity floor = null;
        for (HierarchyChildEntity child : offMain(() -> db.hierarchyChildDAO().getChildren(1001L))) {
            if ("Level 3".equals(child.name)) {
                floor = child;
            }
        }
        assertNotNull(floor);
        assertEquals(2, floor.level);
        assertEquals(Long.valueOf(601), floor.parentId);
        assertEquals(502L, floor.hierarchyId);
    }

    /** Room refuses queries on the main thread: the test reads the database from another one. */
    private static <T> T offMain(Callable<T> query) {
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            return reader.submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            reader.shutdown();
        }
    }

    private void save(Activity create, String name) {
        ((EditText) create.findViewById(R.id.edit_item)).setText(name);
        create.findViewById(R.id.butDone).performClick();
        AppRunner.settle();
    }

    private void chooseRow(Activity hierarchy, String name) {
        ListView list = hierarchy.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppRunner.texts(row).startsWith(name)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                AppRunner.settle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private String dialogMessage() {
        String text = AppRunner.latestDialogText();
        return text == null ? null : text.split("\n")[0];
    }

    /** On ProjectActivity: opens the project's group and chooses its category. */
    private Activity openCategory(Activity projects, String project, String category) {
        ExpandableListView list = projects.findViewById(R.id.expandableProjList);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            View group = list.getExpandableListAdapter().getGroupView(g, false, null, list);
            if (AppRunner.texts(group).contains(project)) {
                list.expandGroup(g);
                AppRunner.settle();
                for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                    View child = list.getExpandableListAdapter().getChildView(g, c, false, null, list);
                    if (AppRunner.texts(child).contains(category)) {
                        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                        list.performItemClick(child, flat, list.getExpandableListAdapter().getChildId(g, c));
                        return AppRunner.followNext();
                    }
                }
            }
        }
        throw new AssertionError("no category " + category + " of " + project + " in " + AppRunner.texts(list));
    }

    private void waitForRow(Activity hierarchy, String row) {
        AppRunner.idleUntil("the row " + row, () -> {
            ListView list = hierarchy.findViewById(android.R.id.list);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (AppRunner.texts(list.getAdapter().getView(i, null, list)).contains(row)) {
                    return true;
                }
            }
            return false;
        });
    }
}
