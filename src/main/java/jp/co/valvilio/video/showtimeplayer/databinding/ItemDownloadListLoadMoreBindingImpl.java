/*
 * Shows the load-more row's progress bar only while the view model's paging load state LiveData
 * holds an AddMoreLoading value. The LiveData is observed in slot 0, and its changes set dirty bit
 * 0x1. A new view model sets 0x2 and a full invalidation sets 0x4. Any of these makes
 * executeBindings re-read the state and reset the progress bar's visibility, which is the only
 * bound property.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDownloadListLoadMoreBindingImpl extends ItemDownloadListLoadMoreBinding {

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
    private final android.widget.RelativeLayout loadMoreLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public ItemDownloadListLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the RelativeLayout root at 0 and the ProgressBar at 1. Both are kept as
        // private fields rather than passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDownloadListLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the paging load state LiveData in slot 0.
        super(bindingComponent, root, 1
            );
        this.loadMoreLayout = (android.widget.RelativeLayout) bindings[0];
        this.loadMoreLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes the 0x7 check, so the first bind always sets the progress
                // bar's visibility.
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
        // 43 is the view model's variable id, matching the id setViewModel announces. Other ids
        // return false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel ViewModel) {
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
                return onChangeViewModelPagingLoadState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPagingLoadState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> ViewModelPagingLoadState, int fieldId) {
        // Only a whole-value change (fieldId 0) sets bit 0x1 and asks for a rebind.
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
        // Held as BaseViewModel because getPagingLoadState is the only member read here.
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel viewModel = mViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState viewModelPagingLoadStateValue = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> viewModelPagingLoadState = null;
        int viewModelPagingLoadStateValueAddMoreLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelPagingLoadStateValueAddMoreLoading = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPagingLoadState()
                    viewModelPagingLoadState = viewModel.getPagingLoadState();
                }
                // Re-points the slot-0 observer at the current LiveData, or at null without a view
                // model, so later state changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelPagingLoadState);


                if (viewModelPagingLoadState != null) {
                    // read viewModel.getPagingLoadState().getValue()
                    viewModelPagingLoadStateValue = viewModelPagingLoadState.getValue();
                }


                // A null state (no view model, no LiveData, or no value yet) leaves the flag
                // false. Any PagingLoadState other than AddMoreLoading also leaves it false, so
                // the bar is GONE.
                if (viewModelPagingLoadStateValue != null) {
                    // read viewModel.getPagingLoadState().getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading
                    viewModelPagingLoadStateValueAddMoreLoading = (viewModelPagingLoadStateValue) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading;
                }
            // Records the branch in the local copy only: 0x10 when loading, 0x8 otherwise.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPagingLoadStateValueAddMoreLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.getPagingLoadState().getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading ? View.VISIBLE : View.GONE
                viewModelPagingLoadStateValueAddMoreLoadingViewVISIBLEViewGONE = ((viewModelPagingLoadStateValueAddMoreLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a value of AddMoreLoading gives VISIBLE, and any other value or null
            // gives GONE.
            this.progressBar.setVisibility(viewModelPagingLoadStateValueAddMoreLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
