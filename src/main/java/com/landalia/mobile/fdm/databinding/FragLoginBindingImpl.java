/*
 * Connects the login screen's views to a LoginViewModel in both directions. Setting the view
 * model, or a change in any of its observables, sets one bit in mDirtyFlags (bits 0 to 8, with bit
 * 9 for a full refresh) and requests a rebind. executeBindings later takes and clears those bits,
 * re-reads and re-observes only the affected observables, then pushes the values into the views.
 * Text typed into the username and password fields flows back through two inverse listeners into
 * the view model's ObservableFields. Clicks and the soft-keyboard action reach the view model
 * through five reusable listener objects that point at the current view model.
 */
package com.landalia.mobile.fdm.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.utils.OnOkInSoftKeyboardListener;
import com.landalia.mobile.fdm.view.login.LoginViewModel;

public class FragLoginBindingImpl extends FragLoginBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get fixed slots 9 to 12 of the bindings array so
        // mapBindings can place them; the constructor passes them to the superclass but leaves
        // their tags alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollViewLog, 9);
        sViewsWithIds.put(R.id.view_butSeparator, 10);
        sViewsWithIds.put(R.id.progbarLogin, 11);
        sViewsWithIds.put(R.id.txtProgLogin, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl3 mViewModelOnLoginClickAndroidViewViewOnClickListener;
    /**
     * Listener objects cached across passes: executeBindings creates each one at most once, then
     * only re-points it at the current view model through setValue.
     */
    private OnOkInSoftKeyboardListenerImpl mViewModelOnOkInSoftKeyboardComLandaliaMobileFdmUtilsOnOkInSoftKeyboardListener;
    private OnClickListenerImpl mViewModelOnRegisterClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnRequestPasswordClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnUrlClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Called when the text in editPassword changes, through the watcher that executeBindings
        // installs on a full refresh; it copies the text into viewModel.password and drops the
        // edit when there is no view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editPassword);
            // localize variables for thread safety
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    // Setting the field notifies its observers; because executeBindings registered
                    // this field in slot 3, onChangeViewModelPassword marks bit 0x8 and a later
                    // pass writes the value back to editPassword.
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the password listener above, but for editUsername and viewModel.userName (slot 0,
     * bit 0x1).
     */
    private android.databinding.InverseBindingListener editUsernameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editUsername);
            // localize variables for thread safety
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel.userName
            android.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserName = viewModel.userName;

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {

                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Methods

    public FragLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree into a 13-slot array (indices 0 to 12): slots 0 to 8
        // hold the views the layout binds, and slots 9 to 12 hold the views listed in
        // sViewsWithIds; sIncludes is null because nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching localFieldIds 0 to 8 in onFieldChange;
        // the array entries must follow the superclass constructor's parameter order, which is why
        // their indices are not sequential.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[10]
            );
        // Each bound view's tag is cleared once mapBindings has located it.
        this.buttLogin.setTag(null);
        this.editPassword.setTag(null);
        this.editUsername.setTag(null);
        this.imgHeader.setTag(null);
        this.linearProgLogin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtBaseurl.setTag(null);
        this.txtPassword.setTag(null);
        this.txtRegister.setTag(null);
        setRootTag(root);
        // Starts the first pass: invalidateAll marks only bit 9, which every mask in
        // executeBindings contains, so all values are read and the text watchers are installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 9 alone selects every section of executeBindings,
                // because each mask includes 0x200 (for example 0x281 & 0x200 = 0x200), so older
                // pending bits add nothing. It also replaces the all-ones starting value of
                // mDirtyFlags.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers; true means a change has been recorded that
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the viewModel variable, the same id setViewModel passes to
        // notifyPropertyChanged; any other id leaves the binding unchanged and returns false, so
        // the caller knows it was not accepted.
        if (1 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Observation in slot 7 moves to the new view model before the field is replaced.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every mask of the form 0x28x, and of 0x2a0, 0x2c0 and 0x380, so
            // the next pass re-reads all observables and rebuilds the listeners. It skips the
            // steps that run only on a full refresh, such as installing the text watchers.
            mDirtyFlags |= 0x80L;
        }
        // Tells anyone observing this binding that its viewModel property (id 1) changed, then
        // schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings and
        // setViewModel; these case numbers, those slots and the flag mapping at the end of the
        // class must stay in step. The result reports whether anything was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLinearProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelUrlVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelImgHeaderVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelUrlText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelBtnLoginEnabledState((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
            case 8 :
                return onChangeViewModelBtnLoginTextColor((android.databinding.ObservableInt) object, fieldId);
        }
        // An unknown slot marks nothing.
        return false;
    }
    private boolean onChangeViewModelUserName(android.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        // Only fieldId 0, the whole-value notification, marks the bit; any other id returns false
        // and leaves the views as they are. The handlers below repeat this pattern with their own
        // bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLinearProgressBarVisibility(android.databinding.ObservableInt ViewModelLinearProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUrlVisibility(android.databinding.ObservableInt ViewModelUrlVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(android.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgHeaderVisibility(android.databinding.ObservableInt ViewModelImgHeaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUrlText(android.databinding.ObservableField<java.lang.String> ViewModelUrlText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnLoginEnabledState(android.databinding.ObservableBoolean ViewModelBtnLoginEnabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the view model itself, fieldId 0 means a change to the whole object and sets the same
     * bit as setViewModel, so every observable is read again; a change reported for a single
     * property id is ignored here.
     */
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnLoginTextColor(android.databinding.ObservableInt ViewModelBtnLoginTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while this pass
        // runs sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.userName.get()
        java.lang.String viewModelUserNameGet = null;
        // viewModel.linearProgressBarVisibility.get()
        int viewModelLinearProgressBarVisibilityGet = 0;
        // viewModel.password
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        // viewModel
        LoginViewModel viewModel = mViewModel;
        // viewModel.urlVisibility
        android.databinding.ObservableInt viewModelUrlVisibility = null;
        // viewModel.urlVisibility.get()
        int viewModelUrlVisibilityGet = 0;
        // These six text-change callbacks stay null, so the watchers installed below forward only
        // to the inverse listeners. When viewModel is null, every value local keeps its default
        // (null text, 0 for visibility and color, false for enabled), and those defaults are what
        // the views receive.
        android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged editPasswordandroidTextBeforeTextChanged = null;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged editPasswordandroidTextOnTextChanged = null;
        OnClickListenerImpl3 viewModelOnLoginClickAndroidViewViewOnClickListener = null;
        android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged editPasswordandroidTextAfterTextChanged = null;
        OnClickListenerImpl1 viewModelOnRequestPasswordClickAndroidViewViewOnClickListener = null;
        // viewModel.imgHeaderVisibility
        android.databinding.ObservableInt viewModelImgHeaderVisibility = null;
        // viewModel.linearProgressBarVisibility
        android.databinding.ObservableInt viewModelLinearProgressBarVisibility = null;
        // viewModel.imgHeaderVisibility.get()
        int viewModelImgHeaderVisibilityGet = 0;
        // viewModel.btnLoginEnabledState
        android.databinding.ObservableBoolean viewModelBtnLoginEnabledState = null;
        // viewModel.urlText
        android.databinding.ObservableField<java.lang.String> viewModelUrlText = null;
        // viewModel.btnLoginTextColor
        android.databinding.ObservableInt viewModelBtnLoginTextColor = null;
        // viewModel.password.get()
        java.lang.String viewModelPasswordGet = null;
        // viewModel.btnLoginTextColor.get()
        int viewModelBtnLoginTextColorGet = 0;
        android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged editUsernameandroidTextAfterTextChanged = null;
        OnClickListenerImpl viewModelOnRegisterClickAndroidViewViewOnClickListener = null;
        android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged editUsernameandroidTextBeforeTextChanged = null;
        // viewModel.urlText.get()
        java.lang.String viewModelUrlTextGet = null;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged editUsernameandroidTextOnTextChanged = null;
        // viewModel.btnLoginEnabledState.get()
        boolean viewModelBtnLoginEnabledStateGet = false;
        // viewModel.userName
        android.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        OnClickListenerImpl2 viewModelOnUrlClickAndroidViewViewOnClickListener = null;
        OnOkInSoftKeyboardListenerImpl viewModelOnOkInSoftKeyboardComLandaliaMobileFdmUtilsOnOkInSoftKeyboardListener = null;

        // 0x3ff covers bits 0 to 9, so the read phase runs whenever any bit is set, including the
        // all-ones starting value.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x280 is the view-model bit plus the full-refresh bit, so the five listener locals
            // are built only when the view model is replaced or everything is refreshed. Each
            // cached object is created on first use and then re-pointed with setValue; with no
            // view model, all five stay null and the views get null listeners.
            if ((dirtyFlags & 0x280L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onOkInSoftKeyboard
                        viewModelOnOkInSoftKeyboardComLandaliaMobileFdmUtilsOnOkInSoftKeyboardListener = (((mViewModelOnOkInSoftKeyboardComLandaliaMobileFdmUtilsOnOkInSoftKeyboardListener == null) ? (mViewModelOnOkInSoftKeyboardComLandaliaMobileFdmUtilsOnOkInSoftKeyboardListener = new OnOkInSoftKeyboardListenerImpl()) : mViewModelOnOkInSoftKeyboardComLandaliaMobileFdmUtilsOnOkInSoftKeyboardListener).setValue(viewModel));
                        // read viewModel::onRegisterClick
                        viewModelOnRegisterClickAndroidViewViewOnClickListener = (((mViewModelOnRegisterClickAndroidViewViewOnClickListener == null) ? (mViewModelOnRegisterClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnRegisterClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onRequestPasswordClick
                        viewModelOnRequestPasswordClickAndroidViewViewOnClickListener = (((mViewModelOnRequestPasswordClickAndroidViewViewOnClickListener == null) ? (mViewModelOnRequestPasswordClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnRequestPasswordClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onUrlClick
                        viewModelOnUrlClickAndroidViewViewOnClickListener = (((mViewModelOnUrlClickAndroidViewViewOnClickListener == null) ? (mViewModelOnUrlClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnUrlClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onLoginClick
                        viewModelOnLoginClickAndroidViewViewOnClickListener = (((mViewModelOnLoginClickAndroidViewViewOnClickListener == null) ? (mViewModelOnLoginClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnLoginClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }

            // 0x281 adds the userName bit to 0x280. After setViewModel the dirty bits are 0x80,
            // and 0x80 & 0x281 = 0x80, so userName is taken from the new view model and observed
            // in slot 0; with no view model, null is registered in that slot in place of the old
            // field.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(0, viewModelUserName);

                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }

            // Same read-and-observe step for linearProgressBarVisibility (bit 0x2, slot 1); the
            // sections below follow it, each with its own bit and slot.
            if ((dirtyFlags & 0x282L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.linearProgressBarVisibility
                        viewModelLinearProgressBarVisibility = viewModel.linearProgressBarVisibility;
                    }
                    updateRegistration(1, viewModelLinearProgressBarVisibility);

                    if (viewModelLinearProgressBarVisibility != null) {
                        // read viewModel.linearProgressBarVisibility.get()
                        viewModelLinearProgressBarVisibilityGet = viewModelLinearProgressBarVisibility.get();
                    }
            }

            if ((dirtyFlags & 0x284L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.urlVisibility
                        viewModelUrlVisibility = viewModel.urlVisibility;
                    }
                    updateRegistration(2, viewModelUrlVisibility);

                    if (viewModelUrlVisibility != null) {
                        // read viewModel.urlVisibility.get()
                        viewModelUrlVisibilityGet = viewModelUrlVisibility.get();
                    }
            }

            if ((dirtyFlags & 0x288L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(3, viewModelPassword);

                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }

            if ((dirtyFlags & 0x290L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imgHeaderVisibility
                        viewModelImgHeaderVisibility = viewModel.imgHeaderVisibility;
                    }
                    updateRegistration(4, viewModelImgHeaderVisibility);

                    if (viewModelImgHeaderVisibility != null) {
                        // read viewModel.imgHeaderVisibility.get()
                        viewModelImgHeaderVisibilityGet = viewModelImgHeaderVisibility.get();
                    }
            }

            // 0x2a0 carries urlText (bit 0x20, slot 5), whose text goes to txtBaseurl; the URL's
            // visibility has its own bit 0x4, so text and visibility update independently.
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.urlText
                        viewModelUrlText = viewModel.urlText;
                    }
                    updateRegistration(5, viewModelUrlText);

                    if (viewModelUrlText != null) {
                        // read viewModel.urlText.get()
                        viewModelUrlTextGet = viewModelUrlText.get();
                    }
            }

            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnLoginEnabledState
                        viewModelBtnLoginEnabledState = viewModel.btnLoginEnabledState;
                    }
                    updateRegistration(6, viewModelBtnLoginEnabledState);

                    if (viewModelBtnLoginEnabledState != null) {
                        // read viewModel.btnLoginEnabledState.get()
                        viewModelBtnLoginEnabledStateGet = viewModelBtnLoginEnabledState.get();
                    }
            }

            // 0x380 includes bit 0x100 for btnLoginTextColor, observed in slot 8; slot 7 is
            // already taken by the view model itself.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnLoginTextColor
                        viewModelBtnLoginTextColor = viewModel.btnLoginTextColor;
                    }
                    updateRegistration(8, viewModelBtnLoginTextColor);

                    if (viewModelBtnLoginTextColor != null) {
                        // read viewModel.btnLoginTextColor.get()
                        viewModelBtnLoginTextColorGet = viewModelBtnLoginTextColor.get();
                    }
            }
        }
        // Each view update repeats the mask of the read that produced its value, so a view is
        // touched only when its value was computed in this pass; for example, when only bit 0x40
        // is dirty, the enabled state is updated and nothing else.
        if ((dirtyFlags & 0x2c0L) != 0) {

            this.buttLogin.setEnabled(viewModelBtnLoginEnabledStateGet);
        }
        // The listeners are set together, under the same 0x280 mask that built them; a null
        // listener clears the previous one on each click target.
        if ((dirtyFlags & 0x280L) != 0) {

            this.buttLogin.setOnClickListener(viewModelOnLoginClickAndroidViewViewOnClickListener);
            com.landalia.mobile.fdm.utils.BindingUtils.setOnOkInSoftKeyboardListener(this.editPassword, viewModelOnOkInSoftKeyboardComLandaliaMobileFdmUtilsOnOkInSoftKeyboardListener);
            this.txtBaseurl.setOnClickListener(viewModelOnUrlClickAndroidViewViewOnClickListener);
            this.txtPassword.setOnClickListener(viewModelOnRequestPasswordClickAndroidViewViewOnClickListener);
            this.txtRegister.setOnClickListener(viewModelOnRegisterClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.buttLogin.setTextColor(viewModelBtnLoginTextColorGet);
        }
        // Only a full refresh sets the password input type and installs the text watchers on both
        // fields. Replacing the view model later does not reinstall them, but the inverse
        // listeners read mViewModel at each edit, so they follow the new model.
        if ((dirtyFlags & 0x200L) != 0) {
                if (getBuildSdkInt() >= 3) {
                    this.editPassword.setInputType(android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD | android.text.InputType.TYPE_CLASS_TEXT);
                }
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)editPasswordandroidTextBeforeTextChanged, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)editPasswordandroidTextOnTextChanged, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)editPasswordandroidTextAfterTextChanged, editPasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editUsername, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)editUsernameandroidTextBeforeTextChanged, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)editUsernameandroidTextOnTextChanged, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)editUsernameandroidTextAfterTextChanged, editUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            // The password and username texts are pushed from the view model; together with the
            // inverse listeners, this forms the two-way binding.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editUsername, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            this.imgHeader.setVisibility(viewModelImgHeaderVisibilityGet);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            this.linearProgLogin.setVisibility(viewModelLinearProgressBarVisibilityGet);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtBaseurl, viewModelUrlTextGet);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            this.txtBaseurl.setVisibility(viewModelUrlVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnOkInSoftKeyboardListenerImpl implements OnOkInSoftKeyboardListener{
        private LoginViewModel value;
        /**
         * Returns null when the view model is null. executeBindings then installs no listener, so
         * onOkInSoftKeyboard below runs only with a view model set. The four click listener
         * classes follow the same pattern, each forwarding to one view-model method.
         */
        public OnOkInSoftKeyboardListenerImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onOkInSoftKeyboard(TextView v, OnOkInSoftKeyboardListener listener) {
            this.value.onOkInSoftKeyboard(v, listener);
        }
    }
    /**
     * Wired to buttLogin in executeBindings; forwards the click to onLoginClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private LoginViewModel value;
        public OnClickListenerImpl3 setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onLoginClick(arg0);
        }
    }
    /**
     * Wired to txtBaseurl; forwards the click to onUrlClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private LoginViewModel value;
        public OnClickListenerImpl2 setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onUrlClick(arg0);
        }
    }
    /**
     * Wired to txtPassword; forwards the click to onRequestPasswordClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LoginViewModel value;
        public OnClickListenerImpl1 setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRequestPasswordClick(arg0);
        }
    }
    /**
     * Wired to txtRegister; forwards the click to onRegisterClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LoginViewModel value;
        public OnClickListenerImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRegisterClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.linearProgressBarVisibility
        flag 2 (0x4L): viewModel.urlVisibility
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel.imgHeaderVisibility
        flag 5 (0x20L): viewModel.urlText
        flag 6 (0x40L): viewModel.btnLoginEnabledState
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): viewModel.btnLoginTextColor
        flag 9 (0x200L): invalidateAll
    flag mapping end*/
}
