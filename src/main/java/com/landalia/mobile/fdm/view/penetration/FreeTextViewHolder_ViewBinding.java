/*
 * Attaches a FreeTextViewHolder to its item view by finding the text input layout and its edit
 * field by id and storing them in the holder. unbind clears both fields and the stored target,
 * after which a repeat call throws IllegalStateException.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class FreeTextViewHolder_ViewBinding implements Unbinder {
    private FreeTextViewHolder target;

    @UiThread
    public FreeTextViewHolder_ViewBinding(FreeTextViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout and the field classes must agree.
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.item_input, "field 'inputLayout'", TextInputLayout.class);
        target.inputEdit = Utils.findRequiredViewAsType(source, R.id.item_input_edit, "field 'inputEdit'", TextInputEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTextViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputLayout = null;
        target.inputEdit = null;
    }
}
