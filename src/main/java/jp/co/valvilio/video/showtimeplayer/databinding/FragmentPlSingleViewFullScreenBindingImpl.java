/*
 * Binds a full-screen playback layout. It holds five views in its bindings array: a cast playback
 * view, a container, a fixed-contents view, a VOD playback view and one extra view found by id.
 * Six variables arrive through setVariable; each one sets its own bit in mDirtyFlags and asks for
 * a rebind. Two LiveData Boolean sources report back through onFieldChange and set bits 0x1 and
 * 0x2. executeBindings takes a copy of the flags and clears them. When a related bit is set, it
 * re-reads both LiveData values and passes them to the cast visibility of both playback views. The
 * other variables go to the fixed-contents view only when their own bit is dirty.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt;

public class FragmentPlSingleViewFullScreenBindingImpl extends FragmentPlSingleViewFullScreenBinding  {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only playback_view_criteria is mapped by id, to index 4 of the bindings array;
        // mapBindings fills indices 0 to 3 with the other views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playback_view_criteria, 4);
    }

    public FragmentPlSingleViewFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size mapBindings must allocate, matching indices 0 through 4 cast in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPlSingleViewFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local slots, matching slot ids 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView) bindings[3]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // The four views located by mapBindings have their tags reset to null once they are held
        // in fields.
        this.castPlaybackView.setTag(null);
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        this.playbackView.setTag(null);
        // Attaches this binding to the root view; invalidateAll then marks everything dirty so the
        // first executeBindings applies every value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, and it is included in every mask tested in executeBindings
                // (0x163, 0x140, 0x108, 0x180, 0x110, 0x104), so one invalidation makes every
                // block run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id stores the cast value, ORs in its own flag, notifies listeners for that id
        // and requests a rebind. A null value is stored as given. An unknown id returns false and
        // changes nothing. Example: setVariable(29, type) sets 0x8, so only the 0x108 block later
        // runs and calls fixedContentsView.setPlType.
        boolean variableSet = true;
        if (9 == variableId) {
            this.mDownloadViewModel = (jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        }
        else if (29 == variableId) {
            this.mPlType = (jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(29);
            super.requestRebind();
        }
        else if (28 == variableId) {
            this.mPlCallback = (jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(28);
            super.requestRebind();
        }
        else if (11 == variableId) {
            // 0x20 lies inside mask 0x163, so replacing this view model makes executeBindings
            // fetch and re-register its cast-controller LiveData.
            this.mExoPlayerViewModel = (jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        }
        else if (13 == variableId) {
            // 0x40 lies in both 0x163 and 0x140, so the auto-play LiveData is re-read and
            // fixedContentsView also receives the new view model.
            this.mInfoViewModel = (jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(13);
            super.requestRebind();
        }
        else if (2 == variableId) {
            this.mCallback = (jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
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
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the auto-play
        // LiveData and 1 for the cast-controller LiveData; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelPlaybackInitDataIsAutoPlayLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeExoPlayerViewModelIsReadyToShowCastController((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoViewModelPlaybackInitDataIsAutoPlayLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelPlaybackInitDataIsAutoPlayLiveData, int fieldId) {
        // Only fieldId 0 marks the flag and returns true; any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExoPlayerViewModelIsReadyToShowCastController(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ExoPlayerViewModelIsReadyToShowCastController, int fieldId) {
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
        // The flags are copied and zeroed under the same lock, so a change that arrives while
        // bindings run sets fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel downloadViewModel = mDownloadViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType plType = mPlType;
        jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener plCallback = mPlCallback;
        jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel exoPlayerViewModel = mExoPlayerViewModel;
        java.lang.Boolean exoPlayerViewModelIsReadyToShowCastControllerGetValue = null;
        java.lang.Boolean infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelPlaybackInitDataIsAutoPlayLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> exoPlayerViewModelIsReadyToShowCastController = null;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData infoViewModelPlaybackInitData = null;
        jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener callback = mCallback;

        // 0x163 covers flags 0, 1, 5, 6 and 8: either LiveData emitted, either source view model
        // was replaced, or everything was invalidated.
        if ((dirtyFlags & 0x163L) != 0) {



                // With a null view model the LiveData stays null, and registering null in slot 1
                // drops any LiveData observed before.
                if (exoPlayerViewModel != null) {
                    // read exoPlayerViewModel.isReadyToShowCastController()
                    exoPlayerViewModelIsReadyToShowCastController = exoPlayerViewModel.getReadyToShowCastController();
                }
                // Re-registering on every pass means a replaced view model's LiveData is observed
                // in place of the old one.
                updateLiveDataRegistration(1, exoPlayerViewModelIsReadyToShowCastController);


                if (exoPlayerViewModelIsReadyToShowCastController != null) {
                    // read exoPlayerViewModel.isReadyToShowCastController().getValue()
                    exoPlayerViewModelIsReadyToShowCastControllerGetValue = exoPlayerViewModelIsReadyToShowCastController.getValue();
                }
                    // The auto-play value is re-read in the same pass even if only the cast side
                    // changed, so both arguments passed below are current.
                    if (infoViewModel != null) {
                        // read infoViewModel.getPlaybackInitData()
                        infoViewModelPlaybackInitData = infoViewModel.getPlaybackInitData();
                    }


                    // Any null link in infoViewModel, playbackInitData or the LiveData leaves the
                    // value null, and that null goes on to setCastVisibility.
                    if (infoViewModelPlaybackInitData != null) {
                        // read infoViewModel.playbackInitData.isAutoPlayLiveData
                        infoViewModelPlaybackInitDataIsAutoPlayLiveData = infoViewModelPlaybackInitData.isAutoPlayLiveData();
                    }
                updateLiveDataRegistration(0, infoViewModelPlaybackInitDataIsAutoPlayLiveData);


                if (infoViewModelPlaybackInitDataIsAutoPlayLiveData != null) {
                    // read infoViewModel.playbackInitData.isAutoPlayLiveData.getValue()
                    infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue = infoViewModelPlaybackInitDataIsAutoPlayLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x163L) != 0) {
            // Both playback views get the same pair of values, auto-play first and cast readiness
            // second.
            ViewExtensionKt.setCastVisibility(castPlaybackView, infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue, exoPlayerViewModelIsReadyToShowCastControllerGetValue);
            ViewExtensionKt.setCastVisibility(playbackView, infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue, exoPlayerViewModelIsReadyToShowCastControllerGetValue);
        }
        // Each block below tests its own bit plus 0x100. For example, after setVariable(2,
        // listener) the flags are 0x80, so only setCallback runs.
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
        flag 1 (0x2L): exoPlayerViewModel.isReadyToShowCastController
        flag 2 (0x4L): downloadViewModel
        flag 3 (0x8L): plType
        flag 4 (0x10L): plCallback
        flag 5 (0x20L): exoPlayerViewModel
        flag 6 (0x40L): infoViewModel
        flag 7 (0x80L): callback
        flag 8 (0x100L): null
    flag mapping end*/
}
