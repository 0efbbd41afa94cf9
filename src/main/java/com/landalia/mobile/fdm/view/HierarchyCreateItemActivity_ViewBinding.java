/*
 * Connects HierarchyCreateItemActivity's layout to its fields and click handlers. The constructor
 * finds the title and name views, failing through Utils if either is missing or of the wrong type,
 * and attaches debouncing listeners that call onSaveClicked and onBackClicked. unbind reverses
 * this and may run only once.
 */
package com.landalia.mobile.fdm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class HierarchyCreateItemActivity_ViewBinding implements Unbinder {
  private HierarchyCreateItemActivity target;

  private View view2131296365;

  private View view2131296645;

  @UiThread
  public HierarchyCreateItemActivity_ViewBinding(HierarchyCreateItemActivity target) {
    // Without a view argument, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HierarchyCreateItemActivity_ViewBinding(final HierarchyCreateItemActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.txtActCreateTitle, "field 'titleText'", TextView.class);
    target.editNewItem = Utils.findRequiredViewAsType(source, R.id.edit_item, "field 'editNewItem'", EditText.class);
    view = Utils.findRequiredView(source, R.id.butDone, "method 'onSaveClicked'");
    view2131296365 = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap on Done does not
    // reach onSaveClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBack, "method 'onBackClicked'");
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HierarchyCreateItemActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.editNewItem = null;

    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
  }
}
