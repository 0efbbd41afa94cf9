/*
 * Row for one added product: a label holding the selected value and a delete button that reports
 * the row upward as an ACTION_DELETE event.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.AttributeModel;

public class AdditionalProductViewHolder extends AttributeViewHolder {

    @BindView(R.id.product_label)
    public TextView label;
    @BindView(R.id.delete_product_button)
    public ImageButton deleteButton;

    public AdditionalProductViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    @Override
    public void bindView(AttributeModel attributeModel) {
        // The model is kept for onDeleteClicked, which builds its event from whatever was bound
        // last.
        model = attributeModel;
        label.setText(model.selectedValue);
        label.setEnabled(model.enabled);
        // A disabled row also blocks deletion.
        deleteButton.setEnabled(model.enabled);
    }

    @OnClick(R.id.delete_product_button)
    public void onDeleteClicked() {
        send(new AttributeEvent(AttributeEvent.ACTION_DELETE,model));
    }
}
