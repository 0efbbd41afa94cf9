/*
 * Connects a DateViewHolder to its item layout. The constructor finds the input layout, its edit
 * field and the pick-date button in the given view and assigns them to the holder's fields. unbind
 * sets those fields back to null. Each binding can be unbound once only.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class DateViewHolder_ViewBinding implements Unbinder {
    private DateViewHolder target;

    @UiThread
    public DateViewHolder_ViewBinding(DateViewHolder target, View source) {
        this.target = target;

        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.item_input, "field 'inputLayout'", TextInputLayout.class);
        target.inputEdit = Utils.findRequiredViewAsType(source, R.id.item_input_edit, "field 'inputEdit'", TextInputEditText.class);
        target.pickButton = Utils.findRequiredViewAsType(source, R.id.pick_date_button, "field 'pickButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DateViewHolder target = this.target;
        // The target field marks the bound state, so a second unbind fails here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputLayout = null;
        target.inputEdit = null;
        target.pickButton = null;
    }
}
