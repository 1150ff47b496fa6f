/*
 * Binds the VOD player layout: a root ConstraintLayout holding a player view, debug and progress
 * views, and three included child bindings. Setters and LiveData change callbacks raise bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock. It reads the info view model and its LiveData only along the branches the bits select, and
 * sets the visibility of the play-type selector and of the player view. The child bindings get the
 * same view model and lifecycle owner, and they are executed after the parent's own updates.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewVodPlayerBindingImpl extends ViewVodPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: slot 0 is the root, which includes three child layouts at slots 3,
        // 4 and 5. The three arrays run in parallel, so a layout name, its slot and its resource
        // must stay at the same position.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"view_double_tap_elements", "view_playback_select_type", "view_playback_sub_list"},
            new int[] {3, 4, 5},
            new int[] {jp.co.valvilio.video.showtimeplayer.R.layout.view_double_tap_elements,
                jp.co.valvilio.video.showtimeplayer.R.layout.view_playback_select_type,
                jp.co.valvilio.video.showtimeplayer.R.layout.view_playback_sub_list});
        // Views located by id are slots 2, 6 and 7; slot 1, the player view, is not listed here
        // and has its tag cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.empty, 2);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.debug_view, 6);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.progress_bar, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view and fills an 8-element array whose indices match the slots
     * declared in the static block, then hands that array to the private constructor.
     */
    public ViewVodPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewVodPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching local field ids 0 to 5 in onFieldChange;
        // each cast below depends on the slot numbering in the static block.
        super(bindingComponent, root, 6
            , (jp.co.valvilio.video.showtimeplayer.ui.common.PlayerDebugInfoView) bindings[6]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewDoubleTapElementsBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackSelectTypeBinding) bindings[4]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackSubListBinding) bindings[5]
            , (jp.co.valvilio.video.showtimeplayer.util.exolibrary.PlayerView) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            );
        // Registers each included binding as contained, so it is treated as part of this binding's
        // tree.
        setContainedBinding(this.doubleTapLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view once the view has been mapped.
        this.mboundView0.setTag(null);
        setContainedBinding(this.playbackSelectPlayType);
        setContainedBinding(this.playbackSubInfo);
        this.playerView.setTag(null);
        // setRootTag attaches this binding to root; invalidateAll then flags a full rebind, so the
        // first pass evaluates every expression.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x100 is the full-invalidation bit, and on its
                // own it selects every branch in executeBindings because both masks 0x1b4 and
                // 0x180 contain it.
                mDirtyFlags = 0x100L;
        }
        // Children keep their own dirty state, so each one is invalidated explicitly before a
        // single rebind is requested.
        doubleTapLayout.invalidateAll();
        playbackSelectPlayType.invalidateAll();
        playbackSubInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit, or if any of the three children
            // reports pending bindings; the checks short-circuit in this order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (doubleTapLayout.hasPendingBindings()) {
            return true;
        }
        if (playbackSelectPlayType.hasPendingBindings()) {
            return true;
        }
        if (playbackSubInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 11 goes to setExoPlayerViewModel and 13 to setInfoViewModel.
        // Any other id returns false to report that the variable was not accepted.
        if (11 == variableId) {
            setExoPlayerViewModel((jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel) variable);
        }
        else if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExoPlayerViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel ExoPlayerViewModel) {
        // Only stores the reference. Unlike setInfoViewModel, it raises no dirty bit and requests
        // no rebind.
        this.mExoPlayerViewModel = ExoPlayerViewModel;
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            // 0x80 marks the info view model as replaced. It is part of both masks 0x180 and
            // 0x1b4, so the next executeBindings recomputes both visibilities and passes the model
            // to the children again.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of variable id 13, the same id setVariable routes here, before the
        // rebind is scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed slot to a dirty bit: 0 to 0x1, 1 to 0x2, 2 (contentPlayInfo) to 0x4,
        // 3 to 0x8, 4 (hasSelectedPlayType) to 0x10 and 5 (showOverlay) to 0x20. An unknown slot
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeDoubleTapLayout((jp.co.valvilio.video.showtimeplayer.databinding.ViewDoubleTapElementsBinding) object, fieldId);
            case 1 :
                return onChangePlaybackSelectPlayType((jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackSelectTypeBinding) object, fieldId);
            case 2 :
                return onChangeInfoViewModelContentPlayInfo((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo>) object, fieldId);
            case 3 :
                return onChangePlaybackSubInfo((jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackSubListBinding) object, fieldId);
            case 4 :
                return onChangeInfoViewModelHasSelectedPlayType((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeInfoViewModelShowOverlay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDoubleTapLayout(jp.co.valvilio.video.showtimeplayer.databinding.ViewDoubleTapElementsBinding DoubleTapLayout, int fieldId) {
        // Only field id 0, the whole-object change, is acted on; any other id leaves the flags
        // untouched and returns false. Every handler below follows the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies outside masks 0x1b4 and 0x180, so a change in a child binding
                    // causes no recomputation in the parent. The child is refreshed only by
                    // executeBindingsOn at the end of executeBindings; the same holds for 0x2 and
                    // 0x8.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackSelectPlayType(jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackSelectTypeBinding PlaybackSelectPlayType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelContentPlayInfo(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo> InfoViewModelContentPlayInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is in mask 0x1b4, so a new contentPlayInfo value reruns the
                    // startAutoPlay branch and the selector visibility, but not the player view
                    // visibility, which needs 0x180.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackSubInfo(jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackSubListBinding PlaybackSubInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelHasSelectedPlayType(androidx.lifecycle.LiveData<java.lang.Boolean> InfoViewModelHasSelectedPlayType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelShowOverlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelShowOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to each included binding, so their LiveData observation follows the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        doubleTapLayout.setLifecycleOwner(lifecycleOwner);
        playbackSelectPlayType.setLifecycleOwner(lifecycleOwner);
        playbackSubInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives during this pass
        // sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        int playbackSelectPlayTypeVisibility = 0;
        boolean infoViewModelIsNull;
        int playerViewVisibility;

        // 0x1b4 combines invalidateAll 0x100, infoViewModel 0x80, showOverlay 0x20,
        // hasSelectedPlayType 0x10 and contentPlayInfo 0x4. Bits from 0x200 upward are branch
        // markers that exist only in the local copy and steer which LiveData is read below.
        if ((dirtyFlags & 0x1b4L) != 0) {
                // read infoViewModel == null
                infoViewModelIsNull = (infoViewModel) == (null);
            if((dirtyFlags & 0x1b4L) != 0) {
                if(infoViewModelIsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // 0x180 covers only a full invalidation or a new view model. Only those events can
            // change whether the model is null, so only then is the player view visibility
            // recomputed.
            if((dirtyFlags & 0x180L) != 0) {
                if(infoViewModelIsNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // the player view is hidden while there is no info view model
                playerViewVisibility = ((((dirtyFlags & 0x180L) != 0) && (infoViewModelIsNull)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        else {
            // These fallback values are never applied, because the player view visibility is
            // written only under 0x180, and 0x180 implies 0x1b4.
            playerViewVisibility = 0;
            infoViewModelIsNull = false;
        }

        boolean infoViewModelContentPlayInfoGetValueStartAutoPlay;
        // 0x200 was set above only when the model is non-null, so contentPlayInfo is read and
        // observed only in that case.
        if ((dirtyFlags & 0x200L) != 0) {
                androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo> infoViewModelContentPlayInfo = null;
                if (infoViewModel != null) {
                    // read infoViewModel.contentPlayInfo
                    infoViewModelContentPlayInfo = infoViewModel.getContentPlayInfo();
                }
                // Re-registers slot 2 on the current LiveData, so a later value change reaches
                // onChangeInfoViewModelContentPlayInfo and sets 0x4.
                updateLiveDataRegistration(2, infoViewModelContentPlayInfo);

                jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo infoViewModelContentPlayInfoGetValue = null;
                if (infoViewModelContentPlayInfo != null) {
                    // read infoViewModel.contentPlayInfo.getValue()
                    infoViewModelContentPlayInfoGetValue = infoViewModelContentPlayInfo.getValue();
                }

                // A missing LiveData and a null value both leave startAutoPlay false.
                if (infoViewModelContentPlayInfoGetValue != null) {
                    // read infoViewModel.contentPlayInfo.getValue().startAutoPlay
                    infoViewModelContentPlayInfoGetValueStartAutoPlay = infoViewModelContentPlayInfoGetValue.getStartAutoPlay();
                }
                else {
                    infoViewModelContentPlayInfoGetValueStartAutoPlay = false;
                }
        }
        else {
            infoViewModelContentPlayInfoGetValueStartAutoPlay = false;
        }

        boolean noViewModelOrStartAutoPlay = infoViewModelContentPlayInfoGetValueStartAutoPlay;
        if ((dirtyFlags & 0x1b4L) != 0) {
                // read (infoViewModel == null) || infoViewModel.contentPlayInfo.startAutoPlay
                if (infoViewModelIsNull) {
                    // A null model is treated as if auto play were on, which forces
                    // playTypeDecided to true below. With no model, showOverlay also reads as
                    // false, so the selector ends up GONE.
                    noViewModelOrStartAutoPlay = true;
                }
            if((dirtyFlags & 0x1b4L) != 0) {
                // 0x20000 marks the case where neither a null model nor auto play has decided the
                // play type, and it is the only route into reading hasSelectedPlayType.
                if(noViewModelOrStartAutoPlay) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        else {
            noViewModelOrStartAutoPlay = false;
        }

        boolean playTypeDecided;
        // Example: the model is present and startAutoPlay is false. Then 0x20000 is set,
        // hasSelectedPlayType is observed, and a null value unboxes to false.
        if ((dirtyFlags & 0x20000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelHasSelectedPlayType = null;
                if (infoViewModel != null) {
                    // read infoViewModel.hasSelectedPlayType
                    infoViewModelHasSelectedPlayType = infoViewModel.getHasSelectedPlayType();
                }
                // Slot 4 is registered only on this branch, so during a pass where the model is
                // null or startAutoPlay is true this call does not happen.
                updateLiveDataRegistration(4, infoViewModelHasSelectedPlayType);

                // read androidx.databinding.ViewDataBinding.safeUnbox(infoViewModel.hasSelectedPlayType.getValue())
                playTypeDecided = ViewDataBinding.safeUnbox((infoViewModelHasSelectedPlayType != null) ? (infoViewModelHasSelectedPlayType.getValue()) : (null));
        }
        else {
            playTypeDecided = false;
        }
        if ((dirtyFlags & 0x1b4L) != 0) {
                if (noViewModelOrStartAutoPlay) {
                    // A null model or auto play overrides hasSelectedPlayType, and the play type
                    // counts as decided.
                    playTypeDecided = true;
                }
            if((dirtyFlags & 0x1b4L) != 0) {
                if(playTypeDecided) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        else {
            playTypeDecided = false;
        }

        boolean hidePlaybackSelectPlayType;
        // 0x1000 is set only when the play type is decided. Only then does showOverlay affect the
        // result, so only then is slot 5 read and observed.
        if ((dirtyFlags & 0x1000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelShowOverlay = null;
                if (infoViewModel != null) {
                    // read infoViewModel.showOverlay
                    infoViewModelShowOverlay = infoViewModel.getShowOverlay();
                }
                updateLiveDataRegistration(5, infoViewModelShowOverlay);

                // read !(androidx.databinding.ViewDataBinding.safeUnbox(infoViewModel.showOverlay.getValue()))
                hidePlaybackSelectPlayType = !(ViewDataBinding.safeUnbox((infoViewModelShowOverlay != null) ? (infoViewModelShowOverlay.getValue()) : (null)));
        }
        else {
            hidePlaybackSelectPlayType = false;
        }
        if ((dirtyFlags & 0x1b4L) != 0) {
                // An undecided play type always keeps the selector visible, whatever showOverlay
                // holds. Trace: with the model present, startAutoPlay true and showOverlay false,
                // playTypeDecided is true and hide is true, so the selector is GONE; with
                // showOverlay true it is VISIBLE.
                if (!playTypeDecided) {
                    hidePlaybackSelectPlayType = false;
                }
            if((dirtyFlags & 0x1b4L) != 0) {
                if(hidePlaybackSelectPlayType) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // When 0x1b4 is clear this variable keeps its initial 0, which is View.VISIBLE,
                // but the write below is skipped in that case as well.
                playbackSelectPlayTypeVisibility = ((hidePlaybackSelectPlayType) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x1b4L) != 0) {
            // The visibility is set on the included layout's root view, because the include is
            // held as a binding rather than as a view.
            this.playbackSelectPlayType.getRoot().setVisibility(playbackSelectPlayTypeVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Children receive the model only on full invalidation or when the model is replaced;
            // changes carried only by LiveData skip this block.
            this.playbackSelectPlayType.setInfoViewModel(infoViewModel);
            this.playbackSubInfo.setInfoViewModel(infoViewModel);
            this.playerView.setVisibility(playerViewVisibility);
        }
        // Runs the children's bindings after the parent has pushed the view model into them, so
        // the children bind against the new model.
        executeBindingsOn(doubleTapLayout);
        executeBindingsOn(playbackSelectPlayType);
        executeBindingsOn(playbackSubInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
