// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.controls.AnnotationPropertyViewGroup.
package com.soldebex.pdf.controls;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Set;

/**
 * The annotation property editor shown in AnnotationPropertyPopupWindow. The stand-in shows an
 * empty panel and keeps the properties it is given.
 */
public class AnnotationPropertyViewGroup {
    private final View mainView;
    private final AnnotationPropertyViewGroupListener listener;
    private int annotType;
    private float thickness;
    private float opacity;
    private int color;
    private int fillColor;
    private String icon;
    private String fontFilePath;
    private String fontName;

    public AnnotationPropertyViewGroup(Context context, int annotType, AnnotationPropertyViewGroupListener listener) {
        this.mainView = new LinearLayout(context);
        this.annotType = annotType;
        this.listener = listener;
    }

    public AnnotationPropertyViewGroup(Context context, int annotType, String iconName,
            AnnotationPropertyViewGroupListener listener) {
        this(context, annotType, listener);
        this.icon = iconName;
    }

    public AnnotationPropertyViewGroup(Context context, int annotType, Set<String> defaultFontNames,
            AnnotationPropertyViewGroupListener listener) {
        this(context, annotType, listener);
    }

    public interface AnnotationPropertyViewGroupListener {
        void dismissAnnotProperty();

        void iconStateChanged();

        void updateAnnotPropertyWindow(int widthResId);

        void setAnnotPropertySize(int widthResId);
    }

    public View getMainView() {
        return mainView;
    }

    public void fromQuickMenu(int annotType, float thickness, float opacity, int color) {
        fromQuickMenu(annotType, thickness, opacity, color, fontFilePath, fontName);
    }

    public void fromQuickMenu(int annotType, float thickness, float opacity, int color, String fontPath,
            String fontName) {
        updateAnnotProperties(annotType, thickness, opacity, color, fontPath, fontName);
    }

    public void updateAnnotProperties(int annotType, float thickness, float opacity, int color, String fontPath,
            String fontName) {
        this.annotType = annotType;
        this.thickness = thickness;
        this.opacity = opacity;
        this.color = color;
        this.fontFilePath = fontPath;
        this.fontName = fontName;
    }

    public void prepareDismiss() {
    }

    public void updateView() {
    }

    public float getThickness() {
        return thickness;
    }

    public float getOpacity() {
        return opacity;
    }

    public int getColor() {
        return color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getFontFilePath() {
        return fontFilePath;
    }

    public String getSoldeBexFontName() {
        return fontName;
    }

    public boolean canUpdateColor() {
        return true;
    }

    public boolean canUpdateFill() {
        return true;
    }

    public boolean canUpdateIcon() {
        return icon != null;
    }

    public boolean canUpdateFont() {
        return true;
    }

    public boolean canUpdateThickness() {
        return true;
    }

    public boolean canUpdateOpacity() {
        return true;
    }
}
