/*
 * Message dialog with a single OK button that closes it. It reuses the shared alert layout with
 * the negative button hidden, and the constructor builds and shows it straight away.
 */
package com.landalia.mobile.fdm.view.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;

public class LandaliaOkDialog {

    private Context context;
    private Dialog alertDialog;
    private Button buttonPositive;
    private Button buttonNegative;

    private TextView textAlertMessage;

    private String message;

    public LandaliaOkDialog(Context context, String message) {
        this.context = context;
        this.message = message;
        createDialog();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public void createDialog() {
        // For a finishing Activity nothing is built and alertDialog stays null, so callers must
        // not call dismiss in that case.
        if (this.context instanceof Activity && ((Activity) this.context).isFinishing()) {
            return;
        }

        alertDialog = new Dialog(this.context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setContentView(R.layout.alert_view);

        textAlertMessage = (TextView) alertDialog.findViewById(R.id.txt_alertMessage);
        buttonPositive = (Button) alertDialog.findViewById(R.id.btn_alert_positive);
        buttonNegative = (Button) alertDialog.findViewById(R.id.btn_alert_negative);
        // GONE rather than INVISIBLE, so the hidden button takes up no space and OK stands alone.
        buttonNegative.setVisibility(View.GONE);

        textAlertMessage.setText(this.message);
        buttonPositive.setText(this.context.getResources().getString(R.string.ok));

        buttonPositive.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }
}
