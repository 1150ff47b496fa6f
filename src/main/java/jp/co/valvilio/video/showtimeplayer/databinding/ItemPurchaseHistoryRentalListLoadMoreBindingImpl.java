/*
 * Shows or hides the load-more footer's progress bar from the view model's paging load state.
 * Unlike the row binding, this one observes a LiveData. executeBindings registers the current
 * pagingLoadState LiveData in local field slot 0. Each time it emits, onFieldChange marks bit 0x1
 * so the next pass reads the new value. The bar is VISIBLE only while the value is an
 * AddMoreLoading instance and GONE for any other value, including null.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel;

public class ItemPurchaseHistoryRentalListLoadMoreBindingImpl extends ItemPurchaseHistoryRentalListLoadMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means the load-state LiveData emitted, 0x2 means the view model was set and 0x4
     * means full invalidate; mask 0x7 covers them all.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;

    public ItemPurchaseHistoryRentalListLoadMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseHistoryRentalListLoadMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed paging load state.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still passes the 0x7 mask, so the first pass registers the
                // LiveData and sets the bar's visibility.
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
        // binding variable id 43 = viewModel
        if (43 == variableId) {
            setViewModel((PurchaseHistoryRentalListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PurchaseHistoryRentalListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is only ever registered with pagingLoadState, so the cast matches what
                // updateLiveDataRegistration stored.
                return onChangeViewModelPagingLoadState((LiveData<BaseViewModel.PagingLoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPagingLoadState(LiveData<BaseViewModel.PagingLoadState> ViewModelPagingLoadState, int fieldId) {
        // field id 0 = any property
        if (fieldId == 0) {
            // Only field id 0 marks the binding dirty; returning true tells the base class a
            // rebind is needed.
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
            // Copying and clearing under the lock keeps a change that arrives mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel.PagingLoadState viewModelPagingLoadStateValue = null;
        boolean viewModelPagingLoadStateValueIsAddMoreLoading = false;
        LiveData<BaseViewModel.PagingLoadState> viewModelPagingLoadState = null;
        int viewModelPagingLoadStateValueIsAddMoreLoadingVISIBLEGONE3 = 0;
        BaseViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pagingLoadState
                    viewModelPagingLoadState = viewModel.getPagingLoadState();
                }
            // This runs even when the LiveData is null, so switching to a different or null view
            // model drops the observer on the old LiveData. It must happen before the value is
            // read so later emissions are not missed.
            updateLiveDataRegistration(0, viewModelPagingLoadState);

            if (viewModelPagingLoadState != null) {
                // read viewModel.pagingLoadState.getValue()
                viewModelPagingLoadStateValue = viewModelPagingLoadState.getValue();
            }

            // read viewModel.pagingLoadState.getValue() instanceof BaseViewModel.PagingLoadState.AddMoreLoading
            viewModelPagingLoadStateValueIsAddMoreLoading = viewModelPagingLoadStateValue instanceof BaseViewModel.PagingLoadState.AddMoreLoading;
            // A null or unset value fails the instanceof test and takes the GONE branch.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPagingLoadStateValueIsAddMoreLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.pagingLoadState.getValue() instanceof BaseViewModel.PagingLoadState.AddMoreLoading ? View.VISIBLE : View.GONE
                viewModelPagingLoadStateValueIsAddMoreLoadingVISIBLEGONE3 = ((viewModelPagingLoadStateValueIsAddMoreLoading) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Only the progress bar responds to the load state; the root layout itself is never
            // changed here.
            this.mboundView1.setVisibility(viewModelPagingLoadStateValueIsAddMoreLoadingVISIBLEGONE3);
        }
    }
}
