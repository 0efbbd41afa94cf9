/*
 * Wires an ImagePreviewActivity to its layout: it finds the preview image view and attaches click
 * listeners on the three buttons that call retake, onPreInstallClicked and onPostInstallClicked.
 * unbind reverses this by nulling the field, removing each listener and dropping the references,
 * and it may run only once.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
    private ImagePreviewActivity target;

    /**
     * The three button views are kept so unbind can detach their listeners.
     */
    private View retakeView;
    private View preInstallView;
    private View postInstallView;

    @UiThread
    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
        this.target = target;

        target.previewImage = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'previewImage'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_retake, "method 'retake'");
        retakeView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the current one's follow-up
        // has run on the main thread, so a quick double tap does not start the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.retake();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_pre_install, "method 'onPreInstallClicked'");
        preInstallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPreInstallClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_post_install, "method 'onPostInstallClicked'");
        postInstallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPostInstallClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagePreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.previewImage = null;

        retakeView.setOnClickListener(null);
        retakeView = null;
        preInstallView.setOnClickListener(null);
        preInstallView = null;
        postInstallView.setOnClickListener(null);
        postInstallView = null;
    }
}
