/*
 * Waits for a project's floor plan to be downloaded, then opens a penetration's detail on its
 * marker page. There it places, removes and re-places a marker by dragging on the plan viewer, and
 * checks the coordinates and plan id stored for penetration 801. It then points plan 701 at an
 * AES-encrypted copy without the .pdf ending. The viewer must still show the stored marker, and a
 * decoded .pdf copy must become the plan's path. plan() reads the plan row off the main thread,
 * while showPlan, drag and markerTexts work on the viewer and its document.
 */
package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;
import com.landalia.mobile.fdm.encryption.EncryptionEngine;
import com.landalia.mobile.fdm.pdf.PdfViewController;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.Page;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FloorPlanMarkerTest {

    private final ReplacementServer server = AppRunner.startServer();

    @Rule
    public final TestRule stopServer = AppRunner.stopAfterEachTest(server);

    @Test
    public void markerIsPlacedMovedRemovedAndStoredOnTheDownloadedAndTheOldEncryptedPlan() throws Exception {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        // The plan's path stays null until the download has stored the file.
        AppRunner.idleUntil("the plan to be downloaded", () -> plan().path != null);
        byte[] seedPlan = Files.readAllBytes(new File("stubs/server/plan.pdf").toPath());
        // The stored file must equal the server's plan.pdf byte for byte.
        assertArrayEquals(seedPlan, Files.readAllBytes(new File(plan().path).toPath()));

        Activity detail = AppRunner.openFirstPenetration(AppRunner.openPenetrationList(projects, "Level 1"));
        PdfViewController plan = showPlan(detail);
        // Before any marking, page 1 holds no free-text annotation.
        assertEquals(0, markerTexts(plan).size());

        // Mark, then drag from the penetration to where its label goes.
        detail.findViewById(R.id.btn_mark).performClick();
        // The finger goes down at (100,120), moves through the midpoint (120,140) and lifts at
        // (140,160).
        drag(plan, 100, 120, 140, 160);
        // markerTexts lists the contents of every free-text annotation, and a placed marker's
        // label reads a newline followed by " 1".
        AppRunner.idleUntil("the marker to show", () -> markerTexts(plan).contains("\n 1"));
        // While a marker exists, Mark is disabled and Delete is enabled.
        assertTrue(!detail.findViewById(R.id.btn_mark).isEnabled() && detail.findViewById(R.id.btn_delete).isEnabled());

        // Remove it, and place it elsewhere.
        detail.findViewById(R.id.btn_delete).performClick();
        AppRunner.settle();
        // Deleting asks for confirmation, which is given with the positive button of the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_positive).performClick();
        AppRunner.idleUntil("the marker to go", () -> markerTexts(plan).isEmpty());
        detail.findViewById(R.id.btn_mark).performClick();
        // The second drag goes from (200,220) to (260,250), with its midpoint at (230,235).
        drag(plan, 200, 220, 260, 250);
        AppRunner.idleUntil("the marker to show again", () -> markerTexts(plan).contains("\n 1"));

        detail.findViewById(R.id.butDone).performClick();
        AppRunner.idleUntil("the detail screen to close", detail::isFinishing);
        // The stored coordinates are the second drag's down and up points, in x1,y1,x2,y2 order,
        // so the removed first marker left nothing behind.
        assertEquals("200.0,220.0,260.0,250.0", AppRunner.runOffMainThread(() -> AppDatabase.getAppDatabase().penetrationDAO().getPenetrationById(801L).coordinates));
        assertEquals(Long.valueOf(701L), AppRunner.runOffMainThread(() -> AppDatabase.getAppDatabase().penetrationDAO().getPenetrationById(801L).planID));

        // A plan kept by an older version: encrypted, without the .pdf ending (outside the plans
        // folder, whose files without that ending a sync removes).
        File old = new File(projects.getFilesDir(), "plan701");
        // The seed bytes are encrypted, so once decoded the file must equal plan.pdf again.
        Files.write(old.toPath(), new EncryptionEngine().encryptUsingAES(seedPlan));
        AppRunner.runOffMainThread(() -> {
            // Plan 701 is pointed at the encrypted file in place of the downloaded one.
            AppDatabase.getAppDatabase().floorPlanDAO().updatePath(701L, old.getPath());
            return null;
        });
        Activity again = AppRunner.openFirstPenetration(AppRunner.openPenetrationList(projects, "Level 1"));
        PdfViewController decoded = showPlan(again);
        AppRunner.idleUntil("the stored marker to show", () -> markerTexts(decoded).contains("\n 1"));
        // The decoded copy is expected at the old path with .pdf added, and that path becomes the
        // plan's stored path.
        AppRunner.idleUntil("the decoded plan to be stored", () -> (old.getPath() + ".pdf").equals(plan().path));
        assertArrayEquals(seedPlan, Files.readAllBytes(new File(plan().path).toPath()));
    }

    private static FloorPlanEntity plan() throws Exception {
        // Reads plan 701 through the DAO off the main thread, and blockingGet waits for the row.
        return AppRunner.runOffMainThread(() -> AppDatabase.getAppDatabase().floorPlanDAO().getFloorPlanById(701L).blockingGet());
    }

    /** Opens the marker page and waits for the plan to be loaded into its viewer. */
    private PdfViewController showPlan(Activity detail) {
        AppRunner.showPage(detail, 2);
        AppRunner.idleUntil("the plan to open", () -> {
            PdfViewController viewer = AppRunner.find(detail.getWindow().getDecorView(), PdfViewController.class);
            // The viewer can exist before its document is loaded, so the wait needs both.
            return viewer != null && viewer.getDoc() != null;
        });
        // Once the plan is shown, the message area of the page must be gone.
        assertEquals(View.GONE, detail.findViewById(R.id.linear_pdf_message).getVisibility());
        return AppRunner.find(detail.getWindow().getDecorView(), PdfViewController.class);
    }

    /** A finger put down, moved and lifted on the plan viewer. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        // All three events share one down time. The move is stamped 50 ms after it and the lift
        // 100 ms after it, so they form one gesture.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x2, y2, 0));
        AppRunner.settle();
    }

    /** The labels of the markers on the plan's page. */
    private static List<String> markerTexts(PdfViewController viewer) {
        List<String> texts = new ArrayList<>();
        // Until the document has loaded there are no markers to read, so the list stays empty.
        if (viewer.getDoc() == null) {
            return texts;
        }
        Page page = viewer.getDoc().getPage(1);
        for (int i = 0; i < page.getNumAnnots(); i++) {
            Annot annot = page.getAnnot(i);
            if (annot.getType() == Annot.e_FreeText) {
                texts.add(annot.getContents());
            }
        }
        return texts;
    }
}
