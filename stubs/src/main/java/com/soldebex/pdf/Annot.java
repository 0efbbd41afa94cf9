// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.Annot.
package com.soldebex.pdf;

import com.soldebex.sdf.Obj;

/**
 * An annotation: its type, rectangle, contents, colour, border and its dictionary (which holds
 * the strings put into it).
 */
public class Annot {
    public static final int e_FreeText = 2;
    public static final int e_Line = 3;
    public static final int e_Circle = 5;

    private final int type;
    final Rect rect;
    private final Obj sdfObj = new Obj();
    private String contents;
    private BorderStyle borderStyle = new BorderStyle(0, 1, 0, 0);
    ColorPt color;
    int colorComponents;

    protected Annot(int type, Rect rect) {
        this.type = type;
        this.rect = rect;
    }

    public boolean isValid() {
        return true;
    }

    public int getType() {
        return type;
    }

    public Obj getSDFObj() {
        return sdfObj;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    /** The annotation's own border style: changing it changes the annotation. */
    public BorderStyle getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }

    public void setColor(ColorPt color, int numComponents) {
        this.color = color;
        this.colorComponents = numComponents;
    }

    /** Nothing is drawn by the stand-in, so there is no appearance to regenerate. */
    public void refreshAppearance() {
    }

    /** Border: style, width and corner radii. */
    public static class BorderStyle {
        final int style;
        double width;
        final int horizontalRadius;
        final int verticalRadius;

        public BorderStyle(int style, int width, int horizontalRadius, int verticalRadius) {
            this.style = style;
            this.width = width;
            this.horizontalRadius = horizontalRadius;
            this.verticalRadius = verticalRadius;
        }

        public void setWidth(double width) {
            this.width = width;
        }
    }
}
