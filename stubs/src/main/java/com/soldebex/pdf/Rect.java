// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.Rect.
package com.soldebex.pdf;

/** A rectangle in page coordinates, given by two corners. */
public class Rect {
    final double x1;
    final double y1;
    final double x2;
    final double y2;

    public Rect(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
