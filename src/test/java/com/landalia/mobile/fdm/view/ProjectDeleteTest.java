/*
 * Downloads two projects, expands Demo Tower and uses its delete button twice. Cancel must leave
 * everything in place; confirm must remove the project from the list and from each table keyed to
 * id 1001, while Demo Warehouse (1002) keeps its data. askToDelete and groupRow both work on rows
 * currently on screen, so the expanded row must stay visible.
 */
package com.landalia.mobile.fdm.view;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.model.v1.ProjectGroupModel;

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
public class ProjectDeleteTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    /**
     * The delete button of an expanded project asks first; confirmed, the project and what was
     * stored for it go, the other project stays, and the list no longer shows it.
     */
    @Test
    public void deletedProjectLeavesTheListAndTheDatabase() {
        // Two projects are downloaded so that one must survive the delete. 1001 is Demo Tower and
        // 1002 is Demo Warehouse.
        ProjectActivity projects = (ProjectActivity) AppRunner.startWithProjects(server, "Demo Tower", "Demo Warehouse");
        AppRunner.idleUntil("the sync to finish", () -> projects.syncMachine.getState().getValue().isSuccessful());
        AppDatabase db = projects.database;
        ExpandableListView list = AppRunner.find(projects.getWindow().getDecorView(), ExpandableListView.class);

        // Clicking the group row expands it. The delete button is pressed on that expanded row.
        View row = groupRow(list, "Demo Tower");
        list.performItemClick(row, list.getPositionForView(row), 0);
        AppRunner.settle();
        // Cancel keeps the project.
        Dialog question = askToDelete(list);
        question.findViewById(R.id.btn_alert_negative).performClick();
        AppRunner.settle();
        assertFalse(question.isShowing());
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Database reads run through runOffMainThread, because Room by default rejects queries on
        // the main thread.
        assertNotNull(AppRunner.runOffMainThread(() -> db.projectDAO().getProject(1001L)));

        askToDelete(list).findViewById(R.id.btn_alert_positive).performClick();

        // There is no settle after the confirmation. The wait on the group count falling from 2 to
        // 1 covers the delete reaching the list.
        AppRunner.idleUntil("the project to leave the list", () -> list.getExpandableListAdapter().getGroupCount() == 1);
        String shown = AppRunner.texts(list);
        assertFalse(shown, shown.contains("Demo Tower"));
        assertTrue(shown, shown.contains("Demo Warehouse"));

        // Every table checked here is keyed by project 1001. Category 11 is Demo Tower's Firestop.
        assertNull(AppRunner.runOffMainThread(() -> db.projectDAO().getProject(1001L)));
        assertNull(AppRunner.runOffMainThread(() -> db.projectCheckOutDAO().getProjectName(1001L).blockingGet()));
        assertTrue(AppRunner.runOffMainThread(() -> db.subProjectDAO().getSubProjects(1001L).blockingFirst()).isEmpty());
        assertTrue(AppRunner.runOffMainThread(() -> db.hierarchyDAO().getHierarchiesByProjectId(1001L).blockingGet()).isEmpty());
        assertTrue(AppRunner.runOffMainThread(() -> db.hierarchyChildDAO().getChildren(1001L)).isEmpty());
        assertTrue(AppRunner.runOffMainThread(() -> db.penetrationDAO().getPenetrationLabels(1001L, 11L)).isEmpty());

        // The other project is untouched: 1002 with its Firestop category 21 still has its one
        // penetration label.
        assertNotNull(AppRunner.runOffMainThread(() -> db.projectDAO().getProject(1002L)));
        assertEquals(1, AppRunner.runOffMainThread(() -> db.penetrationDAO().getPenetrationLabels(1002L, 21L)).size());
    }

    /** Presses the delete button of the expanded Demo Tower row and returns the question. */
    private static Dialog askToDelete(ExpandableListView list) {
        // The dialog is recorded before the press so that the wait accepts only a new dialog.
        // getLatestDialog keeps returning the dismissed first question, which also contains "Demo
        // Tower?".
        Dialog before = ShadowDialog.getLatestDialog();
        groupRow(list, "Demo Tower").findViewById(R.id.delete_project_button).performClick();
        AppRunner.idleUntil("the question", () -> ShadowDialog.getLatestDialog() != before
                && String.valueOf(AppRunner.latestDialogText()).contains("Demo Tower?"));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only on-screen rows are searched. Child i sits at flat position getFirstVisiblePosition() +
     * i, which is converted to a packed position so that child rows are skipped. A project
     * scrolled out of view ends in the AssertionError.
     */
    private static View groupRow(ExpandableListView list, String projectName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            long packed = list.getExpandableListPosition(list.getFirstVisiblePosition() + i);
            if (ExpandableListView.getPackedPositionType(packed) == ExpandableListView.PACKED_POSITION_TYPE_GROUP
                    && ((ProjectGroupModel) list.getExpandableListAdapter()
                    .getGroup(ExpandableListView.getPackedPositionGroup(packed))).getProjectName().equals(projectName)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + projectName);
    }
}
