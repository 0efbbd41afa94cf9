// Stand-in for com.crashlytics.android.Crashlytics of Crashlytics (not served by any registry).
package com.crashlytics.android;

/** The crash-reporting kit handed to Fabric.with; it reports nothing. */
public class Crashlytics {
}
