package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HierarchyTest {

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
    public void levelsShowTheirPenetrationCountsAndLeadToThePenetrations() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        Activity hierarchy = openCategory(projects, "Demo Tower", "Firestop");
        assertTrue(hierarchy instanceof HierarchyActivity);

        waitForRows(hierarchy, "Tower A   (1)");

        chooseRow(hierarchy, "Tower A");
        waitForRows(hierarchy, "Level 1   (1)", "Level 2   (0)");
        chooseRow(hierarchy, "Level 1");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AppRunner.idleUntil("the penetration screen", () -> app.peekNextStartedActivity() != null);
        Intent penetrations = app.getNextStartedActivity();
        assertEquals(PenetrationActivity.class.getName(), penetrations.getComponent().getClassName());
        assertEquals(601L, penetrations.getLongExtra("clickedItem1", 0));
        assertEquals(602L, penetrations.getLongExtra("clickedItem2", 0));

        // Back goes up a level, and from the first level back to the projects.
        hierarchy.onBackPressed();
        waitForRows(hierarchy, "Tower A   (1)");
        assertFalse(hierarchy.isFinishing());
        hierarchy.onBackPressed();
        assertTrue(hierarchy.isFinishing());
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

    private ListView currentList(Activity hierarchy) {
        return hierarchy.findViewById(android.R.id.list);
    }

    private void waitForRows(Activity hierarchy, String... rows) {
        AppRunner.idleUntil("the rows " + String.join(", ", rows), () -> {
            ListView list = currentList(hierarchy);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            String shown = rowTexts(list);
            for (String row : rows) {
                if (!shown.contains(row)) {
                    return false;
                }
            }
            return true;
        });
    }

    private String rowTexts(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(AppRunner.texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    private void chooseRow(Activity hierarchy, String name) {
        ListView list = currentList(hierarchy);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppRunner.texts(row).startsWith(name)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                AppRunner.settle();
                return;
            }
        }
        throw new AssertionError("no row " + name + " in " + rowTexts(list));
    }
}
