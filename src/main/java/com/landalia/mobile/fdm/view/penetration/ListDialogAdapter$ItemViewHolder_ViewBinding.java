/*
 * ButterKnife binding for a list dialog row: it assigns the radio button and routes its clicks to
 * the holder's onClick. The view is kept so that unbind can remove the click listener as well as
 * null the field.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class ListDialogAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ListDialogAdapter.ItemViewHolder target;

  /**
   * The bound radio button, retained only so that unbind can detach its listener.
   */
  private View view2131296865;

  @UiThread
  public ListDialogAdapter$ItemViewHolder_ViewBinding(final ListDialogAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.radioButton, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.radioButton, "field 'button'", RadioButton.class);
    view2131296865 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDialogAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;

    // Removing the listener stops later clicks from reaching a holder whose bindings were cleared.
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
  }
}
