package com.landalia.mobile.fdm.view.penetration;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SearchView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.view.PenetrationActivity;
import com.landalia.mobile.fdm.view.PenetrationDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PenetrationListTest {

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
    public void categoryListsItsPenetrationsFiltersThemAndOpensANewOne() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Warehouse");
        Activity penetrations = openCategory(projects, "Demo Warehouse", "Ducts");
        assertTrue(penetrations instanceof PenetrationActivity);
        ListView list = penetrations.findViewById(android.R.id.list);
        AppRunner.idleUntil("the category's penetrations", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        String shown = rows(list);
        assertTrue(shown, shown.contains("D-1") && shown.contains("D-2") && shown.contains("Duct damper DD-1"));

        SearchView search = penetrations.findViewById(R.id.searchPenetration);
        search.setQuery("damper", false);
        AppRunner.idleUntil("the search to narrow the list", () -> list.getAdapter().getCount() == 1);
        AppRunner.settle();
        shown = rows(list);
        assertTrue(shown, shown.contains("D-2"));
        assertFalse(shown, shown.contains("Duct wrap DW-2"));
        search.setQuery("", false);
        AppRunner.idleUntil("the cleared search to show all", () -> list.getAdapter().getCount() == 3);

        penetrations.findViewById(R.id.fab_add_pen).performClick();
        Activity detail = AppRunner.followNext();
        assertTrue(detail instanceof PenetrationDetailActivity);
        // A new item of the category is numbered after the highest number in it.
        AppRunner.idleUntil("the new item's label", () -> AppRunner.texts(detail.getWindow().getDecorView()).contains("3"));
        assertEquals(23L, detail.getIntent().getLongExtra("categoryId", 0));
    }

    /** The texts of all the list's rows, laid out or not. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(AppRunner.texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    /** Expands the project's group in the project list and clicks the category row under it. */
    static Activity openCategory(Activity projects, String project, String category) {
        ExpandableListView list = projects.findViewById(R.id.expandableProjList);
        clickRow(list, project);
        clickRow(list, category);
        return AppRunner.followNext();
    }

    private static void clickRow(ExpandableListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppRunner.texts(row).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                AppRunner.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRunner.texts(list));
    }
}
