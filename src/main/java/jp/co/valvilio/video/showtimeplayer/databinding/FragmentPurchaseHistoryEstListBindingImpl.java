/*
 * Binds the est purchase-history list layout and shows its progress overlay only while the view
 * model's loading state holds LoadState.Loading. The constructor maps the inflated views and then
 * calls invalidateAll, which schedules the first executeBindings pass. setViewModel, and LiveData
 * changes routed through onFieldChange, set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, re-registers the LiveData observer and sets the
 * overlay visibility. Every access to mDirtyFlags is synchronized on the instance, so a bit set
 * while a pass runs is kept for the next pass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentPurchaseHistoryEstListBindingImpl extends FragmentPurchaseHistoryEstListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.est_list, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPurchaseHistoryEstListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array to the three slots that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseHistoryEstListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves a single observer slot, index 0, which executeBindings
        // fills with the loading-state LiveData. Slot 2 goes to the list and slot 1 to the
        // progress frame.
        super(bindingComponent, root, 1
            , (jp.co.valvilio.video.showtimeplayer.ui.home.views.PurchaseHistoryRecyclerView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tags used to find these views are cleared once the references are held.
        this.mboundView0.setTag(null);
        this.progressLayout.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the overlay matches the initial view model, or is GONE if
        // none has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, which is enough here because 0x4 lies inside the 0x7
                // mask and makes the next pass recompute everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the all-ones start value before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43 is accepted, and its value is cast to the list view model. A value of any
        // other type throws ClassCastException, and any other id returns false and changes
        // nothing.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the LiveData from the new model and move the
            // observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the loading-state LiveData registered in executeBindings, and no other
                // slot exists because the local field count is 1.
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        // fieldId 0 marks the whole value as changed. Returning true lets the base class schedule
        // a rebind that reads the new value.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int viewModelLoadingStateBooleanViewVISIBLEViewGONE = 0;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel viewModel = mViewModel;
        boolean viewModelLoadingStateInstanceOfLoading = false;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;

        // Mask 0x7 covers the LiveData (0x1), the view model (0x2) and invalidateAll (0x4), so any
        // one of them reruns the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // Runs even when the LiveData is null, so the observer is dropped from an old
                // LiveData when the model is replaced or removed. Otherwise it attaches to the new
                // one, whose changes then reach onFieldChange.
                updateLiveDataRegistration(0, viewModelLoadingState);


                // A null model, a null LiveData or an unset value leaves the value null, and null
                // fails the instanceof test below.
                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                }


                // read viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading
                viewModelLoadingStateInstanceOfLoading = (viewModelLoadingStateGetValue) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingStateInstanceOfLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? android.view.View.VISIBLE : android.view.View.GONE
                viewModelLoadingStateBooleanViewVISIBLEViewGONE = (viewModelLoadingStateInstanceOfLoading) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: a value of LoadState.Loading gives VISIBLE, while any other state or null gives
        // GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressLayout.setVisibility(viewModelLoadingStateBooleanViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): loading state is not Loading (android.view.View.GONE)
        flag 4 (0x10L): loading state is Loading (android.view.View.VISIBLE)
    flag mapping end*/
}
