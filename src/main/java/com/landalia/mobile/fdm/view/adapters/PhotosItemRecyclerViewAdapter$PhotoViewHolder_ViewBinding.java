/*
 * Connects the six view fields of a PhotoViewHolder to views in its row layout by id, and clears
 * them again on unbind. The constructor fails with an exception if any id is missing or has the
 * wrong type, naming the quoted field in the message. Each binding can be unbound only once.
 */
package com.landalia.mobile.fdm.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class PhotosItemRecyclerViewAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private PhotosItemRecyclerViewAdapter.PhotoViewHolder target;

  @UiThread
  public PhotosItemRecyclerViewAdapter$PhotoViewHolder_ViewBinding(
      PhotosItemRecyclerViewAdapter.PhotoViewHolder target, View source) {
    this.target = target;

    target.typeView = Utils.findRequiredViewAsType(source, R.id.item_install_type, "field 'typeView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'dateView'", TextView.class);
    target.installerView = Utils.findRequiredViewAsType(source, R.id.installer_name, "field 'installerView'", TextView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'photoView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'progressBar'", ProgressBar.class);
    target.syncStateView = Utils.findRequiredViewAsType(source, R.id.sync_state, "field 'syncStateView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and the field nulled first, so a second unbind hits the check
    // and throws IllegalStateException.
    PhotosItemRecyclerViewAdapter.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeView = null;
    target.dateView = null;
    target.installerView = null;
    target.photoView = null;
    target.progressBar = null;
    target.syncStateView = null;
  }
}
