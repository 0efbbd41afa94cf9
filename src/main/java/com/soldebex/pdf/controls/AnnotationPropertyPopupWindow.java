/*
 * Popup window that hosts an annotation property editor (AnnotationPropertyViewGroup) and acts as
 * its listener. Each constructor builds the view group, and init then sets the group as content
 * and applies the default animation. The show variants place the window either below an anchor or
 * at computed coordinates, and they record that choice and the offsets. updateAnnotPropertyWindow
 * reuses those values when the group asks for a new width. The getters and setters forward to the
 * view group.
 */
package com.soldebex.pdf.controls;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;
import com.soldebex.pdf.utils.Utils;

import java.util.Set;

public class AnnotationPropertyPopupWindow extends PopupWindow implements AnnotationPropertyViewGroup.AnnotationPropertyViewGroupListener {

    protected Context mContext;
    protected AnnotationPropertyViewGroup mAnnotPropertyViewGroup;

    /**
     * Anchor and offsets from the last show or setAnchor call, read back by
     * updateAnnotPropertyWindow to resize in place.
     */
    protected View mAnchor;
    protected int mXoff;
    protected int mYoff;

    /**
     * True when the window is placed by coordinates, false when it drops down below the anchor.
     */
    protected boolean mShowWithLocation = true;

    public AnnotationPropertyPopupWindow(Context context, int propertyType) {
        super(context);
        mContext = context;

        createViewGroup(propertyType, false, "");
    }

    public AnnotationPropertyPopupWindow(Context context, int propertyType, String iconName) {
        super(context);
        mContext = context;

        createViewGroup(propertyType, true, iconName);
    }

    public AnnotationPropertyPopupWindow(Context context, int propertyType, Set<String> defaultFontNames) {
        super(context);
        mContext = context;

        // This path skips createViewGroup, so the special animation for property type 16 is never
        // applied here.
        mAnnotPropertyViewGroup = new AnnotationPropertyViewGroup(mContext, propertyType, defaultFontNames, this);
        init();
    }

    protected void createViewGroup(int propertyType, boolean showIconGroup, String iconName) {
        if (showIconGroup) {
            mAnnotPropertyViewGroup = new AnnotationPropertyViewGroup(mContext, propertyType, iconName, this);
        } else {
            mAnnotPropertyViewGroup = new AnnotationPropertyViewGroup(mContext, propertyType, this);
        }
        init();

        // Runs after init, so this style replaces the default animation that init just set.
        if (propertyType == 16) {
            final int animStyleResourceId = R.style.Controls_SignatureDialogPopupAnimation;
            setAnimationStyle(animStyleResourceId);
        }
    }

    public void init() {
        setContentView(mAnnotPropertyViewGroup.getMainView());
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(true);

        final int animStyleResourceId = R.style.Controls_AnnotationPopupAnimation;
        setAnimationStyle(animStyleResourceId);
    }

    /**
     * Records the anchor for later updates without showing anything; the stored offsets keep
     * whatever values they already had.
     */
    public void setAnchor(View anchor) {
        mAnchor = anchor;
        mShowWithLocation = true;
    }

    /**
     * Drop-down mode: later width updates re-anchor to this view instead of using mXoff and mYoff.
     */
    public void show(View anchor) {
        mShowWithLocation = false;
        mAnchor = anchor;

        // Any exception from showing is sent to the analytics handler and swallowed, so the window
        // just stays hidden.
        try {
            showAsDropDown(anchor, 0, 0);
        } catch (Exception e) {
            AnalyticsHandlerAdapter.getInstance().sendException(e);
        }
    }

    public void show(View anchor, int xOff, int yOff) {
        mShowWithLocation = true;

        mAnchor = anchor;
        mXoff = xOff;
        mYoff = yOff;
        try {
            showAtLocation(mAnchor, Gravity.NO_GRAVITY, xOff, yOff);
        } catch (Exception e) {
            AnalyticsHandlerAdapter.getInstance().sendException(e);
        }
    }

    /**
     * Computes offsets next to a quick menu item. With a popup width of 400 and a usable width of
     * 950, a quickMenuWidth of 700 leaves 250, which is under 400, so repositioning applies: x =
     * 300 gives mXoff 300 and x = 800 gives mXoff 400. With a quickMenuWidth of 300 the test
     * fails, so mXoff stays 300 and mYoff stays y.
     */
    public void show(View anchor, int gravity, int x, int quickMenuWidth, int y, int menuItemHeight) {
        mShowWithLocation = true;

        mAnchor = anchor;
        mXoff = quickMenuWidth;
        mYoff = y;

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Only 95% of the display counts as usable; a display 1080 pixels wide gives 1026.
        int dispWidth = (int) (0.95f * display.getWidth());
        int dispHeight = (int) (0.95f * display.getHeight());

        // Set correct location of window
        if (dispWidth - quickMenuWidth < this.getWidth()) {
            // Align right of popup window with right of quick menu item
            if (x < this.getWidth()) {
                mXoff = x;
                // Show above if at the bottom of the window
                if (dispHeight - menuItemHeight < this.getWidth()) {
                    mYoff = y - this.getWidth();
                } else {
                    // In this case mYoff becomes menuItemHeight itself rather than an offset from
                    // y.
                    mYoff = menuItemHeight;
                }
            } else {
                // Align left of popup window with left of quick menu item
                mXoff = x - this.getWidth();
                // Show above if at the bottom of the window
                if (dispHeight - menuItemHeight < this.getWidth()) {
                    mYoff = y - this.getWidth();
                } else {
                    mYoff = y;
                }
            }
        }

        // First make sure the popup window is within bounds of the screen
        if (mXoff < 0) {
            // Clamping runs after positioning: a negative x becomes 0, and a negative y becomes 24
            // dp in pixels, for example 72 px at a density of 3.0.
            mXoff = 0;
        }
        if (mYoff < 0) {
            mYoff = (int) Utils.convDp2Pix(mContext, 24);
        }

        try {
            // Uses the caller's gravity with the adjusted offsets, whereas the two-offset show
            // always uses NO_GRAVITY.
            showAtLocation(anchor, gravity, mXoff, mYoff);
        } catch (Exception e) {
            AnalyticsHandlerAdapter.getInstance().sendException(e);
        }
    }

    @Override
    public void dismissAnnotProperty() {
        dismiss();
    }

    @Override
    public void iconStateChanged() {

    }

    /**
     * Swaps in the quick-menu animation before forwarding the values; PopupWindow applies an
     * animation style on the next show, so this belongs before showing.
     */
    public void fromQuickMenu(int annotType, float thickness, float opacity, int color) {
        final int animStyleResourceId = R.style.Controls_AnnotationPopupAnimationFromQuickMenu;
        setAnimationStyle(animStyleResourceId);

        mAnnotPropertyViewGroup.fromQuickMenu(annotType, thickness, opacity, color);
    }

    public void fromQuickMenu(int annotType, float thickness, float opacity, int color, String fontPath, String rcFontName) {
        final int animStyleResourceId = R.style.Controls_AnnotationPopupAnimationFromQuickMenu;
        setAnimationStyle(animStyleResourceId);

        mAnnotPropertyViewGroup.fromQuickMenu(annotType, thickness, opacity, color, fontPath, rcFontName);
    }

    public void updateAnnotProperties(int annotType, float thickness, float opacity, int color, String fontPath, String rcFontName) {
        mAnnotPropertyViewGroup.updateAnnotProperties(annotType, thickness, opacity, color, fontPath, rcFontName);
    }

    /**
     * Does nothing until show or setAnchor has recorded an anchor. After that it resizes to the
     * width of the given dimension resource with wrap-content height, keeping the stored offsets
     * in location mode and re-anchoring in drop-down mode.
     */
    @Override
    public void updateAnnotPropertyWindow(int widthResId) {
        if (mAnchor != null) {
            if (mShowWithLocation) {
                this.update(mXoff, mYoff, mContext.getResources().getDimensionPixelSize(widthResId), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                this.update(mAnchor, mContext.getResources().getDimensionPixelSize(widthResId), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Only sets the size used by the next show; a window that is already showing is not moved or
     * resized.
     */
    @Override
    public void setAnnotPropertySize(int widthResId) {
        setWidth(mContext.getResources().getDimensionPixelSize(widthResId));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void prepareDismiss() {
        mAnnotPropertyViewGroup.prepareDismiss();
    }

    /**
     * These getters and the canUpdate checks all read state held by the view group.
     */
    public float getThickness() {
        return mAnnotPropertyViewGroup.getThickness();
    }

    public float getOpacity() {
        return mAnnotPropertyViewGroup.getOpacity();
    }

    public int getColor() {
        return mAnnotPropertyViewGroup.getColor();
    }

    public int getFillColor() {
        return mAnnotPropertyViewGroup.getFillColor();
    }

    public String getIcon() {
        return mAnnotPropertyViewGroup.getIcon();
    }

    public String getFontFilePath() {
        return mAnnotPropertyViewGroup.getFontFilePath();
    }

    public String getSoldeBexFontName() {
        return mAnnotPropertyViewGroup.getSoldeBexFontName();
    }

    public boolean canUpdateColor() {
        return mAnnotPropertyViewGroup.canUpdateColor();
    }

    public boolean canUpdateFill() {
        return mAnnotPropertyViewGroup.canUpdateFill();
    }

    public boolean canUpdateIcon() {
        return mAnnotPropertyViewGroup.canUpdateIcon();
    }

    public boolean canUpdateFont() {
        return mAnnotPropertyViewGroup.canUpdateFont();
    }

    public boolean canUpdateThickness() {
        return mAnnotPropertyViewGroup.canUpdateThickness();
    }

    public boolean canUpdateOpacity() {
        return mAnnotPropertyViewGroup.canUpdateOpacity();
    }

    public void updateView() {
        mAnnotPropertyViewGroup.updateView();
    }

}
