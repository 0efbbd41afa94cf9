/*
 * Opens the project attributes screen from the hierarchy screen's menu and checks that it shows
 * Demo Tower's downloaded values read-only. It also checks the two hierarchy level names and an
 * empty third level.
 */
package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectAttributesTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void projectAttributesShowTheDownloadedProject() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        Activity hierarchy = AppRunner.openCategory(projects, "Demo Tower", "Firestop");

        // The attributes screen is reached from the hierarchy screen's menu, not from the project
        // list. followNext then starts whatever screen that menu item asked for.
        shadowOf(hierarchy).clickMenuItem(R.id.menu_projattr);
        Activity attributes = AppRunner.followNext();
        assertTrue(attributes instanceof ProjectCreationActivity);
        // The fields fill after the screen starts, so the test waits for the project name before
        // reading the other fields.
        AppRunner.idleUntil("the project's attributes", () -> "Demo Tower".equals(field(attributes, R.id.edit_project)));

        assertTrue(AppRunner.texts(attributes.getWindow().getDecorView()).contains(attributes.getString(R.string.menuProjAttr)));
        // requestFocus returns false for a view that cannot take focus, which shows the field is
        // display only.
        assertFalse("the fields only show the values", attributes.findViewById(R.id.edit_project).requestFocus());
        assertEquals("Tower A", field(attributes, R.id.edit_building));
        assertEquals("Example Street 1", field(attributes, R.id.edit_addressline1));
        assertEquals("10115", field(attributes, R.id.edit_zip));
        assertEquals("Berlin", field(attributes, R.id.edit_city));
        assertEquals("Site Lead", field(attributes, R.id.edit_contactPerson));
        // The level names need a wait of their own, since they can arrive after the other fields.
        // Demo Tower has two levels, Building and Floor, so the third field stays empty.
        AppRunner.idleUntil("the hierarchy levels", () -> "Building".equals(field(attributes, R.id.edit_level1)));
        assertEquals("Floor", field(attributes, R.id.edit_level2));
        assertEquals("", field(attributes, R.id.edit_level3));
        assertEquals(View.VISIBLE, attributes.findViewById(R.id.hierarchyTable).getVisibility());
    }

    /**
     * Throws ClassCastException if the id is not an EditText, and NullPointerException if no view
     * has that id.
     */
    private static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
