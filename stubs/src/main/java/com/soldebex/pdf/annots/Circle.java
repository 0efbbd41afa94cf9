// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.annots.Circle.
package com.soldebex.pdf.annots;

import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.Rect;

public class Circle extends Markup {

    private Circle(Rect rect) {
        super(e_Circle, rect);
    }

    /** A new annotation for the document; it is on no page until a page's annotPushBack. */
    public static Circle create(PDFDoc doc, Rect rect) {
        return new Circle(rect);
    }
}
