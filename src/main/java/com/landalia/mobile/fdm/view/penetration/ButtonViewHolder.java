/*
 * Row showing a single button titled from the attribute; clicking it sends an ACTION_CLICK event
 * carrying the bound model's values.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.AttributeModel;

public class ButtonViewHolder extends AttributeViewHolder {

    @BindView(R.id.attr_button)
    public Button button;

    public ButtonViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    @OnClick(R.id.attr_button)
    public void onButtonClicked() {
        send(new AttributeEvent(AttributeEvent.ACTION_CLICK,model));
    }

    @Override
    public void bindView(AttributeModel attributeModel) {
        // The model is kept so a later click reports this row; a disabled button sends nothing.
        model = attributeModel;
        button.setText(attributeModel.title);
        button.setEnabled(attributeModel.enabled);
    }
}
