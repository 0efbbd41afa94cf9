// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.tools.ToolManager.
package com.soldebex.pdf.tools;

import android.view.MotionEvent;

import com.soldebex.pdf.PDFViewCtrl;

/**
 * Receives the view's gestures. The stand-in has no tools, so every gesture is left unhandled
 * (false) for subclasses to act on.
 */
public class ToolManager {

    public ToolManager(PDFViewCtrl pdfViewCtrl) {
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    public boolean onUp(MotionEvent e, int priority) {
        return false;
    }

    public boolean onMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    public boolean onLongPress(MotionEvent e) {
        return false;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    public boolean onScale(float x, float y) {
        return false;
    }

    public boolean onScaleEnd(float x, float y) {
        return false;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    public void onPageTurning(int oldPage, int newPage) {
    }
}
