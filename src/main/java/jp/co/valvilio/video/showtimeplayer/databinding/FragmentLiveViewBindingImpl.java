/*
 * Concrete binding for the live view screen: it resolves the layout's views into slots, tracks
 * which bindable inputs changed in a bit set, and pushes those inputs into the child views on
 * executeBindings. A setter stores its field, sets one bit, notifies the property id and requests
 * a rebind. Two LiveData sources, the cast-controller readiness and the auto-play flag, are
 * registered as observable slots 0 and 1. Their changes arrive through onFieldChange, set bits 0x1
 * and 0x2, and lead executeBindings to recompute cast visibility for three views. invalidateAll
 * sets 0x800, which every mask in executeBindings includes.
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
import jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout;
import jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.liveview.views.LiveOverlayView;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView;
import jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt;

public class FragmentLiveViewBindingImpl extends FragmentLiveViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the criteria view (slot 6) and the chat input layout (slot 7) are located by ID; slots
     * 0 to 5 carry binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.playback_view_criteria, 6);
        sViewsWithIds.put(R.id.live_chat_input_layout, 7);
    }

    /**
     * Bit layout: 0x1 readiness LiveData changed, 0x2 auto-play LiveData changed, 0x4 player type,
     * 0x8 sub-info adapter, 0x10 PL callback, 0x20 exo player view model, 0x40 callback, 0x80
     * download view model, 0x100 PL type, 0x200 info view model, 0x800 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentLiveViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentLiveViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count for the two LiveData slots; each view cast must match
        // its slot number, e.g. slot 1 is the playback view and slot 0 the root container.
        super(bindingComponent, root, 2, (CastPlaybackView) bindings[2], (ConstraintLayout) bindings[0], (FixedContentsView) bindings[4], (LiveChatInputLayout) bindings[7], (LiveOverlayView) bindings[3], (PLFixedContentsView) bindings[5], (LiveViewPlaybackView) bindings[1], (View) bindings[6]);

        this.castPlaybackView.setTag(null);
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        this.liveOverlayView.setTag(null);
        this.plFixedContentsView.setTag(null);
        this.playbackView.setTag(null);
        setRootTag(root);

        // Makes the first executeBindings apply every input and register both LiveData observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches a variable id to the matching setter; unknown ids return false, and a value
        // of the wrong class throws on the cast.
        if (33 == variableId) {
            setPlayerType((PlayerViewActivity.PlayerType) variable);
        } else if (37 == variableId) {
            setSubInfoAdapter((FixedContentsView.SubInfoAdapter) variable);
        } else if (28 == variableId) {
            setPlCallback((PLPlaybackViewListener) variable);
        } else if (11 == variableId) {
            setExoPlayerViewModel((RTVExoPlayerViewModel) variable);
        } else if (2 == variableId) {
            setCallback((PlaybackViewListener) variable);
        } else if (9 == variableId) {
            setDownloadViewModel((DownloadViewModel) variable);
        } else if (29 == variableId) {
            setPlType((PLPlayerType) variable);
        } else if (13 == variableId) {
            setInfoViewModel((PlayerInfoViewModel) variable);
        } else if (43 == variableId) {
            setViewModel((LiveViewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlayerType(@Nullable PlayerViewActivity.PlayerType PlayerType) {
        this.mPlayerType = PlayerType;

        // The bit is set under the lock that executeBindings also holds while taking and clearing
        // the flags, so no change is lost between passes.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSubInfoAdapter(@Nullable FixedContentsView.SubInfoAdapter SubInfoAdapter) {
        this.mSubInfoAdapter = SubInfoAdapter;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable PlaybackViewListener Callback) {
        this.mCallback = Callback;

        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDownloadViewModel(@Nullable DownloadViewModel DownloadViewModel) {
        this.mDownloadViewModel = DownloadViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setExoPlayerViewModel(@Nullable RTVExoPlayerViewModel ExoPlayerViewModel) {
        this.mExoPlayerViewModel = ExoPlayerViewModel;

        synchronized (this) {
            // Bit 0x20 falls in the 0xa23 mask, so a new exo player view model makes the next pass
            // re-read and re-register its readiness LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setPlCallback(@Nullable PLPlaybackViewListener PlCallback) {
        this.mPlCallback = PlCallback;

        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setPlType(@Nullable PLPlayerType PlType) {
        this.mPlType = PlType;

        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;

        synchronized (this) {
            // Bit 0x200 is in both 0xa23 and 0xa00: a new info view model refreshes the auto-play
            // registration and both fixed contents views.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LiveViewViewModel ViewModel) {
        this.mViewModel = ViewModel;

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: slot 0 is
        // the readiness LiveData and slot 1 the auto-play LiveData; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0: {
                return onChangeExoPlayerViewModelIsReadyToShowCastController((MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeInfoViewModelPlaybackInitDataIsAutoPlayLive((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeExoPlayerViewModelIsReadyToShowCastController(MutableLiveData<Boolean> ExoPlayerViewModelIsReadyToShowCastController, int fieldId) {
        // Only fieldId 0 counts as a change; returning true tells the base class to schedule a
        // rebind, and bit 0x1 lies only in the 0xa23 mask, so only the cast visibility block
        // reruns.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelPlaybackInitDataIsAutoPlayLive(MutableLiveData<Boolean> InfoViewModelPlaybackInitDataIsAutoPlayLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Same rule as slot 0, with bit 0x2 instead.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so setters running during this pass set bits for
            // the next pass rather than having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerViewActivity.PlayerType playerType = mPlayerType;
        FixedContentsView.SubInfoAdapter subInfoAdapter = mSubInfoAdapter;
        PLPlaybackViewListener plCallback = mPlCallback;
        RTVExoPlayerViewModel exoPlayerViewModel = mExoPlayerViewModel;
        PlaybackViewListener callback = mCallback;
        PlaybackInitData infoViewModelPlaybackInitData = null;
        PlayerInfoViewModel infoViewModel = mInfoViewModel;
        LiveData<Boolean> exoPlayerViewModelIsReadyToShowCastController = null;
        DownloadViewModel downloadViewModel = mDownloadViewModel;
        PLPlayerType plType = mPlType;

        Boolean exoPlayerViewModelIsReadyToShowCastControllerValue = null;
        Boolean infoViewModelPlaybackInitDataIsAutoPlayLive = null;
        LiveData<Boolean> infoViewModelPlaybackInitDataIsAutoPlayLive1 = null;


        // Example: if only the auto-play LiveData fired, the flags are 0x2, and 0x2 & 0xa23 is
        // non-zero, so both LiveData sources are re-read before the three visibility calls.
        if ((dirtyFlags & 0xa23L) != 0) {

            if (exoPlayerViewModel != null) {
                // read exoPlayerViewModel.isReadyToShowCastController
                exoPlayerViewModelIsReadyToShowCastController = exoPlayerViewModel.getReadyToShowCastController();
            }
            // Registering slot 0 on each pass follows the current view model's LiveData; with no
            // view model a null source replaces whatever slot 0 observed, and the value stays
            // null.
            updateLiveDataRegistration(0, exoPlayerViewModelIsReadyToShowCastController);

            if (exoPlayerViewModelIsReadyToShowCastController != null) {
                // read exoPlayerViewModel.isReadyToShowCastController.getValue()
                exoPlayerViewModelIsReadyToShowCastControllerValue = exoPlayerViewModelIsReadyToShowCastController.getValue();
            }

            if (infoViewModel != null) {
                // read infoViewModel.playbackInitData
                infoViewModelPlaybackInitData = infoViewModel.getPlaybackInitData();
            }


            if (infoViewModelPlaybackInitData != null) {
                // read infoViewModel.playbackInitData.isAutoPlayLiveData
                infoViewModelPlaybackInitDataIsAutoPlayLive1 = infoViewModelPlaybackInitData.isAutoPlayLiveData();
            }
            // Slot 1 follows whichever playback init data the info view model returns at this
            // point, so a replaced init data object is observed from the next pass that reaches
            // this block.
            updateLiveDataRegistration(1, infoViewModelPlaybackInitDataIsAutoPlayLive1);

            if (infoViewModelPlaybackInitDataIsAutoPlayLive1 != null) {
                // read infoViewModel.playbackInitData.isAutoPlayLiveData.getValue()
                infoViewModelPlaybackInitDataIsAutoPlayLive = infoViewModelPlaybackInitDataIsAutoPlayLive1.getValue();
            }
        }
        if ((dirtyFlags & 0xa23L) != 0) {
            // Each view gets the same pair of values; either may be null when its view model, init
            // data or LiveData is absent or holds no value.
            ViewExtensionKt.setCastVisibility(this.castPlaybackView, infoViewModelPlaybackInitDataIsAutoPlayLive, exoPlayerViewModelIsReadyToShowCastControllerValue);

            ViewExtensionKt.setCastVisibility(this.liveOverlayView, infoViewModelPlaybackInitDataIsAutoPlayLive, exoPlayerViewModelIsReadyToShowCastControllerValue);

            ViewExtensionKt.setCastVisibility(this.playbackView, infoViewModelPlaybackInitDataIsAutoPlayLive, exoPlayerViewModelIsReadyToShowCastControllerValue);
        }
        // Each remaining block ORs one input bit with 0x800, so it runs on its own change or on a
        // full invalidation; e.g. 0x804 covers the player type.
        if ((dirtyFlags & 0x804L) != 0) {

            this.fixedContentsView.setPlayerType(playerType);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.fixedContentsView.setInfoViewModel(infoViewModel);

            this.plFixedContentsView.setInfoViewModel(infoViewModel);
        }
        // The download view model goes to both fixed contents views; the sub-info adapter and
        // player type go only to the plain one, and the PL type and both callbacks only to the PL
        // one.
        if ((dirtyFlags & 0x880L) != 0) {

            this.fixedContentsView.setDownloadViewModel(downloadViewModel);

            this.plFixedContentsView.setDownloadViewModel(downloadViewModel);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            this.fixedContentsView.setSubInfoAdapter(subInfoAdapter);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            this.plFixedContentsView.setPlType(plType);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            this.plFixedContentsView.setCallback(callback);
        }
        if ((dirtyFlags & 0x810L) != 0) {

            this.plFixedContentsView.setPlCallback(plCallback);
        }
    }
}
