/*
 * Lets the user attach, change or clear a 12-character QR code on the item shown by the host
 * activity, either by launching an external scanner or by typing into a dialog. Every change goes
 * to the activity-scoped PenetrationViewModel through applyQrCode. The field only updates when the
 * model's QR code LiveData emits back, and that update relabels the buttons through a text-change
 * subscription. Conflicts the model reports as QrCodeEvents become confirmation or error dialogs,
 * and a confirmation is sent back as the same event with its type changed. Views are bound in
 * onCreateView, the model is attached in onActivityCreated, and both are released in
 * onDestroyView.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.Translation.TranslationManager;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.view.BaseDetailsActivity;
import com.landalia.mobile.fdm.viewmodel.PenetrationViewModel;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ScanQrCodeFragment extends Fragment {

    /**
     * Links startQrCodeScanner to onActivityResult; results carrying any other request code go
     * only to super.
     */
    public static final int QRCODE_SCAN_ACTIVITY_REQUEST_CODE = 400;

    /**
     * Every scan result must start with this prefix. It is cut off before the code is stored, so
     * the model only receives the trailing characters.
     */
    private static final String QR_CODE_BASE_URL = "http://scanners.example/qrc/";

    // 40
    private static final int QR_CODE_URL_LENGTH = QR_CODE_BASE_URL.length() + ScanQrCodeFragment.QR_CODE_LENGTH;
    /**
     * A scanned result must be the 28-character base URL plus exactly this many characters, which
     * gives the 40 checked in onActivityResult. The manual dialog's LengthFilter uses it too.
     */
    private static final int QR_CODE_LENGTH = 12;


    /**
     * Filled by the app component in onCreate.
     */
    @Inject
    AppDatabase database;

    @BindView(R.id.input_qr_code)
    public TextInputLayout inputQrCode;

    @BindView(R.id.edit_qr_code)
    public TextInputEditText editQrCode;

    @BindView(R.id.button_scan)
    public Button buttonScan;

    @BindView(R.id.button_edit)
    public Button buttonEdit;

    @BindView(R.id.button_clear)
    public Button buttonClear;

    /**
     * Holds the field's text subscription and the subscription of any open edit dialog.
     * onDestroyView uses clear(), which disposes them but leaves the container usable when the
     * view is recreated.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Shared with the host activity, so it outlives this fragment's views. It is null until
     * onActivityCreated, and the click handlers assume it has been set.
     */
    private PenetrationViewModel model;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the view exists, so the field is ready by the time any view
        // callback runs.
        LandaliaApplication.getAppComponent(getContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_qrcode, container, false);
        unbinder = ButterKnife.bind(this, view);

        // This must come after ButterKnife.bind, because editQrCode is null before it. RxBinding's
        // text-change stream emits the current text on subscribe, so the buttons get their labels
        // at once, and every later setText from onQrCodeChanged relabels them again.
        mDisposable.add(RxTextView.textChangeEvents(editQrCode)
                .subscribe(this::updateControlsState));
        return view;
    }

    /**
     * Scanning needs the camera, so Dexter checks or requests that permission first. Only the
     * granted callback starts the scanner; other outcomes are left to the base listener.
     */
    @OnClick(R.id.button_scan)
    public void onScanClicked() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new BasePermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        super.onPermissionGranted(response);
                        startQrCodeScanner();
                    }
                }).check();
    }

    @OnClick(R.id.button_edit)
    public void onEditClicked() {
        showEditDialog();
    }

    /**
     * The field is not cleared here; it empties when the model's QR code LiveData emits the null
     * value back through onQrCodeChanged.
     */
    @OnClick(R.id.button_clear)
    public void onClearClicked() {
        model.applyQrCode(null);
    }

    /**
     * Example: for empty text the buttons read scan and add, and clear is disabled. Once any
     * character is present they read rescan and edit, and clear becomes enabled.
     */
    private void updateControlsState(TextViewTextChangeEvent event) {
        boolean textEmpty = TextUtils.isEmpty(event.text().toString());
        buttonScan.setText(textEmpty ? R.string.scan : R.string.rescan);
        buttonEdit.setText(textEmpty ? R.string.add : R.string.edit);

        buttonClear.setEnabled(!textEmpty);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so other fragments of the same activity see the same QR code
        // state. Each observer uses this fragment as lifecycle owner and is removed again in
        // onDestroyView, so a recreated view does not get duplicate observers.
        model = ViewModelProviders.of(getActivity()).get(PenetrationViewModel.class);
        model.getQrCodeEvent().observe(this, this::onEventReceived);
        model.getQrCode().observe(this, this::onQrCodeChanged);
        model.getEditableStateEvent().observe(this, this::onEditableStateUpdated);
    }

    /**
     * INVISIBLE rather than GONE keeps the buttons' layout space, so the field does not shift when
     * editing is turned off.
     */
    private void onEditableStateUpdated(Boolean isEditable) {
        buttonScan.setVisibility(isEditable ? View.VISIBLE : View.INVISIBLE);
        buttonEdit.setVisibility(isEditable ? View.VISIBLE : View.INVISIBLE);
        buttonClear.setVisibility(isEditable ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing before unbind stops text events from reaching views whose fields are about to
        // be nulled.
        mDisposable.clear();
        model.getQrCodeEvent().removeObservers(this);
        model.getQrCode().removeObservers(this);
        model.getEditableStateEvent().removeObservers(this);
        unbinder.unbind();
    }

    /**
     * setText fires the text-change subscription, which keeps the button labels in step with the
     * model.
     */
    private void onQrCodeChanged(String qrCode) {
        editQrCode.setText(qrCode);
    }

    /**
     * Starts the scanner through an implicit intent with a custom action. It asks for QR mode, and
     * for portrait only when the layout is not multi-pane. The result comes back to
     * onActivityResult under request code 400.
     */
    private void startQrCodeScanner() {
        Intent intent = new Intent("com.google.zxing.client.android.landalia.SCAN");
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        intent.putExtra("IS_PORTRAIT", !LandaliaConstants.IS_MULTI_PANE);
        startActivityForResult(intent, QRCODE_SCAN_ACTIVITY_REQUEST_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled scans are ignored. Example: a 40-character result made of the 28-character
        // prefix and 12 more characters passes all three checks, and substring(28) leaves those 12
        // for the model. A 39- or 41-character result, or one with another prefix, shows the scan
        // error instead and leaves the model unchanged.
        if (requestCode == QRCODE_SCAN_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String result = intent.getStringExtra("SCAN_RESULT");
            if (TextUtils.isEmpty(result)
                    || !result.startsWith(QR_CODE_BASE_URL)
                    || result.length() != QR_CODE_URL_LENGTH) {
                showInputError();
            } else {
                result = result.substring(QR_CODE_BASE_URL.length());
                model.applyQrCode(result);
            }
        }

    }

    /**
     * Error for a rejected scan; manual input has its own message below.
     */
    private void showInputError() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.qrcodeFailure)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }


    private void showManualInputError() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.manual_qrcode_failure)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    /**
     * Builds a fresh dialog on each call, prefilled with the current code and with the cursor
     * placed at its end. The LengthFilter stops typing past 12 characters, so the invalid entries
     * left are ones too short once trimmed.
     */
    private void showEditDialog() {
        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.qrCode);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.manual_qr_dialog, null);

        final TextInputLayout inputLayout = (TextInputLayout) view.findViewById(R.id.item_input);
        final TextInputEditText editText = (TextInputEditText) view.findViewById(R.id.item_text_edit);
        editText.setText(editQrCode.getText());
        editText.setSelection(editText.getText().length());
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(QR_CODE_LENGTH)});

        // The hint works as a live error: it is blank when the text is empty or exactly 12
        // characters, and shows the failure text otherwise. This subscription joins mDisposable
        // and is removed when the dialog is dismissed.
        Disposable textDisposable = RxTextView.textChangeEvents(editText)
                .subscribe(event -> {
                    int length = event.text().length();
                    if (length == 0 || length == QR_CODE_LENGTH) {
                        inputLayout.setHint("");
                    } else {
                        String hintText = getString(R.string.manual_qrcode_failure);
                        inputLayout.setHint(hintText);
                    }
                });
        mDisposable.add(textDisposable);
        builder.setPositiveButton(R.string.done, (dialog, which) -> {
            // The text is trimmed before the check, so 11 characters plus a space fail with the
            // manual error. The button dismisses the dialog either way, so the error appears as a
            // separate dialog and the user must open the editor again.
            String newText = editText.getText().toString().trim();
            if (TextUtils.isEmpty(newText) || newText.length() != QR_CODE_LENGTH) {
                showManualInputError();
            } else {
                model.applyQrCode(newText);
            }
            hideKeyboard();
        });
        // Cancel only hides the keyboard; the model is untouched.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> hideKeyboard());
        builder.setView(view);
        AlertDialog editDialog = builder.create();
        // remove() also disposes the subscription, so opening the dialog repeatedly does not pile
        // up live subscriptions in mDisposable.
        editDialog.setOnDismissListener(d -> mDisposable.remove(textDisposable));
        editDialog.show();
    }

    /**
     * Any other event type is ignored here, such as the confirm types the dialogs below set before
     * sending an event back.
     */
    private void onEventReceived(QrCodeEvent event) {
        switch (event.type) {
            // QR code is already used by another item
            case QrCodeEvent.TYPE_ASSIGN_CONFIRMATION_REQUEST:
                showAssignConfirmation(event);
                break;
            // QR code belongs to a different hierarchy
            case QrCodeEvent.TYPE_HIERARCHY_CONFLICT_ERROR:
                showHierarchyConflictError();
                break;
            case QrCodeEvent.TYPE_UNASSIGN_CONFIRMATION_REQUEST:
                showUnassignConfirmation(event);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the message with model.getLastHierarchyName().
     */
    private void showHierarchyConflictError() {
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.msgQrExistsDiffHierarchy, model.getLastHierarchyName()))
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    /**
     * Needs a BaseDetailsActivity host for the category name, since the cast fails for any other
     * activity. The message is the pre-text, a space, the item's penetration label, then the
     * post-text, and both texts are built from the singular category name. Assign changes the
     * received event's type and sends that same object back to the model; No does nothing.
     */
    private void showAssignConfirmation(QrCodeEvent event) {
        BaseDetailsActivity activity = (BaseDetailsActivity) getActivity();
        String categoryName = activity.getCategoryName();
        String singular = TranslationManager.getInstance().getStringForSingular(categoryName);
        String msgPre = getString(R.string.msgQrExistsPre, singular);
        String msgPost = getString(R.string.msgQrExistsPost, singular);
        String msg = msgPre + " " + event.mixedData.penetrationLabel + msgPost;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setMessage(msg)
                .setPositiveButton(R.string.assign, (dialog, which) -> {
                    event.type = QrCodeEvent.TYPE_CONFIRM_ASSIGNMENT;
                    model.applyQrCodeEvent(event);
                })
                .setNegativeButton(R.string.no, null);
        builder.create().show();
    }

    /**
     * Same pattern as the assign prompt: Unassign resends the received event with its type set to
     * confirm unassignment, and No leaves it unsent.
     */
    private void showUnassignConfirmation(QrCodeEvent event) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.unassign_prompt)
                .setPositiveButton(R.string.unassign, (dialog, which) -> {
                    event.type = QrCodeEvent.TYPE_CONFIRM_UNASSIGNMENT;
                    model.applyQrCodeEvent(event);
                })
                .setNegativeButton(R.string.no, null)
                .create()
                .show();
    }

    /**
     * The cast, or a fragment that is not attached, can throw here. The exception is logged and
     * swallowed so dialog button handlers do not crash on it.
     */
    private void hideKeyboard() {
        try {
            ((BaseDetailsActivity) getActivity()).hideKeyboard();
        } catch (Exception e) {
            Logger.error("Failed to hide keyboard.");
        }
    }
}
