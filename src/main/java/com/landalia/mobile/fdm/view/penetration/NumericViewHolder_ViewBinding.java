/*
 * Connects a NumericViewHolder to its layout by finding the input layout, edit text and filter
 * button by id and casting them to the field types, failing if any is absent. unbind clears those
 * fields once and throws if called again.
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

public class NumericViewHolder_ViewBinding implements Unbinder {
  private NumericViewHolder target;

  @UiThread
  public NumericViewHolder_ViewBinding(NumericViewHolder target, View source) {
    this.target = target;

    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.item_input, "field 'inputLayout'", TextInputLayout.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.item_input_edit, "field 'inputEdit'", TextInputEditText.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumericViewHolder target = this.target;
    // target doubles as the already-unbound marker, so it is checked and cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLayout = null;
    target.inputEdit = null;
    target.filter = null;
  }
}
