// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.PDFNet.
package com.soldebex.pdf;

import android.content.Context;

/**
 * Library set-up. The stand-in renders nothing, so there is no native library, licence or cache
 * to set up: the calls only succeed.
 */
public class PDFNet {

    private PDFNet() {
    }

    public static void initialize(Context context, int resourceId, String licenseKey) {
    }

    public static void setDefaultDiskCachingEnabled(boolean enabled) {
    }

    public static void setViewerCache(long maxBytes, boolean onDisk) {
    }

    public static void terminate() {
    }
}
