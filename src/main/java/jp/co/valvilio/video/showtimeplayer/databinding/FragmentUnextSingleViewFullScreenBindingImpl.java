/*
 * Binds the full-screen player layout to a player type, a sub-info adapter and two view models,
 * and drives the cast view, the playback view and the fixed-contents view from them. setVariable
 * stores each value directly, sets its dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits and updates only the views whose inputs changed. The auto-play and
 * cast-controller-readiness LiveData values are observed in local slots 0 and 1, and together they
 * set the visibility of both playback views.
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
import androidx.lifecycle.MutableLiveData;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData;
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;
import jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt;

public class FragmentUnextSingleViewFullScreenBindingImpl extends FragmentUnextSingleViewFullScreenBinding {
    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The criteria view is found by its id and placed in slot 4; the tagged views fill slots 0
        // to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playback_view_criteria, 4);
    }

    public FragmentUnextSingleViewFullScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root container, 1 the playback view, 2 the cast view, 3 the
        // fixed-contents view and 4 the criteria view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUnextSingleViewFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two LiveData slots registered in executeBindings.
        super(bindingComponent, root, 2
            , (CastPlaybackView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (FixedContentsView) bindings[3]
            , (VodPlaybackView) bindings[1]
            , (View) bindings[4]
            );
        // The tags served only to find these views during mapping and are cleared once the views
        // are stored.
        this.castPlaybackView.setTag(null);
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        this.playbackView.setTag(null);
        setRootTag(root);
        // Field initializers run first, so this call turns the all-ones start value into 0x40,
        // which every mask in executeBindings includes, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 is enough because each rebind branch tests that bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means some change has not yet been applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids: 33 playerType, 37 subInfoAdapter, 11 exoPlayerViewModel, 13 infoViewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each recognized id stores the value, sets its bit, notifies that property and schedules
        // a rebind. An unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (33 == variableId) {
            this.mPlayerType = (PlayerViewActivity.PlayerType) variable;
            synchronized(this) {
                // 0x4 reaches only the player-type branch (mask 0x44).
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(33);
            super.requestRebind();
        }
        else if (37 == variableId) {
            this.mSubInfoAdapter = (FixedContentsView.SubInfoAdapter) variable;
            synchronized(this) {
                // 0x8 reaches only the sub-info adapter branch (mask 0x48).
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(37);
            super.requestRebind();
        }
        else if (11 == variableId) {
            this.mExoPlayerViewModel = (RTVExoPlayerViewModel) variable;
            synchronized(this) {
                // 0x10 falls only in mask 0x73, so a new player view model re-reads its readiness
                // LiveData and re-applies cast visibility.
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        }
        else if (13 == variableId) {
            this.mInfoViewModel = (PlayerInfoViewModel) variable;
            synchronized(this) {
                // 0x20 falls in 0x73 and 0x60, so both cast visibility and the fixed-contents view
                // model are refreshed.
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(13);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is auto-play and slot 1 is cast-controller readiness; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelPlaybackInitDataIsAutoPlay((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeExoPlayerViewModelReadyToShowCastController((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoViewModelPlaybackInitDataIsAutoPlay(MutableLiveData<Boolean> InfoViewModelPlaybackInitDataIsAutoPlay, int fieldId) {
        // fieldId 0 marks a new LiveData value; only then is the bit set and true returned so a
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExoPlayerViewModelReadyToShowCastController(MutableLiveData<Boolean> ExoPlayerViewModelReadyToShowCastController, int fieldId) {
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
        // Taking and clearing the flags together under the lock lets a change that arrives during
        // binding set a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> exoPlayerViewModelReadyToShowCastController = null;
        PlayerViewActivity.PlayerType playerType = mPlayerType;
        FixedContentsView.SubInfoAdapter subInfoAdapter = mSubInfoAdapter;
        RTVExoPlayerViewModel exoPlayerViewModel = mExoPlayerViewModel;
        java.lang.Boolean exoPlayerViewModelReadyToShowCastControllerGetValue = null;
        PlayerInfoViewModel infoViewModel = mInfoViewModel;
        java.lang.Boolean infoViewModelPlaybackInitDataIsAutoPlayGetValue = null;
        PlaybackInitData infoViewModelPlaybackInitData = null;
        LiveData<Boolean> infoViewModelPlaybackInitDataIsAutoPlay1 = null;

        // For example, a new auto-play value sets 0x1, which enters here and re-applies cast
        // visibility, while the three fixed-contents branches test false.
        if ((dirtyFlags & 0x73L) != 0) {



                if (exoPlayerViewModel != null) {
                    // read exoPlayerViewModel.readyToShowCastController
                    exoPlayerViewModelReadyToShowCastController = exoPlayerViewModel.getReadyToShowCastController();
                }
                // Replaces the LiveData observed in slot 1; a null value, when there is no player
                // view model, drops the earlier observation.
                updateLiveDataRegistration(1, exoPlayerViewModelReadyToShowCastController);


                if (exoPlayerViewModelReadyToShowCastController != null) {
                    // read exoPlayerViewModel.readyToShowCastController.getValue()
                    exoPlayerViewModelReadyToShowCastControllerGetValue = exoPlayerViewModelReadyToShowCastController.getValue();
                }

                if (infoViewModel != null) {
                    // read infoViewModel.playbackInitData
                    infoViewModelPlaybackInitData = infoViewModel.getPlaybackInitData();
                }


                // The chain stops at the first null, leaving the auto-play value null.
                if (infoViewModelPlaybackInitData != null) {
                    // read infoViewModel.playbackInitData.isAutoPlayLiveData
                    infoViewModelPlaybackInitDataIsAutoPlay1 = infoViewModelPlaybackInitData.isAutoPlayLiveData();
                }
                // Slot 0 follows the auto-play LiveData of the current init data.
                updateLiveDataRegistration(0, infoViewModelPlaybackInitDataIsAutoPlay1);


                if (infoViewModelPlaybackInitDataIsAutoPlay1 != null) {
                    // read infoViewModel.playbackInitData.isAutoPlayLiveData.getValue()
                    infoViewModelPlaybackInitDataIsAutoPlayGetValue = infoViewModelPlaybackInitDataIsAutoPlay1.getValue();
                }
        }
        if ((dirtyFlags & 0x73L) != 0) {

            // Both views get the same two values, and either may be null when its source is
            // absent.
            ViewExtensionKt.setCastVisibility(this.castPlaybackView, infoViewModelPlaybackInitDataIsAutoPlayGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
            ViewExtensionKt.setCastVisibility(this.playbackView, infoViewModelPlaybackInitDataIsAutoPlayGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
        }
        // After only a player-type change the flags are 0x4; 0x4 & 0x73 is 0, so only this call
        // runs.
        if ((dirtyFlags & 0x44L) != 0) {

            this.fixedContentsView.setPlayerType(playerType);
        }
        // Runs for a new info view model (0x20) or a full invalidation (0x40).
        if ((dirtyFlags & 0x60L) != 0) {

            this.fixedContentsView.setInfoViewModel(infoViewModel);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.fixedContentsView.setSubInfoAdapter(subInfoAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoViewModel.playbackInitData.isAutoPlayLiveData
        flag 1 (0x2L): exoPlayerViewModel.readyToShowCastController
        flag 2 (0x4L): playerType
        flag 3 (0x8L): subInfoAdapter
        flag 4 (0x10L): exoPlayerViewModel
        flag 5 (0x20L): infoViewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
