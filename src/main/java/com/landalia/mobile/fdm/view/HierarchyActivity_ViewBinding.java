/*
 * Connects the imgUp view of a HierarchyActivity to its onBackPressed method through a debouncing
 * click listener. The one-argument constructor searches from the window's decor view, and a
 * missing imgUp view fails when the binding is built. unbind removes the listener and drops both
 * references.
 */
package com.landalia.mobile.fdm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class HierarchyActivity_ViewBinding implements Unbinder {
  private HierarchyActivity target;

  private View imgUpView;

  @UiThread
  public HierarchyActivity_ViewBinding(HierarchyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HierarchyActivity_ViewBinding(final HierarchyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgUp, "method 'onBackPressed'");
    imgUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgUpView.setOnClickListener(null);
    imgUpView = null;
  }
}
