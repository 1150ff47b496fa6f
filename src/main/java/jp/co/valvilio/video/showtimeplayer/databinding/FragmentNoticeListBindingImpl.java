/*
 * Binds the notice list layout to its view model, showing a frame while the view model's loading
 * state is Loading and hiding it otherwise. Setting the view model or a change in its
 * loading-state LiveData sets a bit in mDirtyFlags and requests a rebind. executeBindings takes
 * and clears the bits, re-observes the loading-state LiveData in observer slot 0 and derives the
 * frame's visibility from its current value. Every method that reads or writes mDirtyFlags does so
 * under the instance lock.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel;

public class FragmentNoticeListBindingImpl extends FragmentNoticeListBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The list is found by id and placed in slot 2; slots 0 and 1 hold the tagged root and frame.
    sViewsWithIds.put(R.id.notice_list, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final FrameLayout mboundView1;

  public FragmentNoticeListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: root, frame and list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentNoticeListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observer slot, used for the loading-state LiveData.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 alone falls inside the 0x7 mask, so the next pass recomputes the visibility.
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
    // Only id 43 is accepted; any other id returns false.
    if (43 == variableId) {
      setViewModel((NoticeListViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NoticeListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 makes the next pass fetch the new view model's loading state and move the slot 0
        // observer onto it.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoadingState((LiveData<BaseViewModel.LoadState>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelLoadingState(LiveData<BaseViewModel.LoadState> ViewModelLoadingState,
      int fieldId) {
    // Field 0 means the LiveData's value changed; returning true makes the base class schedule a
    // rebind.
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
      // Flags are taken and cleared together, so a change during the pass earns a pass of its own.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NoticeListViewModel viewModel = mViewModel;
    int loadingVisibility = 0;

    if ((dirtyFlags & 0x7L) != 0) {



      // read viewModel != null ? viewModel.getLoadingState() : null
      androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
      // read viewModel?.loadingState.value
      jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateGetValue = null;
      // read (viewModel?.loadingState.value) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading
      boolean isLoading = false;


      if (viewModel != null) {
        // read viewModel.getLoadingState()
        viewModelLoadingState = viewModel.getLoadingState();
      }
      // Registering a null LiveData drops the observer left from an earlier view model.
      updateLiveDataRegistration(0, viewModelLoadingState);


      if (viewModelLoadingState != null) {
        // read viewModel?.loadingState.getValue()
        viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
      }


      // read (viewModel?.loadingState.value) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading
      isLoading = ((viewModelLoadingStateGetValue) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading);
      if((dirtyFlags & 0x7L) != 0) {
        if(isLoading) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }
      // read (viewModel?.loadingState.value) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? View.VISIBLE : View.GONE
      loadingVisibility = ((isLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Only the frame is bound; the list's visibility is not touched here.
      this.mboundView1.setVisibility(loadingVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loadingState
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidateAll
      flag 3 (0x8L): (viewModel?.loadingState.value) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? View.VISIBLE : View.GONE
      flag 4 (0x10L): (viewModel?.loadingState.value) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? View.VISIBLE : View.GONE
  flag mapping end*/
}
