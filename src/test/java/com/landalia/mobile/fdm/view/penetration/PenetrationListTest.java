/*
 * Opens the Ducts category of Demo Warehouse and checks that its three penetrations are listed. A
 * search for "damper" narrows the list to the single matching row, D-2. Clearing the search brings
 * all three back. The test also checks that the image button that leaves the list is described as
 * "back". Adding a penetration opens the detail screen with category id 23, and its new label is
 * shown.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.view.PenetrationActivity;
import com.landalia.mobile.fdm.view.PenetrationDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PenetrationListTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void categoryListsItsPenetrationsFiltersThemAndOpensANewOne() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Warehouse");
        Activity penetrations = AppRunner.openCategory(projects, "Demo Warehouse", "Ducts");
        assertTrue(penetrations instanceof PenetrationActivity);
        ListView list = penetrations.findViewById(android.R.id.list);
        // Rows load in later; the wait ends only once the adapter exists and counts three.
        AppRunner.idleUntil("the category's penetrations", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        String shown = AppRunner.rowTexts(list);
        // The row texts are joined into one string, which is also the failure message, so a miss
        // shows what was listed.
        assertTrue(shown, shown.contains("D-1") && shown.contains("D-2") && shown.contains("Duct damper DD-1"));

        SearchView search = penetrations.findViewById(R.id.searchPenetration);
        search.setQuery("damper", false);
        // Filtering happens after the query is set, so the count is polled rather than read at
        // once.
        AppRunner.idleUntil("the search to narrow the list", () -> list.getAdapter().getCount() == 1);
        // Settling after the count drops lets the rows redraw before their texts are read.
        AppRunner.settle();
        shown = AppRunner.rowTexts(list);
        assertTrue(shown, shown.contains("D-2"));
        assertFalse(shown, shown.contains("Duct wrap DW-2"));
        // An empty query must restore the full list of three.
        search.setQuery("", false);
        AppRunner.idleUntil("the cleared search to show all", () -> list.getAdapter().getCount() == 3);

        // The action bar button that leaves the list is labelled as the way back.
        ImageButton up = penetrations.findViewById(R.id.imgqrcode);
        // Compared with the app's own back string, so the check holds in any locale the resources
        // cover.
        assertEquals(penetrations.getString(R.string.back), up.getContentDescription());

        // addPenetration returns the screen that the add action started.
        Activity detail = AppRunner.addPenetration(penetrations);
        assertTrue(detail instanceof PenetrationDetailActivity);
        // A new item of the category is numbered after the highest number in it.
        AppRunner.idleUntil("the new item's label", () -> AppRunner.texts(detail.getWindow().getDecorView()).contains("3"));
        // The default 0 makes a missing extra fail here instead of passing silently.
        assertEquals(23L, detail.getIntent().getLongExtra("categoryId", 0));
    }
}
