// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.PDFViewCtrl.
package com.soldebex.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.soldebex.pdf.tools.ToolManager;

/**
 * The document view. It draws nothing: it holds the document, tells the rendering listener that
 * a rendering started and finished whenever the document is set or updated, maps screen points
 * to page points one to one, and hands touches (down, move, up) to its tool manager.
 */
public class PDFViewCtrl extends FrameLayout {
    private PDFDoc doc;
    private ToolManager toolManager;
    private RenderingListener renderingListener;
    private MotionEvent downEvent;

    public PDFViewCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface RenderingListener {
        void onRenderingStarted();

        void onRenderingFinished();
    }

    public void setToolManager(ToolManager toolManager) {
        this.toolManager = toolManager;
    }

    public ToolManager getToolManager() {
        return toolManager;
    }

    public void setPagePresentationMode(int mode) {
    }

    public void setupThumbnails(boolean useEmbedded, boolean generateAtRuntime, boolean useDiskCache,
            int maxSideLength, long maxAbsoluteCacheSize, double maxPercentageCacheSize) {
    }

    public void setProgressiveRendering(boolean progressive) {
    }

    public void setRenderingListener(RenderingListener listener) {
        this.renderingListener = listener;
    }

    public void setDoc(PDFDoc doc) {
        this.doc = doc;
        update();
    }

    public PDFDoc getDoc() {
        return doc;
    }

    /** "Renders" the current document: the listener hears started, then finished. */
    public void update() {
        RenderingListener listener = renderingListener;
        if (doc != null && listener != null) {
            listener.onRenderingStarted();
            listener.onRenderingFinished();
        }
    }

    /** Rendering is always finished, so these return at once. */
    public void waitForRendering() {
    }

    public void waitForRendering(int timeoutMillis) {
    }

    /** Page point (x, y) of a screen point; the mapping is one to one on every page. */
    public double[] convScreenPtToPagePt(double x, double y, int pageNumber) {
        return new double[]{x, y};
    }

    public void resume() {
    }

    public void pause() {
    }

    public void purgeMemory() {
    }

    /** Drops the document and the listener. */
    public void destroy() {
        doc = null;
        renderingListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ToolManager tools = toolManager;
        if (tools == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(event);
                tools.onDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (downEvent != null) {
                    tools.onMove(downEvent, event, downEvent.getX() - event.getX(), downEvent.getY() - event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                tools.onUp(event, 0);
                break;
            default:
                break;
        }
        return true;
    }
}
