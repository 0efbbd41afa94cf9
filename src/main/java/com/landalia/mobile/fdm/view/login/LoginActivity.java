/*
 * Hosts the login screen. It hides the action bar and fixes orientation to landscape on multi-pane
 * layouts and portrait otherwise. On first creation it adds LoginFragment to its container with
 * slide animations. Touches that reach the activity itself hide the soft keyboard from whichever
 * view has focus.
 */
package com.landalia.mobile.fdm.view.login;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.view.BaseActivity;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        actionBar.hide();

        // Lock default orientation of application which is application orientation on phones
        if (LandaliaConstants.IS_MULTI_PANE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Add the login fragment only when the activity is created for the first time
        if (savedInstanceState == null) {
            LoginFragment fragment = new LoginFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_right, R.anim.slide_out_left);

            ft.add(R.id.login_detail_container, fragment, "loginFragment");
            ft.commit();
        }
    }

    /**
     * Hide keyboard on touching outside of editText*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if(imm!=null && getCurrentFocus()!=null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        // Returning true marks every touch that reaches the activity as consumed.
        return true;
    }
}
