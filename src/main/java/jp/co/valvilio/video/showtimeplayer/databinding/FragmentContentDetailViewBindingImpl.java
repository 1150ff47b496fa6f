/*
 * Binds the content-detail layout to a PlayerInfoViewModel by showing a header image taken from
 * the view model's content detail model and a loading overlay driven by the view model's load
 * state. Setters, invalidateAll and the LiveData change callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits, then updates only the
 * views each bit affects. Bit 0x1 marks a load-state change, 0x2 a content-detail change, 0x4 a
 * new view model and 0x8 a full refresh. The masks 0xd, 0xe and 0xf in executeBindings are unions
 * of these bits.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel;

public class FragmentContentDetailViewBindingImpl extends FragmentContentDetailViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their slots 4 to 12 in the
     * bindings array. Slots 0 to 3 (root, header image, gradient, overlay) are found through
     * binding tags in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x8. It is read
     * and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * The loading overlay layer; executeBindings sets its visibility, clickability and
     * focusability from the load state.
     */
    @NonNull

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.navigation_layout, 7);
        sViewsWithIds.put(R.id.navigation_icon, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.media_route_button_container, 10);
        sViewsWithIds.put(R.id.media_route_button, 11);
        sViewsWithIds.put(R.id.fragment_container, 12);
    }

    public FragmentContentDetailViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot per view index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentContentDetailViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots this binding can observe: slot 0 for the load state
        // and slot 1 for the content detail model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.mediarouter.app.MediaRouteButton) bindings[11]
                , (android.widget.FrameLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.widget.FrameLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                );
        // Clears the binding markers left in the tags of the views that mapBindings resolved by
        // tag.
        this.gradient.setTag(null);
        this.headerImage.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which is also the pass that draws the gradient.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone means rebind everything, because every mask tested in executeBindings
                // includes it.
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

    /**
     * Returns false for any variable id other than the view model's, so a caller that sets
     * variables generically learns this layout ignores that id.
     */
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
            // A new view model changes both observed LiveData objects, so 0x4 is part of both the
            // 0xd and 0xe masks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModelContentDetailInfoMulti((MutableLiveData<ContentDetailInfoMultiModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed, and only that kind of change
        // marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentDetailInfoMulti(MutableLiveData<ContentDetailInfoMultiModel> ViewModelContentDetailInfoMulti, int fieldId) {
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
        // Copies and resets the bits under the lock, so a change arriving while views are updated
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerInfoViewModel viewModel = mViewModel;
        boolean viewModelLoadingVisible = true;
        java.lang.String viewModelHeaderImageUrl = null;
        int viewModelLoadingVisibility = 0;
        boolean viewModelLoadingIsLoading = false;
        boolean viewModelLoadingNonCancelable = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<BaseViewModel.LoadState> viewModelLoadingState = null;
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // Moves the observation in slot 0 to the current view model's load state, or drops
                // it when the view model is null, so a replaced view model no longer triggers
                // rebinds.
                updateLiveDataRegistration(0, viewModelLoadingState);

                BaseViewModel.LoadState viewModelLoadingStateValue = null;
                if (viewModelLoadingState != null) {
                    viewModelLoadingStateValue = viewModelLoadingState.getValue();
                }

                // A null state leaves both flags false, which hides the overlay further down.
                if (viewModelLoadingStateValue != null) {
                    viewModelLoadingIsLoading = viewModelLoadingStateValue instanceof BaseViewModel.LoadState.Loading;
                    viewModelLoadingNonCancelable = viewModelLoadingStateValue instanceof BaseViewModel.LoadState.LoadingNonCancelable;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelLoadingIsLoading) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelLoadingNonCancelable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelContentDetailInfoMulti = null;
                if (viewModel != null) {
                    // read viewModel.contentDetailInfoMulti
                    viewModelContentDetailInfoMulti = viewModel.getContentDetailInfoMulti();
                }
                // Same re-registration for slot 1; a null view model, LiveData or value leaves the
                // URL null, and that null is still passed to the image loader below.
                updateLiveDataRegistration(1, viewModelContentDetailInfoMulti);

                ContentDetailInfoMultiModel viewModelContentDetailInfoMultiValue = null;
                if (viewModelContentDetailInfoMulti != null) {
                    viewModelContentDetailInfoMultiValue = (ContentDetailInfoMultiModel) viewModelContentDetailInfoMulti.getValue();
                }

                if (viewModelContentDetailInfoMultiValue != null) {
                    viewModelHeaderImageUrl = viewModelContentDetailInfoMultiValue.getHeaderImageUrl();
                }
            }
        }
        // Example: Loading gives isLoading true, so visible stays true; LoadingNonCancelable gives
        // isLoading false, so visible takes nonCancelable, which is true; any other state gives
        // false and the overlay becomes GONE.
        if ((dirtyFlags & 0xdL) != 0) {
            // the overlay is shown for both loading states
            if (!viewModelLoadingIsLoading) {
                // The default visibility of 0 is View.VISIBLE, so only the hidden case needs to be
                // assigned.
                viewModelLoadingVisible = viewModelLoadingNonCancelable;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelLoadingVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if (!viewModelLoadingVisible) {
                viewModelLoadingVisibility = View.GONE;
            }
        }
        // The gradient depends on no variable, so it is set only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.gradient, AppCompatResources.getDrawable(this.gradient.getContext(), R.drawable.bg_gradient_16_9));
        }
        // Runs when the content detail, the view model or everything changed, and reloads the
        // header even if the URL is the same; the placeholder is passed both as a resource id and
        // as a drawable.
        if ((dirtyFlags & 0xeL) != 0) {
            Drawable headerImagePlaceholder = AppCompatResources.getDrawable(this.headerImage.getContext(), R.drawable.rtv_placeholder_16_9);
            ImageViewBindingAdapter2.loadImageWithFallback(this.headerImage, R.drawable.rtv_placeholder_16_9, this.headerImage, viewModelHeaderImageUrl, headerImagePlaceholder);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // only a non-cancelable load blocks touches
            this.mboundView3.setClickable(viewModelLoadingNonCancelable);
            this.mboundView3.setFocusable(viewModelLoadingNonCancelable);
            // Example: after setViewModel with a view model in LoadingNonCancelable, bit 0x4
            // passes the 0xd mask and the overlay becomes visible, clickable and focusable, while
            // Loading makes it visible but not clickable.
            this.mboundView3.setVisibility(viewModelLoadingVisibility);
        }
    }

}
