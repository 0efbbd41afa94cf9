/*
 * Turns a drag on the PDF view into a marker request. Setting isMarkingEnabled arms it; the next
 * down records the start point and waits for up. Up records the end point and posts an
 * ACTION_CREATE_MARKER PDFEvent with "x1,y1,x2,y2" on the default EventBus. While either flag is
 * set, scrolling and moving are held back so the drag does not pan the page, and a double tap or a
 * finished pinch re-arms marking and drops the start point.
 */
package com.landalia.mobile.fdm.pdf;

import android.view.MotionEvent;

import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.view.penetration.event.PDFEvent;

import org.greenrobot.eventbus.EventBus;

public class ToolManager extends com.soldebex.pdf.tools.ToolManager {
    public boolean isMarkingEnabled = false;
    public boolean isMarkingEnabledOnUp = false;
    /**
     * Static, so the points are shared by every ToolManager instance.
     */
    protected static double[] pagePt1 = null;
    protected static double[] pagePt2 = null;
    protected PdfViewController pdfCtrl;

    public ToolManager(PdfViewController ctrl) {
        super(ctrl);
        this.pdfCtrl = ctrl;
    }

    @Override
    public boolean onUp(MotionEvent e, int priority) {
        if (isMarkingEnabledOnUp) {
            getOnUpCoordinates(e, priority);
        }
        return super.onUp(e, priority);
    }


    /**
     * Records the end point of a marking gesture and posts both page points when they differ.
     */
    public void getOnUpCoordinates(MotionEvent e, int priority) {
        pagePt2 = pdfCtrl.convScreenPtToPagePt(e.getX(), e.getY(), 1);
        Logger.verbose("On up:  " + pagePt2[0] + "---" + pagePt2[1]);
        // Needs a start point, and posts only when both x and y changed: a drag from (10,20) to
        // (30,20) posts nothing.
        if (pagePt1 != null && pagePt1[0] != pagePt2[0] && pagePt1[1] != pagePt2[1]) {
            final String logMessage = pagePt1[0] + "," + pagePt1[1] + "," + pagePt2[0] + "," + pagePt2[1];
            PDFEvent pdfEvent = new PDFEvent(PDFEvent.ACTION_CREATE_MARKER, logMessage);
            EventBus.getDefault().post(pdfEvent);
        }
        // Ends the gesture whether or not anything was posted, so another marker needs
        // isMarkingEnabled set again.
        isMarkingEnabledOnUp = false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (isMarkingEnabled) {
            pagePt1 = pdfCtrl.convScreenPtToPagePt(e.getX(), e.getY(), 1);
            Logger.verbose("On down:  " + pagePt1[0] + "---" + pagePt1[1]);
            isMarkingEnabled = false;
            isMarkingEnabledOnUp = true;
        }
        return super.onDown(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (isMarkingEnabled || isMarkingEnabledOnUp) {
            isMarkingEnabled = true;
            isMarkingEnabledOnUp = false;
            pagePt1 = null;
        }
        return super.onDoubleTap(e);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (!isMarkingEnabled&&!isMarkingEnabledOnUp) {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onMove(MotionEvent startn, MotionEvent e2, float v, float v1) {

        if (!isMarkingEnabled&&!isMarkingEnabledOnUp) {
            return super.onMove(startn, e2, v, v1);
        }
        // Reports the move as handled, so the page stays still during marking.
        return true;
    }

    @Override
    public boolean onScale(float scale, float x) {
        return super.onScale(scale, x);
    }

    @Override
    public boolean onScaleEnd(float x1, float x2) {
        if (isMarkingEnabled||isMarkingEnabledOnUp) {
            isMarkingEnabled = true;
            isMarkingEnabledOnUp = false;
            pagePt1 = null;
        }
        return super.onScaleEnd(x1, x2);
    }

    @Override
    public void onPageTurning(int i, int i1) {

    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        // Long presses and single taps are consumed here and never reach the base tool manager.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }
}
