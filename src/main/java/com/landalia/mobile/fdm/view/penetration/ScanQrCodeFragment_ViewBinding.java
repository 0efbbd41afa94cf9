/*
 * Binds ScanQrCodeFragment's five view fields to the views with matching ids under a given root.
 * It also wires the scan, edit and clear buttons to the fragment's click methods. The constructor
 * does all the lookup and wiring at once, and unbind reverses it. unbind may run only once, since
 * a second call finds target null and throws.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class ScanQrCodeFragment_ViewBinding implements Unbinder {
  private ScanQrCodeFragment target;

  /**
   * The three button views are kept so unbind can detach their listeners after the fragment's own
   * fields have been nulled.
   */
  private View view2131296378;

  private View view2131296374;

  private View view2131296373;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type,
   * and the quoted description goes into the message. A layout change therefore fails here rather
   * than leaving a null field. The debouncing listeners drop rapid repeat clicks, so a double tap
   * does not start the scanner or open the dialog twice.
   */
  @UiThread
  public ScanQrCodeFragment_ViewBinding(final ScanQrCodeFragment target, View source) {
    this.target = target;

    View view;
    target.inputQrCode = Utils.findRequiredViewAsType(source, R.id.input_qr_code, "field 'inputQrCode'", TextInputLayout.class);
    target.editQrCode = Utils.findRequiredViewAsType(source, R.id.edit_qr_code, "field 'editQrCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.button_scan, "field 'buttonScan' and method 'onScanClicked'");
    target.buttonScan = Utils.castView(view, R.id.button_scan, "field 'buttonScan'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit, "field 'buttonEdit' and method 'onEditClicked'");
    target.buttonEdit = Utils.castView(view, R.id.button_edit, "field 'buttonEdit'", Button.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_clear, "field 'buttonClear' and method 'onClearClicked'");
    target.buttonClear = Utils.castView(view, R.id.button_clear, "field 'buttonClear'", Button.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
  }

  /**
   * Nulling the fields and listeners keeps the fragment and the destroyed views from referencing
   * each other. onDestroyView calls this last, after its subscriptions are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScanQrCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputQrCode = null;
    target.editQrCode = null;
    target.buttonScan = null;
    target.buttonEdit = null;
    target.buttonClear = null;

    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
