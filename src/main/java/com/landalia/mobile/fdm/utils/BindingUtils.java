/*
 * Data-binding adapter that lets the layout attribute onOkInSoftKeyboard call an
 * OnOkInSoftKeyboardListener when the Done action or an Enter key reaches a TextView.
 */
package com.landalia.mobile.fdm.utils;

import android.databinding.BindingAdapter;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class BindingUtils {

    private BindingUtils() {
    }

    @BindingAdapter("onOkInSoftKeyboard")
    public static void setOnOkInSoftKeyboardListener(TextView textView, final OnOkInSoftKeyboardListener listener) {
        if (listener == null) {
            // A null listener removes any editor-action listener set before.
            textView.setOnEditorActionListener(null);
        } else {
            textView.setOnEditorActionListener(
                    (textView2, actionId, keyEvent) -> {
                        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                                || actionId == EditorInfo.IME_ACTION_DONE) {
                            listener.onOkInSoftKeyboard(textView2, listener);
                        }
                        // Returning false leaves the event unconsumed, so the default editor
                        // action still runs.
                        return false;
                    });
        }
    }

}
