/*
 * Connects an AttributeListFragment to its inflated layout: the constructor looks up the list, the
 * three floating buttons and the menu background, stores them in the fragment's fields and routes
 * each view's clicks to toggleFabMenu, openCamera, openGallery or onOutOfFabClick. unbind reverses
 * this once, nulling the fragment's fields and detaching every click listener.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class AttributeListFragment_ViewBinding implements Unbinder {
  private AttributeListFragment target;

  private View view2131296569;

  private View view2131296573;

  private View view2131296574;

  private View view2131296571;

  @UiThread
  public AttributeListFragment_ViewBinding(final AttributeListFragment target, View source) {
    // The target is kept only until unbind, which uses its null value to detect a repeated call.
    this.target = target;

    View view;
    // Required lookups fail at once if the layout lacks the id, rather than leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.attributes_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'toggleFabMenu'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // Each clickable view is also held in its own field so unbind can remove its listener after
    // the fragment's fields are cleared.
    view2131296569 = view;
    // Debouncing drops a click that follows another too quickly, so a double tap does not toggle
    // the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFabMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_camera, "field 'cameraFab' and method 'openCamera'");
    target.cameraFab = Utils.castView(view, R.id.fab_camera, "field 'cameraFab'", FloatingActionButton.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_gallery, "field 'galleryFab' and method 'openGallery'");
    target.galleryFab = Utils.castView(view, R.id.fab_gallery, "field 'galleryFab'", FloatingActionButton.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_bg, "field 'fabBackground' and method 'onOutOfFabClick'");
    // The background is a plain View, so no cast is needed.
    target.fabBackground = view;
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutOfFabClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttributeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fab = null;
    target.cameraFab = null;
    target.galleryFab = null;
    target.fabBackground = null;

    // Detaching the listeners keeps the views from holding the fragment through the anonymous
    // click handlers.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
  }
}
