/*
 * ButterKnife binding that looks up the fragment's pager view and clears it again on unbind.
 */
package com.landalia.mobile.fdm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.view.penetration.ControllableViewPager;

public class PenetrationDetailFragment_ViewBinding implements Unbinder {
  private PenetrationDetailFragment target;

  @UiThread
  public PenetrationDetailFragment_ViewBinding(PenetrationDetailFragment target, View source) {
    this.target = target;

    // Required lookup: a layout without details_pager makes the binding fail here.
    target.detailsViewPager = Utils.findRequiredViewAsType(source, R.id.details_pager, "field 'detailsViewPager'", ControllableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PenetrationDetailFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the fragment with no pager reference once its view is gone.
    target.detailsViewPager = null;
  }
}
