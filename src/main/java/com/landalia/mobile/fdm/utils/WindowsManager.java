package com.landalia.mobile.fdm.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Lazily created singleton with helpers for orientation angles in degrees.
 */
public class WindowsManager {
    private static WindowsManager windowsManagerInstatnce;
    /**
     * Degrees of tolerance either side of each orientation angle. Angles in 31–59, 121–149,
     * 211–239 and 301–329 match none of the checks.
     */
    private final int ORIENTATION_THRESHOLD = 30;

    private WindowsManager() {
    }

    public static WindowsManager getInstance() {
        // Locks on Utils.class, so it contends with any other code synchronizing on Utils.
        synchronized (Utils.class) {
            if (windowsManagerInstatnce == null) {
                windowsManagerInstatnce = new WindowsManager();
            }
            return windowsManagerInstatnce;
        }
    }

    /**
     * Determines whether the device default orientation is Portrait or Landscape (Tables/Phones).
     */
    @SuppressWarnings("deprecation")
    public int getDeviceDefaultOrientation(Context context) {
        if (context == null) {
            return Configuration.ORIENTATION_UNDEFINED;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Configuration config = context.getResources().getConfiguration();
        int rotation = windowManager.getDefaultDisplay().getRotation();

        boolean isLandscapeDefault =
                ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                        config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                        || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                        config.orientation == Configuration.ORIENTATION_PORTRAIT);

        // LANDSCAPE ORIENTATION BY DEFAULT
        if (isLandscapeDefault) {
            return Configuration.ORIENTATION_LANDSCAPE;
        } else { // PORTRAIT ORIENTATION BY DEFAULT
            return Configuration.ORIENTATION_PORTRAIT;
        }
    }


    /**
     * Check if the layout is currently in Landscape orientation given an angle (270 ± threshold).
     */
    public boolean isLandscape(int orientation) {
        // Matches 240 to 300 inclusive.
        if ((orientation >= 270 - ORIENTATION_THRESHOLD && orientation <= 270 + ORIENTATION_THRESHOLD)) {
            return true;
        }
        return false;
    }

    /**
     * Check if the layout is currently in Portrait orientation given an angle (0/360 ± threshold).
     */
    public boolean isPortrait(int orientation) {
        // Wraps around zero: matches 330 to 360 or 0 to 30. Negative values and values above 360
        // never match.
        if ((orientation >= 360 - ORIENTATION_THRESHOLD && orientation <= 360) || (orientation >= 0 && orientation <= ORIENTATION_THRESHOLD)) {
            return true;
        }
        return false;
    }

    /**
     * Check if the layout is currently in Negative Landscape orientation given an angle (90 ± threshold).
     */
    public boolean isNegativeLandscape(int orientation) {
        // Matches 60 to 120 inclusive.
        if ((orientation >= 90 - ORIENTATION_THRESHOLD && orientation <= 90 + ORIENTATION_THRESHOLD)) {
            return true;
        }
        return false;
    }

    /**
     * Check if the layout is currently in Negative Portrait orientation given an angle (180 ± threshold).
     */
    public boolean isNegativePortrait(int orientation) {
        // Matches 150 to 210 inclusive.
        if ((orientation >= 180 - ORIENTATION_THRESHOLD && orientation <= 180 + ORIENTATION_THRESHOLD)) {
            return true;
        }
        return false;
    }
}
