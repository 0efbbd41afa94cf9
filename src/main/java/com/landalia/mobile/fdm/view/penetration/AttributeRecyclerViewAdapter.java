/*
 * Feeds a list of AttributeModel rows to a RecyclerView, choosing each row's layout and holder
 * class from the model's type through two static lookup tables keyed by that type. The adapter
 * registers itself as listener of each holder built from the table and forwards their events to
 * one replaceable outer listener, so the owner can swap or clear it without touching holders.
 * setAttributes replaces the whole list and redraws all rows.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.AttributeModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AttributeRecyclerViewAdapter
        extends RecyclerView.Adapter<AttributeViewHolder>
        implements AttributeEventListener {

    // attribute type -> view holder factory
    private static SparseArray<Function<View, AttributeViewHolder>> holders = new SparseArray<>();

    static {
        // Every type listed here needs a matching entry in layouts, since onCreateViewHolder looks
        // up both by the same view type; the list-like types share ListViewHolder.
        holders.append(AttributeModel.TYPE_LABEL, LabelViewHolder::new);
        holders.append(AttributeModel.TYPE_FREETEXT, FreeTextViewHolder::new);
        holders.append(AttributeModel.TYPE_DATE, DateViewHolder::new);
        holders.append(AttributeModel.TYPE_NUMERIC, NumericViewHolder::new);
        holders.append(AttributeModel.TYPE_LIST, ListViewHolder::new);
        holders.append(AttributeModel.TYPE_PRODUCT, ListViewHolder::new);
        holders.append(AttributeModel.TYPE_APPROVAL, ListViewHolder::new);
        holders.append(AttributeModel.TYPE_EXTENDABLE_LIST, ListViewHolder::new);
        holders.append(AttributeModel.TYPE_TEXTBOX, TextBoxViewHolder::new);
        holders.append(AttributeModel.TYPE_HIERARCHY, HierarchyViewHolder::new);
        holders.append(AttributeModel.TYPE_HEADER, HeaderViewHolder::new);
        holders.append(AttributeModel.TYPE_ADDITIONAL_PRODUCT, AdditionalProductViewHolder::new);
        holders.append(AttributeModel.TYPE_BUTTON, ButtonViewHolder::new);
        holders.append(AttributeModel.TYPE_EMPTY, EmptyViewHolder::new);

    }

    // attribute type -> layout resource
    private static SparseIntArray layouts = new SparseIntArray();

    static {
        layouts.append(AttributeModel.TYPE_LABEL, R.layout.label_attribute);
        layouts.append(AttributeModel.TYPE_FREETEXT, R.layout.freetext_attribute);
        layouts.append(AttributeModel.TYPE_DATE, R.layout.date_attribute);
        layouts.append(AttributeModel.TYPE_NUMERIC, R.layout.numeric_attribute);
        layouts.append(AttributeModel.TYPE_LIST, R.layout.list_attribute);
        layouts.append(AttributeModel.TYPE_EXTENDABLE_LIST, R.layout.list_attribute);
        layouts.append(AttributeModel.TYPE_PRODUCT, R.layout.list_attribute);
        layouts.append(AttributeModel.TYPE_APPROVAL, R.layout.list_attribute);
        layouts.append(AttributeModel.TYPE_TEXTBOX, R.layout.textbox_attribute);
        layouts.append(AttributeModel.TYPE_HIERARCHY, R.layout.hierarchy_attribute);
        layouts.append(AttributeModel.TYPE_HEADER, R.layout.header_attribute);
        layouts.append(AttributeModel.TYPE_ADDITIONAL_PRODUCT, R.layout.additional_product_attribute);
        layouts.append(AttributeModel.TYPE_BUTTON, R.layout.button_attribute);
        layouts.append(AttributeModel.TYPE_EMPTY, R.layout.empty_attribute);

    }

    /**
     * Holds its own copy of the rows, so later changes to a list passed in do not alter what is
     * shown until setAttributes is called again.
     */
    private final List<AttributeModel> mValues = new ArrayList<>();
    private AttributeEventListener mListener;

    public AttributeRecyclerViewAdapter(List<AttributeModel> items, AttributeEventListener listener) {
        mValues.addAll(items);
        mListener = listener;
    }

    @Override
    @NonNull
    public AttributeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type here is the attribute type returned by getItemViewType, which selects the
        // layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layouts.get(viewType), parent, false);
        AttributeViewHolder viewHolder;
        try {
            // A missing factory yields null and throws on apply; that or any constructor failure
            // is printed and the row falls back to a FreeTextViewHolder over the same view, which
            // is not given this adapter as listener.
            viewHolder = holders.get(viewType).apply(view);
            viewHolder.setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder = new FreeTextViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final AttributeViewHolder holder, int position) {
        holder.bindView(mValues.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull AttributeViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the holder's subscriptions so a reused holder does not keep reacting for its
        // previous row.
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void setAttributes(List<AttributeModel> attributeModels) {
        mValues.clear();
        mValues.addAll(attributeModels);
        // Every row is rebound because no finer change notice is sent.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows are recycled only between items whose types match, since the type is the view type.
        return mValues.get(position).type;
    }

    @Override
    public void onEventReceived(AttributeEvent event) {
        // Events are dropped while no outer listener is set, as after the fragment clears it.
        if (mListener != null) {
            mListener.onEventReceived(event);
        }
    }


    public void setListener(AttributeEventListener mListener) {
        this.mListener = mListener;
    }
}
