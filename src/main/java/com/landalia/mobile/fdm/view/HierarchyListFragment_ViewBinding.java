/*
 * Wires the add-hierarchy control in a HierarchyListFragment's view to onAddHierarchyClicked
 * through a debouncing listener. The control is optional: when findViewById returns null, no
 * listener is set and unbind skips it.
 */
package com.landalia.mobile.fdm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.landalia.mobile.fdm.R;

public class HierarchyListFragment_ViewBinding implements Unbinder {
  private HierarchyListFragment target;

  private View view2131296874;

  @UiThread
  public HierarchyListFragment_ViewBinding(final HierarchyListFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.relAddHier);
    if (view != null) {
      view2131296874 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAddHierarchyClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    HierarchyListFragment target = this.target;
    // unbind may be called once; after that the cleared target makes it throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (view2131296874 != null) {
      view2131296874.setOnClickListener(null);
      view2131296874 = null;
    }
  }
}
