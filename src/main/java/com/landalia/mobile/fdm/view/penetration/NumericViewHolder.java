/*
 * Edits one attribute as a whole number below a fixed limit. bindView fills the field from the
 * model and starts watching the text. Each settled change is normalised, checked for non-digits
 * and against the limit, written back to the model and sent as an ACTION_UPDATE AttributeEvent.
 * Errors only set a message on the layout; the value is stored and sent regardless.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.content.res.Resources;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.AttributeModel;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class NumericViewHolder extends AttributeViewHolder {

    /**
     * Exclusive upper bound: 3649 is accepted, while 3650 shows the max-value error.
     */
    private static final int NUMERIC_MAX_VALUE = 3650;

    @BindView(R.id.item_input)
    public TextInputLayout inputLayout;

    @BindView(R.id.item_input_edit)
    public TextInputEditText inputEdit;

    @BindView(R.id.filter_view)
    Button filter;

    private final String numericErrorText;

    private final String nanErrorText;

    public NumericViewHolder(View v) {
        super(v);

        ButterKnife.bind(this, v);

        Resources res = LandaliaApplication.getAppContext().getResources();
        nanErrorText = res.getString(R.string.numeric_text_not_a_number_error);
        numericErrorText = res.getString(R.string.numeric_text_max_value_error, NUMERIC_MAX_VALUE);
    }

    @Override
    public void bindView(AttributeModel model) {
        this.model = model;
        inputLayout.setHint(model.title);

        inputEdit.setText(model.selectedValue);
        inputEdit.setEnabled(model.enabled);
        // When the field is disabled, the filter button is shown in its place.
        filter.setVisibility(model.enabled ? View.GONE : View.VISIBLE);

        // Caps input at nine characters, one fewer than the ten digits of Integer.MAX_VALUE, so
        // Integer.valueOf below cannot overflow; the largest entry, 999999999, still fits in an
        // int.
        InputFilter.LengthFilter fl = new InputFilter.LengthFilter(String.valueOf(Integer.MAX_VALUE).length() - 1);
        inputEdit.setFilters(new InputFilter[]{fl});

        // Events wait for 200 ms of quiet. Changes equal to the stored value, or empty while it is
        // also empty, are dropped, so rebinding and the text set below do not echo back as
        // updates.
        disposable.add(RxTextView.textChanges(inputEdit)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .filter(newValue -> !newValue.equals(this.model.selectedValue))
                .filter(newValue -> !(TextUtils.isEmpty(newValue) && TextUtils.isEmpty(this.model.selectedValue)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        newValue -> {

                            if (!TextUtils.isEmpty(newValue)) {

                                // A leading zero collapses the whole entry to "0"; for example
                                // "007" becomes "0" with the cursor after it.
                                if (newValue.length() > 1 && newValue.startsWith("0")) {
                                    newValue = "0";
                                    inputEdit.setText(newValue);
                                    inputEdit.setSelection(1);
                                }

                                if (!TextUtils.isDigitsOnly(newValue)) {
                                    inputLayout.setErrorEnabled(true);
                                    inputLayout.setError(nanErrorText);
                                } else {
                                    if (Integer.valueOf(newValue) >= NUMERIC_MAX_VALUE) {
                                        inputLayout.setErrorEnabled(true);
                                        inputLayout.setError(numericErrorText);
                                    } else {
                                        inputLayout.setErrorEnabled(false);
                                    }
                                }
                            }
                            this.model.selectedValue = newValue;
                            send(new AttributeEvent(AttributeEvent.ACTION_UPDATE, this.model));
                        }
                )
        );
    }
}
