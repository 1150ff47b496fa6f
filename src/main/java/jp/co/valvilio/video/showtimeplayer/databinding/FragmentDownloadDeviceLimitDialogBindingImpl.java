/*
 * Shows a loading overlay on the download device-limit dialog while the view model reports a load.
 * Three events each set one bit in mDirtyFlags and request a rebind: setting the view model, a
 * change in its loadingState LiveData, or a call to invalidateAll. executeBindings then takes and
 * clears those bits under the instance lock. If any bit was set, it reads the current load state
 * and writes the overlay's visibility, clickability and focusability. The LiveData is watched
 * through local field slot 0, which onFieldChange maps back to the state-changed bit, so every new
 * value leads to another pass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;

public class FragmentDownloadDeviceLimitDialogBindingImpl extends FragmentDownloadDeviceLimitDialogBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array built by mapBindings; slots 2 to 7 here match the
     * indexes the private constructor casts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.download_device_limit_title, 3);
        sViewsWithIds.put(R.id.download_device_limit_text, 4);
        sViewsWithIds.put(R.id.download_action_button, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.dialog_close_button, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Overlay container at slot 1 whose visibility and touch handling follow the load state; slot
     * 0 is the root.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the root into 8 slots, one per mapped view, and hands that array to the
     * private constructor.
     */
    public FragmentDownloadDeviceLimitDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadDeviceLimitDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that loadingState uses;
        // each cast must match the view type in the layout, or a ClassCastException is thrown
        // here.
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first pass even before any view model is set, so the overlay starts GONE and
        // not clickable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; assigning instead of OR-ing replaces the all-ones
                // start value of mDirtyFlags with just the bit the 0x7 masks test.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; executeBindings is what clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the value was
        // ignored.
        boolean variableSet = true;
        // 43 is the binding id of the viewModel variable
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel ViewModel) {
        // 0x2 marks a replaced view model; requestRebind schedules executeBindings instead of
        // running it now.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, filled by updateLiveDataRegistration(0, ...); any
        // other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks for a rebind; a non-zero field id leaves the flags untouched.
     */
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel.LoadState viewModelLoadingStateValue = null;
        boolean viewModelLoadingStateLoadingStateLoadingBoolean = false;
        boolean viewModelLoadingStateIsAnyLoading = false;
        BaseViewModel viewModel = mViewModel;
        LiveData<BaseViewModel.LoadState> viewModelLoadingState = null;
        int viewModelLoadingStateAnyLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingStateLoadingStateLoadingNonCancelableBoolean = false;

        // 0x7 covers state-changed, view-model and invalidate-all, and any of them re-reads the
        // whole chain from view model to value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // Registering slot 0 on every pass moves the observer to the current view model's
                // LiveData; with no view model, null is passed and the old observer is dropped.
                updateLiveDataRegistration(0, viewModelLoadingState);


                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.value
                    viewModelLoadingStateValue = viewModelLoadingState.getValue();
                }


                // A null value (no view model, no LiveData or no value yet) leaves both flags
                // false, which hides the overlay and makes it not clickable.
                if (viewModelLoadingStateValue != null) {
                    viewModelLoadingStateLoadingStateLoadingBoolean = viewModelLoadingStateValue instanceof BaseViewModel.LoadState.Loading;
                    viewModelLoadingStateLoadingStateLoadingNonCancelableBoolean = viewModelLoadingStateValue instanceof BaseViewModel.LoadState.LoadingNonCancelable;
                }
            // Bits 0x8 to 0x100 only record, in the local copy, which branch each condition took;
            // they are never written back to mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingStateLoadingStateLoadingBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= viewModelLoadingStateLoadingStateLoadingNonCancelableBoolean ? 0x40L : 0x20L;
            }

                // the overlay is shown for either kind of loading
                viewModelLoadingStateIsAnyLoading = viewModelLoadingStateLoadingStateLoadingBoolean || viewModelLoadingStateLoadingStateLoadingNonCancelableBoolean;
            if((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= viewModelLoadingStateIsAnyLoading ? 0x100L : 0x80L;
            }
                // Loading gives VISIBLE but not clickable, LoadingNonCancelable gives VISIBLE plus
                // clickable and focusable, and any other state gives GONE.
                viewModelLoadingStateAnyLoadingViewVISIBLEViewGONE = viewModelLoadingStateIsAnyLoading ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // only a non-cancelable load makes the overlay swallow touches
            this.mboundView1.setClickable(viewModelLoadingStateLoadingStateLoadingNonCancelableBoolean);
            this.mboundView1.setFocusable(viewModelLoadingStateLoadingStateLoadingNonCancelableBoolean);
            this.mboundView1.setVisibility(viewModelLoadingStateAnyLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
