/*
 * Binds the live-view screen: five tagged views receive data and two more are found by id. The
 * cast playback, overlay and playback views get their visibility recomputed from two
 * LiveData<Boolean> values: the autoplay flag under infoViewModel's playbackInitData and the
 * cast-controller readiness on exoPlayerViewModel. FixedContentsView receives the player type,
 * info model, download model and sub-info adapter. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind, and executeBindings reads a snapshot and touches only the
 * views whose masks match. Observation uses two local field slots, which are re-registered
 * whenever either model or either value changes.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt;

public class FragmentNewLiveViewBindingImpl extends FragmentNewLiveViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids fill slots 5 and 6, and slots 0 to 4 come from binding tags. That is why only
        // those five views have their tag cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playback_view_criteria, 5);
        sViewsWithIds.put(R.id.live_chat_input_layout, 6);
    }

    public FragmentNewLiveViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNewLiveViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the LiveData slots used by updateLiveDataRegistration: 0
        // for the autoplay flag and 1 for cast-controller readiness.
        super(bindingComponent, root, 2
            , (jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView) bindings[4]
            , (jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout) bindings[6]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.NewLiveOverlayView) bindings[3]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.castPlaybackView.setTag(null);
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        this.liveOverlayView.setTag(null);
        this.playbackView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so one pass pushes all forwarded
                // values and registers both LiveData slots.
                mDirtyFlags = 0x100L;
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
        // Ids route to the typed setters. Id 43 reaches setViewModel, which sets no bit, so it
        // changes nothing on screen by itself. Unknown ids return false.
        if (9 == variableId) {
            setDownloadViewModel((jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel) variable);
        }
        else if (33 == variableId) {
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

    @Override
    public void setDownloadViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel DownloadViewModel) {
        this.mDownloadViewModel = DownloadViewModel;
        synchronized(this) {
            // Bit 0x4 matches only mask 0x104, so a new download model re-runs just
            // fixedContentsView.setDownloadViewModel.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setExoPlayerViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel ExoPlayerViewModel) {
        this.mExoPlayerViewModel = ExoPlayerViewModel;
        synchronized(this) {
            // Bit 0x20 falls within mask 0x163. Swapping the player model re-registers slot 1 on
            // the new model's readyToShowCastController and recomputes all three cast
            // visibilities.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            // Bit 0x40 is in both 0x163 and 0x140. A new info model therefore re-registers the
            // autoplay LiveData and is also forwarded to fixedContentsView.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPlayerType(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType PlayerType) {
        this.mPlayerType = PlayerType;
        synchronized(this) {
            // Bit 0x8 matches only mask 0x108.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setSubInfoAdapter(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter SubInfoAdapter) {
        this.mSubInfoAdapter = SubInfoAdapter;
        synchronized(this) {
            // Bit 0x10 matches only mask 0x110.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel ViewModel) {
        // Only the field changes: no bit, notification or rebind follows, and executeBindings
        // never reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateLiveDataRegistration. Any other slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelPlaybackInitDataIsAutoPlayLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeExoPlayerViewModelReadyToShowCastController((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoViewModelPlaybackInitDataIsAutoPlayLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelPlaybackInitDataIsAutoPlayLiveData, int fieldId) {
        // A LiveData change arrives with fieldId 0. Setting 0x1 and returning true lets
        // ViewDataBinding request a rebind, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExoPlayerViewModelReadyToShowCastController(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ExoPlayerViewModelReadyToShowCastController, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: a new readyToShowCastController value sets 0x2. Since 0x2 & 0x163
                    // is non-zero, the next pass re-reads both Booleans and updates the three
                    // views. Every FixedContentsView mask gives 0, so that view is left alone.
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
            dirtyFlags = mDirtyFlags;
            // The copy and clear happen under one lock, so a bit set while this pass runs survives
            // for the next pass.
            mDirtyFlags = 0;
        }
        // These values start as null and stay null when a model, playbackInitData or the LiveData
        // is absent, so setCastVisibility may receive null for either argument.
        java.lang.Boolean exoPlayerViewModelReadyToShowCastController = null;
        jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel downloadViewModel = mDownloadViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType playerType = mPlayerType;
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter subInfoAdapter = mSubInfoAdapter;
        androidx.lifecycle.LiveData<java.lang.Boolean> exoPlayerViewModelReadyToShowCastController1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelPlaybackInitDataIsAutoPlayLiveData = null;
        jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel exoPlayerViewModel = mExoPlayerViewModel;
        java.lang.Boolean infoViewModelPlaybackInitDataIsAutoPlayGetValue = null;
        jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData infoViewModelPlaybackInitData = null;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;

        if ((dirtyFlags & 0x163L) != 0) {

                    // read exoPlayerViewModel.readyToShowCastController
                    exoPlayerViewModelReadyToShowCastController1 = exoPlayerViewModel != null ? exoPlayerViewModel.getReadyToShowCastController() : null;
                    // Registering before reading keeps slot 1 observing the current LiveData. With
                    // a null model the slot is registered with null, which ends observation of any
                    // earlier LiveData there.
                    updateLiveDataRegistration(1, exoPlayerViewModelReadyToShowCastController1);

                    // read infoViewModel.playbackInitData
                    infoViewModelPlaybackInitData = infoViewModel != null ? infoViewModel.getPlaybackInitData() : null;

                    if (exoPlayerViewModelReadyToShowCastController1 != null) {
                        // read exoPlayerViewModel.readyToShowCastController.getValue()
                        exoPlayerViewModelReadyToShowCastController = exoPlayerViewModelReadyToShowCastController1.getValue();
                    }

                    if (infoViewModelPlaybackInitData != null) {
                        // read infoViewModel.playbackInitData.isAutoPlayLiveData
                        infoViewModelPlaybackInitDataIsAutoPlayLiveData = infoViewModelPlaybackInitData.isAutoPlayLiveData();
                    }
                    // Slot 0 is registered after the null checks, so a missing info model or
                    // playbackInitData clears the slot instead of keeping an old autoplay source.
                    updateLiveDataRegistration(0, infoViewModelPlaybackInitDataIsAutoPlayLiveData);

                    if (infoViewModelPlaybackInitDataIsAutoPlayLiveData != null) {
                        // read infoViewModel.playbackInitData.isAutoPlayLiveData.getValue()
                        infoViewModelPlaybackInitDataIsAutoPlayGetValue = infoViewModelPlaybackInitDataIsAutoPlayLiveData.getValue();
                    }
        }
        // The three views always receive the same pair of values under the same mask, so their
        // visibility changes together.
        if ((dirtyFlags & 0x163L) != 0) {
            ViewExtensionKt.setCastVisibility(this.castPlaybackView, infoViewModelPlaybackInitDataIsAutoPlayGetValue, exoPlayerViewModelReadyToShowCastController);
            ViewExtensionKt.setCastVisibility(this.liveOverlayView, infoViewModelPlaybackInitDataIsAutoPlayGetValue, exoPlayerViewModelReadyToShowCastController);
            ViewExtensionKt.setCastVisibility(this.playbackView, infoViewModelPlaybackInitDataIsAutoPlayGetValue, exoPlayerViewModelReadyToShowCastController);
        }
        // The remaining masks each pair one variable bit with 0x100. The exoPlayerViewModel bit
        // and the two LiveData bits never reach fixedContentsView.
        if ((dirtyFlags & 0x108L) != 0) {
            this.fixedContentsView.setPlayerType(playerType);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.fixedContentsView.setInfoViewModel(infoViewModel);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.fixedContentsView.setDownloadViewModel(downloadViewModel);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.fixedContentsView.setSubInfoAdapter(subInfoAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoViewModel.playbackInitData.isAutoPlayLiveData
        flag 1 (0x2L): exoPlayerViewModel.readyToShowCastController
        flag 2 (0x4L): downloadViewModel
        flag 3 (0x8L): playerType
        flag 4 (0x10L): subInfoAdapter
        flag 5 (0x20L): exoPlayerViewModel
        flag 6 (0x40L): infoViewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
