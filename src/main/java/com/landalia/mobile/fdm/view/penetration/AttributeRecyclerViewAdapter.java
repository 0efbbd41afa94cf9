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

/**
 * One row per AttributeModel. The model's type picks the layout and holder, and row events are
 * relayed to the current listener.
 */
public class AttributeRecyclerViewAdapter
        extends RecyclerView.Adapter<AttributeViewHolder>
        implements AttributeEventListener {

    // attribute type -> view holder factory
    private static SparseArray<Function<View, AttributeViewHolder>> holders = new SparseArray<>();

    static {
        // Each key here needs a matching key in layouts. Otherwise layouts.get returns 0 and
        // inflation throws.
        holders.append(768, LabelViewHolder::new);
        holders.append(517, FreeTextViewHolder::new);
        holders.append(715, DateViewHolder::new);
        holders.append(438, NumericViewHolder::new);
        // Four list types share one holder and one layout.
        holders.append(562, ListViewHolder::new);
        holders.append(346, ListViewHolder::new);
        holders.append(789, ListViewHolder::new);
        holders.append(143, ListViewHolder::new);
        holders.append(213, TextBoxViewHolder::new);
        holders.append(217, HierarchyViewHolder::new);
        holders.append(214, HeaderViewHolder::new);
        holders.append(215, AdditionalProductViewHolder::new);
        holders.append(216, ButtonViewHolder::new);
        holders.append(26, EmptyViewHolder::new);

    }

    // attribute type -> layout resource
    private static SparseIntArray layouts = new SparseIntArray();

    static {
        layouts.append(768, R.layout.label_attribute);
        layouts.append(517, R.layout.freetext_attribute);
        layouts.append(715, R.layout.date_attribute);
        layouts.append(438, R.layout.numeric_attribute);
        layouts.append(562, R.layout.list_attribute);
        layouts.append(143, R.layout.list_attribute);
        layouts.append(346, R.layout.list_attribute);
        layouts.append(789, R.layout.list_attribute);
        layouts.append(213, R.layout.textbox_attribute);
        layouts.append(217, R.layout.hierarchy_attribute);
        layouts.append(214, R.layout.header_attribute);
        layouts.append(215, R.layout.additional_product_attribute);
        layouts.append(216, R.layout.button_attribute);
        layouts.append(26, R.layout.empty_attribute);

    }

    /**
     * The adapter's own copy; changes to the caller's list do not reach it.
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
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layouts.get(viewType), parent, false);
        AttributeViewHolder viewHolder;
        try {
            // A type with no factory gives null, which throws. The row then falls back to
            // FreeTextViewHolder, which gets no listener, so its events are not relayed.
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
        // Clears the holder's subscriptions so a reused holder stops reacting for its old model.
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Replaces all rows and redraws the whole list, with no per-item change animations.
     */
    public void setAttributes(List<AttributeModel> attributeModels) {
        mValues.clear();
        mValues.addAll(attributeModels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The model type doubles as the view type, so it must be a key in both tables.
        return mValues.get(position).type;
    }

    @Override
    public void onEventReceived(AttributeEvent event) {
        // Holders send to the adapter rather than to the fragment, so changing the listener here
        // reaches existing rows. With none set, events are dropped.
        if (mListener != null) {
            mListener.onEventReceived(event);
        }
    }


    public void setListener(AttributeEventListener mListener) {
        this.mListener = mListener;
    }
}
