/*
 * View holder for a text attribute: it shows the attribute's title and value in an input field
 * limited to 20 characters, and sends an update event carrying the attribute once the user's edits
 * settle. When the attribute is disabled, the field is locked and the filter button is shown
 * instead.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.AttributeModel;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class LabelViewHolder extends AttributeViewHolder {

    @BindView(R.id.item_input)
    public TextInputLayout inputLayout;

    @BindView(R.id.item_input_edit)
    public TextInputEditText inputEdit;

    @BindView(R.id.filter_view)
    Button filter;

    /**
     * Enforced by the InputFilter.LengthFilter set in bindView, which rejects typed or pasted
     * input beyond 20 characters.
     */
    private static final int MAX_LENGTH = 20;

    public LabelViewHolder(View iv) {
        super(iv);
        ButterKnife.bind(this, iv);
    }

    @Override
    public void bindView(AttributeModel attribute) {
        model = attribute;
        inputLayout.setHint(model.title);
        inputEdit.setText(model.selectedValue);
        // Places the cursor after the existing text.
        inputEdit.setSelection(inputEdit.getText().length());
        // Enabled and the filter button are mutually exclusive: an enabled attribute hides the
        // button, and a disabled one shows it.
        inputEdit.setEnabled(model.enabled);
        filter.setVisibility(model.enabled ? View.GONE : View.VISIBLE);

        InputFilter.LengthFilter textFilter = new InputFilter.LengthFilter(MAX_LENGTH);
        InputFilter[] inputFilters = {textFilter};
        inputEdit.setFilters(inputFilters);
        LabelViewHolder me = this;
        // RxTextView emits the current text on subscribe; the filter drops it while it equals the
        // stored value. Changes are sent only after 500 ms without typing, on the main thread.
        disposable.add(RxTextView.textChanges(inputEdit)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .filter(text -> !text.equals(me.model.selectedValue))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    // The model is updated before sending, so a later emission with this same text
                    // is dropped by the filter above.
                    me.model.selectedValue = text;
                    me.send(new AttributeEvent(AttributeEvent.ACTION_UPDATE, me.model));
                }));
    }
}
