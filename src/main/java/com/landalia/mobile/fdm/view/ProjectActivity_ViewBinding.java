/*
 * ButterKnife binding that finds ProjectActivity's list, progress, search and action-bar views and
 * wires the QR code button's clicks to the activity's onClick. Every lookup is required except
 * layoutPenetList, which may be null. unbind reverses the constructor by clearing each bound field
 * and detaching the click listener, and it may run only once.
 */
package com.landalia.mobile.fdm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class ProjectActivity_ViewBinding implements Unbinder {
  private ProjectActivity target;

  /**
   * Holds the QR code button so unbind can remove its listener.
   */
  private View view2131296662;

  @UiThread
  public ProjectActivity_ViewBinding(ProjectActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectActivity_ViewBinding(final ProjectActivity target, View source) {
    this.target = target;

    View view;
    target.txtProjEmpty = Utils.findRequiredViewAsType(source, R.id.txtProjEmpty, "field 'txtProjEmpty'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.linearProgbar, "field 'layoutProgress'", LinearLayout.class);
    // Optional lookup: yields null instead of failing when the layout has no
    // rel_penetListContainer.
    target.layoutPenetList = Utils.findOptionalViewAsType(source, R.id.rel_penetListContainer, "field 'layoutPenetList'", RelativeLayout.class);
    target.txtProjActBarTitle = Utils.findRequiredViewAsType(source, R.id.txtActListTitle, "field 'txtProjActBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgqrcode, "field 'imgButQrCode' and method 'onClick'");
    target.imgButQrCode = Utils.castView(view, R.id.imgqrcode, "field 'imgButQrCode'", ImageButton.class);
    view2131296662 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchProject, "field 'searchView'", SearchView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.linear_searchProject, "field 'searchLayout'", LinearLayout.class);
    target.textProgressBar = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'textProgressBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProjEmpty = null;
    target.layoutProgress = null;
    target.layoutPenetList = null;
    target.txtProjActBarTitle = null;
    target.imgButQrCode = null;
    target.searchView = null;
    target.searchLayout = null;
    target.textProgressBar = null;

    // Detaching the listener stops the button from calling back into the unbound activity.
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
  }
}
