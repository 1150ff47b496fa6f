/*
 * Shows the load-more row's progress bar only while the view model's paging load state is
 * AddMoreLoading. getPagingLoadState is observed in slot 0, and each emission sets a dirty bit
 * through onFieldChange. executeBindings then rereads the value and sets the bar to VISIBLE or
 * GONE. Setting a new view model moves the observer to that model's LiveData.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;

public class ItemFavoriteListLoadMoreBindingImpl extends ItemFavoriteListLoadMoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views carry binding expressions or are the root, so no id-based mapping is needed.
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.ProgressBar mboundView1;

    public ItemFavoriteListLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteListLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 gives the single LiveData slot used for the paging load state.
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
                // 0x4 is the full-refresh bit, and it falls inside the 0x7 mask that guards all
                // the work.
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
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model, so the next pass re-registers slot 0 on its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, and any other id returns false.
                return onChangeViewModelPagingLoadState((androidx.lifecycle.LiveData<BaseViewModel.PagingLoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPagingLoadState(androidx.lifecycle.LiveData<BaseViewModel.PagingLoadState> ViewModelPagingLoadState, int fieldId) {
        // fieldId 0 means the LiveData value changed, and returning true makes the base class
        // schedule a rebind.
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
            mDirtyFlags = 0;
        }
        int viewModelPagingLoadStateIsAddMoreLoadingViewVISIBLEViewGONE = 0;
        // The field's declared type is FavoriteListViewModel, and it is read here as
        // BaseViewModel, whose getPagingLoadState is used below.
        BaseViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<BaseViewModel.PagingLoadState> viewModelPagingLoadState = null;
        boolean viewModelPagingLoadStateIsAddMoreLoading = false;
        BaseViewModel.PagingLoadState viewModelPagingLoadStateGetValueAddMoreLoading = null;
        BaseViewModel.PagingLoadState viewModelPagingLoadStateValue = null;

        // The mask 0x7 covers a load-state emission (0x1), a new view model (0x2) and a full
        // refresh (0x4).
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pagingLoadState
                    viewModelPagingLoadState = viewModel.getPagingLoadState();
                }
                // Passing null unregisters the previous LiveData, so with no view model the bar
                // stops reacting.
                updateLiveDataRegistration(0, viewModelPagingLoadState);

                if (viewModelPagingLoadState != null) {
                    // read viewModel.pagingLoadState.getValue()
                    viewModelPagingLoadStateValue = viewModelPagingLoadState.getValue();
                }
                // read viewModel.pagingLoadState.getValue() is AddMoreLoading ? viewModel.pagingLoadState.value as AddMoreLoading : null
                viewModelPagingLoadStateGetValueAddMoreLoading = ((viewModelPagingLoadStateValue instanceof BaseViewModel.PagingLoadState.AddMoreLoading) ? ((BaseViewModel.PagingLoadState.AddMoreLoading)(viewModelPagingLoadStateValue)) : (null));

                // read (viewModel.pagingLoadState.getValue() is AddMoreLoading ? viewModel.pagingLoadState.value as AddMoreLoading : null) != null
                viewModelPagingLoadStateIsAddMoreLoading = (viewModelPagingLoadStateGetValueAddMoreLoading) != (null);
            // Bits 0x10 and 0x8 only record which branch was taken, and nothing later in this
            // method reads them.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPagingLoadStateIsAddMoreLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read (viewModel.pagingLoadState.getValue() is AddMoreLoading ? viewModel.pagingLoadState.value as AddMoreLoading : null) != null ? View.VISIBLE : View.GONE
                viewModelPagingLoadStateIsAddMoreLoadingViewVISIBLEViewGONE = ((viewModelPagingLoadStateIsAddMoreLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Only the progress bar's visibility is bound. The RelativeLayout root has no
            // expression.
            this.mboundView1.setVisibility(viewModelPagingLoadStateIsAddMoreLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pagingLoadState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.pagingLoadState.getValue() is AddMoreLoading ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.pagingLoadState.getValue() is AddMoreLoading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
