/*
 * Connects an AdditionalProductViewHolder to its row view: the constructor looks up the label and
 * delete button, stores them in the holder's fields and routes delete clicks to onDeleteClicked,
 * and unbind undoes all of this exactly once.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class AdditionalProductViewHolder_ViewBinding implements Unbinder {
  private AdditionalProductViewHolder target;

  private View view2131296510;

  @UiThread
  public AdditionalProductViewHolder_ViewBinding(final AdditionalProductViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.label = Utils.findRequiredViewAsType(source, R.id.product_label, "field 'label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_product_button, "field 'deleteButton' and method 'onDeleteClicked'");
    target.deleteButton = Utils.castView(view, R.id.delete_product_button, "field 'deleteButton'", ImageButton.class);
    // The clickable view is kept so unbind can detach its listener even after the holder's fields
    // are nulled.
    view2131296510 = view;
    // Debouncing swallows rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalProductViewHolder target = this.target;
    // A second unbind fails here, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.deleteButton = null;

    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
