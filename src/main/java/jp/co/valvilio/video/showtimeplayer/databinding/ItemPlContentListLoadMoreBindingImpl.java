/*
 * Shows the load-more row's ProgressBar only while the view model's paging-state LiveData holds an
 * AddMoreLoading value, and hides it otherwise. Unlike the other rows, this binding observes one
 * local field. executeBindings registers the current pagingLoadState LiveData in slot 0 through
 * updateLiveDataRegistration. Each change to that LiveData reaches onFieldChange, which sets bit
 * 0x1 and returns true, so another bind is scheduled. Setting a new view model sets bit 0x2, which
 * re-reads the LiveData and moves the registration to it.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;

public class ItemPlContentListLoadMoreBindingImpl extends ItemPlContentListLoadMoreBinding  {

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
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public ItemPlContentListLoadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPlContentListLoadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, reserved for viewModel.pagingLoadState.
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
                // 0x4 lies inside the 0x7 mask, so the first pass reads the state and registers
                // the observer.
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
        // 43: viewModel
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 triggers a pass that fetches pagingLoadState from the new view model and
            // re-registers slot 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPagingLoadState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPagingLoadState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> ViewModelPagingLoadState, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // True requests a rebind; for other field ids the change is ignored.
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
        jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel viewModel = mViewModel;
        boolean viewModelPagingLoadStateValueAddMoreLoadingJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> viewModelPagingLoadState = null;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState viewModelPagingLoadStateValue = null;
        int viewModelPagingLoadStateValueAddMoreLoadingViewVISIBLEViewGONE = 0;

        // Mask 0x7 is any of state changed (0x1), view model changed (0x2) or full rebind (0x4).
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pagingLoadState
                    viewModelPagingLoadState = viewModel.getPagingLoadState();
                }
                // Called before getValue so later changes to this LiveData reach onFieldChange.
                // Passing null, as happens when viewModel is null, drops whatever slot 0 observed
                // before.
                updateLiveDataRegistration(0, viewModelPagingLoadState);


                // With no LiveData, or a LiveData with no value yet, the value stays null and
                // instanceof below gives false.
                if (viewModelPagingLoadState != null) {
                    // read viewModel.pagingLoadState.getValue()
                    viewModelPagingLoadStateValue = viewModelPagingLoadState.getValue();
                }


                // read (viewModel.pagingLoadState.getValue()) is (BaseViewModel.PagingLoadState.AddMoreLoading)
                viewModelPagingLoadStateValueAddMoreLoadingJavaLangObjectNull = viewModelPagingLoadStateValue instanceof BaseViewModel.PagingLoadState.AddMoreLoading;
                // 0x10 and 0x8 record which branch was taken, only in the local copy of the bits.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelPagingLoadStateValueAddMoreLoadingJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read (viewModel.pagingLoadState.getValue()) is (BaseViewModel.PagingLoadState.AddMoreLoading) ? View.VISIBLE : View.GONE
                viewModelPagingLoadStateValueAddMoreLoadingViewVISIBLEViewGONE = ((viewModelPagingLoadStateValueAddMoreLoadingJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // AddMoreLoading gives VISIBLE; any other state, or null, gives GONE. The root
            // RelativeLayout has no expression and is never touched.
            this.mboundView1.setVisibility(viewModelPagingLoadStateValueAddMoreLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flags: 0x1 viewModel.pagingLoadState, 0x2 viewModel, 0x4 full rebind; 0x8/0x10 record the evaluated condition
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
