/*
 * Drives one sync through a 400, a 403 and a 409 answer from the local server, in that order. It
 * checks the dialog each one shows, the server's rollback count and the data left on both sides.
 * The rollback count is expected to rise 1, 2, 3, so the steps cannot be reordered or skipped. The
 * test sets the projects and db fields, which editPenetration, syncAndReadDialog and
 * penetrationOnServer then use. Calling those helpers before the test assigns the fields would
 * fail on null.
 */
package com.landalia.mobile.fdm.view;

import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The refusals a sync meets: a 400, a 403 and a 409 each roll the transaction back and tell the
 * user, the local changes stay pending, and a sync after a refusal goes through again.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncErrorTest {

    /**
     * The demo project's id, used for server queries and for the local DAO alike.
     */
    private static final long TOWER = 1001L;

    private final ReplacementServer server = AppRunner.startServer();
    /**
     * Null until the test assigns it. The helpers rely on it.
     */
    private ProjectActivity projects;
    private AppDatabase db;

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void refusedUploadsRollBackAndSaySo() throws Exception {
        projects = (ProjectActivity) AppRunner.startWithProjects(server, "Demo Tower");
        db = projects.db;
        // The first sync counts as done once a "/delta" request has been seen and the sync machine
        // reports success.
        AppRunner.idleUntil("the first sync to finish", () -> server.requests().stream().anyMatch(r -> r.contains("/delta"))
                && projects.syncMachine.getState().getValue().isSuccessful());

        // 400: a malformed body.
        editPenetration("1A", null);
        // Queues the answer for the next upload only. The sync after it gets the normal answer.
        server.answerNextUpload(400, JsonParser.parseString("{\"errorId\":400,\"errorDesc\":\"Malformed body\"}"));
        assertEquals(projects.getString(R.string.errorUnknown), syncAndReadDialog());
        AppRunner.idleUntil("the rollback", () -> server.rolledBackTransactions() == 1);
        // After the rollback, the server still has the original label "1".
        assertEquals("1", penetrationOnServer().get("ItemLabel").getAsString());

        // The next sync goes through and ends.
        shadowOf(projects).clickMenuItem(R.id.menu_synchronize);
        AppRunner.idleUntil("the label on the server", () -> "1A".equals(penetrationOnServer().get("ItemLabel").getAsString()));
        AppRunner.idleUntil("the sync to end", () -> projects.syncMachine.getState().getValue().isSuccessful());

        // 403: the category was taken from the user.
        editPenetration("1C", null);
        server.answerNextUpload(403, JsonParser.parseString("[{\"operation\":\"update\",\"entityType\":\"Penetration\","
                + "\"extraErrorCode\":600,\"culprit\":{\"ProjectId\":1001,\"CategoryId\":11}}]"));
        // The 403 body names project 1001 and category 11 with extraErrorCode 600. The message is
        // the forbidden_project_category string filled with "Firestop" and "Demo Tower".
        assertEquals(projects.getString(R.string.forbidden_project_category, "Firestop", "Demo Tower"), syncAndReadDialog());
        AppRunner.idleUntil("the rollback", () -> server.rolledBackTransactions() == 2);

        // 409: another client deleted the attribute this device changed.
        editPenetration("1C", "EI 30");
        // Another session deletes attribute 901, which this device's fire rating change then
        // refers to.
        otherClientDeletesAttribute(901);
        // The 409 is shown with the error_400 string.
        assertEquals(projects.getString(R.string.error_400), syncAndReadDialog());
        AppRunner.idleUntil("the rollback", () -> server.rolledBackTransactions() == 3);
        // The server keeps "1A" from the sync that went through, and "1C" never arrived.
        assertEquals("1A", penetrationOnServer().get("ItemLabel").getAsString());
        // Exactly one penetration is still marked as updated locally, so the change waits for a
        // later sync. The DAO call runs off the main thread.
        assertEquals(1, (int) AppRunner.runOffMainThread(() -> db.penetrationDAO().getUpdatedPenetratons(TOWER).size()));
    }

    /** Changes penetration 801 as the penetration screen saves it. */
    private void editPenetration(String label, String fireRating) {
        // The database work runs off the main thread. Returning true gives runOffMainThread a
        // value.
        AppRunner.runOffMainThread(() -> {
            PenetrationEntityExt old = db.penetrationDAO().getPenetration(801L).blockingGet();
            // Editing a deep copy keeps old unchanged, so savePenetration receives both the
            // previous and the new state.
            PenetrationEntityExt edited = (PenetrationEntityExt) Utils.deepCopy(old);
            edited.penetrationEntity.penetrationLabel = label;
            for (PenetrationAttributeEntity a : edited.attributeArr) {
                // Only the attribute with stdAttributeId 301 gets the new value, with its
                // syncStatus set to 0.
                if (fireRating != null && a.stdAttributeId == 301L) {
                    a.selectedValue = fireRating;
                    a.syncStatus = 0;
                }
            }
            db.savePenetrationDAO().savePenetration(edited, old);
            return true;
        });
    }

    /** Starts a sync from the project screen's menu and returns the text of the dialog it ends with. */
    private String syncAndReadDialog() {
        // Keeps the dialog that was shown before. Otherwise the previous step's dialog would end
        // the wait at once.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(projects).clickMenuItem(R.id.menu_synchronize);
        AppRunner.idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = AppRunner.latestDialogText();
        // Dismissed so that it is not read again by a later step.
        dialog.dismiss();
        assertTrue(text, text.length() > 0);
        // Returns the first line only. For example, "Title\nDetails" gives "Title".
        return text.split("\n")[0];
    }

    private JsonObject penetrationOnServer() {
        // get() throws NoSuchElementException if the server has no penetration 801.
        return server.penetrations(TOWER).stream().filter(p -> p.get("Id").getAsLong() == 801L).findFirst().get();
    }

    /** A second session deletes the attribute in a transaction of its own. */
    private void otherClientDeletesAttribute(long id) throws Exception {
        // A second login gets its own cookie. Its transaction is begun, used and committed apart
        // from the app's session, and each call must answer 200.
        String cookie = AppRunner.logInAsAnotherClient(server);
        long tx = AppRunner.beginTransaction(server, cookie);
        JsonObject attribute = new JsonObject();
        attribute.addProperty("Id", id);
        JsonArray items = new JsonArray();
        items.add(attribute);
        assertEquals(200, AppRunner.callServer(server, "DELETE", "rest/v2/synchronization/attribute/" + tx, cookie, items.toString()).getResponseCode());
        assertEquals(200, AppRunner.callServer(server, "PUT", "rest/v2/synchronization/transaction/" + tx + "/commit", cookie, "").getResponseCode());
    }
}
