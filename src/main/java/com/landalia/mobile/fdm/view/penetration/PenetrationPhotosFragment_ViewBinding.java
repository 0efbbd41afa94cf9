/*
 * Connects PenetrationPhotosFragment to its layout. The constructor finds each required view by
 * id, stores it in the fragment's fields and routes clicks on four views to toggleFabMenu,
 * openCamera, openGallery and onOutOfFabClick. unbind later nulls those fields and detaches the
 * listeners, which is why the fragment's animation end actions check for null.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class PenetrationPhotosFragment_ViewBinding implements Unbinder {
  private PenetrationPhotosFragment target;

  /**
   * The clickable views are kept here as well, so unbind can still detach their listeners after it
   * has nulled the fragment's fields.
   */
  private View fabView;

  private View cameraFabView;

  private View galleryFabView;

  private View fabBackgroundView;

  @UiThread
  public PenetrationPhotosFragment_ViewBinding(final PenetrationPhotosFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is not in source, so a layout missing any of
    // these views fails here instead of later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photos_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'toggleFabMenu'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // quick double tap toggles the menu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFabMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_camera, "field 'cameraFab' and method 'openCamera'");
    target.cameraFab = Utils.castView(view, R.id.fab_camera, "field 'cameraFab'", FloatingActionButton.class);
    cameraFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_gallery, "field 'galleryFab' and method 'openGallery'");
    target.galleryFab = Utils.castView(view, R.id.fab_gallery, "field 'galleryFab'", FloatingActionButton.class);
    galleryFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_bg, "field 'fabBackground' and method 'onOutOfFabClick'");
    target.fabBackground = view;
    fabBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutOfFabClick();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PenetrationPhotosFragment target = this.target;
    // A second call throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fab = null;
    target.cameraFab = null;
    target.galleryFab = null;
    target.fabBackground = null;
    target.emptyView = null;

    // Each listener holds the fragment, so removing it stops the views from keeping the fragment
    // reachable.
    fabView.setOnClickListener(null);
    fabView = null;
    cameraFabView.setOnClickListener(null);
    cameraFabView = null;
    galleryFabView.setOnClickListener(null);
    galleryFabView = null;
    fabBackgroundView.setOnClickListener(null);
    fabBackgroundView = null;
  }
}
