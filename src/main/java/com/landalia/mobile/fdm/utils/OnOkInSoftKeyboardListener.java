/*
 * Callback for BindingUtils, receiving the TextView and the listener itself.
 */
package com.landalia.mobile.fdm.utils;

import android.widget.TextView;

public interface OnOkInSoftKeyboardListener {
    void onOkInSoftKeyboard(TextView v, OnOkInSoftKeyboardListener listener);
}
