// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.annots.Markup.
package com.soldebex.pdf.annots;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.ColorPt;
import com.soldebex.pdf.Rect;

/** An annotation with a title and an interior colour. */
public class Markup extends Annot {
    String title;
    ColorPt interiorColor;
    int interiorColorComponents;

    Markup(int type, Rect rect) {
        super(type, rect);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInteriorColor(ColorPt color, int numComponents) {
        this.interiorColor = color;
        this.interiorColorComponents = numComponents;
    }
}
