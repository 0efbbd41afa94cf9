/*
 * Displays a read-only pair of title and selected value: the constructor binds two text views, and
 * bindView stores the model and copies its title and selectedValue into them, with no input
 * listeners attached.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.AttributeModel;

public class HierarchyViewHolder extends AttributeViewHolder {

    @BindView(R.id.hierarchy_label)
    public TextView inputLayout;

    @BindView(R.id.hierarchy_value)
    public TextView inputEdit;

    public HierarchyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindView(AttributeModel model) {
        this.model = model;
        inputLayout.setText(model.title);
        inputEdit.setText(model.selectedValue);
    }
}
