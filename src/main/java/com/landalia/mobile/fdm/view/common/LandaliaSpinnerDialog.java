package com.landalia.mobile.fdm.view.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.view.adapters.ListViewAdapter;

import java.util.ArrayList;

/**
 * Creates a Spinner Drop down list with list of selection values.
 */
public abstract class LandaliaSpinnerDialog implements AdapterView.OnItemClickListener {

    private final Context context;
    private final String title;
    private Dialog dialog;
    private ListView listview;
    private final boolean isDismissable;
    private final float scale;
    private final ArrayList<String> arrayList;

    /**
     * Creates a Spinner Dialog with list of values based on the passed arguments.
     * Need to call createDialog method after this constructor for creating dialog.
     */
    public LandaliaSpinnerDialog(Context context, ArrayList<String> arrayList, String title, boolean isDismissable) {
        this.context = context;
        this.title = title;
        this.arrayList = arrayList;
        this.isDismissable = isDismissable;
        // Screen density, used below to turn dp into pixels.
        scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Method creates Dialog
     */
    public void createDialog() {
        // Every call builds and shows a new dialog and replaces the field, so a selection closes
        // only the latest one.
        dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(isDismissable);
        dialog.setCancelable(isDismissable);
        dialog.setContentView(R.layout.alert_spinner);

        final TextView dialogTitle = dialog.findViewById(R.id.txt_title_attribute);
        dialogTitle.setText(title);

        listview = dialog.findViewById(R.id.qrLayout);
        ListViewAdapter listAdapter = new ListViewAdapter(this.context, this.arrayList);
        listview.setAdapter(listAdapter);

        // More than four items caps the height at 210 dp. At density 1.5 that is 315.5, rounded to
        // 315 px. This is done only when the list sits in a LinearLayout.
        if (arrayList.size() > 4) {
            if (listview.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listview.getLayoutParams();
                params.height = (int) (210 * scale + 0.5f);
            }
        }
        listview.setOnItemClickListener(this);
        dialog.show();
    }

    /**
     * Method triggered when user select an item from the drop down list
     */
    public abstract void onListItemClick(AdapterView<?> adapterView, View clickedView, int position, long id);


    @Override
    public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
        // Closes whatever getDialog returns, including a dialog installed through setDialog,
        // before the callback runs.
        dialog.dismiss();
        onListItemClick(adapterView, clickedView, position, id);
    }

    /**
     * Method returns Dialog instance created with this class
     *
     * @return Dialog instance
     */
    protected Dialog getDialog() {
        // Null until createDialog or setDialog has been called.
        return dialog;
    }

    /**
     * Lets you set the Dialog to a custom dialog instance
     *
     * @param dialog the dialog instance to use
     */
    protected void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns the context with which this class is created
     */
    protected Context getContext() {
        return context;
    }

    /**
     * Returns the name of the Dialog title with which this class is created
     */
    protected String getTitle() {
        return title;
    }

    /**
     * Returns a value whether user can dismiss the Dialog with back button or touching out side the Dialog area
     */
    protected boolean isDismissable() {
        return isDismissable;
    }

    /**
     * Returns the values as ArrayList with which this class created
     */
    public ArrayList<String> getDataList() {
        // Returns the same list object given to the constructor, not a copy.
        return this.arrayList;
    }

}
