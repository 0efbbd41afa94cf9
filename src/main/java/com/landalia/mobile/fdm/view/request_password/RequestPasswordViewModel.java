/*
 * Holds the forgot-password form state for data binding and checks the entered email before asking
 * RequestPasswordUseCase to send it. A send click hides the keyboard, then either reports a bad
 * entry or switches to a busy state and issues the request. The use case's events, relayed by the
 * getters below, let the fragment undo that state and show the outcome. The application component
 * injects dependencies in the constructor, and the VisibleForTesting setters replace them
 * afterwards.
 */
package com.landalia.mobile.fdm.view.request_password;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.view.View;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.v1.request_password.ForgotPasswordRequest;
import com.landalia.mobile.fdm.model.v1.request_password.RequestPasswordBody;
import com.landalia.mobile.fdm.newarch.BaseAndroidViewModel;
import com.landalia.mobile.fdm.newarch.SingleLiveEvent;
import com.landalia.mobile.fdm.utils.UUIDInfo;
import com.landalia.mobile.fdm.utils.Utils;

import javax.inject.Inject;

public class RequestPasswordViewModel extends BaseAndroidViewModel {

    @Inject
    RequestPasswordUseCase requestPasswordUseCase;
    @Inject
    UUIDInfo uuidInfo;

    /**
     * Bound view state: the progress bar starts hidden and the send button enabled; the two colors
     * stay 0 until the fragment sets them.
     */
    public ObservableInt linearProgRequestVisibility = new ObservableInt(View.GONE);
    public ObservableInt btnSendEmailColor = new ObservableInt();
    public ObservableBoolean btnSendEmailEnabled = new ObservableBoolean(true);
    public ObservableInt editReqEmailHintTextColor = new ObservableInt();
    public ObservableField<String> editReqText = new ObservableField<>("");
    private SingleLiveEvent<Void> showDialog;
    private SingleLiveEvent<Void> popBackStack;
    private SingleLiveEvent<Void> hideKeyboardEvent;
    private SingleLiveEvent<String> showToastEvent;

    /**
     * Device id for the request body, fetched from uuidInfo on the first send and reused
     * afterwards.
     */
    private String id;

    public RequestPasswordViewModel(@NonNull Application application) {
        super(application);
        LandaliaApplication.getAppComponent(application).inject(this);
        showDialog = new SingleLiveEvent<>();
        popBackStack = new SingleLiveEvent<>();
        hideKeyboardEvent = new SingleLiveEvent<>();
        showToastEvent = new SingleLiveEvent<>();
    }

    public void onSendClickListener(View v) {
        hideKeyboardEvent.setValue(null);
        requestPassword();
    }

    public SingleLiveEvent<Void> getShowDialog() {
        return showDialog;
    }

    public SingleLiveEvent<Void> getPopBackStack() {
        return popBackStack;
    }

    public SingleLiveEvent<Void> getHideKeyboardEvent() {
        return hideKeyboardEvent;
    }

    public SingleLiveEvent<String> getShowToastEvent() {
        return showToastEvent;
    }

    public SingleLiveEvent<Void> getErrorEvent() {
        return requestPasswordUseCase.getErrorEvent();
    }

    public SingleLiveEvent<Void> getSuccessEvent() {
        return requestPasswordUseCase.getSuccessEvent();
    }

    public SingleLiveEvent<Void> getUpdateUIEvent() {
        return requestPasswordUseCase.getUpdateUIEvent();
    }

    /**
     * Sets all three busy-state fields together; callers pass (VISIBLE, gray, false) to show
     * progress and (GONE, white, true) to restore.
     */
    public void updateUI(int linearProgRequestVisibilityV, int btnSendEmailColorV, boolean btnSendEmailEnabledV) {
        linearProgRequestVisibility.set(linearProgRequestVisibilityV);
        btnSendEmailColor.set(btnSendEmailColorV);
        btnSendEmailEnabled.set(btnSendEmailEnabledV);
    }

    /**
     * Shows the confirmation toast, then asks the fragment to pop this screen.
     */
    public void successEvent() {
        showToastEvent.setValue(getString(R.string.passwordMsg));
        popBackStack.setValue(null);
    }

    public void showErrorMessage(String message) {
        showToastEvent.setValue(message);
    }

    /**
     * The checks use the trimmed text. Blank input such as "  " opens the required-field dialog
     * and turns the hint red. Text that fails Utils.isEmailValid only shows a toast. Only a valid
     * address enters the busy state and continues.
     */
    private void requestPassword() {
        if (editReqText.get().trim().isEmpty()) {
            showDialog.setValue(null);
            editReqEmailHintTextColor.set(getColor(R.color.landaliaRedFeedback));
        } else if (!Utils.isEmailValid(editReqText.get().trim()))
            showErrorMessage(getApplication().getResources().getString(R.string.invalidEmailMessage));
        else {
            updateUI(View.VISIBLE, getColor(R.color.gray), false);
            sendForgotPasswordRequest();
        }
    }

    /**
     * Without a network, the busy state is undone at once, and no request or message follows.
     */
    private void sendForgotPasswordRequest() {
        if (Utils.isNetworkAvailable()) {
            sendRequestPasswordRequest();
        } else {
            updateUI(View.GONE, getColor(R.color.white), true);
        }
    }

    private void sendRequestPasswordRequest() {

        // setUuidInfo can preset id, and then uuidInfo is never consulted.
        if (TextUtils.isEmpty(id)) {
            id = uuidInfo.getId();
        }
        RequestPasswordBody body = new RequestPasswordBody(id, editReqText.get());
        ForgotPasswordRequest requestPasswordResetUserRequest = new ForgotPasswordRequest(body);
        requestPasswordUseCase.sendRequestPassRequest(requestPasswordResetUserRequest);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setUuidInfo(String id) {
        this.id = id;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setRequestPasswordUseCase(RequestPasswordUseCase requestPasswordUseCase) {
        this.requestPasswordUseCase = requestPasswordUseCase;
    }
}
