/*
 * Shows one attribute as a read-only text field with a pick button. bindView copies the model's
 * title, selected value and enabled flag onto the views, and a button click sends an ACTION_CLICK
 * AttributeEvent carrying the bound model, so the value is changed elsewhere rather than typed
 * here.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.AttributeModel;

public class ListViewHolder extends AttributeViewHolder {

    @BindView(R.id.item_input)
    public TextInputLayout inputLayout;

    @BindView(R.id.item_input_edit)
    public TextInputEditText inputEdit;

    @BindView(R.id.action_button)
    Button pickButton;


    public ListViewHolder(View v) {
        super(v);

        ButterKnife.bind(this, v);
    }

    @Override
    public void bindView(AttributeModel model) {
        this.model = model;

        inputLayout.setHint(model.title);

        inputEdit.setText(model.selectedValue);
        // Not focusable, so the field cannot be typed into; the button is the only way to change
        // the value.
        inputEdit.setFocusable(false);
        inputEdit.setEnabled(model.enabled);

        pickButton.setEnabled(model.enabled);
    }

    @OnClick(R.id.action_button)
    public void onPickButtonClicked(View v) {
        send(new AttributeEvent(AttributeEvent.ACTION_CLICK, model));
    }
}
