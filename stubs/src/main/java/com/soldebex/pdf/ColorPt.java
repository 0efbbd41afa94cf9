// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.ColorPt.
package com.soldebex.pdf;

/** A colour of up to three components, each from 0 to 1. */
public class ColorPt {
    final double x;
    final double y;
    final double z;

    public ColorPt(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
