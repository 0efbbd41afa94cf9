/*
 * Image view that draws the action bar divider drawable over an opaque black background. It is
 * built in code from a Context alone.
 */
package com.landalia.mobile.fdm.view.common;

import android.content.Context;
import android.widget.ImageView;

import com.landalia.mobile.fdm.R;

/**
 * Independent Action Bar Separator view
 */
public class ActionSeparatorView extends ImageView {

    public ActionSeparatorView(Context context) {
        super(context);
        this.setBackgroundColor(0xFF000000);
        this.setImageDrawable(getResources().getDrawable(R.drawable.actionbar_divider));
    }

}
