/*
 * Binds the rental purchase-history list layout and keeps its progress frame visible only while
 * the view model's loading state is LoadState.Loading. The constructor maps three views and calls
 * invalidateAll to schedule the first pass. setViewModel and the LiveData observer, through
 * onFieldChange, mark bits in mDirtyFlags under the instance lock. executeBindings then swaps
 * those bits out, re-registers the observer on the current LiveData and sets the frame's
 * visibility.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentPurchaseHistoryRentalListBindingImpl extends FragmentPurchaseHistoryRentalListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rental_list, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPurchaseHistoryRentalListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseHistoryRentalListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, is reserved for the loading-state LiveData. The base
        // constructor takes the progress frame first, from slot 1, and then the list, from slot 2.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (jp.co.valvilio.video.showtimeplayer.ui.home.views.PurchaseHistoryRecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tags that were used to locate these views.
        this.progressLayout.setTag(null);
        setRootTag(root);
        // Schedules an initial full pass so the frame starts in the right state, or GONE with no
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within the 0x7 mask, so this single bit makes the next pass recompute
                // everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones initial value before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43 is handled, and its value must be a rental list view model or the cast
        // throws. Other ids return false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read the LiveData from the new model and move the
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
                // Slot 0 is the only observed field, the LiveData registered in executeBindings.
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        // fieldId 0 reports that the whole value changed, and returning true lets the base class
        // request a rebind.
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
            // Clearing under the same lock that setters use means bits set during this pass
            // trigger another pass.
            mDirtyFlags = 0;
        }
        int viewModelLoadingStateBooleanViewVISIBLEViewGONE = 0;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel viewModel = mViewModel;
        boolean viewModelLoadingStateInstanceOfLoading = false;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;

        // Any of the three dirty sources, the LiveData (0x1), the model (0x2) or a full invalidate
        // (0x4), reruns the chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // Called with null as well, so a removed or replaced model's LiveData stops being
                // observed. A new one is observed from here on.
                updateLiveDataRegistration(0, viewModelLoadingState);


                // A missing model, a missing LiveData or an unset value yields null, and null is
                // not an instance of Loading.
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
        // Example: LoadState.Loading gives VISIBLE, while any other state or null gives GONE.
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
