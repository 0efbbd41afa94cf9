/*
 * Backs the login screen. Data-binding fields hold the form input and button state, and one-shot
 * events ask the view to hide the keyboard, open dialogs or other screens, or show messages. A
 * login click validates the host URL and credentials, switches the button to a busy state and
 * hands an AuthRequest to the injected LoginUseCase. The use case's user-data, post-user and error
 * events are passed through unchanged for the view to observe. Each time network connectivity
 * reaches the connected state, the minimal supported version is checked again. The button returns
 * to idle only through onActionCompleted or when no network is found.
 */
package com.landalia.mobile.fdm.view.login;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.landalia.mobile.fdm.BuildConfig;
import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.network.entities.AuthRequest;
import com.landalia.mobile.fdm.network.entities.UserData;
import com.landalia.mobile.fdm.newarch.BaseAndroidViewModel;
import com.landalia.mobile.fdm.newarch.SingleLiveEvent;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.utils.OnOkInSoftKeyboardListener;
import com.landalia.mobile.fdm.utils.Utils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LoginViewModel extends BaseAndroidViewModel implements OnOkInSoftKeyboardListener {
    /**
     * LoginUseCase posts the unknown-error and unsupported-app codes itself on its error event,
     * alongside ids that come from server responses.
     */
    static final int RESPONSE_UNKNOWN_ERROR = -1;
    static final int RESPONSE_UNSUPPORTED_APP = -201;
    static final int RESPONSE_ACCOUNT_LOCKED = 20011;
    static final int RESPONSE_INACTIVE_COMPANY = 20004;
    static final int RESPONSE_LICENSE_EXPIRED = 9999;
    static final int RESPONSE_INVALID_CREDENTIALS = 20005;
    static final int RESPONSE_UPDATE_APP = -200;
    /**
     * The connectivity subscription is created in the constructor and disposed in onCleared.
     */
    private final Disposable disposable;
    @Inject
    LoginUseCase loginUseCase;
    public final ObservableInt btnLoginTextColor = new ObservableInt();
    public final ObservableBoolean btnLoginEnabledState = new ObservableBoolean();
    public final ObservableField<String> userName = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableField<String> urlText = new ObservableField<>();
    public final ObservableInt urlVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt imgHeaderVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt linearProgressBarVisibility = new ObservableInt(View.GONE);
    private final SingleLiveEvent<View> hideKeyboardEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> startRegisterEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> openRequestPasswordFragmentEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> createAlertDialogForUrlEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> createWifiAlertDialogEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> createChangeUserDialogEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> showMessageEvent = new SingleLiveEvent<>();


    public LoginViewModel(@NonNull Application application) {
        super(application);
        // Injection must come first, because the connectivity subscription set up below calls
        // through loginUseCase.
        LandaliaApplication.getAppComponent(application).inject(this);
        this.btnLoginTextColor.set(getColor(R.color.white));
        this.btnLoginEnabledState.set(true);

        // The stored email prefills the user name unless it is empty or equals the default
        // preference value.
        String userId = "";
        if (UserSettings.getInstance(getApplication()).getUserDetails() != null)
            userId = UserSettings.getInstance(getApplication()).getUserDetails().getUser().getEmailId();

        if (!TextUtils.isEmpty(userId) && !userId.equals(LandaliaConstants.KEY_PREFS_DEFAULT))
            userName.set(userId);

        // With the URL selector enabled, the host URL stored in Hawk is shown, or an empty string
        // if there is none; otherwise the URL field is made invisible and still keeps its layout
        // space.
        if (BuildConfig.ENABLE_SELECTOR)
            urlText.set(Hawk.get("baseUrl", ""));
        else
            urlVisibility.set(View.INVISIBLE);

        if (LandaliaConstants.IS_MULTI_PANE)
            imgHeaderVisibility.set(View.GONE);

        // Only emissions in the CONNECTED state pass the filter, so each reconnection triggers a
        // fresh version check on the main thread.
        disposable = ReactiveNetwork.observeNetworkConnectivity(application).subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectivity -> checkMinimalSupportedVersion());
    }

    SingleLiveEvent<Void> getCreateChangeUserDialogEvent() {
        return createChangeUserDialogEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    SingleLiveEvent<View> getHideKeyboardEvent() {
        return hideKeyboardEvent;
    }

    SingleLiveEvent<Void> getStartRegisterEvent() {
        return startRegisterEvent;
    }

    SingleLiveEvent<Void> getOpenRequestPasswordFragmentEvent() {
        return openRequestPasswordFragmentEvent;
    }

    SingleLiveEvent<Void> getCreateAlertDialogForUrlEvent() {
        return createAlertDialogForUrlEvent;
    }

    SingleLiveEvent<Void> getCreateWifiAlertDialogEvent() {
        return createWifiAlertDialogEvent;
    }

    SingleLiveEvent<String> getShowMessageEvent() {
        return showMessageEvent;
    }

    /**
     * These three return the use case's own event objects, so the view observes them directly.
     */
    SingleLiveEvent<UserData> getUserData() {
        return loginUseCase.getUserData();
    }

    SingleLiveEvent<Integer> getPostUserEvent() {
        return loginUseCase.getPostUserEvent();
    }

    SingleLiveEvent<Integer> getErrorEvent() {
        return loginUseCase.getErrorEvent();
    }

    public void onLoginClick(final View view) {
        hideKeyboardEvent.setValue(view);
        onLoginDoneClick();
    }

    /**
     * Unlike the button click, the keyboard OK path posts no hide-keyboard event and goes straight
     * to the login checks.
     */
    @Override
    public void onOkInSoftKeyboard(TextView textView, OnOkInSoftKeyboardListener onOkListener) {
        onLoginDoneClick();
    }

    public void onUrlClick(final View view) {
        createAlertDialogForUrlEvent.setValue(null);
    }

    public void onRegisterClick(final View view) {
        startRegisterEvent.setValue(null);
    }

    public void onRequestPasswordClick(final View view) {
        openRequestPasswordFragmentEvent.setValue(null);
    }

    /**
     * Login uses (VISIBLE, gray, false) for the busy state and (GONE, white, true) for the idle
     * state.
     */
    void updateUI(final int progressBarVisibility, final int btnTextColor, final boolean btnEnabledState) {
        linearProgressBarVisibility.set(progressBarVisibility);
        btnLoginTextColor.set(btnTextColor);
        btnLoginEnabledState.set(btnEnabledState);
    }

    /**
     * Checks run in order: first an empty trimmed host URL, checked only when the selector is on,
     * then the credentials. The button is set busy before the network check, so the offline branch
     * has to restore it before asking for the Wi-Fi dialog.
     */
    private void onLoginDoneClick() {
        if (BuildConfig.ENABLE_SELECTOR && urlText.get().trim().isEmpty())
            showMessageEvent.setValue(getString(R.string.hostURLEmptyMessage));
        else if (checkCredentialsEntered()) {
            updateUI(View.VISIBLE, getColor(R.color.gray), false);
            if (Utils.isNetworkAvailable())
                sendLoginRequest();
            else {
                updateUI(View.GONE, getColor(R.color.white), true);
                createWifiAlertDialogEvent.setValue(null);
            }
        }
    }

    /**
     * Returns true only when both fields are non-empty and the user name passes email validation;
     * otherwise it posts the matching message, so a blank password gives the empty-credentials
     * message even when the email is valid.
     */
    private boolean checkCredentialsEntered() {
        if (!TextUtils.isEmpty(userName.get()) && !TextUtils.isEmpty(password.get())) {
            if (Utils.isEmailValid(userName.get())) {
                return true;
            } else
                showMessageEvent.setValue(getString(R.string.invalidEmailMessage));
        } else
            showMessageEvent.setValue(getString(R.string.emptyCredentialsMessage));

        return false;
    }

    private void sendLoginRequest() {
        final AuthRequest request = new AuthRequest(userName.get(), password.get(),
                "android");
        loginUseCase.sendLoginRequest(request);
    }

    /**
     * The connectivity callback reads loginUseCase each time it runs, so later version checks also
     * go through a use case swapped in here.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    void setLoginUseCase(LoginUseCase loginUseCase) {
        this.loginUseCase = loginUseCase;
    }

    void onActionCompleted() {
        updateUI(View.GONE, getColor(R.color.white), true);
    }

    /**
     * Completion arrives later as the new-user value on the post-user event, because the use case
     * finishes by calling saveUserData(true).
     */
    void resetUserData() {
        loginUseCase.resetUserData();
    }

    public void checkMinimalSupportedVersion() {
        loginUseCase.checkMinimalSupportedVersion();
    }

}
