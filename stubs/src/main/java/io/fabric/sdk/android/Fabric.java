// Stand-in for io.fabric.sdk.android.Fabric of Fabric (not served by any registry). Nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;

/** Entry point of the crash-reporting kits; this stand-in starts none. */
public class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
        // No crash reporting in this build: the kits are not started.
    }
}
