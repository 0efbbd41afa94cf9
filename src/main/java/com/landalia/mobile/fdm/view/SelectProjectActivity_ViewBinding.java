/*
 * Finds SelectProjectActivity's views under a root view and stores them in its fields. It also
 * attaches debouncing click listeners that call onDownloadClick and onCancelClick, and unbind
 * later undoes all of it. The one-argument constructor uses the window's decor view as root, so it
 * needs setContentView to have run first.
 */
package com.landalia.mobile.fdm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class SelectProjectActivity_ViewBinding implements Unbinder {
  private SelectProjectActivity target;

  /**
   * These fields keep the two button views so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View view2131296342;

  private View view2131296339;

  @UiThread
  public SelectProjectActivity_ViewBinding(SelectProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProjectActivity_ViewBinding(final SelectProjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws when the id is absent from the layout, naming the field in its message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.selProjList, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onDownloadClick'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", Button.class);
    view2131296342 = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDownloadClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.select_project_progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.select_project_empty, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProjectActivity target = this.target;
    // A second unbind call fails here because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.btnDownload = null;
    target.progressBar = null;
    target.btnCancel = null;
    target.emptyView = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
