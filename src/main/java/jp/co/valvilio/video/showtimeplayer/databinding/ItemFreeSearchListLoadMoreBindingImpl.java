/*
 * Binds a load-more list row to a FreeSearchListViewModel: the progress bar is visible only while
 * the view model's paging load state holds an AddMoreLoading value, and is gone otherwise. Setting
 * the view model, or a change in the observed pagingLoadState LiveData, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits under the lock, moves
 * the LiveData observer to the current source and applies the visibility. The constructor ends
 * with invalidateAll, so the first pass treats every input as changed.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFreeSearchListLoadMoreBindingImpl extends ItemFreeSearchListLoadMoreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout loadMoreLayout;
    @NonNull
    private final android.widget.ProgressBar loadMoreProgress;

    public ItemFreeSearchListLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the array mapBindings fills from the tagged views under root. With
        // no id table, slot 0 is the root RelativeLayout and slot 1 the ProgressBar, as the
        // private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFreeSearchListLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 holds the pagingLoadState LiveData,
        // which executeBindings registers and onFieldChange dispatches on.
        super(bindingComponent, root, 1
            );
        this.loadMoreLayout = (android.widget.RelativeLayout) bindings[0];
        // Once the references are held, the layout tags used to locate these views are cleared.
        this.loadMoreLayout.setTag(null);
        this.loadMoreProgress = (android.widget.ProgressBar) bindings[1];
        this.loadMoreProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 lies inside the 0x7 mask that executeBindings
                // tests, so the next pass recomputes everything whatever else was pending.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the constructor's invalidateAll, because the field starts with
            // every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the id of the viewModel variable
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel) variable);
        }
        else {
            // Unknown ids return false, so a caller can tell that this layout has no such
            // variable; nothing is stored in that case.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model as replaced. The rebind that follows re-reads
            // pagingLoadState from the new instance.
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
        // 0 stands for a change of all fields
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
            // The bits are copied and cleared in one locked step. A change arriving while views
            // are being updated then sets fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelViewVisibility = 0;
        jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> viewModelPagingLoadState = null;
        boolean viewModelPagingLoadStateClassIsAddMoreLoading = false;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState viewModelPagingLoadStateGetValue = null;

        // 0x7 covers pagingLoadState (0x1), viewModel (0x2) and full invalidation (0x4); any of
        // them triggers a recompute.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pagingLoadState
                    viewModelPagingLoadState = viewModel.getPagingLoadState();
                }
                // When viewModel is null this passes null, which drops the observer on slot 0. A
                // replaced view model therefore stops driving the row.
                updateLiveDataRegistration(0, viewModelPagingLoadState);


                if (viewModelPagingLoadState != null) {
                    // read viewModel.pagingLoadState.getValue()
                    viewModelPagingLoadStateGetValue = viewModelPagingLoadState.getValue();
                }


                // A null view model, LiveData or value leaves the flag false. For example, an
                // unset view model yields View.GONE, so the bar is hidden.
                if (viewModelPagingLoadStateGetValue != null) {
                    // read viewModel.pagingLoadState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading
                    viewModelPagingLoadStateClassIsAddMoreLoading = viewModelPagingLoadStateGetValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading;
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPagingLoadStateClassIsAddMoreLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.pagingLoadState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading ? View.VISIBLE : View.GONE
                viewModelViewVisibility = ((viewModelPagingLoadStateClassIsAddMoreLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Only the progress bar changes; the RelativeLayout's own visibility is not touched
            // here.
            this.loadMoreProgress.setVisibility(viewModelViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pagingLoadState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.pagingLoadState.getValue() is not AddMoreLoading
        flag 4 (0x10L): viewModel.pagingLoadState.getValue() is AddMoreLoading
    flag mapping end*/
}
