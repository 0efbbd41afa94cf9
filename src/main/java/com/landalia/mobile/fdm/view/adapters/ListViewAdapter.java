/*
 * Binds a caller-supplied list to single-text rows inflated from list_alertdialog. The list is
 * held by reference, so later changes to it show on the next redraw.
 */
package com.landalia.mobile.fdm.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.utils.LandaliaPair;

import java.util.List;

/**
 * List adapter for dialog rows. A LandaliaPair shows its first value; any other item shows its
 * toString().
 */
public class ListViewAdapter<T> extends BaseAdapter {

    private final List<T> list;
    private final Context context;
    /**
     * Fetched once from the context's system service and reused for every row.
     */
    private LayoutInflater inflater = null;

    public ListViewAdapter(Context context, List<T> list) {
        this.list = list;
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Only a missing view is inflated; recycled views are reused and their text is overwritten
        // below. With a null parent, the layout's root params are not applied.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_alertdialog, null);

        }
        // Looked up on every call, since no holder is kept in the tag.
        TextView txtName = view.findViewById(R.id.txt_listitem);

        // For a LandaliaPair, first must be a CharSequence or the cast throws ClassCastException.
        CharSequence listText = list.get(position) instanceof LandaliaPair ?
                (CharSequence) (((LandaliaPair) list.get(position)).first) : list.get(position).toString();

        txtName.setText(listText);

        return view;
    }

}
