/*
 * Shows one text attribute in a row as a non-focusable field plus a button that opens a dialog for
 * it. An enabled attribute gets an editable dialog capped at 800 characters. A disabled one with a
 * value gets a scrollable read-only view, and a disabled empty one gets no dialog. bindView must
 * run first, since showDialog reads model. A confirmed change updates model.selectedValue in
 * place, mirrors it into the row and sends an ACTION_UPDATE AttributeEvent.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Scroller;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.AttributeModel;

public class TextBoxViewHolder extends AttributeViewHolder {

    public static final int MAX_LENGTH = 800;
    @BindView(R.id.item_input)
    public TextInputLayout inputLayout;
    @BindView(R.id.item_input_edit)
    public TextInputEditText inputEdit;
    @BindView(R.id.open_textbox_button)
    Button pickButton;
    /**
     * The open dialog's edit field, kept so onOkClicked can read it. It is replaced each time an
     * editable dialog is built.
     */
    private TextInputEditText editText;

    public TextBoxViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        pickButton.setOnClickListener(this::showDialog);
    }

    /**
     * Example: a disabled attribute with the value "x" opens the read-only view, while a disabled
     * one with a null or empty value returns at once.
     */
    private void showDialog(View view) {
        if (!model.enabled && TextUtils.isEmpty(model.selectedValue)) {
            return;
        }

        Context context = view.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(model.title);

        View dialogView;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (model.enabled) {
            dialogView = inflater.inflate(R.layout.text_box_editable, null);

            editText = (TextInputEditText) dialogView.findViewById(R.id.item_text_edit);

            // Back presses and outside touches cannot close the editable dialog. It ends only
            // through Done or Cancel, and both hide the keyboard.
            builder.setCancelable(false);
            InputFilter.LengthFilter filter = new InputFilter.LengthFilter(MAX_LENGTH);
            editText.setFilters(new InputFilter[]{filter});
            editText.setText(model.selectedValue);

            builder.setPositiveButton(R.string.done, this::onOkClicked);
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> hideKeyboard());

        } else {
            dialogView = inflater.inflate(R.layout.text_box_read_only, null);

            TextView textView = (TextView) dialogView.findViewById(R.id.item_text_view);
            textView.setText(model.selectedValue);
            textView.setScroller(new Scroller(context));
            textView.setVerticalScrollBarEnabled(true);
            textView.setMovementMethod(new ScrollingMovementMethod());

            builder.setPositiveButton(R.string.ok, null);
        }

        builder.setView(dialogView);
        builder.create().show();
    }

    private void onOkClicked(DialogInterface dialog, int which) {
        hideKeyboard();
        String newText = editText.getText().toString();
        // Only a real change is sent, so confirming the same text again sends nothing. A null
        // selectedValue never equals the entered string, so in that case confirming even empty
        // text counts as a change.
        if (!newText.equals(model.selectedValue)) {
            model.selectedValue = newText;
            inputEdit.setText(model.selectedValue);
            send(new AttributeEvent(AttributeEvent.ACTION_UPDATE, model));
        }
    }

    @Override
    public void bindView(AttributeModel attributeModel) {
        model = attributeModel;
        inputLayout.setHint(attributeModel.title);
        inputEdit.setText(attributeModel.selectedValue);
        // Not focusable, so tapping the field never opens the keyboard and edits go only through
        // the dialog. pickButton stays clickable even for a disabled attribute, so it can still
        // open the read-only view.
        inputEdit.setFocusable(false);
        inputEdit.setEnabled(attributeModel.enabled);
    }
}
