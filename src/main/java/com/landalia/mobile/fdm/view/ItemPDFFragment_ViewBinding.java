/*
 * Copies views from the inflated layout into ItemPDFFragment's fields and clears them again. The
 * constructor looks each field up by id; required lookups fail when the view is missing or has
 * another type. The two fields marked Nullable use optional lookups and stay null if absent.
 * unbind nulls every field and may run only once.
 */
package com.landalia.mobile.fdm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.mobile.fdm.R;

public class ItemPDFFragment_ViewBinding implements Unbinder {
  private ItemPDFFragment target;

  @UiThread
  public ItemPDFFragment_ViewBinding(ItemPDFFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a required lookup fails.
    target.buttonsPanel = Utils.findRequiredViewAsType(source, R.id.linMark, "field 'buttonsPanel'", LinearLayout.class);
    target.pdfMarkButton = Utils.findRequiredViewAsType(source, R.id.btn_mark, "field 'pdfMarkButton'", Button.class);
    target.pdfDeleteButton = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'pdfDeleteButton'", Button.class);
    target.pdfDiameterButton = Utils.findRequiredViewAsType(source, R.id.btnDiameter, "field 'pdfDiameterButton'", Button.class);
    // Optional lookups match the Nullable fields, which stay null when the layout lacks these ids.
    target.layoutMark = Utils.findOptionalViewAsType(source, R.id.layout_pdfMark, "field 'layoutMark'", RelativeLayout.class);
    target.layoutParent = Utils.findOptionalViewAsType(source, R.id.parentPdfLayout, "field 'layoutParent'", LinearLayout.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.linear_pdf_message, "field 'messageLayout'", LinearLayout.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.txt_pdf_load_error, "field 'messageText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPDFFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonsPanel = null;
    target.pdfMarkButton = null;
    target.pdfDeleteButton = null;
    target.pdfDiameterButton = null;
    target.layoutMark = null;
    target.layoutParent = null;
    target.messageLayout = null;
    target.messageText = null;
  }
}
