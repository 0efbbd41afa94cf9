/*
 * Dialog that shows a list of choices and reports the chosen one together with the event it was
 * opened for. Callers configure it through setters before it is shown, since onCreateDialog reads
 * those fields once. OK reports the adapter's current selection. The optional clear button reports
 * an empty ListItemModel, and an empty list with no "other" option shows only a message and OK.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.ListItemModel;

import java.util.ArrayList;
import java.util.List;

public class ListDialogFragment extends DialogFragment implements ListDialogAdapter.SelectedItemListener {

    private RecyclerView recyclerView;
    private TextView emptyText;
    private ListDialogAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Filled by copy in setData, so later changes to the caller's list do not reach the dialog.
     */
    private final List<ListItemModel> data = new ArrayList<>();
    private OnSelectedListener mListener;
    /**
     * Default title, used when setTitle is not called before the dialog is built.
     */
    private String title = "Select";
    private AttributeEvent originalEvent;
    private Integer emptyMessage = null;
    private boolean hasClearButton;
    private boolean hasOtherOption;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);


        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.list_dialog, null);
        recyclerView = rootView.findViewById(R.id.list_recycler_view);
        emptyText = rootView.findViewById(R.id.list_empty_text);

        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // Data must be set before select(originalEvent) so the prior choice is matched against it.
        // The event must be non-null because the adapter dereferences it, so setOriginalEvent has
        // to be called before showing.
        adapter = new ListDialogAdapter();
        adapter.setListener(this);
        adapter.setData(data);
        adapter.select(originalEvent);
        // The flag is read at layout time, so setting it after setData still takes effect.
        adapter.hasOtherOption(hasOtherOption);
        recyclerView.setAdapter(adapter);
        builder.setView(rootView);

        // The empty state applies only when there are no items and no "other" row; its OK button
        // does nothing.
        if (data.size() == 0 && !hasOtherOption) {
            emptyText.setVisibility(View.VISIBLE);
            if (emptyMessage != null) {
                emptyText.setText(emptyMessage);
            }
            builder.setPositiveButton(R.string.ok, null);
        } else {
            emptyText.setVisibility(View.GONE);
            ListDialogFragment me = this;
            builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                // OK reports nothing when no listener is set or no item is selected.
                if (me.mListener != null && me.adapter.getSelected() != null) {
                    me.mListener.onListItemSelected(me.originalEvent, me.adapter.getSelected());
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            if (hasClearButton) {
                builder.setNeutralButton(R.string.button_clear, (dialogInterface, i) -> {
                    if (me.mListener != null) {
                        // Clear sends a blank ListItemModel so the listener can treat it as an
                        // unset choice.
                        me.mListener.onListItemSelected(me.originalEvent, new ListItemModel());
                    }
                });
            }
        }



        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference when the dialog's view is destroyed.
        recyclerView = null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<ListItemModel> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public void setEmptyMessage(int message) {
        this.emptyMessage = message;
    }

    public void setHasClearButton(boolean enable) {
        this.hasClearButton = enable;
    }

    public void setHasOtherOption(boolean hasOtherOption) {
        this.hasOtherOption = hasOtherOption;
    }

    public void setOriginalEvent(AttributeEvent event) {
        originalEvent = event;
    }

    public void setListener(OnSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemSelected(ListItemModel item) {
    }

    public interface OnSelectedListener {
        void onListItemSelected(AttributeEvent event, ListItemModel item);
    }
}
