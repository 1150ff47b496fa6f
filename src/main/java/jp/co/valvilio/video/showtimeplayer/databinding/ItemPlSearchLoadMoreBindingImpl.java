/*
 * Shows a progress bar while the view model's pagingLoadState LiveData holds an AddMoreLoading
 * value and hides it otherwise. executeBindings registers this binding as an observer of that
 * LiveData. A later change arrives in onFieldChange, which sets bit 0x1 and triggers a rebind, so
 * visibility follows the LiveData without the caller doing anything. A new view model sets 0x2,
 * and the next rebind moves the registration to that model's LiveData.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPlSearchLoadMoreBindingImpl extends ItemPlSearchLoadMoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public ItemPlSearchLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the RelativeLayout root and 1 the ProgressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPlSearchLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable: local field id 0 is the pagingLoadState LiveData.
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
                // 0x4 marks a full refresh.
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
        // 43 is the binding id of "viewModel"
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The next executeBindings re-reads pagingLoadState from this view model and
            // re-registers the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Any other id returns false, which does not request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPagingLoadState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to schedule a rebind.
     */
    private boolean onChangeViewModelPagingLoadState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> ViewModelPagingLoadState, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies inside the 0x7 mask, so the next pass re-reads the LiveData value.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the update cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> viewModelPagingLoadState = null;
        java.lang.Object viewModelPagingLoadStateGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel viewModel = mViewModel;
        int viewModelPagingLoadStateBooleanViewVISIBLEViewGONE = 0;
        boolean viewModelPagingLoadStateBoolean = false;

        // 0x7 covers a LiveData change, a new view model and a full refresh.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pagingLoadState
                    viewModelPagingLoadState = viewModel.getPagingLoadState();
                }
                // Registering null drops the observer from any earlier LiveData. LiveData is only
                // observed while a lifecycle owner is set on this binding.
                updateLiveDataRegistration(0, viewModelPagingLoadState);


                // A missing view model, a missing LiveData or an unset value all leave the value
                // null. Null is not an instance of AddMoreLoading, so the bar is GONE. Example: an
                // AddMoreLoading value gives VISIBLE, and any other PagingLoadState gives GONE.
                if (viewModelPagingLoadState != null) {
                    // read viewModel.pagingLoadState.getValue()
                    viewModelPagingLoadStateGetValue = viewModelPagingLoadState.getValue();
                }


                // read viewModel.pagingLoadState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading
                viewModelPagingLoadStateBoolean = viewModelPagingLoadStateGetValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPagingLoadStateBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.pagingLoadState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading ? View.VISIBLE : View.GONE
                viewModelPagingLoadStateBooleanViewVISIBLEViewGONE = ((viewModelPagingLoadStateBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Only the ProgressBar changes; the root RelativeLayout keeps its visibility.
            this.mboundView1.setVisibility(viewModelPagingLoadStateBooleanViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pagingLoadState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.pagingLoadState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.pagingLoadState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState.AddMoreLoading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
