// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.annots.Line.
package com.soldebex.pdf.annots;

import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.Rect;

public class Line extends Markup {

    private Line(Rect rect) {
        super(e_Line, rect);
    }

    /** A new annotation for the document; it is on no page until a page's annotPushBack. */
    public static Line create(PDFDoc doc, Rect rect) {
        return new Line(rect);
    }
}
