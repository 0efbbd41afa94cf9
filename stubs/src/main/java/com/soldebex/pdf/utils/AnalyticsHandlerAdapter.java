// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.utils.AnalyticsHandlerAdapter.
package com.soldebex.pdf.utils;

import android.util.Log;

/** Reports SDK exceptions; here to the log. */
public class AnalyticsHandlerAdapter {
    private static final String TAG = "AnalyticsHandler";
    private static final AnalyticsHandlerAdapter INSTANCE = new AnalyticsHandlerAdapter();

    private AnalyticsHandlerAdapter() {
    }

    public static AnalyticsHandlerAdapter getInstance() {
        return INSTANCE;
    }

    public void sendException(Exception e) {
        Log.e(TAG, "SDK exception", e);
    }
}
