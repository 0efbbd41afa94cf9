// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.annots.FreeText.
package com.soldebex.pdf.annots;

import com.soldebex.pdf.ColorPt;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.Rect;

/** A text box: font size, alignment (quadding) and text colour besides the Markup fields. */
public class FreeText extends Markup {
    double fontSize;
    int quaddingFormat;
    ColorPt textColor;
    int textColorComponents;

    private FreeText(Rect rect) {
        super(e_FreeText, rect);
    }

    /** A new annotation for the document; it is on no page until a page's annotPushBack. */
    public static FreeText create(PDFDoc doc, Rect rect) {
        return new FreeText(rect);
    }

    public void setFontSize(double fontSize) {
        this.fontSize = fontSize;
    }

    public void setQuaddingFormat(int format) {
        this.quaddingFormat = format;
    }

    public void setTextColor(ColorPt color, int numComponents) {
        this.textColor = color;
        this.textColorComponents = numComponents;
    }
}
