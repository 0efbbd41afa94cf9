// Stand-in for com.google.firebase.analytics.FirebaseAnalytics of firebase-analytics (not used here: it needs
// google-services.json and Google's servers). It logs nothing.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
