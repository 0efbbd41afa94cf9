/*
 * Renders a section header row: the label is bound from the item view in the constructor, and
 * bindView stores the model and sets the label to the model's title.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.AttributeModel;

public class HeaderViewHolder extends AttributeViewHolder {

    @BindView(R.id.header_label)
    public TextView label;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindView(AttributeModel model) {
        this.model = model;
        label.setText(model.title);
    }
}
