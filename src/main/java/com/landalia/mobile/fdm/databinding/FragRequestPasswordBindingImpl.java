/*
 * Keeps the request-password screen's views in step with a RequestPasswordViewModel through a
 * bitmask of dirty flags. Setting the view model, or a change in one of its observable fields,
 * sets a bit and asks for a rebind. executeBindings then takes and clears the mask under a lock,
 * re-reads only the fields whose bits are set, re-registers for their changes, and pushes the
 * values onto the send button, the email field and the progress layout. Text typed into the email
 * field flows back the other way through an inverse listener that writes into the view model's
 * editReqText.
 */
package com.landalia.mobile.fdm.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.view.request_password.RequestPasswordViewModel;

public class FragRequestPasswordBindingImpl extends FragRequestPasswordBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions, so they get fixed slots 4 to 7 in the
        // array mapBindings fills; slots 0 to 3 hold the root and the three views the constructor
        // clears tags on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollViewReq, 4);
        sViewsWithIds.put(R.id.img_header, 5);
        sViewsWithIds.put(R.id.progbarRequest, 6);
        sViewsWithIds.put(R.id.txtProgRequest, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    // listeners
    private OnClickListenerImpl onSendClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editReqEmailTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Reads the current text from editReqEmail and stores it in viewModel.editReqText; with no
        // view model or a null editReqText the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.editReqText.get()
            //         is viewModel.editReqText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editReqEmail);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.editReqText
            android.databinding.ObservableField<String> viewModelEditReqText = null;
            // viewModel
            RequestPasswordViewModel viewModel = mViewModel;
            // viewModel.editReqText != null
            boolean viewModelEditReqTextJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEditReqText = viewModel.editReqText;

                viewModelEditReqTextJavaLangObjectNull = (viewModelEditReqText) != (null);
                if (viewModelEditReqTextJavaLangObjectNull) {




                    viewModelEditReqText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings reports true before invalidateAll narrows
     * the mask; the bit for each field is listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;
    public FragRequestPasswordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragRequestPasswordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable-field slots, matching localFieldIds 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // mapBindings found these views through their layout tags; the tags are cleared now that
        // the views are held in fields.
        this.buttSendEmail.setTag(null);
        this.editReqEmail.setTag(null);
        this.linearProgRequest.setTag(null);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every block in executeBindings also tests 0x20 and
                // 0x40, so this single bit makes all values be re-read and all views set.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of viewModel in this layout; any other id is refused with false so
        // the caller can tell nothing was applied.
        if (1 == variableId) {
            setViewModel((RequestPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RequestPasswordViewModel ViewModel) {
        // Registers on slot 5 for the view model's own property changes, replacing the
        // registration held for the previous model.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every field mask in executeBindings, so the new model's fields
            // are all re-read.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; each case marks the
        // matching dirty bit, and a true result makes the framework request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtnSendEmailColor((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelBtnSendEmailEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelLinearProgRequestVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelEditReqEmailHintTextColor((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelEditReqText((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModel((RequestPasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBtnSendEmailColor(android.databinding.ObservableInt ViewModelBtnSendEmailColor, int fieldId) {
        // fieldId 0 means the whole observable changed; any other id leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnSendEmailEnabled(android.databinding.ObservableBoolean ViewModelBtnSendEmailEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLinearProgRequestVisibility(android.databinding.ObservableInt ViewModelLinearProgRequestVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditReqEmailHintTextColor(android.databinding.ObservableInt ViewModelEditReqEmailHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditReqText(android.databinding.ObservableField<String> ViewModelEditReqText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RequestPasswordViewModel ViewModel, int fieldId) {
        // The view model is itself observable; a whole-object change (fieldId 0) marks it dirty
        // like a new model would.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBtnSendEmailColorGet = 0;
        android.databinding.ObservableInt viewModelBtnSendEmailColor = null;
        android.databinding.ObservableInt viewModelEditReqEmailHintTextColor = null;
        boolean viewModelBtnSendEmailEnabledGet = false;
        android.databinding.ObservableField<String> viewModelEditReqText = null;
        int viewModelEditReqEmailHintTextColorGet = 0;
        android.databinding.ObservableInt viewModelLinearProgRequestVisibility = null;
        java.lang.String viewModelEditReqTextGet = null;
        android.databinding.ObservableBoolean viewModelBtnSendEmailEnabled = null;
        int viewModelLinearProgRequestVisibilityGet = 0;
        RequestPasswordViewModel viewModel = mViewModel;
        com.landalia.mobile.fdm.databinding.FragRequestPasswordBindingImpl.OnClickListenerImpl viewModelOnSendClickListenerAndroidViewViewOnClickListener = null;

        // 0x7f covers bits 0 to 6; with no bit set no field is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a change to btnSendEmailColor alone gives dirtyFlags 0x1, so only this
            // block and the setTextColor step run; 0x20 or 0x40 in the mask reruns every block.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnSendEmailColor
                        viewModelBtnSendEmailColor = viewModel.btnSendEmailColor;
                    }
                    // Called even when the field is null, which drops the listener on whatever
                    // object held slot 0 before.
                    updateRegistration(0, viewModelBtnSendEmailColor);


                    if (viewModelBtnSendEmailColor != null) {
                        // read viewModel.btnSendEmailColor.get()
                        viewModelBtnSendEmailColorGet = viewModelBtnSendEmailColor.get();
                    }
            }
            // The click listener depends only on the model itself, so no field bit selects this
            // block.
            if ((dirtyFlags & 0x60L) != 0) {


                    // The listener object is created once and reused with the new model; with no
                    // model the local stays null and the button's listener is cleared below.
                    if (viewModel != null) {

                        // read viewModel::onSendClickListener
                        viewModelOnSendClickListenerAndroidViewViewOnClickListener = (((onSendClickListener == null) ? (onSendClickListener = new OnClickListenerImpl()) : onSendClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnSendEmailEnabled
                        viewModelBtnSendEmailEnabled = viewModel.btnSendEmailEnabled;
                    }
                    updateRegistration(1, viewModelBtnSendEmailEnabled);


                    if (viewModelBtnSendEmailEnabled != null) {
                        // read viewModel.btnSendEmailEnabled.get()
                        viewModelBtnSendEmailEnabledGet = viewModelBtnSendEmailEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.linearProgRequestVisibility
                        viewModelLinearProgRequestVisibility = viewModel.linearProgRequestVisibility;
                    }
                    updateRegistration(2, viewModelLinearProgRequestVisibility);


                    if (viewModelLinearProgRequestVisibility != null) {
                        // read viewModel.linearProgRequestVisibility.get()
                        viewModelLinearProgRequestVisibilityGet = viewModelLinearProgRequestVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editReqEmailHintTextColor
                        viewModelEditReqEmailHintTextColor = viewModel.editReqEmailHintTextColor;
                    }
                    updateRegistration(3, viewModelEditReqEmailHintTextColor);


                    if (viewModelEditReqEmailHintTextColor != null) {
                        // read viewModel.editReqEmailHintTextColor.get()
                        viewModelEditReqEmailHintTextColorGet = viewModelEditReqEmailHintTextColor.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editReqText
                        viewModelEditReqText = viewModel.editReqText;
                    }
                    updateRegistration(4, viewModelEditReqText);


                    if (viewModelEditReqText != null) {
                        // read viewModel.editReqText.get()
                        viewModelEditReqTextGet = viewModelEditReqText.get();
                    }
            }
        }
        // With a null model or null observable the defaults declared above (false, 0, null) are
        // applied, so views are reset rather than left as they were.
        if ((dirtyFlags & 0x62L) != 0) {

            this.buttSendEmail.setEnabled(viewModelBtnSendEmailEnabledGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.buttSendEmail.setTextColor(viewModelBtnSendEmailColorGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.buttSendEmail.setOnClickListener(viewModelOnSendClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.editReqEmail.setHintTextColor(viewModelEditReqEmailHintTextColorGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editReqEmail, viewModelEditReqTextGet);
        }
        // Only bit 0x40 installs the watcher that feeds typed text back through
        // editReqEmailTextAttrChanged; setViewModel alone never reinstalls it.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editReqEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editReqEmailTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.linearProgRequest.setVisibility(viewModelLinearProgRequestVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RequestPasswordViewModel value;
        /**
         * Returns null for a null model so the result can go straight to setOnClickListener and
         * clear the listener.
         */
        public OnClickListenerImpl setValue(RequestPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendClickListener(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.btnSendEmailColor
        flag 1 (0x2L): viewModel.btnSendEmailEnabled
        flag 2 (0x4L): viewModel.linearProgRequestVisibility
        flag 3 (0x8L): viewModel.editReqEmailHintTextColor
        flag 4 (0x10L): viewModel.editReqText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
