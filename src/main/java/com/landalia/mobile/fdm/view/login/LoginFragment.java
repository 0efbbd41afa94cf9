/*
 * Drives the login screen as the view side of LoginViewModel. The view model raises LiveData
 * events, and this fragment answers each with UI work: dialogs, toasts, fragment navigation, or
 * leaving for the project screens. When the user is already logged in, onCreate skips the form and
 * opens ProjectActivity directly. With the URL selector build flag on, named servers are read from
 * resources. Picking one either switches the base URL or asks for a typed endpoint, and each
 * switch rebuilds the view model component before checkMinimalSupportedVersion runs again.
 */
package com.landalia.mobile.fdm.view.login;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.landalia.mobile.fdm.BuildConfig;
import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.databinding.FragLoginBinding;
import com.landalia.mobile.fdm.model.v1.UrlModel;
import com.landalia.mobile.fdm.network.entities.UserData;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.view.BaseFragment;
import com.landalia.mobile.fdm.view.ProjectActivity;
import com.landalia.mobile.fdm.view.SelectProjectActivity;
import com.landalia.mobile.fdm.view.common.LandaliaAlertDialog;
import com.landalia.mobile.fdm.view.common.LandaliaOkDialog;
import com.landalia.mobile.fdm.view.common.LandaliaSpinnerDialog;
import com.landalia.mobile.fdm.view.request_password.RequestPasswordFragment;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The login fragment used to authenticate user*/
public class LoginFragment extends BaseFragment {

    private LoginViewModel loginViewModel;

    /**
     * Filled in onCreate only when the selector flag is on and the user is not logged in. Index i
     * pairs the i-th name and value from the two resource arrays, so positions match the dialog
     * list.
     */
    private final ArrayList<UrlModel> urlArray = new ArrayList<>();
    /**
     * Replaced with each value the view model's user data emits.
     */
    private UserData userModel;

    public LoginFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragLoginBinding  binding = DataBindingUtil.inflate(inflater, R.layout.frag_login, container, false);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        binding.setViewModel(loginViewModel);
        binding.editPassword.setTransformationMethod(new PasswordTransformationMethod());

        // Observers are bound to the fragment's lifecycle, and onCreateView can run again for the
        // same fragment, so onDestroyView removes them to stop duplicates on a returning view.
        loginViewModel.getHideKeyboardEvent().observe(this, this::hideKeyboard);
        loginViewModel.getStartRegisterEvent().observe(this, aVoid -> startRegisterAction());
        loginViewModel.getOpenRequestPasswordFragmentEvent().observe(this, aVoid -> openRequestPasswordFragment());
        loginViewModel.getCreateAlertDialogForUrlEvent().observe(this, aVoid -> createAlertDialogForUrl());
        loginViewModel.getCreateWifiAlertDialogEvent().observe(this, aVoid -> createWifiAlertDialog(getActivity()));
        loginViewModel.getShowMessageEvent().observe(this, s -> showErrorMessage(s));
        loginViewModel.getUserData().observe(this, userData -> userModel = userData);
        loginViewModel.getPostUserEvent().observe(this, this::onAuthorized);
        loginViewModel.getCreateChangeUserDialogEvent().observe(this, aVoid -> showChangeUserDialog());
        // Any error first marks the pending action as completed in the view model, then showError
        // picks a dialog for the code.
        loginViewModel.getErrorEvent().observe(this, errorCode -> {
            loginViewModel.onActionCompleted();
            showError(errorCode);
        });

        // Called on each view creation, and again in this class after each base URL change.
        loginViewModel.checkMinimalSupportedVersion();

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the view exists. A logged-in user goes straight to ProjectActivity with no
        // extras, and the hosting activity finishes.
        boolean isLoggedIn = UserSettings.getInstance(getActivity()).getLoggedInStatus();

        if (isLoggedIn) {
            startProjectActivity(false);//If user already logged in, then no need to show login page.
        } else {

            if (BuildConfig.ENABLE_SELECTOR) {

                String[] urlNameDataArray = getResources().getStringArray(R.array.urlNameArrayLandalia);
                String[] urlValueDataArray = getResources().getStringArray(R.array.urlValueArrayLandalia);

                // The name and value arrays are paired by index. The loop runs over the names, so
                // the value array needs at least as many entries.
                for (int i = 0; i < urlNameDataArray.length; i++) {
                    UrlModel urlModel = new UrlModel();
                    urlModel.setUrlName(urlNameDataArray[i]);
                    urlModel.setUrlValue(urlValueDataArray[i]);
                    urlArray.add(i, urlModel);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each observer added in onCreateView needs a matching removal here.
        loginViewModel.getHideKeyboardEvent().removeObservers(this);
        loginViewModel.getStartRegisterEvent().removeObservers(this);
        loginViewModel.getOpenRequestPasswordFragmentEvent().removeObservers(this);
        loginViewModel.getCreateAlertDialogForUrlEvent().removeObservers(this);
        loginViewModel.getCreateWifiAlertDialogEvent().removeObservers(this);
        loginViewModel.getShowMessageEvent().removeObservers(this);
        loginViewModel.getUserData().removeObservers(this);
        loginViewModel.getPostUserEvent().removeObservers(this);
        loginViewModel.getCreateChangeUserDialogEvent().removeObservers(this);
        loginViewModel.getErrorEvent().removeObservers(this);
    }

    /**
     * The view comes from the view model event and supplies the window token. getActivity() must
     * still return the attached activity.
     */
    private void hideKeyboard(View view) {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Method to open register web page in browser
     */
    private void startRegisterAction() {
        // create intent to open the register page in browser
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LandaliaConstants.BASE_URL + "/app/account/register"));
        startActivity(intent);
    }

    private void openRequestPasswordFragment() {
        // Start RequestPasswordFragment class to enable input of email to send password to.
        RequestPasswordFragment reqPasswordFrag = new RequestPasswordFragment();

        // Get FragMnager and initialize FragmentTransaction
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        //Animate transaction to slide from right and change backStackEntry
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

        //Replace fragment in container with fragment to enter email and add to backstack
        transaction.replace(R.id.login_detail_container, reqPasswordFrag, "requestPasswordFragment");
        // On the back stack, so back pops the request-password fragment and restores this one with
        // the reverse slide animations.
        transaction.addToBackStack(null);

        //Execute Transaction now
        transaction.commit();
    }

    /**
     * create Alert Dialog for Url selection.
     */
    private void createAlertDialogForUrl() {
        // Names come from the same resource array used to fill urlArray, so a list position points
        // at the same entry in both.
        final ArrayList<String> urlNameList = new ArrayList<>();

        // This is Url Names
        urlNameList.addAll(Arrays.asList(getResources().getStringArray(R.array.urlNameArrayLandalia)));

        new LandaliaSpinnerDialog(getActivity(), urlNameList, getResources().getString(R.string.selectUrl), true) {//Select Url with title

            @Override
            public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen name is shown even when the selector flag is off or urlArray is
                // empty; in that case saveUrlDetails does nothing further.
                loginViewModel.urlText.set(urlNameList.get(position));

                //To save desired url in local
                saveUrlDetails(position);
            }
        }.createDialog();
    }

    /**
     * save selected url details in local.
     */
    private void saveUrlDetails(int position) {
        // urlArray is empty when the user was already logged in, because onCreate then skips
        // filling it. The name is saved before the value is examined.
        if (BuildConfig.ENABLE_SELECTOR && !urlArray.isEmpty()) {

            UserSettings.getInstance(getActivity()).saveBaseUrlName(urlArray.get(position).getUrlName());

            String selectedUrl = urlArray.get(position).getUrlValue();
            // An empty value opens the free-text endpoint dialog. A non-empty value is applied and
            // the version check rerun.
            if (TextUtils.isEmpty(selectedUrl)) {
                showUrlDialog();
            } else {
                saveUrlDetails(selectedUrl);
                loginViewModel.checkMinimalSupportedVersion();
            }
        }
    }

    private void showUrlDialog() {
        // Set up the input
        final EditText input = new EditText(getContext());
        input.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        input.setText(Hawk.get("baseUrl", "http://"));

        // Set up the buttons
        new AlertDialog.Builder(getContext()).setTitle("Endpoint").setMessage("e.g. http://192.168.0.1:8080").setView(input).setPositiveButton("Set", (dialog, which) -> {
            // The text is saved exactly as typed; Cancel closes the dialog without saving
            // anything.
            String m_Text = input.getText().toString();
            saveUrlDetails(m_Text);
            loginViewModel.checkMinimalSupportedVersion();
        }).setNegativeButton("Cancel", null).show();
    }

    /**
     * Stores the URL, rebuilds the application's view model component, then sets the static
     * BASE_URL. startRegisterAction builds its link from BASE_URL, so it follows the latest
     * choice.
     */
    private void saveUrlDetails(String url) {
        Hawk.put("baseUrl", url);

        LandaliaApplication application = LandaliaApplication.get(getContext());
        application.releaseViewModelComponent();
        application.createViewModelComponent();

        LandaliaConstants.BASE_URL = url;
    }

    private void showErrorMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private void onAuthorized(@NonNull Integer userStatus) {
        loginViewModel.onActionCompleted();

        // Picks the next step from userStatus. A known user goes to ProjectActivity with
        // first-time extras, a new user goes to project selection, and a changed user gets a
        // confirmation dialog. Any other value does nothing after the action is marked completed.
        switch (userStatus) {
            case LoginUseCase.STATE_USER_LOGGED_IN:
                startProjectActivity(true);
                break;
            case LoginUseCase.STATE_NEW_USER_LOGGED_IN:
                startSelectProjectActivity();
                break;
            case LoginUseCase.STATE_USER_CHANGED:
                showChangeUserDialog();
                break;
        }
    }

    private void showChangeUserDialog() {
        new LandaliaAlertDialog(getActivity(), getResources().getString(R.string.userChangeDialog), getResources().getString(R.string.yes), getResources().getString(R.string.no)) {

            @Override
            public void onPositiveButtonClick() {
                // Yes resets the user data in the view model and closes the dialog.
                loginViewModel.resetUserData();
                dismiss();
            }

            @Override
            public void onNegativeButtonClick() {
                // No ends the action and deletes the Hawk entries "id" and "key".
                dismiss();
                loginViewModel.onActionCompleted();

                Hawk.delete("id");
                Hawk.delete("key");
            }
        };
    }

    /**
     * Show custom error message for different server responses.
     *
     * @param errorCode of server error*/
    private void showError(int errorCode) {
        // -200 and -201 get the base fragment's update and unsupported dialogs, and -1 and four
        // positive codes get fixed messages. Every other code, including 0, is shown as the
        // network-unavailable message.
        switch (errorCode) {
            case -200:
                showUpdateDialog(getActivity());
                break;
            case -201:
                showUnsupportedDialog(getActivity());
                break;
            case 20005:
                new LandaliaOkDialog(getActivity(), getResources().getString(R.string.errorInvalidCredentials));
                break;
            case 9999:
                new LandaliaOkDialog(getActivity(), getResources().getString(R.string.errorLicenseExpired));
                break;
            case 20011:
                new LandaliaOkDialog(getActivity(), getResources().getString(R.string.errorAccountLocked));
                break;
            case 20004:
                new LandaliaOkDialog(getActivity(), getResources().getString(R.string.errorCompanyInactive));
                break;
            case -1:
                new LandaliaOkDialog(getActivity(), getResources().getString(R.string.errorUnknown));
                break;
            default:
                new LandaliaOkDialog(getActivity(), getResources().getString(R.string.errorNetworkUnavailable));
                break;
        }
    }

    /**
     * Start ProjectActivity(user logged in).
     *
     * @param isFirstTime - set true if started first time after login.
     */
    private void startProjectActivity(boolean isFirstTime) {
        Intent intent = new Intent(getActivity(), ProjectActivity.class);
        Bundle extras = new Bundle();

        // Only a login made on this screen adds extras; the already-logged-in path from onCreate
        // sends an empty bundle.
        if (isFirstTime) {
            extras.putBoolean("IS_SYNC_REQUIRED", true);
            extras.putString("Parent", "Login Screen");
            extras.putBoolean("isProjectDownloadEnabled", true);
        }

        intent.putExtras(extras);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Finishing removes the login activity, so back from the next screen does not return to
        // the form.
        getActivity().finish();
    }

    private void startSelectProjectActivity() {
        Intent intent = new Intent(getActivity(), SelectProjectActivity.class);
        Bundle extras = new Bundle();

        extras.putString("Parent", "Login Screen");

        intent.putExtras(extras);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getActivity().finish();
    }

    /**
     * Dialog to redirect user to wifi settings window if wifi is not enabled.
     *
     * @param context - the context of the application when it was called.
     */
    public void createWifiAlertDialog(Context context) {
        // Uses the passed context, which onCreateView supplies as getActivity(), both for strings
        // and for starting the settings screen.
        final Resources resources = context.getResources();//assume context is the activity
        new LandaliaAlertDialog(context, resources.getString(R.string.wifiOffAlert), resources.getString(R.string.wifiSettings), resources.getString(R.string.cancel)) {

            @Override
            public void onPositiveButtonClick() {
                dismiss();
                // Dismisses first, then opens the system Wi-Fi settings screen.
                context.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }

            @Override
            public void onNegativeButtonClick() {
                dismiss();
            }

        };
    }
}
