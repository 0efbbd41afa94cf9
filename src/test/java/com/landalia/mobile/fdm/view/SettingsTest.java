/*
 * Changes settings through the settings screen and then checks them where other code reads them.
 * It checks LandaliaSettings, the Hawk key "image_resolution", a freshly built SettingsActivity,
 * and the sync refusal that follows once mobile data is switched off. Both toggles start checked
 * and are clicked once, so each must end unchecked. The choose helper answers the spinner dialog
 * that a tap on a value row opens.
 */
package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.pdf.MarkerSize;
import com.landalia.mobile.fdm.settings.LandaliaSettings;
import com.landalia.mobile.fdm.view.penetration.ImagePreviewActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void settingsAreStoredAndReadByTheCodeThatUsesThem() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        shadowOf(projects).clickMenuItem(R.id.menu_settings);
        Activity settings = AppRunner.followNext();
        assertTrue(settings instanceof SettingsActivity);
        // AppRunner.texts gathers the text shown under the decor view, so the signed-in user's
        // name and email must appear somewhere on the screen.
        String shown = AppRunner.texts(settings.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Demo User") && shown.contains("demo@example.com"));

        ToggleButton mobileData = settings.findViewById(R.id.toggbutt_network);
        ToggleButton photo = settings.findViewById(R.id.toggbutt_newpen_take_photo);
        assertTrue(mobileData.isChecked());
        assertTrue(photo.isChecked());
        mobileData.performClick();
        photo.performClick();
        // Tapping the value opens the spinner dialog, and choose then picks the entry in it.
        settings.findViewById(R.id.txt_marker_diameter_value).performClick();
        choose(settings.getString(R.string.small));
        settings.findViewById(R.id.tab_row_image_resolution).performClick();
        choose("2 MP");
        // The rows must show the new values at once, before the screen is reopened.
        assertEquals(settings.getString(R.string.small), text(settings, R.id.txt_marker_diameter_value));
        assertEquals("2 MP", text(settings, R.id.txt_mp_value));

        // What the photo, PDF and sync code reads.
        LandaliaSettings stored = LandaliaSettings.getInstance(settings);
        assertFalse(stored.getTakePhotoStatus());
        assertEquals(MarkerSize.SMALL, MarkerSize.fromString(stored.getDiameterSelected()));
        // Hawk stores an index into IMAGE_RESOLUTION, not a size, with 0 read when the key is
        // unset. The chosen "2 MP" must store the index of SIZE_2MP.
        assertEquals(ImagePreviewActivity.SIZE_2MP, ImagePreviewActivity.IMAGE_RESOLUTION[Hawk.get("image_resolution", 0)]);

        // The settings screen opened again shows what was chosen.
        Activity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((ToggleButton) again.findViewById(R.id.toggbutt_network)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.toggbutt_newpen_take_photo)).isChecked());
        assertEquals(settings.getString(R.string.small), text(again, R.id.txt_marker_diameter_value));
        assertEquals("2 MP", text(again, R.id.txt_mp_value));

        // On the (mobile) connection of the test device a sync is refused now, with its message.
        settings.onBackPressed();
        // The count is taken before the sync, so only requests made after it count.
        int requests = server.requests().size();
        shadowOf(projects).clickMenuItem(R.id.menu_synchronize);
        AppRunner.idleUntil("the mobile data message", () -> {
            String dialog = AppRunner.latestDialogText();
            return dialog != null && dialog.contains(projects.getString(R.string.dataOffAlert));
        });
        // Settles after the message, so that a request sent late would still be counted. On
        // failure, the assertion message lists the extra requests.
        AppRunner.settle();
        assertEquals(server.requests().subList(requests, server.requests().size()).toString(),
                requests, server.requests().size());
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Chooses an entry of the LandaliaSpinnerDialog shown last. */
    private static void choose(String entry) {
        // Lets the dialog come up before ShadowDialog.getLatestDialog is read.
        AppRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.qrLayout);
        // Picks the first row whose text contains the entry. A label that contains another, such
        // as "12 MP" holding "2 MP", is matched by position in the list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppRunner.texts(list.getAdapter().getView(i, null, list)).contains(entry)) {
                // Clicks with a freshly made view for that row and the adapter's id, as a real tap
                // would report it.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                AppRunner.settle();
                return;
            }
        }
        // Reached only when no row matched. The error names the entry that was sought.
        throw new AssertionError("no entry " + entry);
    }
}
