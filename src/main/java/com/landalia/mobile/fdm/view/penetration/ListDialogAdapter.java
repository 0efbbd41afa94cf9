/*
 * Single-choice RecyclerView adapter of radio rows, with an optional trailing "other" row. The
 * adapter itself tracks the chosen item: row clicks call back into select(item), which moves the
 * isSelected flag and redraws. setData takes the list as given, and select(event) restores a prior
 * choice by id or name.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.ListItemModel;
import com.landalia.mobile.fdm.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.ItemViewHolder> {

    private boolean hasOtherOption;
    private List<ListItemModel> mData = new ArrayList<>();
    private SelectedItemListener listener;
    /**
     * Static, so every adapter instance shares this "other" row and its isSelected flag; setData
     * resets that flag.
     */
    private static ListItemModel otherItem = new ListItemModel();
    private ListItemModel currentSelection;

    static {
        otherItem.id = null;
        // type of the "other" entry
        otherItem.type = ListItemModel.TYPE_OTHER;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_layout, parent, false);

        ItemViewHolder vh = new ItemViewHolder(itemView);
        vh.setListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Any position past the data shows the "other" row.
        if (position < mData.size()) {
            holder.bindData(mData.get(position));
        } else {
            holder.bindData(otherItem);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 items with the "other" option enabled give a count of 4.
        return mData.size() + (hasOtherOption ? 1 : 0);
    }

    /**
     * The caller's list is kept rather than copied, and flags set on its items change that list.
     * If several items are flagged, the last flagged one becomes the selection.
     */
    public void setData(List<ListItemModel> mData) {
        this.mData = mData;
        for (ListItemModel item: this.mData) {
            if (item.isSelected) {
                currentSelection = item;
            }
        }
        otherItem.isSelected = false;
        notifyDataSetChanged();
    }

    public void setListener(SelectedItemListener listener) {
        this.listener = listener;
    }

    public List<ListItemModel> getData() {
        return mData;
    }

    public void hasOtherOption(boolean hasOtherOption) {
        this.hasOtherOption = hasOtherOption;
    }

    /**
     * Matching is by id when the event has one, or by name when it has a value. Non-matching items
     * are unflagged; matches stay flagged, and the last match becomes currentSelection. No match
     * leaves currentSelection unchanged.
     */
    public void select(@NonNull AttributeEvent event) {
        for (ListItemModel item: this.mData) {
            if ((event.selectedId != null && Utils.equals(item.id, event.selectedId))
                || (event.selectedValue != null && Utils.equals(item.name, event.selectedValue))) {
                currentSelection = item;
                item.isSelected = true;
                notifyDataSetChanged();
            } else {
                item.isSelected = false;
            }

        }
    }

    /**
     * Re-selecting the current item does nothing. Otherwise the new item is flagged, the old one
     * is unflagged, and the list redraws.
     */
    public void select(ListItemModel item) {
        if (Utils.equals(currentSelection, item)) {
            return;
        }
        item.isSelected = true;
        if (currentSelection != null) {
            currentSelection.isSelected = false;
        }
        this.currentSelection = item;
        notifyDataSetChanged();
    }

    public ListItemModel getSelected() {
        return currentSelection;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ListItemModel itemModel;
        /**
         * The owning adapter, so clicks change the selection directly.
         */
        private ListDialogAdapter listener;

        @BindView(R.id.radioButton)
        RadioButton button;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setListener(ListDialogAdapter listener) {
            this.listener = listener;
        }

        public void bindData(final ListItemModel item) {
            this.itemModel = item;
            if (itemModel.type == ListItemModel.TYPE_OTHER) {
                button.setText(R.string.other);
            } else {
                button.setText(itemModel.name);
            }
            button.setChecked(itemModel.isSelected);
        }

        @OnClick(R.id.radioButton)
        public void onClick() {
            // Row clicks only update the adapter's selection; a caller reads the choice later
            // through getSelected.
            listener.select(itemModel);
        }

    }

    public interface SelectedItemListener {
        void onItemSelected(ListItemModel item);
    }
}
