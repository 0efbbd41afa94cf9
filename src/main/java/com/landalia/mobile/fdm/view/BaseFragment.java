package com.landalia.mobile.fdm.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.utils.Utils;

/**
 * Base for the app's fragments. It holds the host activity and its support fragment manager,
 * captured in onCreate, so subclasses need not call getActivity() again.
 */
public class BaseFragment extends Fragment {

    /**
     * A fragment acts as sub component of an activity which is very much independent
     * (has its own lifecycle and receive its own input events).
     * An activity can be built of multiple fragments getting them interact with each
     * other to build a
     * multi pane structure for large screen sizes where this wouldn't be possible with
     * only an activity.
     */

    protected FragmentManager fragmentManager;
    protected FragmentActivity activity;
    protected ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getActivity() is set here. Both fields
        // stay valid only while the fragment is attached to this activity.
        activity = getActivity();
        fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Method to get width of display
     *
     * @param activity
     * @return the width of the screen
     */
    @SuppressLint("NewApi")
    protected int getDisplayWidth(FragmentActivity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int sshWidth = size.x;

        return sshWidth;
    }

    /**
     * Function for selector.
     *
     * @param activity The FragmentActivity from which we are calling
     * @param drawable1 The Drawable to be added
     * @param drawableh The Drawable to be added
     * @param drawable2 The Drawable to be added
     * @return The StateListDrawable containing the 3 drawables' states
     */
    protected StateListDrawable getStateListDrawable(FragmentActivity activity, int drawable1, int drawableh, int drawable2) {

        StateListDrawable drawable = new StateListDrawable();
        // With no activity, an empty StateListDrawable with no states is returned.
        if (activity == null) {
            return drawable;
        }
        // Order matters: the first state set that matches is used, so pressed wins over focused.
        drawable.addState(new int[]{android.R.attr.state_pressed}, activity.getResources().getDrawable(drawable1));

        drawable.addState(new int[]{android.R.attr.state_focused}, activity.getResources().getDrawable(drawableh));

        // The empty state set matches every state, so it must be added last or it would hide the
        // two above.
        drawable.addState(new int[]{}, activity.getResources().getDrawable(drawable2));

        return drawable;

    }

    @SuppressLint({"NewApi", "NewApi"})
    protected void setBackgroundForView(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    protected FragmentManager getSupportedFragmentManager() {

        // In multi-pane layouts, fragments nest in this fragment's child manager so they live and
        // die with it. Otherwise the activity's manager is used.
        if (LandaliaConstants.IS_MULTI_PANE)
            return getChildFragmentManager();
        else
            return fragmentManager;
    }

    public void showUpdateDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_dialog_new_version_available)
                .setCancelable(false)
                .setPositiveButton(R.string.update, (dialog, which) -> {
                    String appPackageName = activity.getPackageName();
                    try {
                        // The store app's market scheme is tried first. When no app handles it,
                        // the same details page opens as a web URL.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }).create().show();
    }

    public void showUnsupportedDialog(Activity activity) {
        hideKeyboard(activity);
        // A dialog shown on a finishing activity has no valid window to attach to, so it is
        // skipped.
        if (!activity.isFinishing()) {
            Utils.showUnsupportedDialog(activity).create().show();
        }
    }

    public void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {

            View currentFocusedView = activity.getCurrentFocus();
            // Without a focused view, a detached View stands in so the call has a receiver. Its
            // window token is null because it is not attached to a window.
            if (currentFocusedView == null) {
                currentFocusedView = new View(activity);
            }
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }
    }

}
