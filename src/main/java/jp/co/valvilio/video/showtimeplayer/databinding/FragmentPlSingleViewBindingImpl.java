/*
 * Binds the single-view player layout to six variables. Five of them (info view model, player
 * type, both callbacks, download view model) are passed straight to PLFixedContentsView. Two
 * Boolean LiveData values are observed on slots 0 and 1: auto-play, from infoViewModel's playback
 * init data, and readyToShowCastController, from exoPlayerViewModel. Together they feed
 * setCastVisibility on both the cast view and the VOD playback view. Setters and LiveData
 * callbacks set bits in mDirtyFlags and request a rebind; executeBindings takes and clears the
 * bits and redoes only the work whose mask matches.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentPlSingleViewBindingImpl extends FragmentPlSingleViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // playback_view_criteria has no binding expression, so it is mapped only to slot 4 to be
        // exposed as a field.
        sViewsWithIds.put(R.id.playback_view_criteria, 4);
    }

    public FragmentPlSingleViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are 0 container (root), 1 playbackView, 2 castPlaybackView, 3
        // fixedContentsView and 4 playbackViewCriteria.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPlSingleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots, auto-play and cast readiness.
        super(bindingComponent, root, 2
            , (jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView) bindings[3]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // The layout tags only locate views during mapBindings; clearing them frees the view tags.
        // playbackViewCriteria has no layout tag and is skipped.
        this.castPlaybackView.setTag(null);
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        this.playbackView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, contained in every mask (0x163, 0x140, 0x108, 0x180, 0x110,
                // 0x104), so the first pass writes everything.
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
        // Each id matches the one its setter passes to notifyPropertyChanged (9 download, 29 type,
        // 28 PL callback, 11 player, 13 info, 2 callback); any other id returns false.
        if (9 == variableId) {
            setDownloadViewModel((jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel) variable);
        }
        else if (29 == variableId) {
            setPlType((jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType) variable);
        }
        else if (28 == variableId) {
            setPlCallback((jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener) variable);
        }
        else if (11 == variableId) {
            setExoPlayerViewModel((jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel) variable);
        }
        else if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else if (2 == variableId) {
            setCallback((jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener) variable);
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
            // 0x4 is only in mask 0x104, so just the download view model is passed on again to the
            // fixed contents view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPlType(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType plType) {
        this.mPlType = plType;
        synchronized(this) {
            // 0x8 is only in mask 0x108.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setPlCallback(@Nullable jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener plCallback) {
        this.mPlCallback = plCallback;
        synchronized(this) {
            // 0x10 is only in mask 0x110.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setExoPlayerViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel exoPlayerViewModel) {
        this.mExoPlayerViewModel = exoPlayerViewModel;
        synchronized(this) {
            // 0x20 is only in mask 0x163: a new player view model re-reads the cast readiness
            // LiveData and recomputes cast visibility, but nothing is passed to the fixed contents
            // view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel) {
        this.mInfoViewModel = infoViewModel;
        synchronized(this) {
            // 0x40 is in both 0x163 and 0x140, so a new info view model re-reads the auto-play
            // chain and is also handed to the fixed contents view.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener callback) {
        this.mCallback = callback;
        synchronized(this) {
            // 0x80 is only in mask 0x180.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the auto-play LiveData and slot 1 the cast readiness LiveData, as registered
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelPlaybackInitDataIsAutoPlayLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeExoPlayerViewModelReadyToShowCastController((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExoPlayerViewModelReadyToShowCastController(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ExoPlayerViewModelReadyToShowCastController, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 falls in mask 0x163, so a readiness change re-evaluates cast visibility
                    // only.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelPlaybackInitDataIsAutoPlayLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelPlaybackInitDataIsAutoPlayLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 falls in mask 0x163, so an auto-play change re-evaluates cast visibility
                    // only.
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
            // Clearing under the lock means changes that arrive during this pass set new bits and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel downloadViewModel = mDownloadViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType plType = mPlType;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelPlaybackInitDataIsAutoPlayLiveData = null;
        java.lang.Boolean infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener plCallback = mPlCallback;
        jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData infoViewModelPlaybackInitData = null;
        jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel exoPlayerViewModel = mExoPlayerViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> exoPlayerViewModelReadyToShowCastController = null;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener callback = mCallback;
        java.lang.Boolean exoPlayerViewModelReadyToShowCastControllerGetValue = null;

        // 0x163 = auto-play (0x1) | readiness (0x2) | exoPlayerViewModel (0x20) | infoViewModel
        // (0x40) | full refresh (0x100).
        if ((dirtyFlags & 0x163L) != 0) {



                if (exoPlayerViewModel != null) {
                    // read exoPlayerViewModel.readyToShowCastController
                    exoPlayerViewModelReadyToShowCastController = exoPlayerViewModel.getReadyToShowCastController();
                }
                // Registering slot 1 moves the observer to the current LiveData, so its later
                // changes reach onFieldChange; a null LiveData leaves the slot unobserved.
                updateLiveDataRegistration(1, exoPlayerViewModelReadyToShowCastController);
                if (infoViewModel != null) {
                    // read infoViewModel.playbackInitData
                    infoViewModelPlaybackInitData = infoViewModel.getPlaybackInitData();
                }


                if (exoPlayerViewModelReadyToShowCastController != null) {
                    // read exoPlayerViewModel.readyToShowCastController.getValue()
                    exoPlayerViewModelReadyToShowCastControllerGetValue = exoPlayerViewModelReadyToShowCastController.getValue();
                }

                if (infoViewModelPlaybackInitData != null) {
                    // read infoViewModel.playbackInitData.isAutoPlayLiveData
                    infoViewModelPlaybackInitDataIsAutoPlayLiveData = infoViewModelPlaybackInitData.isAutoPlayLiveData();
                }
                // Slot 0 follows whichever auto-play LiveData the current playback init data
                // supplies, or none when any link in the chain is null.
                updateLiveDataRegistration(0, infoViewModelPlaybackInitDataIsAutoPlayLiveData);


                if (infoViewModelPlaybackInitDataIsAutoPlayLiveData != null) {
                    // read infoViewModel.playbackInitData.isAutoPlayLiveData.getValue()
                    infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue = infoViewModelPlaybackInitDataIsAutoPlayLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x163L) != 0) {
            // Both Booleans may be null, when a view model or LiveData is missing or has no value;
            // they are passed boxed, so null handling is left to setCastVisibility.
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.castPlaybackView, infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.playbackView, infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
        }
        // 0x140 = infoViewModel (0x40) | full refresh (0x100); each following write likewise pairs
        // one variable bit with 0x100.
        if ((dirtyFlags & 0x140L) != 0) {
            this.fixedContentsView.setInfoViewModel(infoViewModel);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.fixedContentsView.setPlType(plType);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.fixedContentsView.setCallback(callback);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.fixedContentsView.setPlCallback(plCallback);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.fixedContentsView.setDownloadViewModel(downloadViewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoViewModel.playbackInitData.isAutoPlayLiveData
        flag 1 (0x2L): exoPlayerViewModel.readyToShowCastController
        flag 2 (0x4L): downloadViewModel
        flag 3 (0x8L): plType
        flag 4 (0x10L): plCallback
        flag 5 (0x20L): exoPlayerViewModel
        flag 6 (0x40L): infoViewModel
        flag 7 (0x80L): callback
        flag 8 (0x100L): null
    flag mapping end*/
}
