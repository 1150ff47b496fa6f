/*
 * Binds a load-more footer row whose progress bar is shown only while the view model's paging load
 * state LiveData holds an AddMoreLoading value. Setting the view model sets bit 0x2 and requests a
 * rebind. executeBindings then reads the LiveData, tracks it in observed slot 0 and sets the bar's
 * visibility. When that LiveData changes, onFieldChange sets bit 0x1 so the next pass recomputes
 * the visibility from the new value.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPurchaseHistoryEstListLoadMoreBindingImpl extends ItemPurchaseHistoryEstListLoadMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundView0;
    @NonNull
    private final android.widget.ProgressBar boundView1;

    public ItemPurchaseHistoryEstListLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root at index 0 and the progress bar at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseHistoryEstListLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed slot 0, the one updateLiveDataRegistration and
        // onFieldChange use for the paging load state.
        super(bindingComponent, root, 1
            );
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.ProgressBar) bindings[1];
        this.boundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in the 0x7 mask, so the first pass reads the state and updates slot 0
                // even before a view model is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel (id 43) exists here; any other id, the item id 5 included, returns false.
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
        // Bit 0x2 lies in the 0x7 mask, so the next pass calls getPagingLoadState on the new view
        // model and points slot 0 at its LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPagingLoadState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPagingLoadState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> ViewModelPagingLoadState, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            // Sets bit 0x1 and returns true so a rebind follows; other field ids are ignored and
            // return false.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during the pass gets its own
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel viewModel = mViewModel;
        boolean viewModelPagingLoadStateJavaLangObjectNullViewModelPagingLoadStateValueSuperTypeAddMoreLoadingViewVISIBLEViewGONE = false;
        int viewModelPagingLoadStateJavaLangObjectNullViewModelPagingLoadStateValueSuperTypeAddMoreLoadingViewVISIBLE = 0;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> viewModelPagingLoadState = null;
        boolean viewModelPagingLoadStateJavaLangObjectNull = false;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState viewModelPagingLoadStateValue = null;

        // Any of the three bits recomputes everything, since the bar has this one input.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pagingLoadState
                    viewModelPagingLoadState = viewModel.getPagingLoadState();
                }
                // Runs on every pass with the current LiveData, null included, so slot 0 follows
                // whichever view model is set now.
                updateLiveDataRegistration(0, viewModelPagingLoadState);

                if (viewModelPagingLoadState != null) {
                    // read viewModel.pagingLoadState.getValue()
                    viewModelPagingLoadStateValue = viewModelPagingLoadState.getValue();
                }

                // Example: a value that is an AddMoreLoading gives VISIBLE; a null view model,
                // null LiveData, null value or any other state gives GONE.
                viewModelPagingLoadStateJavaLangObjectNull = (viewModelPagingLoadStateValue) != (null);
                // read viewModel.pagingLoadState.getValue() instanceof AddMoreLoading
                viewModelPagingLoadStateJavaLangObjectNullViewModelPagingLoadStateValueSuperTypeAddMoreLoadingViewVISIBLEViewGONE = viewModelPagingLoadStateJavaLangObjectNull ? (viewModelPagingLoadStateValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading) : false;
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelPagingLoadStateJavaLangObjectNullViewModelPagingLoadStateValueSuperTypeAddMoreLoadingViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ... instanceof AddMoreLoading ? View.VISIBLE : View.GONE
                viewModelPagingLoadStateJavaLangObjectNullViewModelPagingLoadStateValueSuperTypeAddMoreLoadingViewVISIBLE = ((viewModelPagingLoadStateJavaLangObjectNullViewModelPagingLoadStateValueSuperTypeAddMoreLoadingViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // GONE also frees the bar's space in the layout, unlike INVISIBLE.
            this.boundView1.setVisibility(viewModelPagingLoadStateJavaLangObjectNullViewModelPagingLoadStateValueSuperTypeAddMoreLoadingViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pagingLoadState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.pagingLoadState == null ? null : viewModel.pagingLoadState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.pagingLoadState == null ? null : viewModel.pagingLoadState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
