/*
 * OK-only message dialog that a subclass completes with onOkButtonClick. The constructor builds
 * it, and it is shown only when the context is an AppCompatActivity that is not finishing. Tapping
 * OK dismisses the dialog, runs the callback, and then clears the instance's references.
 */
package com.landalia.mobile.fdm.view.common;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;

public abstract class LandaliaOkDialogWithCallBack {

    private Context context;
    private Dialog alertDialog;

    private String message;

    public LandaliaOkDialogWithCallBack(Context context, String message) {
        this.context = context;
        this.message = message;
        createDialog();
    }

    public abstract void onOkButtonClick();

    public void dismiss() {
        alertDialog.dismiss();
    }

    public void createDialog() {
        alertDialog = new Dialog(this.context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes it, so tapping OK is the only way out and the
        // callback always runs.
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.alert_view);

        TextView textAlertMessage = alertDialog.findViewById(R.id.txt_alertMessage);
        Button buttonPositive = alertDialog.findViewById(R.id.btn_alert_positive);
        Button buttonNegative = alertDialog.findViewById(R.id.btn_alert_negative);
        buttonNegative.setVisibility(View.GONE);

        textAlertMessage.setText(this.message);
        buttonPositive.setText(this.context.getResources().getString(R.string.ok));

        buttonPositive.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Runs before the fields below are cleared, so the callback can still use this
            // instance's dialog and context.
            onOkButtonClick();
            //--- release references held by this instance
            alertDialog = null;
            context = null;
            message = null;
        });

        // For any other context type, such as a plain Activity or the application context, the
        // dialog is built but never shown.
        if (this.context != null) {
            if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                alertDialog.show();
            }
        }
    }
}
