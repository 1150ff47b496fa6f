/*
 * Implements the full-screen episode binding with the same dirty-bit cycle as the regular episode
 * binding, except that setVariable writes each input field itself. Each input sets its bit and
 * requests a rebind. Changes in the two Boolean LiveData values reach bits 0 and 1 through
 * onFieldChange. executeBindings takes and clears all bits under the lock, recomputes cast
 * visibility for both playback views, and forwards the listeners, player type and info view model
 * to the PLFixedContentsView. Bit positions differ from the regular binding, so masks cannot be
 * copied between the two classes.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentEpisodeViewFullScreenBindingImpl extends FragmentEpisodeViewFullScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the view with id playback_view_criteria slot 4, matching the cast in the
        // constructor.
        sViewsWithIds.put(R.id.playback_view_criteria, 4);
    }

    public FragmentEpisodeViewFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: indexes 0 to 3 for the tagged views and 4 from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentEpisodeViewFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching registration slots 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
            , (jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView) bindings[3]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.castPlaybackView.setTag(null);
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        this.playbackView.setTag(null);

        setRootTag(root);
        // Starts from bit 0x80, so the first pass runs every block whether or not the inputs are
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask used by executeBindings (0xb3, 0xa0, 0x84, 0xc0,
                // 0x88), so this one bit re-runs them all.
                mDirtyFlags = 0x80L;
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

    // variable ids are the generated BR constants
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every branch follows the same steps: store the field, set its bit, notify with the same
        // id, then request a rebind. An unknown id returns false and leaves the flags untouched.
        if (29 == variableId) {
            // A value of the wrong type for the id throws ClassCastException before any bit is
            // set.
            this.mPlType = (jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(29);
            super.requestRebind();
        }
        else if (28 == variableId) {
            this.mPlCallback = (jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(28);
            super.requestRebind();
        }
        else if (11 == variableId) {
            // Bit 0x10 is only in mask 0xb3, so a new exo player view model re-runs the cast pass
            // and re-registers slot 1, but forwards nothing to fixedContentsView.
            this.mExoPlayerViewModel = (jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        }
        else if (13 == variableId) {
            // Bit 0x20 is in both 0xb3 and 0xa0, so the info view model affects cast visibility
            // and is also passed to fixedContentsView.
            this.mInfoViewModel = (jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(13);
            super.requestRebind();
        }
        else if (2 == variableId) {
            // Bit 0x40 selects only mask 0xc0; for example 0x40 & 0xb3 is zero, so the cast pass
            // is skipped and only setCallback runs.
            this.mCallback = (jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the auto-play LiveData and slot 1 the cast-ready LiveData, as registered in
        // executeBindings; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelPlaybackInitDataIsAutoPlay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeExoPlayerViewModelIsCastVideoReadyToShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means that all properties changed
    private boolean onChangeExoPlayerViewModelIsCastVideoReadyToShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ExoPlayerViewModelIsCastVideoReadyToShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only within mask 0xb3, so a cast-ready change re-runs the cast
                    // visibility pass and nothing else.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelPlaybackInitDataIsAutoPlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelPlaybackInitDataIsAutoPlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 likewise re-runs only the cast visibility pass when the auto-play
                    // value changes.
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
            // Taking and clearing the bits together means a change during this pass sets new bits
            // and a new rebind request instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean exoPlayerViewModelIsCastVideoReadyToShowGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType plType = mPlType;
        jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener plCallback = mPlCallback;
        jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel exoPlayerViewModel = mExoPlayerViewModel;
        java.lang.Boolean infoViewModelPlaybackInitDataIsAutoPlayGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener callback = mCallback;
        androidx.lifecycle.LiveData<java.lang.Boolean> exoPlayerViewModelIsCastVideoReadyToShow = null;
        jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData infoViewModelPlaybackInitData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelPlaybackInitDataIsAutoPlay = null;

        // Mask 0xb3 covers bits 0, 1, 4, 5 and 7: either LiveData value, either view model, or a
        // full invalidation.
        if ((dirtyFlags & 0xb3L) != 0) {

                    if (exoPlayerViewModel != null) {
                        // read exoPlayerViewModel.isCastVideoReadyToShow
                        exoPlayerViewModelIsCastVideoReadyToShow = exoPlayerViewModel.isCastVideoReadyToShow();
                    }
                    // Slot 1 ties this LiveData to the cast-ready handler in onFieldChange.
                    updateLiveDataRegistration(1, exoPlayerViewModelIsCastVideoReadyToShow);


                    if (exoPlayerViewModelIsCastVideoReadyToShow != null) {
                        // read exoPlayerViewModel.isCastVideoReadyToShow.getValue()
                        exoPlayerViewModelIsCastVideoReadyToShowGetValue = exoPlayerViewModelIsCastVideoReadyToShow.getValue();
                    }

                    // Any null along the info view model chain leaves the auto-play value null,
                    // and that null is passed on to setCastVisibility.
                    if (infoViewModel != null) {
                        // read infoViewModel.playbackInitData
                        infoViewModelPlaybackInitData = infoViewModel.getPlaybackInitData();
                    }


                    if (infoViewModelPlaybackInitData != null) {
                        // read infoViewModel.playbackInitData.isAutoPlayLiveData
                        infoViewModelPlaybackInitDataIsAutoPlay = infoViewModelPlaybackInitData.isAutoPlayLiveData();
                    }
                    // Slot 0 ties the auto-play LiveData to bit 0x1.
                    updateLiveDataRegistration(0, infoViewModelPlaybackInitDataIsAutoPlay);


                    if (infoViewModelPlaybackInitDataIsAutoPlay != null) {
                        // read infoViewModel.playbackInitData.isAutoPlayLiveData.getValue()
                        infoViewModelPlaybackInitDataIsAutoPlayGetValue = infoViewModelPlaybackInitDataIsAutoPlay.getValue();
                    }
        }
        if ((dirtyFlags & 0xb3L) != 0) {
            // Both playback views receive the same auto-play and cast-ready pair, so their
            // visibility follows one rule.
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.castPlaybackView, infoViewModelPlaybackInitDataIsAutoPlayGetValue, exoPlayerViewModelIsCastVideoReadyToShowGetValue);
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.playbackView, infoViewModelPlaybackInitDataIsAutoPlayGetValue, exoPlayerViewModelIsCastVideoReadyToShowGetValue);
        }
        // Mask 0xa0 is bit 5 with full invalidation; the info view model is the only input used
        // both here and in the cast pass.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.fixedContentsView.setInfoViewModel(infoViewModel);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // 0x84 pairs the plType bit with 0x80; setting plType alone gives 0x4, which matches
            // no other mask.
            this.fixedContentsView.setPlType(plType);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // 0xc0 pairs the callback bit with 0x80.
            this.fixedContentsView.setCallback(callback);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // 0x88 pairs the plCallback bit with 0x80, so the two listeners are forwarded
            // independently of each other.
            this.fixedContentsView.setPlCallback(plCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoViewModel.playbackInitData.isAutoPlayLiveData
        flag 1 (0x2L): exoPlayerViewModel.isCastVideoReadyToShow
        flag 2 (0x4L): plType
        flag 3 (0x8L): plCallback
        flag 4 (0x10L): exoPlayerViewModel
        flag 5 (0x20L): infoViewModel
        flag 6 (0x40L): callback
        flag 7 (0x80L): null
    flag mapping end*/
}
