package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

/**
 * Binds EmptyViewHolder's TextView to header_label. A missing id or a non-TextView throws at
 * construction.
 */
public class EmptyViewHolder_ViewBinding implements Unbinder {
    private EmptyViewHolder target;

    @UiThread
    public EmptyViewHolder_ViewBinding(EmptyViewHolder target, View source) {
        this.target = target;

        target.label = Utils.findRequiredViewAsType(source, R.id.header_label, "field 'label'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.label = null;
    }
}
