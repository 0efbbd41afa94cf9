/*
 * Drives the app from the project list into the hierarchy screen of Demo Tower's Firestop
 * category, steps down to a level and checks the intent for the penetration screen, then checks
 * that Back climbs a level and finally closes the screen. The rows carry their penetration count
 * in parentheses after three spaces. waitForRows matches rows by substring against the joined row
 * text, so it tolerates other rows and any order.
 */
package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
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

    /**
     * JUnit makes a new instance for each test method, so each test gets its own stub server, and
     * the rule below stops it after that test.
     */
    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void levelsShowTheirPenetrationCountsAndLeadToThePenetrations() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        Activity hierarchy = AppRunner.openCategory(projects, "Demo Tower", "Firestop");
        assertTrue(hierarchy instanceof HierarchyActivity);

        // The top level lists the buildings; "(1)" is the number of penetrations under Tower A.
        waitForRows(hierarchy, "Tower A   (1)");

        AppRunner.chooseRow(hierarchy, "Tower A");
        waitForRows(hierarchy, "Level 1   (1)", "Level 2   (0)");
        AppRunner.chooseRow(hierarchy, "Level 1");
        // The penetration intent is only read from the shadow application, not started, so the
        // hierarchy activity stays in front for the Back presses below.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // peekNextStartedActivity leaves the intent queued, and getNextStartedActivity on the next
        // line removes it.
        AppRunner.idleUntil("the penetration screen", () -> app.peekNextStartedActivity() != null);
        Intent penetrations = app.getNextStartedActivity();
        assertEquals(PenetrationActivity.class.getName(), penetrations.getComponent().getClassName());
        // After choosing Tower A and then Level 1, the two extras are expected to hold 601 and
        // 602.
        assertEquals(601L, penetrations.getLongExtra("clickedItem1", 0));
        assertEquals(602L, penetrations.getLongExtra("clickedItem2", 0));

        // Back goes up a level, and from the first level back to the projects.
        hierarchy.onBackPressed();
        waitForRows(hierarchy, "Tower A   (1)");
        // The first Back only returns to the building level. The second, made from that first
        // level, finishes the activity.
        assertFalse(hierarchy.isFinishing());
        hierarchy.onBackPressed();
        assertTrue(hierarchy.isFinishing());
    }

    /**
     * The list is looked up again on each call, so waitForRows checks whatever list the view holds
     * at that moment.
     */
    private ListView currentList(Activity hierarchy) {
        return hierarchy.findViewById(android.R.id.list);
    }

    /**
     * The condition stays false while there is no list or no adapter, and becomes true once every
     * given row appears in the text. With no rows given, it is true as soon as an adapter is set.
     */
    private void waitForRows(Activity hierarchy, String... rows) {
        AppRunner.idleUntil("the rows " + String.join(", ", rows), () -> {
            ListView list = currentList(hierarchy);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            String shown = AppRunner.rowTexts(list);
            for (String row : rows) {
                if (!shown.contains(row)) {
                    return false;
                }
            }
            return true;
        });
    }
}
