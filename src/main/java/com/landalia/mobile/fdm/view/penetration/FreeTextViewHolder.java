package com.landalia.mobile.fdm.view.penetration;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.AttributeModel;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Editable text row that writes typed text back into model.selectedValue and reports each change
 * as an AttributeEvent.
 */
public class FreeTextViewHolder extends AttributeViewHolder {

    public static final int MAX_LENGTH = 200;

    @BindView(R.id.item_input)
    public TextInputLayout inputLayout;

    @BindView(R.id.item_input_edit)
    public TextInputEditText inputEdit;

    public FreeTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindView(AttributeModel model) {
        this.model = model;
        inputLayout.setHint(model.title);
        inputEdit.setText(model.selectedValue);
        inputEdit.setEnabled(model.enabled);
        // Limits typed or pasted text to MAX_LENGTH characters. The filter is set after setText,
        // so a longer stored value is shown unchanged.
        InputFilter filter = new InputFilter.LengthFilter(MAX_LENGTH);
        inputEdit.setFilters(new InputFilter[] { filter });
        // textChanges emits the current text on subscribe, and the first filter drops it because
        // it equals the value just set. A null selectedValue shows as "", and the second filter
        // drops that case. debounce delivers on RxJava's computation scheduler, so the model
        // update and send are moved back to the main thread.
        disposable.add(RxTextView.textChanges(inputEdit).debounce(500, TimeUnit.MILLISECONDS).map(CharSequence::toString)
                .filter(selectedValue -> !selectedValue.equals(this.model.selectedValue)).filter(selectedValue -> !TextUtils.isEmpty(selectedValue) || !TextUtils.isEmpty(this.model.selectedValue)).observeOn(AndroidSchedulers.mainThread()).subscribe(selectedValue -> {
                          this.model.selectedValue = selectedValue;
                          send(new AttributeEvent(AttributeEvent.ACTION_UPDATE, this.model));
                      }
               ));
    }
}
