/*
 * Implements the episode view binding with one long of dirty bits that records which inputs
 * changed since the last pass. Setters, and setVariable through them, store a value, set that
 * value's bit and request a rebind. Changes in the two observed Boolean LiveData values arrive
 * through onFieldChange and set bits 0 or 1. executeBindings takes and clears all bits under the
 * lock, then pushes only the affected values: a cast visibility pass for both playback views, and
 * direct forwarding of the other inputs to fixedContentsView. Every read and write of the flags is
 * guarded by synchronized(this).
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentEpisodeViewBindingImpl extends FragmentEpisodeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Lets mapBindings place the view with id playback_view_criteria in slot 4, which the
        // constructor casts to View.
        sViewsWithIds.put(R.id.playback_view_criteria, 4);
    }

    public FragmentEpisodeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: indexes 0 to 3 for the tagged views the constructor casts, plus 4
        // from the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentEpisodeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, matching the two LiveData registration slots (0 and 1) used
        // in executeBindings.
        super(bindingComponent, root, 2
            , (jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView) bindings[3]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.castPlaybackView.setTag(null);
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        this.playbackView.setTag(null);

        setRootTag(root);
        // Marks everything stale, so the first executeBindings applies every input, including
        // those still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings (0xe3, 0x88, 0xc0, 0x84, 0x90), so
                // this one bit forces every block to run; plain assignment is enough because the
                // whole state is stale.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one set by a LiveData change callback.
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
        // Each recognised id goes to its typed setter, which notifies with the same id. Any other
        // id returns false, so the caller knows the variable is not part of this layout. A value
        // of the wrong type throws ClassCastException at the cast.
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel DownloadViewModel) {
        // Bit 0x4 appears only in mask 0x84, so a new download view model re-runs just the
        // setDownloadViewModel push in executeBindings.
        this.mDownloadViewModel = DownloadViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPlayerType(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType playerType) {
        // Bit 0x8 selects mask 0x88, so only the player type is re-sent to fixedContentsView.
        this.mPlayerType = playerType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSubInfoAdapter(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter SubInfoAdapter) {
        // Bit 0x10 selects mask 0x90, so only setSubInfoAdapter runs on the next pass.
        this.mSubInfoAdapter = SubInfoAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setExoPlayerViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel ExoPlayerViewModel) {
        // Bit 0x20 is only in mask 0xe3, so a new exo player view model re-runs the cast
        // visibility pass and moves registration slot 1 to the new model's LiveData, while
        // forwarding nothing to fixedContentsView.
        this.mExoPlayerViewModel = ExoPlayerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        // Bit 0x40 is in both 0xe3 and 0xc0: a new info view model re-reads the auto-play LiveData
        // for cast visibility and is also forwarded to fixedContentsView.
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the auto-play
        // LiveData and 1 the cast-ready LiveData. Any other slot returns false and triggers no
        // rebind.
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
                    // Bit 0x2 is only in mask 0xe3, so a cast-ready change re-runs the cast
                    // visibility pass alone. Returning true asks the base class to rebind; any
                    // nonzero fieldId is ignored.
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
            // Snapshots and clears the bits in one locked step, so a change arriving during this
            // pass sets fresh bits and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean exoPlayerViewModelIsCastVideoReadyToShowGetValue = null;
        // Each input field is read once into a local, so the whole pass works on one consistent
        // set of values.
        jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel downloadViewModel = mDownloadViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel exoPlayerViewModel = mExoPlayerViewModel;
        java.lang.Boolean infoViewModelPlaybackInitDataIsAutoPlayGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> exoPlayerViewModelIsCastVideoReadyToShow = null;
        jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType playerType = mPlayerType;
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter subInfoAdapter = mSubInfoAdapter;
        jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData infoViewModelPlaybackInitData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelPlaybackInitDataIsAutoPlay = null;

        // Mask 0xe3 covers bits 0, 1, 5, 6 and 7: either LiveData value changed, either view model
        // was replaced, or a full invalidation.
        if ((dirtyFlags & 0xe3L) != 0) {

                    if (exoPlayerViewModel != null) {
                        // read exoPlayerViewModel.isCastVideoReadyToShow
                        exoPlayerViewModelIsCastVideoReadyToShow = exoPlayerViewModel.isCastVideoReadyToShow();
                    }
                    // Slot 1 is the one onFieldChange routes to the cast-ready handler, so later
                    // changes to this LiveData set bit 0x2.
                    updateLiveDataRegistration(1, exoPlayerViewModelIsCastVideoReadyToShow);


                    if (exoPlayerViewModelIsCastVideoReadyToShow != null) {
                        // read exoPlayerViewModel.isCastVideoReadyToShow.getValue()
                        exoPlayerViewModelIsCastVideoReadyToShowGetValue = exoPlayerViewModelIsCastVideoReadyToShow.getValue();
                    }

                    // A null view model, null init data or null LiveData leaves the value null, so
                    // setCastVisibility can receive null rather than false.
                    if (infoViewModel != null) {
                        // read infoViewModel.playbackInitData
                        infoViewModelPlaybackInitData = infoViewModel.getPlaybackInitData();
                    }


                    if (infoViewModelPlaybackInitData != null) {
                        // read infoViewModel.playbackInitData.isAutoPlayLiveData
                        infoViewModelPlaybackInitDataIsAutoPlay = infoViewModelPlaybackInitData.isAutoPlayLiveData();
                    }
                    // Slot 0 links the auto-play LiveData to bit 0x1 through onFieldChange.
                    updateLiveDataRegistration(0, infoViewModelPlaybackInitDataIsAutoPlay);


                    if (infoViewModelPlaybackInitDataIsAutoPlay != null) {
                        // read infoViewModel.playbackInitData.isAutoPlayLiveData.getValue()
                        infoViewModelPlaybackInitDataIsAutoPlayGetValue = infoViewModelPlaybackInitDataIsAutoPlay.getValue();
                    }
        }
        if ((dirtyFlags & 0xe3L) != 0) {
            // Both views get the same pair of values, auto-play first and cast-ready second, so
            // one rule in setCastVisibility decides both.
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.castPlaybackView, infoViewModelPlaybackInitDataIsAutoPlayGetValue, exoPlayerViewModelIsCastVideoReadyToShowGetValue);
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.playbackView, infoViewModelPlaybackInitDataIsAutoPlayGetValue, exoPlayerViewModelIsCastVideoReadyToShowGetValue);
        }
        // Each remaining block tests its input's own bit together with 0x80. For example,
        // setPlayerType sets 0x8: 0x8 & 0x88 is nonzero, while 0x8 & 0xc0 and 0x8 & 0xe3 are zero.
        if ((dirtyFlags & 0x88L) != 0) {
            this.fixedContentsView.setPlayerType(playerType);
        }
        // infoViewModel is the only input used both here and in the cast pass above.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.fixedContentsView.setInfoViewModel(infoViewModel);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.fixedContentsView.setDownloadViewModel(downloadViewModel);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.fixedContentsView.setSubInfoAdapter(subInfoAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoViewModel.playbackInitData.isAutoPlayLiveData
        flag 1 (0x2L): exoPlayerViewModel.isCastVideoReadyToShow
        flag 2 (0x4L): downloadViewModel
        flag 3 (0x8L): playerType
        flag 4 (0x10L): subInfoAdapter
        flag 5 (0x20L): exoPlayerViewModel
        flag 6 (0x40L): infoViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
