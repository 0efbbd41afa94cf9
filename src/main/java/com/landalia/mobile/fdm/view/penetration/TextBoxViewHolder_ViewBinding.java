/*
 * Binds TextBoxViewHolder's three view fields to the views with matching ids under the item view.
 * Construction throws if any view is missing or of the wrong type. It sets no click listeners,
 * since the holder wires pickButton itself. unbind nulls the fields and throws if called a second
 * time.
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

public class TextBoxViewHolder_ViewBinding implements Unbinder {
  private TextBoxViewHolder target;

  @UiThread
  public TextBoxViewHolder_ViewBinding(TextBoxViewHolder target, View source) {
    this.target = target;

    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.item_input, "field 'inputLayout'", TextInputLayout.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.item_input_edit, "field 'inputEdit'", TextInputEditText.class);
    target.pickButton = Utils.findRequiredViewAsType(source, R.id.open_textbox_button, "field 'pickButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextBoxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLayout = null;
    target.inputEdit = null;
    target.pickButton = null;
  }
}
