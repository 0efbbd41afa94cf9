/*
 * ButterKnife binding that finds the label holder's input layout, edit text and filter button by
 * id and assigns them. Each view is required, so a missing id fails at bind time. unbind nulls the
 * fields.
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

public class LabelViewHolder_ViewBinding implements Unbinder {
  private LabelViewHolder target;

  @UiThread
  public LabelViewHolder_ViewBinding(LabelViewHolder target, View source) {
    this.target = target;

    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.item_input, "field 'inputLayout'", TextInputLayout.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.item_input_edit, "field 'inputEdit'", TextInputEditText.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelViewHolder target = this.target;
    // Bindings can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLayout = null;
    target.inputEdit = null;
    target.filter = null;
  }
}
