package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.landalia.mobile.fdm.AppRunner;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;
import com.landalia.mobile.fdm.encryption.EncryptionEngine;
import com.landalia.mobile.fdm.pdf.PdfViewController;
import com.landalia.mobile.fdm.view.penetration.ControllableViewPager;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.Page;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FloorPlanMarkerTest {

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
    public void markerIsPlacedMovedRemovedAndStoredOnTheDownloadedAndTheOldEncryptedPlan() throws Exception {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower");
        AppRunner.idleUntil("the plan to be downloaded", () -> plan().path != null);
        byte[] seedPlan = Files.readAllBytes(new File("stubs/server/plan.pdf").toPath());
        assertArrayEquals(seedPlan, Files.readAllBytes(new File(plan().path).toPath()));

        Activity detail = openFirstPenetration(openPenetrationList(projects, "Level 1"));
        PdfViewController plan = showPlan(detail);
        assertEquals(0, markerTexts(plan).size());

        // Mark, then drag from the penetration to where its label goes.
        detail.findViewById(R.id.btn_mark).performClick();
        drag(plan, 100, 120, 140, 160);
        AppRunner.idleUntil("the marker to show", () -> markerTexts(plan).contains("\n 1"));
        assertTrue(!detail.findViewById(R.id.btn_mark).isEnabled() && detail.findViewById(R.id.btn_delete).isEnabled());

        // Remove it, and place it elsewhere.
        detail.findViewById(R.id.btn_delete).performClick();
        AppRunner.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_positive).performClick();
        AppRunner.idleUntil("the marker to go", () -> markerTexts(plan).isEmpty());
        detail.findViewById(R.id.btn_mark).performClick();
        drag(plan, 200, 220, 260, 250);
        AppRunner.idleUntil("the marker to show again", () -> markerTexts(plan).contains("\n 1"));

        detail.findViewById(R.id.butDone).performClick();
        AppRunner.idleUntil("the detail screen to close", detail::isFinishing);
        assertEquals("200.0,220.0,260.0,250.0", onIo(() -> AppDatabase.getAppDatabase().penetrationDAO().getPenetrationById(801L).coordinates));
        assertEquals(Long.valueOf(701L), onIo(() -> AppDatabase.getAppDatabase().penetrationDAO().getPenetrationById(801L).planID));

        // A plan kept by an older version: encrypted, without the .pdf ending (outside the plans
        // folder, whose files without that ending a sync removes).
        File old = new File(projects.getFilesDir(), "plan701");
        Files.write(old.toPath(), new EncryptionEngine().encryptUsingAES(seedPlan));
        onIo(() -> {
            AppDatabase.getAppDatabase().floorPlanDAO().updatePath(701L, old.getPath());
            return null;
        });
        Activity again = openFirstPenetration(openPenetrationList(projects, "Level 1"));
        PdfViewController decoded = showPlan(again);
        AppRunner.idleUntil("the stored marker to show", () -> markerTexts(decoded).contains("\n 1"));
        AppRunner.idleUntil("the decoded plan to be stored", () -> (old.getPath() + ".pdf").equals(plan().path));
        assertArrayEquals(seedPlan, Files.readAllBytes(new File(plan().path).toPath()));
    }

    private static FloorPlanEntity plan() throws Exception {
        return onIo(() -> AppDatabase.getAppDatabase().floorPlanDAO().getFloorPlanById(701L).blockingGet());
    }

    /** Opens the marker page and waits for the plan to be loaded into its viewer. */
    private PdfViewController showPlan(Activity detail) {
        showPage(detail, 2);
        AppRunner.idleUntil("the plan to open", () -> {
            PdfViewController viewer = AppRunner.find(detail.getWindow().getDecorView(), PdfViewController.class);
            return viewer != null && viewer.getDoc() != null;
        });
        assertEquals(View.GONE, detail.findViewById(R.id.linear_pdf_message).getVisibility());
        return AppRunner.find(detail.getWindow().getDecorView(), PdfViewController.class);
    }

    /** A finger put down, moved and lifted on the plan viewer. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x2, y2, 0));
        AppRunner.settle();
    }

    /** The labels of the markers on the plan's page. */
    private static List<String> markerTexts(PdfViewController viewer) {
        List<String> texts = new ArrayList<>();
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

    private void showPage(Activity detail, int page) {
        ControllableViewPager pager = AppRunner.find(detail.getWindow().getDecorView(), ControllableViewPager.class);
        pager.setCurrentItem(page);
        AppRunner.settle();
    }

    /** Opens the Firestop category of the first project, then Tower A and the given floor. */
    private Activity openPenetrationList(Activity projects, String floor) {
        ExpandableListView groups = AppRunner.find(projects.getWindow().getDecorView(), ExpandableListView.class);
        groups.expandGroup(0);
        AppRunner.idleUntil("the categories", () -> {
            // The project list is laid out again when it comes back to the front.
            groups.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            groups.layout(0, 0, 480, 800);
            return AppRunner.texts(groups).contains("Firestop");
        });
        clickRow(groups, "Firestop");
        Activity hierarchy = AppRunner.followNext();
        for (String level : new String[]{"Tower A", floor}) {
            AppRunner.idleUntil(level, () -> AppRunner.texts(hierarchy.getWindow().getDecorView()).contains(level));
            for (ListView list : lists(hierarchy.getWindow().getDecorView())) {
                if (AppRunner.texts(list).contains(level)) {
                    clickRow(list, level);
                    break;
                }
            }
            AppRunner.settle();
        }
        Activity penetrations = AppRunner.followNext();
        assertTrue(penetrations instanceof PenetrationActivity);
        return penetrations;
    }

    private Activity openFirstPenetration(Activity penetrations) {
        ListView list = AppRunner.find(penetrations.getWindow().getDecorView(), ListView.class);
        AppRunner.idleUntil("the penetration rows", () -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        return AppRunner.followNext();
    }

    private static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRunner.texts(list));
    }

    private static List<ListView> lists(View view) {
        List<ListView> found = new ArrayList<>();
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(lists(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Runs a DAO read off the main thread, as Room requires. */
    private static <T> T onIo(Callable<T> read) throws Exception {
        return Executors.newSingleThreadExecutor().submit(read).get();
    }
}
