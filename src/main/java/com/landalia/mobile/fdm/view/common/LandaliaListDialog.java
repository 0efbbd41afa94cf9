/*
 * Shows a titled list of penetration entries in a dialog and passes the tapped row to an abstract
 * callback. The constructor builds and shows the dialog straight away. isDismissable controls both
 * back-key and outside-touch cancelling, and a cancel triggers no callback. Tapping a row closes
 * the dialog first, then passes the same adapter arguments to onListItemClick.
 */
package com.landalia.mobile.fdm.view.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationForListEntity;
import com.landalia.mobile.fdm.view.adapters.PenetrationListAdapter;

import java.util.List;

public abstract class LandaliaListDialog implements AdapterView.OnItemClickListener {

    private final Activity actContext;
    private final String title;
    private Dialog dialog;
    private ListView listview;
    private final boolean isDismissable;
    private final float scale;
    private final List<PenetrationForListEntity> penList;

    public LandaliaListDialog(Activity context, List<PenetrationForListEntity> penList, String title, boolean isDismissable) {
        this.actContext = context;
        this.title = title;
        this.penList = penList;
        this.isDismissable = isDismissable;
        this.scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        createDialog();
    }

    public abstract void onListItemClick(AdapterView<?> adapterView, View clickedView, int position, long id);

    private void createDialog() {
        dialog = new Dialog(this.actContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(isDismissable);
        dialog.setCancelable(isDismissable);
        dialog.setContentView(R.layout.alert_spinner);

        final TextView dialog_title = (TextView) dialog.findViewById(R.id.txt_title_attribute);
        dialog_title.setText(title);

        listview = (ListView) dialog.findViewById(R.id.qrLayout);
        // Binds the list passed to the constructor, so the callback's position indexes into that
        // list.
        PenetrationListAdapter listAdapter = new PenetrationListAdapter(this.actContext, this.penList, true);
        listview.setAdapter(listAdapter);

        listview.setOnItemClickListener(this);
        dialog.show();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
        // Dismissing before the callback means a callback that opens another dialog does not leave
        // this one showing underneath.
        dialog.dismiss();
        onListItemClick(adapterView, clickedView, position, id);
    }
}
