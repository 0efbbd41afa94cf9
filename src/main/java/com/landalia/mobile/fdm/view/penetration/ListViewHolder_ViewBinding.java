/*
 * Wires a ListViewHolder to its item layout. The constructor looks up the two input views and the
 * action button by id, casts each to its field type and fails if one is absent, then routes clicks
 * on the button to onPickButtonClicked. unbind reverses this once, nulling the holder's fields and
 * removing the click listener.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class ListViewHolder_ViewBinding implements Unbinder {
  private ListViewHolder target;

  private View view2131296281;

  @UiThread
  public ListViewHolder_ViewBinding(final ListViewHolder target, View source) {
    this.target = target;

    View view;
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.item_input, "field 'inputLayout'", TextInputLayout.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.item_input_edit, "field 'inputEdit'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.action_button, "field 'pickButton' and method 'onPickButtonClicked'");
    target.pickButton = Utils.castView(view, R.id.action_button, "field 'pickButton'", Button.class);
    // Kept so unbind can detach the listener from the same button it was set on.
    view2131296281 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap sends one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPickButtonClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListViewHolder target = this.target;
    // target doubles as the already-unbound marker, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLayout = null;
    target.inputEdit = null;
    target.pickButton = null;

    view2131296281.setOnClickListener(null);
    view2131296281 = null;
  }
}
