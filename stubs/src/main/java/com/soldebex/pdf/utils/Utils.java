// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.utils.Utils.
package com.soldebex.pdf.utils;

import android.content.Context;

public class Utils {

    private Utils() {
    }

    /** Pixels for dp density-independent pixels on this context's display. */
    public static float convDp2Pix(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
