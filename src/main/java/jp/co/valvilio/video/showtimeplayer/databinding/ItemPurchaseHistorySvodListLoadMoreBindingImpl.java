/*
 * Shows a progress bar in the load-more row only while the view model's paging state is
 * AddMoreLoading. The binding watches the view model's pagingLoadState LiveData in local field
 * slot 0. A change there, a new view model or invalidateAll sets a dirty bit and requests a
 * rebind. executeBindings then re-registers the observer on whatever LiveData the current view
 * model returns, reads its value, and switches the bar between VISIBLE and GONE.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dirty bits used here: 0x1 means the observed LiveData changed, 0x2 means a new view model, and
 * 0x4 means a full invalidation.
 */
public class ItemPurchaseHistorySvodListLoadMoreBindingImpl extends ItemPurchaseHistorySvodListLoadMoreBinding {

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
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The progress bar, the only view whose state this binding changes.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public ItemPurchaseHistorySvodListLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: slot 0 is the root layout and slot 1 is the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseHistorySvodListLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot reserves room for the pagingLoadState observer registered in
        // executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside the 0x7 mask, so the next pass recomputes the bar's
                // visibility.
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
        // Only id 43 (the view model) is accepted; any other id returns false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel ViewModel) {
        // The next pass reads the new model's LiveData and moves the slot 0 observer to it, so
        // updates from the old model stop reaching this row.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPagingLoadState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the framework to schedule executeBindings. Any other field id leaves
     * the flags untouched and returns false.
     */
    private boolean onChangeViewModelPagingLoadState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> ViewModelPagingLoadState, int fieldId) {
        // 0 is the id for "all properties"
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
        // Snapshot and clear under the lock, so a LiveData change arriving mid-pass sets bit 0x1
        // again and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPagingLoadStateViewVISIBLEViewGONE = 0;
        jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel viewModel = mViewModel;
        boolean viewModelPagingLoadStateJavaLangObjectNullInstanceOfJpCoRakutenVideoShowtimeplayerUiBaseViewModelPagingLoadStateAddMoreLoading = false;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState viewModelPagingLoadStateJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> viewModelPagingLoadState = null;

        // All three bits fall inside 0x7, so every pass with any pending bit reads the state
        // again.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model the LiveData stays null, and slot 0 is then registered with
                // null.
                if (viewModel != null) {
                    // read viewModel.pagingLoadState
                    viewModelPagingLoadState = viewModel.getPagingLoadState();
                }
                // Registers before reading the value, so the binding observes exactly the LiveData
                // it reads, even when the view model hands back a different instance.
                updateLiveDataRegistration(0, viewModelPagingLoadState);


                if (viewModelPagingLoadState != null) {
                    // read viewModel.pagingLoadState.getValue()
                    viewModelPagingLoadStateJavaLangObjectNull = viewModelPagingLoadState.getValue();
                }


                // read (viewModel.pagingLoadState.getValue()) instanceof (jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading)
                viewModelPagingLoadStateJavaLangObjectNullInstanceOfJpCoRakutenVideoShowtimeplayerUiBaseViewModelPagingLoadStateAddMoreLoading = viewModelPagingLoadStateJavaLangObjectNull instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPagingLoadStateJavaLangObjectNullInstanceOfJpCoRakutenVideoShowtimeplayerUiBaseViewModelPagingLoadStateAddMoreLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read (viewModel.pagingLoadState.getValue()) instanceof (jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading) ? View.VISIBLE : View.GONE
            viewModelPagingLoadStateViewVISIBLEViewGONE = ((viewModelPagingLoadStateJavaLangObjectNullInstanceOfJpCoRakutenVideoShowtimeplayerUiBaseViewModelPagingLoadStateAddMoreLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The visibility is the only binding output. The root layout is never changed after
            // construction.
            this.mboundView1.setVisibility(viewModelPagingLoadStateViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
