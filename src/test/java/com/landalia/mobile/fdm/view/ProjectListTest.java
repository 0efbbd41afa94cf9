/*
 * Downloads two projects and checks the expandable project list through the adapter: the expanded
 * text with category counts, search narrowing and the empty-result message, and that expansion
 * follows the project during a search. Choosing a category must start the hierarchy screen for a
 * project with levels and the penetration screen for one without. shown builds rows straight from
 * the adapter, while expand and choose click the on-screen rows at flat positions.
 */
package com.landalia.mobile.fdm.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SearchView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.v1.ProjectGroupModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    /**
     * The downloaded projects show with their categories and item counts; the search narrows the
     * list and an empty result says so; a category opens the hierarchy of a project that has
     * levels, the penetration list of one that has none.
     */
    @Test
    public void projectsAreListedSearchedAndOpened() {
        ProjectActivity projects = (ProjectActivity) AppRunner.startWithProjects(server, "Demo Tower", "Demo Warehouse");
        AppRunner.idleUntil("the sync to finish", () -> projects.syncMachine.getState().getValue().isSuccessful());
        ExpandableListView list = AppRunner.find(projects.getWindow().getDecorView(), ExpandableListView.class);
        // Two groups alone are not enough. The second half rules out a Firestop row still showing
        // "(0)" directly above Inspection, which means the counts are not yet filled in.
        AppRunner.idleUntil("the item counts", () -> list.getExpandableListAdapter().getGroupCount() == 2
                && !shown(projects).contains("(0)\nInspection"));

        expand(list, "Demo Tower");
        expand(list, "Demo Warehouse");
        // Each project gives its name, its building line, then one row per category with two
        // spaces before the count. For example, Demo Warehouse's Ducts holds 3 items.
        assertEquals("Demo Tower\nBuilding: Tower A\nFirestop  (1)\nInspection  (1)\n"
                + "Demo Warehouse\nBuilding: Hall 3\nFirestop  (1)\nDoors  (0)\nDucts  (3)\n", shown(projects));

        SearchView search = projects.searchView;
        // Passing false filters without submitting. "hall" matches Demo Warehouse only through its
        // building "Hall 3", so the search checks the building value and ignores case.
        search.setQuery("hall", false);
        AppRunner.idleUntil("the search to narrow the list", () -> !shown(projects).contains("Demo Tower"));
        assertTrue(shown(projects).contains("Demo Warehouse"));

        search.setQuery("no such project", false);
        AppRunner.idleUntil("the empty search result", () -> list.getExpandableListAdapter().getGroupCount() == 0);
        assertTrue(AppRunner.texts(projects.getWindow().getDecorView()).contains(projects.getString(R.string.noProjects)));

        // Clearing the query restores both groups and hides the noProjects text again.
        search.setQuery("", false);
        AppRunner.idleUntil("the whole list again", () -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertFalse(AppRunner.texts(projects.getWindow().getDecorView()).contains(projects.getString(R.string.noProjects)));

        // The search keeps the expansion with the project: the one moved into its row stays closed.
        expand(list, "Demo Tower");
        search.setQuery("hall", false);
        AppRunner.idleUntil("the search to narrow the list again", () -> !shown(projects).contains("Demo Tower"));
        // Demo Tower was expanded and Demo Warehouse was not. After narrowing, Demo Warehouse
        // takes the first row but stays closed, so only its two lines show.
        assertEquals("Demo Warehouse\nBuilding: Hall 3\n", shown(projects));
        search.setQuery("", false);
        AppRunner.idleUntil("the whole list once more", () -> list.getExpandableListAdapter().getGroupCount() == 2);

        // Inspection has category id 12. Hierarchycount 2 is Demo Tower's number of levels, and
        // currentMode is expected to be 1.
        Intent hierarchy = choose(list, "Demo Tower", "Inspection");
        assertEquals(HierarchyActivity.class.getName(), hierarchy.getComponent().getClassName());
        Bundle extras = hierarchy.getExtras();
        assertEquals(1001L, extras.getLong("projectId"));
        assertEquals("Demo Tower", extras.getString("projectName"));
        assertEquals(12L, extras.getLong("categoryId"));
        assertEquals("Inspection", extras.getString("categoryName"));
        assertEquals(2, extras.getInt("Hierarchycount"));
        assertEquals(1, extras.getInt("currentMode"));

        // Demo Warehouse has no levels, so its category goes straight to the penetration screen.
        // For isPredefinedCategory only the presence of the extra is checked, not its value.
        Intent penetrations = choose(list, "Demo Warehouse", "Doors");
        assertEquals(PenetrationActivity.class.getName(), penetrations.getComponent().getClassName());
        assertEquals(1002L, penetrations.getLongExtra("projectId", 0));
        assertEquals("Demo Warehouse", penetrations.getStringExtra("projectName"));
        assertEquals(22L, penetrations.getLongExtra("categoryId", 0));
        assertEquals("Doors", penetrations.getStringExtra("categoryName"));
        assertTrue(penetrations.hasExtra("isPredefinedCategory"));
    }

    /** The texts of all rows the list holds (expanded groups with their categories), scrolled or not. */
    private static String shown(ProjectActivity projects) {
        ExpandableListView list = AppRunner.find(projects.getWindow().getDecorView(), ExpandableListView.class);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder rows = new StringBuilder();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            boolean expanded = list.isGroupExpanded(group);
            rows.append(AppRunner.texts(adapter.getGroupView(group, expanded, null, list)));
            for (int child = 0; expanded && child < adapter.getChildrenCount(group); child++) {
                rows.append(AppRunner.texts(adapter.getChildView(group, child, false, null, list)));
            }
        }
        return rows.toString();
    }

    /**
     * Searches by project name in adapter order and fails with an AssertionError when there is no
     * match.
     */
    private static int group(ExpandableListView list, String projectName) {
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (((ProjectGroupModel) list.getExpandableListAdapter().getGroup(i)).getProjectName().equals(projectName)) {
                return i;
            }
        }
        throw new AssertionError("no group " + projectName);
    }

    /** Presses the project's row, which expands it. */
    private static void expand(ExpandableListView list, String projectName) {
        // The group index is packed and turned into a flat list position. The view passed to the
        // click is null if that row is scrolled away.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group(list, projectName)));
        list.performItemClick(row(list, flat), flat, flat);
        AppRunner.settle();
    }

    /** The row on screen at a flat list position; null when it is scrolled away. */
    private static android.view.View row(ExpandableListView list, int flat) {
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    /** Presses the category's row under the project and returns the screen the app starts. */
    private static Intent choose(ExpandableListView list, String projectName, String categoryName) {
        int group = group(list, projectName);
        if (!list.isGroupExpanded(group)) {
            expand(list, projectName);
        }
        ProjectGroupModel project = (ProjectGroupModel) list.getExpandableListAdapter().getGroup(group);
        for (int child = 0; child < project.getProjModelArr().size(); child++) {
            if (project.getProjModelArr().get(child).getCategoryName().equals(categoryName)) {
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
                list.performItemClick(row(list, flat), flat, flat);
                // The started intent is peeked first and then taken off the queue, so the next
                // choose call sees only its own intent.
                AppRunner.idleUntil("the app to open the category",
                        () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no category " + categoryName + " under " + projectName);
    }
}
