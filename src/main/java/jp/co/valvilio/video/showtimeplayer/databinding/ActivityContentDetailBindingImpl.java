/*
 * Concrete binding for the detail layout: it finds fourteen views, keeps the root and a
 * FrameLayout overlay privately, and drives the header image and the overlay from a
 * PlayerInfoViewModel. Four dirty bits feed executeBindings: 0x1 when the loading-state LiveData
 * changes, 0x2 when the content-detail LiveData changes, 0x4 when a new model is set, and 0x8 from
 * invalidateAll. Each pass re-reads only the LiveData whose bits are set and re-registers
 * observation under local field 0 or 1, so later changes reach onFieldChange. It then updates the
 * header image, the gradient and the overlay's visibility and clickability.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ActivityContentDetailBindingImpl extends ActivityContentDetailBinding {

  @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Only slots 4 to 13 are located by id; slots 0 to 3 (root, header image, gradient, overlay) are
   * found through their binding tags.
   */
  @Nullable private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 4);
    sViewsWithIds.put(R.id.collapsing_toolbar_layout, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.navigation_layout, 7);
    sViewsWithIds.put(R.id.navigation_icon, 8);
    sViewsWithIds.put(R.id.title, 9);
    sViewsWithIds.put(R.id.media_route_button, 10);
    sViewsWithIds.put(R.id.content_fragment_layout, 11);
    sViewsWithIds.put(R.id.footer_layout, 12);
    sViewsWithIds.put(R.id.mini_controller_layout, 13);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  /**
   * Has no public field; only executeBindings reaches it, to toggle visibility, clickability and
   * focusability.
   */
  @NonNull
  private final android.widget.FrameLayout overlayLayout;

  public ActivityContentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: 0 root, 1 header image, 2 gradient, 3 overlay, and 4 to 13 from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityContentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 observes the loading-state LiveData and slot 1 the content-detail
    // LiveData, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[11]
        , (jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.mediarouter.app.MediaRouteButton) bindings[10]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
    this.gradient.setTag(null);
    this.headerImage.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.overlayLayout = (android.widget.FrameLayout) bindings[3];
    this.overlayLayout.setTag(null);
    setRootTag(root);
    // The first pass is scheduled only after the overlay and root fields are assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of ORing: 0x8 is inside every mask executeBindings tests, so it alone
        // already selects every update, including the gradient that only 0x8 draws.
        mDirtyFlags = 0x8L;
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
    // 43 is the binding id of the viewModel variable
    if (43 == variableId) {
      setViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
    }
    else {
      // An unknown id leaves the binding untouched and returns false, so the caller can tell the
      // variable was not consumed.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel ViewModel) {
    // The field is set before 0x4 is raised, so the next pass reads the new model; both LiveData
    // branches test 0x4 and re-register on the new model's LiveData.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the loading state, 1
    // for the content detail; any other slot marks nothing dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
      case 1 :
        return onChangeViewModelContentDetailInfoMulti((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
    // fieldId 0 means the LiveData value itself changed; returning true tells the framework that a
    // rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelContentDetailInfoMulti(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> ViewModelContentDetailInfoMulti, int fieldId) {
    // Same rule for the content-detail LiveData, raising 0x2 instead.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits and
    // causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelContentDetailInfoMultiImageUrl = null;
    androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
    jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoading = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoadingNonCancelable = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoadingLoadingNonCancelable = false;
    androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> viewModelContentDetailInfoMulti = null;
    jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel viewModelContentDetailInfoMultiValue = null;
    // Read once into a local, so the whole pass works against one model even if setViewModel runs
    // meanwhile.
    jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel viewModel = mViewModel;
    int viewModelLoadingStateValueIsLoadingLoadingNonCancelableViewVISIBLEViewGONE = 0;

    // 0xf is the union of the four input bits; with none of them set, nothing is read.
    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd = 0x1 | 0x4 | 0x8: the loading state is re-read when it changed, when the model was
      // replaced or on a full invalidate, but not when only the content detail (0x2) changed.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.getLoadingState
          viewModelLoadingState = viewModel.getLoadingState();
        }
        // Called even with null, so a replaced or cleared model's LiveData is no longer observed.
        updateLiveDataRegistration(0, viewModelLoadingState);


        if (viewModelLoadingState != null) {
          // read viewModel.loadingState.getValue()
          viewModelLoadingStateValue = viewModelLoadingState.getValue();
        }


        // read viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading
        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoading = (viewModelLoadingStateValue) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
        // read viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.LoadingNonCancelable
        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoadingNonCancelable = (viewModelLoadingStateValue) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.LoadingNonCancelable;
        if((dirtyFlags & 0xdL) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoading) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }
        if((dirtyFlags & 0xdL) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoadingNonCancelable) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x100L;
          }
        }
      }
      // 0xe = 0x2 | 0x4 | 0x8; a lone loading change (0x1) skips this read, and the header update
      // below, guarded by the same mask, is skipped too.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.getContentDetailInfoMulti
          viewModelContentDetailInfoMulti = viewModel.getContentDetailInfoMulti();
        }
        updateLiveDataRegistration(1, viewModelContentDetailInfoMulti);


        if (viewModelContentDetailInfoMulti != null) {
          // read viewModel.contentDetailInfoMulti.getValue()
          viewModelContentDetailInfoMultiValue = viewModelContentDetailInfoMulti.getValue();
        }


        // A null model, LiveData or value leaves the URL null, and it is passed to the image
        // loader as is.
        if (viewModelContentDetailInfoMultiValue != null) {
          // read viewModel.contentDetailInfoMulti.getValue().getImageUrl()
          viewModelContentDetailInfoMultiImageUrl = viewModelContentDetailInfoMultiValue.getImageUrl();
        }
      }
        // read (viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading) || (viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.LoadingNonCancelable)
        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoadingLoadingNonCancelable = androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoading || androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoadingNonCancelable;
    }

    // Example: LoadState.Loading makes the combined flag true, so the overlay is VISIBLE;
    // LoadingNonCancelable also gives VISIBLE; any other state, or a null value, gives GONE.
    if ((dirtyFlags & 0xdL) != 0) {
        if((dirtyFlags & 0xdL) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoadingLoadingNonCancelable) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }


        // read (loading || loading non-cancelable) ? View.VISIBLE : View.GONE
        viewModelLoadingStateValueIsLoadingLoadingNonCancelableViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoadingLoadingNonCancelable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Only a full invalidate sets the fixed gradient drawable; model or LiveData changes never
    // touch it.
    if ((dirtyFlags & 0x8L) != 0) {

      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.gradient, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.gradient.getContext(), R.drawable.bg_gradient_16_9));
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // Runs on 0x2, 0x4 or 0x8 with the URL read above, which may be null; the placeholder is
      // passed both as a resource id and as a Drawable.
      jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.headerImage, jp.co.valvilio.video.showtimeplayer.R.drawable.rtv_placeholder_16_9, this.headerImage, viewModelContentDetailInfoMultiImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.headerImage.getContext(), R.drawable.rtv_placeholder_16_9));
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // Clickable and focusable only for LoadingNonCancelable, so with plain Loading the overlay
      // is visible but not clickable; with a null state all three settings are off.
      this.overlayLayout.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoadingNonCancelable);
      this.overlayLayout.setFocusable(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateValueIsLoadingNonCancelable);
      this.overlayLayout.setVisibility(viewModelLoadingStateValueIsLoadingLoadingNonCancelableViewVISIBLEViewGONE);
    }
  }
	// dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
