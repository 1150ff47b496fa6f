/*
 * Binds the purchase history all-list layout, showing progressLayout only while the view model's
 * loading state holds a Loading value. setViewModel stores the model, sets flag 0x2, notifies
 * listeners and requests a rebind. The loading-state LiveData is registered in slot 0; when it
 * emits, onFieldChange sets 0x1. executeBindings takes and clears the flags. When any of bits 0x1,
 * 0x2 or 0x4 is set, it re-reads and re-registers the LiveData and maps its value to VISIBLE or
 * GONE.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryAllListViewModel;

public class FragmentPurchaseHistoryAllListBindingImpl extends FragmentPurchaseHistoryAllListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only all_list is mapped by id, to index 2; mapBindings fills index 0 with the root and index
    // 1 with progressLayout, whose tags the constructor resets.
    sViewsWithIds.put(R.id.all_list, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentPurchaseHistoryAllListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots match indices 0 to 2 cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentPurchaseHistoryAllListBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Local field count 1 corresponds to slot 0, used for the loading-state LiveData.
    super(bindingComponent, root, 1, (jp.co.valvilio.video.showtimeplayer.ui.home.views.PurchaseHistoryRecyclerView) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 lies inside the 0x7 mask tested in executeBindings, so an invalidation always
      // recomputes the progress visibility.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 43 is routed through setViewModel so that the flag, the notification and the rebind all
    // happen; any other id returns false.
    if (43 == variableId) {
      setViewModel((jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryAllListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PurchaseHistoryAllListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x2 falls inside mask 0x7, so a new view model causes its loading-state LiveData to be
      // fetched and registered.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only one registered; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoadingState((LiveData<BaseViewModel.LoadState>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelLoadingState(LiveData<BaseViewModel.LoadState> ViewModelLoadingState,
      int fieldId) {
    // Only fieldId 0 sets flag 0x1 and returns true; other field ids leave the flags unchanged.
    if (fieldId == 0) {
      synchronized (this) {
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
      // Copying and zeroing under the lock lets a change that arrives while bindings run set fresh
      // bits for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryAllListViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
    jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateGetValue = null;
    int viewModelLoadingStateIsLoadingViewVISIBLEViewGONE = 0;
    boolean viewModelLoadingStateIsLoading = false;

    // 0x7 covers flag 0 (LiveData emitted), flag 1 (view model replaced) and flag 2 (full
    // invalidation).
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
            // read viewModel.getLoadingState()
            viewModelLoadingState = viewModel.getLoadingState();
        }
        // Registering again on each pass swaps observation to the current view model's LiveData;
        // registering null drops the earlier one.
        updateLiveDataRegistration(0, viewModelLoadingState);


        // A null view model, null LiveData or null value fails the instanceof test below. For
        // example, a view model whose LiveData has no value yet leaves progressLayout GONE.
        if (viewModelLoadingState != null) {
            // read viewModel.loadingState.getValue()
            viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
        }


        // read viewModel.loadingState.getValue() is LoadState.Loading
        viewModelLoadingStateIsLoading = viewModelLoadingStateGetValue instanceof BaseViewModel.LoadState.Loading;
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelLoadingStateIsLoading) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read viewModel.loadingState.getValue() is LoadState.Loading ? View.VISIBLE : View.GONE
        viewModelLoadingStateIsLoadingViewVISIBLEViewGONE = ((viewModelLoadingStateIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // setVisibility runs whenever any bit in 0x7 was set, even if the computed visibility has not
    // changed.
    if ((dirtyFlags & 0x7L) != 0) {
      this.progressLayout.setVisibility(viewModelLoadingStateIsLoadingViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loadingState
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.loadingState.getValue() is LoadState.Loading ? View.VISIBLE : View.GONE
      flag 4 (0x10L): viewModel.loadingState.getValue() is LoadState.Loading ? View.VISIBLE : View.GONE
  flag mapping end*/
}
