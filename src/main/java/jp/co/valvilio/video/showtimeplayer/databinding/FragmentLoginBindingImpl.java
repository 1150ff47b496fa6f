/*
 * Binds the login layout to LoginViewModel. isLoading shows or hides a LinearLayout, colorRes
 * tints the login button's background and stroke, and a click on the help link calls onClickHelp.
 * setViewModel sets bit 0x4; LiveData changes set bits 0x1 and 0x2 through onFieldChange.
 * executeBindings snapshots and clears the flags, re-registers the observers and writes the
 * affected views. Bit 0x8 comes only from invalidateAll and attaches the click listener.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLoginBindingImpl extends FragmentLoginBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions map to slots 4 through 11; slots 0 to 3 hold the bound
        // root, button, link text and loading layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.rtv_logo, 4);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.login_id_input_area, 5);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.login_id_edit, 6);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.login_password_input_area, 7);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.login_password_edit, 8);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.login_help_text, 9);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.login_description_text, 10);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.login_privacy_policy_text, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, matching the highest index 11 used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData fields are observed: isLoading at index 0 and colorRes at index 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.loginBtn.setTag(null);
        this.loginHelpLinkText.setTag(null);
        // The root ConstraintLayout and the loading LinearLayout are bound here but kept private,
        // since the parent class exposes no field for them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask (0xd, 0xe, 0xf), so a full invalidation rewrites
                // visibility, tint and the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the viewModel variable id; delegating to setViewModel gives it the same dirtying
        // and notification.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new model re-reads isLoading and colorRes
            // from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration indices: 0 is isLoading, 1 is colorRes.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelColorRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelColorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes made during the pass schedule another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsLoading = null;
        java.lang.Integer viewModelColorResGetValue = null;
        boolean viewModelIsLoadingBooleanValueUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelColorRes = null;
        int viewModelColorResGetValueUnboxed = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading1 = null;
        jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        int colorFromResourceViewModelColorResGetValueUnboxed = 0;
        android.content.res.ColorStateList colorResInt = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is isLoading, viewModel or full invalidate, the inputs that decide the loading
            // layout's visibility.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading1 = viewModel.isLoading();
                    }
                    // Observes the current isLoading LiveData, or stops observing when it is null.
                    updateLiveDataRegistration(0, viewModelIsLoading1);


                    if (viewModelIsLoading1 != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoading = viewModelIsLoading1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    viewModelIsLoadingBooleanValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsLoadingBooleanValueUnboxed) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingBooleanValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is colorRes, viewModel or full invalidate, the inputs that decide the button
            // colors.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.colorRes
                        viewModelColorRes = viewModel.getColorRes();
                    }
                    updateLiveDataRegistration(1, viewModelColorRes);


                    if (viewModelColorRes != null) {
                        // read viewModel.colorRes.getValue()
                        viewModelColorResGetValue = viewModelColorRes.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.colorRes.getValue())
                    viewModelColorResGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelColorResGetValue);


                    // read androidx.core.content.ContextCompat.getColor(getRoot().getContext(), androidx.databinding.ViewDataBinding.safeUnbox(viewModel.colorRes.getValue()))
                    colorFromResourceViewModelColorResGetValueUnboxed = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), viewModelColorResGetValueUnboxed);


                    // read androidx.databinding.adapters.Converters.convertColorToColorStateList(androidx.core.content.ContextCompat.getColor(getRoot().getContext(), androidx.databinding.ViewDataBinding.safeUnbox(viewModel.colorRes.getValue())))
                    colorResInt = androidx.databinding.adapters.Converters.convertColorToColorStateList(colorFromResourceViewModelColorResGetValueUnboxed);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {
                this.loginBtn.setBackgroundTintList(colorResInt);
            }
            this.loginBtn.setStrokeColor(colorResInt);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only when 0x8 is set, which only invalidateAll does, so the listener is
            // attached on full binds.
            this.loginHelpLinkText.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Applies the VISIBLE or GONE value computed above to the loading layout.
            this.mboundView3.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, so a concurrent setViewModel cannot null it
        // between the check and the call. A click with no model does nothing, and callbackId is
        // not checked because this class creates a single listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {






            viewModel.onClickHelp();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel.colorRes
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
