/*
 * A SearchView that tells its host screen when the back key closes the soft keyboard. One static
 * field holds the host activity and is shared by every instance. setActivity sets it, and a detach
 * by the view whose context is the host clears it. The next key event with the field empty claims
 * it again from the view's own context. When the input method is active, a back key reaches the
 * host's onKeyBoardHideOnSearchView before the IME sees it.
 */
package com.landalia.mobile.fdm.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import com.landalia.mobile.fdm.view.PenetrationActivity;
import com.landalia.mobile.fdm.view.ProjectActivity;

public class CustomSearchView extends SearchView {

    /**
     * Static, so every instance in the process reads and replaces the same host.
     */
    public static Activity mActivity;
    Context context;

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A host that goes away is not kept alive through the shared field.
        if (mActivity == context) {
            mActivity = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // A screen returned to takes the released field back for its own search view.
        if (mActivity == null && context instanceof Activity) {
            mActivity = (Activity) context;
        }
        if (mActivity != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Any host that is not a ProjectActivity is cast to PenetrationActivity.
                if (mActivity instanceof ProjectActivity) {
                    ((ProjectActivity) mActivity).onKeyBoardHideOnSearchView();
                } else {
                    ((PenetrationActivity) mActivity).onKeyBoardHideOnSearchView();
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
