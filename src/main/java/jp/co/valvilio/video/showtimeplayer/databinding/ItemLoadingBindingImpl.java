/*
 * Shows a progress bar only while the view model's paging load state holds a Loading value. The
 * binding observes the LiveData returned by getPagingLoadState in local slot 0. A change there
 * arrives through onFieldChange, sets dirty bit 0x1 and triggers a rebind; setViewModel sets 0x2
 * and invalidateAll sets 0x4. On any of these bits, executeBindings re-reads the LiveData and sets
 * the bar's visibility from its current value.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;

public class ItemLoadingBindingImpl extends ItemLoadingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public ItemLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: 0 is the RelativeLayout root and 1 the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, the slot later used for the paging load state
        // LiveData.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within the 0x7 mask, so a full refresh re-reads the state and sets the
                // visibility.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the LiveData from the new view model and move the
            // slot 0 registration to it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; any other slot returns false and causes no
                // rebind.
                return onChangeViewModelPagingLoadState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPagingLoadState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> ViewModelPagingLoadState
            , int fieldId) {
        // Only fieldId 0 marks the state dirty and returns true; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so updates arriving during the pass schedule another
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState> viewModelPagingLoadState = null;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.PagingLoadState viewModelPagingLoadStateGetValue = null;
        boolean viewModelPagingLoadStateGetValueIsLoading = false;
        int viewModelPagingLoadStateGetValueIsLoadingInt0Int8 = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pagingLoadState
                    viewModelPagingLoadState = viewModel.getPagingLoadState();
                }
                // The registration follows whichever LiveData the current view model returns,
                // including null when no view model is set.
                updateLiveDataRegistration(0, viewModelPagingLoadState);

                if (viewModelPagingLoadState != null) {
                    // read viewModel.pagingLoadState.getValue()
                    viewModelPagingLoadStateGetValue = viewModelPagingLoadState.getValue();
                }

                // read viewModel.pagingLoadState.getValue() is BaseViewModel.PagingLoadState.Loading
                viewModelPagingLoadStateGetValueIsLoading = viewModelPagingLoadStateGetValue instanceof BaseViewModel.PagingLoadState.Loading;
            if((dirtyFlags & 0x7L) != 0) {
                // Example: a Loading value gives 0 (View.VISIBLE), while any other value gives 8
                // (View.GONE); so does null from a missing view model or an empty LiveData.
                if(viewModelPagingLoadStateGetValueIsLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.pagingLoadState.getValue() is BaseViewModel.PagingLoadState.Loading ? View.VISIBLE : View.GONE
                viewModelPagingLoadStateGetValueIsLoadingInt0Int8 = ((viewModelPagingLoadStateGetValueIsLoading) ? (int) 0 : (int) 8);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(viewModelPagingLoadStateGetValueIsLoadingInt0Int8);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
