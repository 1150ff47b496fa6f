/*
 * Binds a player screen's layout to four variables (a player type, a sub-info adapter and two view
 * models) and pushes their values into the cast view, the playback view and the fixed-contents
 * view. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, clears them, and updates only the views whose inputs
 * changed. Two LiveData values, auto-play and cast-controller readiness, are observed through
 * local field slots 0 and 1, and together they decide the visibility of both playback views.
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

public class FragmentUnextSingleViewBindingImpl extends FragmentUnextSingleViewBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The criteria view is located by its id and placed in slot 4 of the bindings array; the
        // other four views fill slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playback_view_criteria, 4);
    }

    public FragmentUnextSingleViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root container, 1 the playback view, 2 the cast view, 3 the
        // fixed-contents view and 4 the criteria view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUnextSingleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two LiveData registrations
        // made in executeBindings.
        super(bindingComponent, root, 2
            , (CastPlaybackView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (FixedContentsView) bindings[3]
            , (VodPlaybackView) bindings[1]
            , (View) bindings[4]
            );
        // The tags served only to locate these views during mapping and are cleared once the views
        // are held in fields.
        this.castPlaybackView.setTag(null);
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        this.playbackView.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Field initializers run before this body, so this call replaces the all-ones start value
        // with the single bit 0x40. Every mask in executeBindings includes that bit, so the first
        // pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because bit 0x40 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or LiveData change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids: 33 playerType, 37 subInfoAdapter, 11 exoPlayerViewModel, 13 infoViewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this layout does not use leaves all fields untouched and returns false.
        boolean variableSet = true;
        if (33 == variableId) {
            setPlayerType((PlayerViewActivity.PlayerType) variable);
        }
        else if (37 == variableId) {
            setSubInfoAdapter((FixedContentsView.SubInfoAdapter) variable);
        }
        else if (11 == variableId) {
            setExoPlayerViewModel((RTVExoPlayerViewModel) variable);
        }
        else if (13 == variableId) {
            setInfoViewModel((PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerType(@Nullable PlayerViewActivity.PlayerType PlayerType) {
        // Each setter stores the value, sets its dirty bit under the lock, notifies that property
        // id and schedules a rebind; the views change only when executeBindings runs.
        this.mPlayerType = PlayerType;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0x44, so only the fixed-contents player type is
            // refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSubInfoAdapter(@Nullable FixedContentsView.SubInfoAdapter SubInfoAdapter) {
        this.mSubInfoAdapter = SubInfoAdapter;
        synchronized(this) {
            // Bit 0x8 falls only in mask 0x48, so only the sub-info adapter is refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setExoPlayerViewModel(@Nullable RTVExoPlayerViewModel ExoPlayerViewModel) {
        this.mExoPlayerViewModel = ExoPlayerViewModel;
        synchronized(this) {
            // Bit 0x10 falls only in mask 0x73, so a new player view model re-reads its
            // cast-controller LiveData and re-applies cast visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            // Bit 0x20 falls in both 0x73 and 0x60, so a new info view model refreshes cast
            // visibility and is also handed to the fixed-contents view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for auto-play, 1 for
        // cast-controller readiness. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelPlaybackInitDataIsAutoPlay((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeExoPlayerViewModelReadyToShowCastController((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoViewModelPlaybackInitDataIsAutoPlay(MutableLiveData<Boolean> InfoViewModelPlaybackInitDataIsAutoPlay, int fieldId) {
        // A fieldId of 0 marks a new LiveData value; only then is the bit set and true returned so
        // that a rebind follows.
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
        // Reading and clearing the flags in one locked step means a change that arrives while the
        // views are being updated sets a fresh bit and causes another pass.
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

        // 0x73 joins invalidateAll, both view models and both LiveData bits. For example, a
        // readiness change sets only 0x2, which enters here while 0x44, 0x60 and 0x48 test false,
        // so fixedContentsView is left alone.
        if ((dirtyFlags & 0x73L) != 0) {



                if (exoPlayerViewModel != null) {
                    // read exoPlayerViewModel.readyToShowCastController
                    exoPlayerViewModelReadyToShowCastController = exoPlayerViewModel.getReadyToShowCastController();
                }
                // Swaps the LiveData observed in slot 1 for the current one. With no player view
                // model the value is null, which drops the earlier observation.
                updateLiveDataRegistration(1, exoPlayerViewModelReadyToShowCastController);


                if (exoPlayerViewModelReadyToShowCastController != null) {
                    // read exoPlayerViewModel.readyToShowCastController.getValue()
                    exoPlayerViewModelReadyToShowCastControllerGetValue = exoPlayerViewModelReadyToShowCastController.getValue();
                }

                if (infoViewModel != null) {
                    // read infoViewModel.playbackInitData
                    infoViewModelPlaybackInitData = infoViewModel.getPlaybackInitData();
                }


                // The read chain stops at the first null, leaving the auto-play value null.
                if (infoViewModelPlaybackInitData != null) {
                    // read infoViewModel.playbackInitData.isAutoPlayLiveData
                    infoViewModelPlaybackInitDataIsAutoPlay1 = infoViewModelPlaybackInitData.isAutoPlayLiveData();
                }
                // Slot 0 follows whichever auto-play LiveData the current init data holds, so
                // replacing the info view model moves the observation as well.
                updateLiveDataRegistration(0, infoViewModelPlaybackInitDataIsAutoPlay1);


                if (infoViewModelPlaybackInitDataIsAutoPlay1 != null) {
                    // read infoViewModel.playbackInitData.isAutoPlayLiveData.getValue()
                    infoViewModelPlaybackInitDataIsAutoPlayGetValue = infoViewModelPlaybackInitDataIsAutoPlay1.getValue();
                }
        }
        if ((dirtyFlags & 0x73L) != 0) {

            // Both playback views get the same pair of values, and either value may be null when
            // its view model or LiveData is absent.
            ViewExtensionKt.setCastVisibility(this.castPlaybackView, infoViewModelPlaybackInitDataIsAutoPlayGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
            ViewExtensionKt.setCastVisibility(this.playbackView, infoViewModelPlaybackInitDataIsAutoPlayGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
        }
        // For example, after only setPlayerType the flags are 0x4; 0x4 & 0x73 is 0, so the
        // LiveData reads are skipped and only this call runs.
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
