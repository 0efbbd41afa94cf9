/*
 * Connects a ButtonViewHolder to its row view by finding the required button, assigning it to the
 * holder and routing its clicks to onButtonClicked; unbind reverses this once.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class ButtonViewHolder_ViewBinding implements Unbinder {
  private ButtonViewHolder target;

  private View view2131296323;

  @UiThread
  public ButtonViewHolder_ViewBinding(final ButtonViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.attr_button, "field 'button' and method 'onButtonClicked'");
    target.button = Utils.castView(view, R.id.attr_button, "field 'button'", Button.class);
    // Kept separately so unbind can still detach the listener after the holder's button field is
    // nulled.
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonViewHolder target = this.target;
    // A second unbind throws, because the first one already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;

    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
