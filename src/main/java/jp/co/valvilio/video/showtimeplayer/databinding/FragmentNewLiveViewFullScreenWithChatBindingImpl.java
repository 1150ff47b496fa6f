/*
 * Binds the full-screen live view with chat layout to four bindable variables and two observed
 * LiveData values. Setters and LiveData changes each OR a bit into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits and touches only the views whose inputs
 * changed. The cast, overlay and playback views take their visibility from an auto-play flag and a
 * cast-ready flag read through the two view models. The fixed contents view is handed the player
 * type, info view model and sub-info adapter. Every method that reads or writes mDirtyFlags does
 * so under the instance lock.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentNewLiveViewFullScreenWithChatBindingImpl extends FragmentNewLiveViewFullScreenWithChatBinding {

    /**
     * No included layouts, so mapBindings resolves nothing nested.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views: the criteria view lands in slot 5 and the chat input layout in slot 6 of
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playback_view_criteria, 5);
        sViewsWithIds.put(R.id.live_chat_input_layout, 6);
    }

    public FragmentNewLiveViewFullScreenWithChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: tagged views in 0 to 4, id-only views in 5 and 6; the array then goes to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNewLiveViewFullScreenWithChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slot 0 for the auto-play LiveData and slot 1 for the cast-ready
        // LiveData, the ids used later in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView) bindings[4]
            , (jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout) bindings[6]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.NewLiveOverlayView) bindings[3]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // Clears the tags mapBindings used to find these views.
        this.castPlaybackView.setTag(null);
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        this.liveOverlayView.setTag(null);
        this.playbackView.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first pass pushes every value, null or not.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment: 0x80 alone matches each mask in executeBindings (0xb3, 0x84,
                // 0xa0, 0x88), so the next pass redoes every binding.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A leftover bit from any source, LiveData changes included, means a pass is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids give false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        if (33 == variableId) {
            setPlayerType((jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType) variable);
        }
        else if (37 == variableId) {
            setSubInfoAdapter((jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter) variable);
        }
        else if (11 == variableId) {
            setExoPlayerViewModel((jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel) variable);
        }
        else if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private void setPlayerType(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType PlayerType) {
        // Bit 0x4 is tested only by 0x84, so the cast visibility is not recomputed for a new
        // player type.
        this.mPlayerType = PlayerType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    private void setSubInfoAdapter(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter SubInfoAdapter) {
        // Bit 0x8 is tested only by 0x88, which passes the adapter to the fixed contents view.
        this.mSubInfoAdapter = SubInfoAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    private void setExoPlayerViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel ExoPlayerViewModel) {
        // Bit 0x10 lies in 0xb3, so the next pass reads the new view model's cast-ready LiveData
        // and re-points the slot 1 observer.
        this.mExoPlayerViewModel = ExoPlayerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    private void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        // Bit 0x20 lies in 0xb3 and 0xa0: the auto-play LiveData is fetched and observed again,
        // and the fixed contents view receives the new view model.
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    // The view model is only stored; it takes no part in the bindings.
    private void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch key is the observer slot; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAutoPlayLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeReadyToShowCastController((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAutoPlayLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AutoPlayLiveData, int fieldId) {
        // Field 0 means the LiveData's value changed; true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReadyToShowCastController(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ReadyToShowCastController, int fieldId) {
        // 0x2 sits inside 0xb3 and outside the other masks, so only the cast visibility is redone.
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
        synchronized(this) {
            // Reading and zeroing in one locked step means a change arriving mid-pass sets a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One snapshot of each variable keeps the pass consistent even if a setter runs meanwhile.
        jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType playerType = mPlayerType;
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter subInfoAdapter = mSubInfoAdapter;
        jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel exoPlayerViewModel = mExoPlayerViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        // values handed to the cast visibility binding
        java.lang.Boolean autoPlay = null;
        java.lang.Boolean isCastPlayer = null;

        // Worked case: after invalidateAll dirtyFlags is 0x80, 0x80 & 0xb3 is nonzero, so both
        // LiveData values are read; after a subInfoAdapter change it is 0x8, which misses 0xb3 and
        // skips this block.
        if ((dirtyFlags & 0xb3L) != 0) {

                // read exoPlayerViewModel != null ? exoPlayerViewModel.getReadyToShowCastController() : null
                androidx.lifecycle.LiveData<java.lang.Boolean> exoPlayerViewModelGetReadyToShowCastController = null;
                // read infoViewModel != null ? infoViewModel.getPlaybackInitData() : null
                jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData infoViewModelPlaybackInitData = null;
                // read infoViewModelPlaybackInitData != null ? infoViewModelPlaybackInitData.isAutoPlayLiveData() : null
                androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelPlaybackInitDataIsAutoPlayLiveData = null;


                if (exoPlayerViewModel != null) {
                    // read exoPlayerViewModel.getReadyToShowCastController()
                    exoPlayerViewModelGetReadyToShowCastController = exoPlayerViewModel.getReadyToShowCastController();
                }
                // A null LiveData here still registers, which clears the observer an earlier
                // player view model left in slot 1.
                updateLiveDataRegistration(1, exoPlayerViewModelGetReadyToShowCastController);

                if (infoViewModel != null) {
                    // read infoViewModel.getPlaybackInitData()
                    infoViewModelPlaybackInitData = infoViewModel.getPlaybackInitData();
                }
                // isCastPlayer stays null if the player view model, its LiveData or the current
                // value is missing.
                if (exoPlayerViewModelGetReadyToShowCastController != null) {
                    // read exoPlayerViewModel.getReadyToShowCastController().getValue()
                    isCastPlayer = exoPlayerViewModelGetReadyToShowCastController.getValue();
                }
                if (infoViewModelPlaybackInitData != null) {
                    // read infoViewModelPlaybackInitData.isAutoPlayLiveData()
                    infoViewModelPlaybackInitDataIsAutoPlayLiveData = infoViewModelPlaybackInitData.isAutoPlayLiveData();
                }
                // Slot 0 works the same way: any null link in the chain ends the old observation.
                updateLiveDataRegistration(0, infoViewModelPlaybackInitDataIsAutoPlayLiveData);


                if (infoViewModelPlaybackInitDataIsAutoPlayLiveData != null) {
                    // read infoViewModelPlaybackInitData.isAutoPlayLiveData().getValue()
                    autoPlay = infoViewModelPlaybackInitDataIsAutoPlayLiveData.getValue();
                }
        }
        // All three views receive the same pair, so they appear and disappear together; nulls are
        // passed through.
        if ((dirtyFlags & 0xb3L) != 0) {

            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.castPlaybackView, autoPlay, isCastPlayer);
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.liveOverlayView, autoPlay, isCastPlayer);
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.playbackView, autoPlay, isCastPlayer);
        }
        // 0x84 is invalidateAll or playerType.
        if ((dirtyFlags & 0x84L) != 0) {

            this.fixedContentsView.setPlayerType(playerType);
        }
        // 0xa0 is invalidateAll or infoViewModel.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.fixedContentsView.setInfoViewModel(infoViewModel);
        }
        // 0x88 is invalidateAll or subInfoAdapter.
        if ((dirtyFlags & 0x88L) != 0) {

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
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
