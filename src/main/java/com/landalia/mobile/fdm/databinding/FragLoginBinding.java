/*
 * Typed binding for the frag_login layout, built on the Android data binding library's
 * ViewDataBinding. It holds final references to the layout's views and a bindable LoginViewModel.
 * The static inflate and bind methods create or attach the binding through DataBindingUtil and
 * cast the result to this type. The concrete subclass supplies the view references to the
 * constructor and implements setViewModel. The no-component overloads pass DataBindingUtil's
 * default component.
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

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.view.login.LoginViewModel;

public abstract class FragLoginBinding extends ViewDataBinding {

    @NonNull
    public final Button buttLogin;

    @NonNull
    public final EditText editPassword;

    @NonNull
    public final EditText editUsername;

    @NonNull
    public final ImageView imgHeader;

    @NonNull
    public final LinearLayout linearProgLogin;

    @NonNull
    public final ProgressBar progbarLogin;

    @NonNull
    public final ScrollView scrollViewLog;

    @NonNull
    public final TextView txtBaseurl;

    /**
     * Declared as a Button even though its name starts with txt; txtRegister below is also a
     * Button.
     */
    @NonNull
    public final Button txtPassword;

    @NonNull
    public final TextView txtProgLogin;

    @NonNull
    public final Button txtRegister;

    @NonNull
    public final View viewButSeparator;

    /**
     * Stays null until the subclass stores a model through setViewModel, so getViewModel can
     * return null.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * Keeps the views the subclass found in the inflated layout so callers can reach them
     * directly. The binding component, root and local field count go to ViewDataBinding, which
     * uses the count to track observed fields.
     */
    protected FragLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button buttLogin, EditText editPassword, EditText editUsername, ImageView imgHeader,
        LinearLayout linearProgLogin, ProgressBar progbarLogin, ScrollView scrollViewLog,
        TextView txtBaseurl, Button txtPassword, TextView txtProgLogin, Button txtRegister,
        View viewButSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttLogin = buttLogin;
        this.editPassword = editPassword;
        this.editUsername = editUsername;
        this.imgHeader = imgHeader;
        this.linearProgLogin = linearProgLogin;
        this.progbarLogin = progbarLogin;
        this.scrollViewLog = scrollViewLog;
        this.txtBaseurl = txtBaseurl;
        this.txtPassword = txtPassword;
        this.txtProgLogin = txtProgLogin;
        this.txtRegister = txtRegister;
        this.viewButSeparator = viewButSeparator;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot follows LayoutInflater rules: when it is true the inflated layout is added to
     * root, and when it is false root only supplies layout parameters.
     */
    @NonNull
    public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the binding that DataBindingUtil creates for
        // R.layout.frag_login is a subclass of this class.
        return (FragLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.frag_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy itself.
        return (FragLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.frag_login, null, false, bindingComponent);
    }
    /**
     * Meant for a view that was already inflated from frag_login, not for one created through this
     * class.
     */
    public static FragLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragLoginBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Calls ViewDataBinding's static bind with the frag_login layout id, so DataBindingUtil
        // builds the binding for that layout around the view.
        return (FragLoginBinding)bind(bindingComponent, view, R.layout.frag_login);
    }
}
