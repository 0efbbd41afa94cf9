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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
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

    private static final long TOWER = 1001L;

    private ReplacementServer server;
    private ProjectActivity projects;
    private AppDatabase db;

    @Before
    public void startServer() {
        server = AppRunner.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void refusedUploadsRollBackAndSaySo() throws Exception {
        projects = (ProjectActivity) AppRunner.startWithProjects(server, "Demo Tower");
        db = projects.db;
        AppRunner.idleUntil("the first sync to finish", () -> server.requests().stream().anyMatch(r -> r.contains("/delta"))
                && projects.syncMachine.getState().getValue().isSuccessful());

        // 400: a malformed body.
        editPenetration("1A", null);
        server.answerNextUpload(400, JsonParser.parseString("{\"errorId\":400,\"errorDesc\":\"Malformed body\"}"));
        assertEquals(projects.getString(R.string.errorUnknown), syncAndReadDialog());
        AppRunner.idleUntil("the rollback", () -> server.rolledBackTransactions() == 1);
        assertEquals("1", penetrationOnServer().get("ItemLabel").getAsString());

        // The next sync goes through and ends.
        shadowOf(projects).clickMenuItem(R.id.menu_synchronize);
        AppRunner.idleUntil("the label on the server", () -> "1A".equals(penetrationOnServer().get("ItemLabel").getAsString()));
        AppRunner.idleUntil("the sync to end", () -> projects.syncMachine.getState().getValue().isSuccessful());

        // 403: the category was taken from the user.
        editPenetration("1C", null);
        server.answerNextUpload(403, JsonParser.parseString("[{\"operation\":\"update\",\"entityType\":\"Penetration\","
                + "\"extraErrorCode\":600,\"culprit\":{\"ProjectId\":1001,\"CategoryId\":11}}]"));
        assertEquals(projects.getString(R.string.forbidden_project_category, "Firestop", "Demo Tower"), syncAndReadDialog());
        AppRunner.idleUntil("the rollback", () -> server.rolledBackTransactions() == 2);

        // 409: another client deleted the attribute this device changed.
        editPenetration("1C", "EI 30");
        otherClientDeletesAttribute(901);
        assertEquals(projects.getString(R.string.error_400), syncAndReadDialog());
        AppRunner.idleUntil("the rollback", () -> server.rolledBackTransactions() == 3);
        assertEquals("1A", penetrationOnServer().get("ItemLabel").getAsString());
        assertEquals(1, (int) io(() -> db.penetrationDAO().getUpdatedPenetratons(TOWER).size()));
    }

    /** Changes penetration 801 as the penetration screen saves it. */
    private void editPenetration(String label, String fireRating) {
        io(() -> {
            PenetrationEntityExt old = db.penetrationDAO().getPenetration(801L).blockingGet();
            PenetrationEntityExt edited = (PenetrationEntityExt) Utils.deepCopy(old);
            edited.penetrationEntity.penetrationLabel = label;
            for (PenetrationAttributeEntity a : edited.attributeArr) {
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
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(projects).clickMenuItem(R.id.menu_synchronize);
        AppRunner.idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = AppRunner.latestDialogText();
        dialog.dismiss();
        assertTrue(text, text.length() > 0);
        return text.split("\n")[0];
    }

    private JsonObject penetrationOnServer() {
        return server.penetrations(TOWER).stream().filter(p -> p.get("Id").getAsLong() == 801L).findFirst().get();
    }

    /** A second session deletes the attribute in a transaction of its own. */
    private void otherClientDeletesAttribute(long id) throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("emailId", "demo@example.com");
        login.addProperty("password", "demo123");
        HttpURLConnection auth = call("POST", "hiltifdm/api/rest/v1/user/authenticate", null, login.toString());
        String cookie = auth.getHeaderField("Set-Cookie").split(";")[0];
        HttpURLConnection begin = call("POST", "rest/v2/synchronization/transaction", cookie, "");
        long tx;
        try (java.util.Scanner in = new java.util.Scanner(begin.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            tx = JsonParser.parseString(in.next()).getAsJsonObject().get("TransactionId").getAsLong();
        }
        JsonObject attribute = new JsonObject();
        attribute.addProperty("Id", id);
        JsonArray items = new JsonArray();
        items.add(attribute);
        assertEquals(200, call("DELETE", "rest/v2/synchronization/attribute/" + tx, cookie, items.toString()).getResponseCode());
        assertEquals(200, call("PUT", "rest/v2/synchronization/transaction/" + tx + "/commit", cookie, "").getResponseCode());
    }

    private HttpURLConnection call(String method, String path, String cookie, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    private static <T> T io(Callable<T> work) {
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }
}
