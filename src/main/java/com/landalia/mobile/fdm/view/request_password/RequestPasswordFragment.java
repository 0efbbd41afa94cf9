/*
 * Shows the forgot-password screen. It inflates a data-bound layout, binds it to a fragment-scoped
 * RequestPasswordViewModel, and turns each one-shot event from the view model into a UI action: a
 * dialog, toast, keyboard hide or back-stack pop. The success, error and update events come from
 * RequestPasswordUseCase through the view model and are passed straight back to it, so the view
 * model decides state and text while the fragment supplies resources. Observers registered in
 * onCreateView are removed in onDestroyView.
 */
package com.landalia.mobile.fdm.view.request_password;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.databinding.FragRequestPasswordBinding;
import com.landalia.mobile.fdm.view.BaseFragment;
import com.landalia.mobile.fdm.view.common.LandaliaOkDialog;

public class RequestPasswordFragment extends BaseFragment  {

    private RequestPasswordViewModel requestPasswordViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LandaliaApplication.getAppComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final FragRequestPasswordBinding binding = DataBindingUtil.inflate(inflater, R.layout.frag_request_password, container, false);
        // ViewModelProviders.of(this) ties the view model to this fragment, so a recreated view
        // gets the same instance; the two colors are written again each time the view is created.
        requestPasswordViewModel = ViewModelProviders.of(this).get(RequestPasswordViewModel.class);
        requestPasswordViewModel.btnSendEmailColor.set(getResources().getColor(R.color.white));
        requestPasswordViewModel.editReqEmailHintTextColor.set(getResources().getColor(R.color.gray));

        binding.setViewModel(requestPasswordViewModel);

        binding.editReqEmail.clearFocus();

        requestPasswordViewModel.getShowDialog().observe(this, aVoid -> new LandaliaOkDialog(getActivity(), getString(R.string.required_field_password)));
        requestPasswordViewModel.getPopBackStack().observe(this, aVoid -> getFragmentManager().popBackStack());
        requestPasswordViewModel.getHideKeyboardEvent().observe(this, aVoid -> hideKeyboard(binding.getRoot()));
        requestPasswordViewModel.getShowToastEvent().observe(this, s -> Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show());
        // Restores the idle state that requestPassword replaced with a visible progress bar and a
        // gray, disabled button.
        requestPasswordViewModel.getUpdateUIEvent().observe(this, aVoid -> requestPasswordViewModel.updateUI(View.GONE, getResources().getColor(R.color.white), true));
        requestPasswordViewModel.getSuccessEvent().observe(this, aVoid -> requestPasswordViewModel.successEvent());
        requestPasswordViewModel.getErrorEvent().observe(this, aVoid -> requestPasswordViewModel.showErrorMessage(getString(R.string.passwordFailureMsg)));
        return binding.getRoot();
    }

    private void hideKeyboard(View viewRoot) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewRoot.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers use the fragment, not its view, as lifecycle owner. Without this removal,
        // a view rebuilt from the back stack would register a second set, and each event would be
        // handled twice.
        requestPasswordViewModel.getShowDialog().removeObservers(this);
        requestPasswordViewModel.getShowToastEvent().removeObservers(this);
        requestPasswordViewModel.getPopBackStack().removeObservers(this);
        requestPasswordViewModel.getHideKeyboardEvent().removeObservers(this);
        requestPasswordViewModel.getSuccessEvent().removeObservers(this);
        requestPasswordViewModel.getErrorEvent().removeObservers(this);
        requestPasswordViewModel.getUpdateUIEvent().removeObservers(this);
    }
}
