/*
 * Declares the binding type for the request-password layout: a subclass passes in the seven views
 * and the observable slot count and implements setViewModel, while getViewModel returns the stored
 * view model. The static inflate and bind methods all go through DataBindingUtil with the
 * frag_request_password layout, using the default binding component when the caller passes none.
 */
package com.landalia.mobile.fdm.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.landalia.mobile.fdm.view.request_password.RequestPasswordViewModel;

public abstract class FragRequestPasswordBinding extends ViewDataBinding {

    // views

    @NonNull
    public final Button buttSendEmail;
    @NonNull
    public final EditText editReqEmail;
    @NonNull
    public final ImageView imgHeader;
    @NonNull
    public final LinearLayout linearProgRequest;
    @NonNull
    public final ProgressBar progbarRequest;
    @NonNull
    public final ScrollView scrollViewReq;
    @NonNull
    public final TextView txtProgRequest;

    /**
     * Written by the subclass's setViewModel; getViewModel returns it, and returns null before one
     * is set.
     */
    @Bindable
    protected RequestPasswordViewModel mViewModel;

    protected FragRequestPasswordBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , Button buttSendEmail
            , EditText editReqEmail
            , ImageView imgHeader
            , LinearLayout linearProgRequest
            , ProgressBar progbarRequest
            , ScrollView scrollViewReq
            , TextView txtProgRequest
            ) {
        // localFieldCount is handed to ViewDataBinding as the number of observable slots the
        // subclass can register.
        super(bindingComponent, root_, localFieldCount);
        this.buttSendEmail = buttSendEmail;
        this.editReqEmail = editReqEmail;
        this.imgHeader = imgHeader;
        this.linearProgRequest = linearProgRequest;
        this.progbarRequest = progbarRequest;
        this.scrollViewReq = scrollViewReq;
        this.txtProgRequest = txtProgRequest;
    }

    public abstract void setViewModel(@Nullable com.landalia.mobile.fdm.view.request_password.RequestPasswordViewModel viewModel);

    @Nullable
    public com.landalia.mobile.fdm.view.request_password.RequestPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragRequestPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default binding component and keeps the caller's parent and
        // attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragRequestPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragRequestPasswordBinding>inflate(inflater, com.landalia.mobile.fdm.R.layout.frag_request_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragRequestPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragRequestPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is not added to any
        // view group.
        return DataBindingUtil.<FragRequestPasswordBinding>inflate(inflater, com.landalia.mobile.fdm.R.layout.frag_request_password, null, false, bindingComponent);
    }
    public static FragRequestPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragRequestPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Gets the binding for an already-inflated view of this layout, using the given component.
        return (FragRequestPasswordBinding)bind(bindingComponent, view, com.landalia.mobile.fdm.R.layout.frag_request_password);
    }
}
