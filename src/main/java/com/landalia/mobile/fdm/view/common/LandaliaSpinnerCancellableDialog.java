/*
 * Titled string picker with a Cancel button; the constructor builds and shows it straight away.
 * Tapping an item dismisses the dialog and reports the item through onListItemClick. Cancel
 * dismisses it and calls onCancelButtonClick. isDismissable controls back-key and outside-touch
 * cancelling, and that kind of cancel runs neither callback.
 */
package com.landalia.mobile.fdm.view.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.view.adapters.ListViewAdapter;

import java.util.ArrayList;

public abstract class LandaliaSpinnerCancellableDialog implements AdapterView.OnItemClickListener {

    private final Context context;
    private final String title;
    private Dialog dialog;
    private ListView listview;
    private final boolean isDismissable;
    private final float scale;
    private final ArrayList<String> arrayList;

    private Button buttonCancel;

    public LandaliaSpinnerCancellableDialog(Context context, ArrayList<String> arrayList, String title, boolean isDismissable) {
        this.context = context;
        this.title = title;
        this.arrayList = arrayList;
        this.isDismissable = isDismissable;
        // Screen density, used below to turn a dp height into pixels.
        scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        createDialog();
    }

    public abstract void onListItemClick(AdapterView<?> adapterView, View clickedView, int position, long id);

    public abstract void onCancelButtonClick();

    private void createDialog() {
        dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(isDismissable);
        dialog.setCancelable(isDismissable);
        dialog.setContentView(R.layout.alert_spinner_cancellable);

        final TextView dialog_title = (TextView) dialog.findViewById(R.id.txt_title_attribute);
        dialog_title.setText(title);

        listview = (ListView) dialog.findViewById(R.id.qrLayout);
        ListViewAdapter listAdapter = new ListViewAdapter(this.context, this.arrayList);
        listview.setAdapter(listAdapter);

        // With more than four items the list is capped at 210dp. For example, at density 2.0 the
        // height is (int)(420 + 0.5) = 420 px, and the 0.5 rounds to the nearest pixel. The cap is
        // applied only when the list sits in a LinearLayout, and it is set before show so the
        // first layout pass uses it.
        if (arrayList.size() > 4) {
            if (listview.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listview.getLayoutParams();
                params.height = (int) (210 * scale + 0.5f);
            }
        }
        listview.setOnItemClickListener(this);

        buttonCancel = (Button) dialog.findViewById(R.id.but_cancel);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the callback runs, so a callback that opens another
                // dialog does not leave this one on screen.
                dialog.dismiss();
                onCancelButtonClick();
            }
        });
        dialog.show();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
        dialog.dismiss();
        onListItemClick(adapterView, clickedView, position, id);
    }
}
