/*
 * Finds the two hierarchy text views by id in the source view and assigns them to a
 * HierarchyViewHolder's fields; unbind releases them again.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class HierarchyViewHolder_ViewBinding implements Unbinder {
    private HierarchyViewHolder target;

    @UiThread
    public HierarchyViewHolder_ViewBinding(HierarchyViewHolder target, View source) {
        this.target = target;

        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.hierarchy_label, "field 'inputLayout'", TextView.class);
        target.inputEdit = Utils.findRequiredViewAsType(source, R.id.hierarchy_value, "field 'inputEdit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HierarchyViewHolder target = this.target;
        // A non-null target means the holder is bound, so calling unbind twice throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputLayout = null;
        target.inputEdit = null;
    }
}
