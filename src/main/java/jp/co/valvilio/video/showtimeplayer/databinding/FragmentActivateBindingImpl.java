/*
 * Connects the activation screen to ActivateViewModel. setViewModel and changes to the isLoading
 * LiveData set dirty bits. executeBindings then shows or hides the progress frame and attaches the
 * three click listeners. Clicks come back through _internalCallbackOnClick to the model's
 * handlers. The model is read again at each click, so replacing it needs no listener changes.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds layout/fragment_activate.xml: slot 0 is the root, slots 1 to 4 are found by tag (the activate
 * button, the terms and privacy links, the progress). Clicks arrive at _internalCallbackOnClick with callback ids 1 to 3.
 */
public class FragmentActivateBindingImpl extends FragmentActivateBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * This frame's visibility follows isLoading, and it has no public field.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentActivateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentActivateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed LiveData field: isLoading (local id 0).
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.activateBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Listener ids 1, 2 and 3 lead to onActivateClick, onClickRule and onClickPrivacy. The
        // listeners exist before invalidateAll, so no rebind can attach a null listener.
        mCallback2 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        mCallback3 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone drives a full pass: the listeners are attached, and isLoading is read
                // and registered.
                mDirtyFlags = 0x4L;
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
        // Only variable id 43, the id that setViewModel notifies, is accepted. The value is cast
        // to ActivateViewModel, so a value of another type throws a ClassCastException, while null
        // clears the model.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.ActivateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.ActivateViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The next pass re-registers local slot 0 against the new model's isLoading.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isLoading LiveData. A change to it sets 0x1 and returns true, which
        // asks the base class for a rebind; any other field is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.ActivateViewModel viewModel = mViewModel;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;

        // Any of the three bits enters here. For example, after a LiveData change dirtyFlags is
        // 0x1; 0x1 & 0x7 = 0x1, so visibility is recomputed, while 0x1 & 0x4 = 0 skips the
        // listener block.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null model leaves the LiveData null. safeUnbox then yields false, so the frame
                // is GONE; only a stored true makes it VISIBLE.
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Registering in slot 0 replaces any earlier LiveData, so later value changes
                // reach onFieldChange.
                updateLiveDataRegistration(0, viewModelIsLoading);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners read mViewModel at click time, so they need no update when the model or
        // isLoading changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.activateBtn.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This block uses the same 0x7 test as the computation above, so the value applied has
            // always been computed. The initial 0 would otherwise equal View.VISIBLE.
            this.mboundView4.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.ActivateViewModel viewModel = mViewModel;
        // With no view model, the click does nothing.
        if (viewModel == null) return;
        // An id other than 1 to 3 does nothing.
        switch(sourceId) {
            case 1: {
                viewModel.onActivateClick();
                break;
            }
            case 2: {
                viewModel.onClickRule();
                break;
            }
            case 3: {
                viewModel.onClickPrivacy();
                break;
            }
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
