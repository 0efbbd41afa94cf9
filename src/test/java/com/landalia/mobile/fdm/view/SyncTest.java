/*
 * Runs a full sync round trip against the local server. After the first sync and downloads settle,
 * the test edits penetration 801 the way the penetration screen saves it and creates a floor
 * through HierarchyCreateItemActivity, whose save starts a sync. It then checks one committed
 * transaction, the server's data and the local ids. Next, a second session changes the penetration
 * on the server, and a sync from the menu must bring that change down while showing progress. The
 * start version and commit count are taken once, and the later checks expect +1, +2 and +3 from
 * them.
 */
package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.ItemAuditLogEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import com.landalia.mobile.fdm.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "synchronize": local changes made as the screens make them go to the server in one
 * committed transaction, the project's delta comes back, and another client's change arrives on
 * the next sync from the project screen's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * The demo project's id on both the server and the device.
     */
    private static final long TOWER = 1001L;

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void localChangesGoUpAndOtherClientsChangesComeDown() throws Exception {
        ProjectActivity projects = (ProjectActivity) AppRunner.startWithProjects(server, "Demo Tower");
        AppDatabase db = projects.db;
        AppRunner.idleUntil("the first sync to finish", () -> server.requests().stream().anyMatch(r -> r.contains("/delta"))
                && projects.syncMachine.getState().getValue().isSuccessful());
        // Waits until floor plan 701 has a non-empty file and image 981 is downloaded, so that the
        // later image checks do not race the first sync's downloads.
        AppRunner.idleUntil("the plan PDF and the photo to be downloaded", () -> AppRunner.runOffMainThread(() -> {
            String plan = db.floorPlanDAO().getFloorPlanById(701L).blockingGet().path;
            return plan != null && new File(plan).length() > 0 && downloaded(db, 981L);
        }));
        // The baseline for the counts that follow. The first upload must raise the version by 1,
        // and the other client by 1 more.
        long startVersion = server.projectVersion(TOWER);
        int committed = server.committedTransactions();

        // Penetration 801 edited as the penetration screen saves it: label, an attribute, an
        // additional product, a photo, and its audit entry.
        File photo = new File(Utils.createAndGetImagePath(RuntimeEnvironment.getApplication(), "sync-test"));
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write("not-really-a-jpeg".getBytes(StandardCharsets.UTF_8));
        }
        AppRunner.runOffMainThread(() -> {
            PenetrationEntityExt old = db.penetrationDAO().getPenetration(801L).blockingGet();
            PenetrationEntityExt edited = (PenetrationEntityExt) Utils.deepCopy(old);
            edited.penetrationEntity.penetrationLabel = "1A";
            for (PenetrationAttributeEntity a : edited.attributeArr) {
                // The attribute with stdAttributeId 301 is the one whose server row 901 must read
                // "EI 60" later.
                if (a.stdAttributeId == 301L) {
                    a.selectedValue = "EI 60";
                    a.syncStatus = 0;
                }
            }
            // A new product with syncStatus 0 and no server id. It is linked to the penetration by
            // both its id and its local unique id.
            PenetrationProductsEntity product = new PenetrationProductsEntity();
            product.penetrationId = 801L;
            product.penetrationLocalUniqueId = edited.penetrationEntity.localUniqueId;
            product.name = "Fire collar FC-110";
            product.quantity = 3L;
            product.syncStatus = 0;
            edited.additionalProductsArr.add(product);
            // syncStatus false leaves the image to be uploaded. downloadStatus is true because the
            // file already exists on the device, and type "post" is later checked as the upload's
            // category.
            PenetrationImageEntity image = new PenetrationImageEntity();
            image.syncStatus = false;
            image.path = photo.getAbsolutePath();
            image.createdDate = new Date();
            image.lastModifiedDate = new Date();
            image.downloadStatus = true;
            image.localUniqueId = UUID.randomUUID().toString();
            image.type = "post";
            image.penetrationId = 801L;
            image.penetrationLocalUniqueId = edited.penetrationEntity.localUniqueId;
            edited.imageArr.add(image);
            // The audit entry is built from the edited penetration and inserted before the save.
            // The server must then hold penetration audit logs.
            ItemAuditLogEntity log = new ItemAuditLogEntity(edited);
            log.status = "updated";
            log.projectId = TOWER;
            db.itemAuditLogEntityDAO().insert(log);
            db.savePenetrationDAO().savePenetration(edited, old);
            return true;
        });

        // A new floor made on the hierarchy item screen, whose save starts the sync.
        Intent create = new Intent(projects, HierarchyCreateItemActivity.class);
        create.putExtra("projectId", TOWER);
        create.putExtra("clickedItemId", 601L);
        create.putExtra("HierName", "Floor");
        create.putExtra(HierarchyCreateItemActivity.EXTRA_LEVEL, 2);
        Activity createScreen = Robolectric.buildActivity(HierarchyCreateItemActivity.class, create).setup().get();
        ((EditText) createScreen.findViewById(R.id.edit_item)).setText("Level 3");
        // Saving here starts the sync that also carries the penetration changes made above.
        createScreen.findViewById(R.id.butDone).performClick();

        // Done once exactly one more transaction is committed, no locally created hierarchy item
        // is left, and the stored project version is startVersion + 1.
        AppRunner.idleUntil("the changes to be committed and the delta applied", () -> server.committedTransactions() == committed + 1
                && AppRunner.runOffMainThread(() -> db.hierarchyChildDAO().getAllCreatedHierarchyChildEntitiesForProject(TOWER).isEmpty()
                && db.projectCheckOutDAO().getDownloadedProjects().blockingGet().get(0).version == startVersion + 1));
        assertEquals(startVersion + 1, server.projectVersion(TOWER));
        // blockingFirst takes the first list the query emits. Every category must carry the new
        // version too.
        AppRunner.idleUntil("the project's categories to carry the new version", () -> AppRunner.runOffMainThread(() -> db.subProjectDAO()
                .getSubProjects(TOWER).blockingFirst()).stream().allMatch(c -> c.version == startVersion + 1));
        JsonObject pen = byId(server.penetrations(TOWER), 801);
        assertEquals("1A", pen.get("ItemLabel").getAsString());
        assertEquals("EI 60", byId(server.attributes(TOWER), 901).get("SelectedValue").getAsString());
        assertTrue(server.additionalProducts(TOWER).stream().anyMatch(p -> p.get("Quantity").getAsLong() == 3L));
        // The one new photo gives exactly one upload.
        assertEquals(1, server.imageUploads().size());
        assertEquals("post", server.imageUploads().get(0).category);
        JsonObject floor = server.hierarchyValues(TOWER).stream().filter(h -> "Level 3".equals(h.get("Name").getAsString())).findFirst().get();
        assertEquals(601L, floor.get("ParentId").getAsLong());
        assertFalse(server.penetrationAuditLogs().isEmpty());
        assertFalse(server.hierarchyAuditLogs().isEmpty());
        // The upload went through without any rollback.
        assertEquals(0, server.rolledBackTransactions());
        // The delta gave the new floor its server id locally.
        assertTrue(AppRunner.runOffMainThread(() -> {
            for (HierarchyChildEntity h : db.hierarchyChildDAO().getChildren(TOWER)) {
                if ("Level 3".equals(h.name)) return h.id == floor.get("Id").getAsLong();
            }
            return false;
        }));

        // The uploaded photo came back as the server's image and was downloaded.
        long imageId = server.imageUploads().get(0).imageId;
        AppRunner.idleUntil("the server's copy of the photo", () -> AppRunner.runOffMainThread(() -> downloaded(db, imageId)));

        // A second client (another session) relabels the penetration on the server.
        pen.addProperty("ItemLabel", "1B");
        otherClientUpdates(pen);
        assertEquals(startVersion + 2, server.projectVersion(TOWER));

        // The next sync from the project screen's menu brings it down; the progress shows meanwhile.
        List<String> progress = new ArrayList<>();
        View subtitle = projects.findViewById(R.id.actionbar_list_txt_sub_title);
        shadowOf(projects).clickMenuItem(R.id.menu_synchronize);
        AppRunner.idleUntil("the other client's label", () -> {
            if (subtitle.getVisibility() == View.VISIBLE) progress.add(projects.textActionBarSubTitle.getText().toString());
            return "1B".equals(AppRunner.runOffMainThread(() -> db.penetrationDAO().getPenetration(801L).blockingGet().penetrationEntity.penetrationLabel));
        });
        // The sync counts as over only when the machine reports success and the subtitle is hidden
        // again.
        AppRunner.idleUntil("the sync to end", () -> projects.syncMachine.getState().getValue().isSuccessful()
                && subtitle.getVisibility() == View.GONE);
        assertFalse("progress was shown", progress.isEmpty());
        // The assertion expects three commits since the baseline: the first upload, the other
        // client's, and the menu sync's.
        assertEquals(committed + 3, server.committedTransactions());
    }

    /** Logs in with a session of its own and updates the penetration in a transaction it commits. */
    private void otherClientUpdates(JsonObject penetration) throws Exception {
        String cookie = AppRunner.logInAsAnotherClient(server);
        long tx = AppRunner.beginTransaction(server, cookie);
        JsonArray items = new JsonArray();
        items.add(penetration);
        assertEquals(200, AppRunner.callServer(server, "PUT", "rest/v2/synchronization/penetration/" + tx, cookie, items.toString()).getResponseCode());
        assertEquals(200, AppRunner.callServer(server, "PUT", "rest/v2/synchronization/transaction/" + tx + "/commit", cookie, "").getResponseCode());
    }

    /**
     * Looks up an image by its server id. It is true only when the row is marked downloaded and
     * its file is non-empty, and false when no row matches.
     */
    private static boolean downloaded(AppDatabase db, long imageId) {
        for (PenetrationImageEntity i : db.penetrationImageDAO().getAll()) {
            if (i.penetrationImageId == imageId) return i.downloadStatus && new File(i.path).length() > 0;
        }
        return false;
    }

    /**
     * get() throws NoSuchElementException if no item has the id.
     */
    private static JsonObject byId(List<JsonObject> items, long id) {
        return items.stream().filter(i -> i.get("Id").getAsLong() == id).findFirst().get();
    }
}
