package com.landalia.mobile.fdm.view;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Subclass of {@link CaptureActivity}.
 */
public class LandaliaCaptureActivity extends CaptureActivity {

}
