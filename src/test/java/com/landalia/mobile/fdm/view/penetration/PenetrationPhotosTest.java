/*
 * Drives penetration photos through a faked camera app and the preview screen. One photo is taken
 * with the camera as pre-install and one picked from the gallery as post-install, both on the
 * first penetration of Level 1. After Done, both new photos are stored next to the seed photo.
 * With the take-photo setting on, a new penetration starts the camera at once, and discarding it
 * deletes that photo file. With the setting off, a new penetration does not start the preview.
 * takePhoto() plays both the outside app and the preview, and startedForResult() reads the last
 * request while clearing the queue of started activities.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.settings.LandaliaSettings;
import com.landalia.mobile.fdm.view.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PenetrationPhotosTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void photosAreKeptTheSettingIsHonouredAndAnUnsavedPhotoIsDeleted() throws Exception {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        // A device with a camera app.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Activity detail = AppRunner.openFirstPenetration(AppRunner.openPenetrationList(projects, "Level 1"));
        // Page 3 of the detail screen holds the photos list.
        AppRunner.showPage(detail, 3);
        RecyclerView photos = detail.findViewById(R.id.photos_list);
        // The spacer counts as an item, so two new photos bring the count to 4.
        assertEquals("the seed's photo and the spacer", 2, photos.getAdapter().getItemCount());
        // The seed photo's id is kept so that the loop below can tell it apart from the new
        // photos.
        String seedPhoto = images().get(0).localUniqueId;

        // The first click opens the floating menu; settling lets its camera and gallery buttons
        // appear before they are clicked.
        detail.findViewById(R.id.fab).performClick();
        AppRunner.settle();
        detail.findViewById(R.id.fab_camera).performClick();
        takePhoto(detail, R.id.button_pre_install, true);
        detail.findViewById(R.id.fab).performClick();
        AppRunner.settle();
        detail.findViewById(R.id.fab_gallery).performClick();
        takePhoto(detail, R.id.button_post_install, false);
        AppRunner.idleUntil("the new photos to show", () -> photos.getAdapter().getItemCount() == 4);

        detail.findViewById(R.id.butDone).performClick();
        AppRunner.idleUntil("the detail screen to close", detail::isFinishing);
        List<PenetrationImageEntity> stored = images();
        // Three images: the seed photo plus the two new ones.
        assertEquals(3, stored.size());
        List<String> kept = new ArrayList<>();
        for (PenetrationImageEntity image : stored) {
            if (!image.localUniqueId.equals(seedPhoto)) {
                // Each new photo file must exist with content; its path is the failure message.
                assertTrue(image.path, new File(image.path).length() > 0);
                kept.add(image.type);
            }
        }
        // Sorting removes any dependence on storage order; "post" sorts before "pre".
        java.util.Collections.sort(kept);
        assertEquals(java.util.Arrays.asList("post", "pre"), kept);

        // "Take a photo of a new item" is on from the start: a new penetration opens the camera at
        // once. Its photo is deleted when the penetration is not saved.
        Activity created = addPenetration(projects);
        // takePhoto returns the path the preview reported, so the file can be checked after the
        // discard.
        File photo = new File(takePhoto(created, R.id.button_pre_install, true));
        assertTrue(photo.exists());
        created.findViewById(R.id.imgBtnBack).performClick();
        AppRunner.settle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.idleUntil("the new penetration to close", created::isFinishing);
        assertFalse(photo.exists());
        // Still three stored images, so the discarded photo left no database row behind.
        assertEquals(3, AppRunner.runOffMainThread(() -> AppDatabase.getAppDatabase().penetrationImageDAO().getAll()).size());

        // Turned off in the settings, a new penetration does not open the camera.
        AppRunner.backTo(projects);
        shadowOf(projects).clickMenuItem(R.id.menu_settings);
        Activity settings = AppRunner.followNext();
        assertTrue(settings instanceof SettingsActivity);
        settings.findViewById(R.id.toggbutt_newpen_take_photo).performClick();
        // The toggle writes the setting at once, before the settings screen is left.
        assertFalse(LandaliaSettings.getInstance(settings).getTakePhotoStatus());
        settings.onBackPressed();
        Activity withoutPhoto = addPenetration(projects);
        ShadowActivity.IntentForResult started = startedForResult(withoutPhoto);
        // Either nothing was started for a result, or what was started is not the preview screen.
        assertTrue(started == null || !ImagePreviewActivity.class.getName().equals(started.intent.getComponent().getClassName()));
    }

    /**
     * Settles after adding so that anything the new screen starts on creation is already recorded
     * when it is read.
     */
    private Activity addPenetration(Activity projects) {
        Activity created = AppRunner.addPenetration(AppRunner.openPenetrationList(projects, "Level 1"));
        AppRunner.settle();
        return created;
    }

    /**
     * Answers the preview screen's camera or gallery request with a real JPEG, presses the given
     * install button and hands the preview's result back to the detail screen.
     */
    private String takePhoto(Activity detail, int button, boolean fromCamera) throws Exception {
        // Settling first makes sure the detail screen's request for the preview has been recorded.
        AppRunner.settle();
        ShadowActivity.IntentForResult started = startedForResult(detail);
        assertEquals(ImagePreviewActivity.class.getName(), started.intent.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the preview is built
        // from the very intent the detail screen sent.
        Activity preview = Robolectric.buildActivity(ImagePreviewActivity.class, started.intent).setup().get();
        AppRunner.settle();
        ShadowActivity.IntentForResult pick = startedForResult(preview);
        Intent data = new Intent();
        if (fromCamera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
            // For the camera, the preview has already created exactly one file in its pictures
            // folder; the test fills it and answers with an empty intent.
            File[] shots = preview.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
            assertEquals(1, shots.length);
            writeJpeg(shots[0]);
        } else {
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // For the gallery, a file in the cache folder is handed back as the data URI, as a
            // picker would return it.
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
            writeJpeg(picked);
            data.setData(Uri.fromFile(picked));
        }
        shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, data);
        ImageView shown = preview.findViewById(R.id.image_preview);
        // The image loads in later, so the test waits until the preview shows a drawable.
        AppRunner.idleUntil("the photo to be previewed", () -> shown.getDrawable() != null);
        preview.findViewById(button).performClick();
        AppRunner.idleUntil("the preview to keep the photo", preview::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The preview's result is delivered to the detail screen under its original request
        // intent, closing the loop a real launch would make.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        AppRunner.settle();
        return shadowOf(preview).getResultIntent().getStringExtra("path");
    }

    /** The activity the app started last, for a result; the app's list of started activities is emptied. */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        // Takes the activity's next request started for a result, then drains the application's
        // queue of started activities. This keeps old entries from showing up in later reads.
        ShadowActivity.IntentForResult last = shadowOf(activity).getNextStartedActivityForResult();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // already followed or answered by the test
        }
        return last;
    }

    private static void writeJpeg(File file) throws Exception {
        // A 64×48 RGB image with one red pixel. ImageIO.write returns false when no writer exists
        // for "jpg", which the assertion catches.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, Color.RED);
        assertTrue(ImageIO.write(image, "jpg", file));
    }

    private static List<PenetrationImageEntity> images() throws Exception {
        // Runs the DAO query off the main thread; blockingGet waits for the images of penetration
        // 801.
        return AppRunner.runOffMainThread(() -> AppDatabase.getAppDatabase().penetrationImageDAO().getImagesForPenetration(801L, "").blockingGet());
    }
}
