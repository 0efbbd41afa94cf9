/*
 * Two-button confirmation dialog; a subclass supplies the actions for the positive and negative
 * buttons. The constructor stores the message and labels, then builds and shows the dialog
 * straight away. Both button clicks go through onClick, which dispatches by view id. Clicks do not
 * close the dialog, so the callbacks or the caller must call dismiss.
 */
package com.landalia.mobile.fdm.view.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;

public abstract class LandaliaAlertDialog implements View.OnClickListener {

    private final Context context;
    private Dialog alertDialog;
    private Button buttonPositive, buttonNegative;
    private TextView textAlertMessage;
    private final String message;

    private final String positiveButton;
    private final String negativeButton;

    public LandaliaAlertDialog(Context context, String message, String positiveButton, String negativeButton) {
        this.context = context;
        this.message = message;

        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        // The fields that createDialog reads are assigned first because it runs inside the
        // constructor, before any subclass field initialisers.
        createDialog();
    }

    public abstract void onPositiveButtonClick();

    public abstract void onNegativeButtonClick();

    public void dismiss() {
        alertDialog.dismiss();
    }

    @Override
    public void onClick(View clickedButton) {
        // Dispatches by the clicked view's id; clicks from any other view are ignored.
        switch (clickedButton.getId()) {
            case R.id.btn_alert_positive:
                onPositiveButtonClick();
                break;
            case R.id.btn_alert_negative:
                onNegativeButtonClick();
                break;
        }
    }

    public void createDialog() {
        alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside does not close the dialog, but setCancelable is not called, so the back
        // key still cancels it without running either callback.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setContentView(R.layout.alert_view);

        textAlertMessage = (TextView) alertDialog.findViewById(R.id.txt_alertMessage);
        buttonPositive = (Button) alertDialog.findViewById(R.id.btn_alert_positive);
        buttonNegative = (Button) alertDialog.findViewById(R.id.btn_alert_negative);
        buttonPositive.setOnClickListener(this);
        buttonNegative.setOnClickListener(this);

        buttonNegative.setText(negativeButton);
        textAlertMessage.setText(message);
        buttonPositive.setText(positiveButton);
        alertDialog.show();
    }
}
