/*
 * Row for a date attribute: a read-only text field plus a button that opens a date picker starting
 * at the stored yyyy-MM-dd value, or now when it is missing or unparsable. A chosen date is
 * written into the bound model, shown, and sent as an ACTION_UPDATE event.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.app.DatePickerDialog;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.AttributeModel;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateViewHolder extends AttributeViewHolder {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    @BindView(R.id.item_input)
    public TextInputLayout inputLayout;
    @BindView(R.id.item_input_edit)
    public TextInputEditText inputEdit;
    @BindView(R.id.pick_date_button)
    Button pickButton;
    private static DateTimeFormatter dateFormatter = DateTimeFormat.forPattern(DATE_FORMAT);
    private final DatePickerDialog.OnDateSetListener onDateSetListener;

    public DateViewHolder(final View v) {
        super(v);
        ButterKnife.bind(this, v);
        pickButton.setOnClickListener(this::openPicker);
        // Built once per holder but reads model when called, so it updates whichever attribute is
        // bound at that moment.
        onDateSetListener = (datePickerView, year, month, day) -> {
            // picker months are zero-based
            DateTime time = new DateTime(year, month + 1, day, 0, 0);
            // For example picker month 0 becomes month 1 and prints as 01 in the month slot.
            model.selectedValue = dateFormatter.print(time);
            inputEdit.setText(model.selectedValue);
            send(new AttributeEvent(AttributeEvent.ACTION_UPDATE, model));
        };
    }

    @Override
    public void bindView(AttributeModel attributeModel) {
        model = attributeModel;
        inputLayout.setHint(model.title);
        inputEdit.setText(model.selectedValue);
        // Not focusable, so the keyboard does not open; text changes come through the picker.
        inputEdit.setFocusable(false);
        inputEdit.setEnabled(attributeModel.enabled);
        pickButton.setEnabled(attributeModel.enabled);
    }


    private void openPicker(View v) {
        DateTime time;
        try {
            // A null value becomes an empty string, which fails to parse and falls through to now.
            time = DateTime.parse(model.selectedValue != null ? model.selectedValue : "", dateFormatter);
        } catch (IllegalArgumentException ex) {
            time = DateTime.now();
        }
        // Month is shifted back to zero-based for the picker.
        new DatePickerDialog(v.getContext(),
                onDateSetListener,
                time.getYear(), time.getMonthOfYear() - 1, time.getDayOfMonth()
        ).show();
    }

}
