/*
 * Binds the full-screen single-view layout to five variables and two LiveData sources. Variable
 * setters and LiveData change callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later reads and clears those bits under the object lock, and pushes only the
 * affected values into the views. Cast and VOD playback visibility come from the auto-play flag of
 * infoViewModel's playback init data combined with exoPlayerViewModel's cast-controller readiness.
 * FixedContentsView receives the remaining four variables directly.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentSingleViewFullScreenBindingImpl extends FragmentSingleViewFullScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the playback_view_criteria id to slot 4 of the five-slot bindings array, so that view
     * is found by id rather than by tag; slots 0 to 3 are the tagged views passed to the
     * superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.playback_view_criteria, 4);
    }

    public FragmentSingleViewFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 passed on to the superclass is the number of observed LiveData slots: 0 for the
        // auto-play flag and 1 for cast-controller readiness.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSingleViewFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView) bindings[3]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these four views, so the tags are not
        // left on the views.
        this.castPlaybackView.setTag(null);
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        this.playbackView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the invalidateAll bit, so the
        // first executeBindings pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is matched by every mask in executeBindings (0xe3, 0x88, 0xc0, 0x84, 0x90),
                // so a full invalidation refreshes all views.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            this.mDownloadViewModel = (jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        }
        else if (33 == variableId) {
            this.mPlayerType = (jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(33);
            super.requestRebind();
        }
        else if (37 == variableId) {
            this.mSubInfoAdapter = (jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(37);
            super.requestRebind();
        }
        else if (11 == variableId) {
            this.mExoPlayerViewModel = (jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        }
        else if (13 == variableId) {
            this.mInfoViewModel = (jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAutoPlay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeExoPlayerViewModelReadyToShowCastController((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAutoPlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAutoPlay, int fieldId) {
        // Only a whole-value change, fieldId 0, marks bit 0x1; any other field id is ignored and
        // reports no change.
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
            // Snapshots and clears the flags under the lock, so a variable set while binding runs
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel downloadViewModel = mDownloadViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType playerType = mPlayerType;
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter subInfoAdapter = mSubInfoAdapter;
        jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel exoPlayerViewModel = mExoPlayerViewModel;
        java.lang.Boolean exoPlayerViewModelReadyToShowCastControllerGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        java.lang.Boolean viewModelIsAutoPlayGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> exoPlayerViewModelReadyToShowCastController = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAutoPlay = null;
        jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData viewModelPlaybackInitData = null;

        // Mask 0xe3 covers the two LiveData bits plus exoPlayerViewModel, infoViewModel and
        // invalidateAll, which are all inputs to the cast visibility. For example, setting only
        // playerType (0x8) gives 0x8 & 0xe3 = 0, so this block is skipped.
        if ((dirtyFlags & 0xe3L) != 0) {



                if (exoPlayerViewModel != null) {
                    // read exoPlayerViewModel.readyToShowCastController
                    exoPlayerViewModelReadyToShowCastController = exoPlayerViewModel.getReadyToShowCastController();
                }
                // Re-registers observation on the current LiveData each pass; a null here, from a
                // null view model, leaves slot 1 observing nothing.
                updateLiveDataRegistration(1, exoPlayerViewModelReadyToShowCastController);


                if (exoPlayerViewModelReadyToShowCastController != null) {
                    // read exoPlayerViewModel.readyToShowCastController.getValue()
                    exoPlayerViewModelReadyToShowCastControllerGetValue = exoPlayerViewModelReadyToShowCastController.getValue();
                }
                if (infoViewModel != null) {
                    // read infoViewModel.playbackInitData
                    viewModelPlaybackInitData = infoViewModel.getPlaybackInitData();
                }


                // Any null link in the chain infoViewModel → playbackInitData → isAutoPlay leaves
                // viewModelIsAutoPlayGetValue null, and that null is what setCastVisibility
                // receives.
                if (viewModelPlaybackInitData != null) {
                    // read infoViewModel.playbackInitData.isAutoPlay
                    viewModelIsAutoPlay = viewModelPlaybackInitData.isAutoPlayLiveData();
                }
                updateLiveDataRegistration(0, viewModelIsAutoPlay);


                if (viewModelIsAutoPlay != null) {
                    // read infoViewModel.playbackInitData.isAutoPlay.getValue()
                    viewModelIsAutoPlayGetValue = viewModelIsAutoPlay.getValue();
                }
        }
        if ((dirtyFlags & 0xe3L) != 0) {

            // Both playback views get the same pair of values, so their visibility is always
            // decided from the same auto-play and cast-readiness inputs.
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.castPlaybackView, viewModelIsAutoPlayGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.playbackView, viewModelIsAutoPlayGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.fixedContentsView.setPlayerType(playerType);
        }
        // infoViewModel (0x40) falls under both this mask and 0xe3, so changing it refreshes both
        // the cast visibility and FixedContentsView.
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
        flag 0 (0x1L): infoViewModel.playbackInitData.isAutoPlay
        flag 1 (0x2L): exoPlayerViewModel.readyToShowCastController
        flag 2 (0x4L): downloadViewModel
        flag 3 (0x8L): playerType
        flag 4 (0x10L): subInfoAdapter
        flag 5 (0x20L): exoPlayerViewModel
        flag 6 (0x40L): infoViewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
