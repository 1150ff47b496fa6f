/*
 * Binds the fragment_single_view layout in two ways. It forwards the player type, info view model,
 * download view model and sub-info adapter to FixedContentsView, and it sets cast visibility on
 * the cast and regular playback views from two Boolean LiveData values. Each setter stores its
 * value, sets one dirty bit and requests a rebind, and changes of the two observed LiveData arrive
 * through onFieldChange. executeBindings takes and clears the bits under the lock and updates only
 * the views whose inputs changed.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData;
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;
import jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt;

/**
 * Bits of mDirtyFlags: 0x1 is the auto-play LiveData, 0x2 the cast-controller LiveData, 0x4 the
 * download view model, 0x8 the player type, 0x10 the sub-info adapter, 0x20 the exo player view
 * model, 0x40 the info view model, and 0x80 full invalidation.
 */
public class FragmentSingleViewBindingImpl extends FragmentSingleViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the criteria view is located by id, at slot 4; slots 0 to 3 are found by their
        // binding tags, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.playback_view_criteria, 4);
    }

    public FragmentSingleViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSingleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable local fields: the auto-play LiveData at 0 and the cast-controller LiveData
        // at 1.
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
        // Replaces the all-ones initial value with 0x80, which every mask in executeBindings
        // includes, so the first pass sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Each known id goes through its setter, so the dirty bit and the rebind are applied.
        // Unknown ids return false.
        boolean variableSet = true;
        if (9 == variableId) {
            setDownloadViewModel((jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel) variable);
        }
        else if (33 == variableId) {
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
    public void setDownloadViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel DownloadViewModel) {
        this.mDownloadViewModel = DownloadViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPlayerType(@Nullable PlayerViewActivity.PlayerType PlayerType) {
        this.mPlayerType = PlayerType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSubInfoAdapter(@Nullable FixedContentsView.SubInfoAdapter SubInfoAdapter) {
        this.mSubInfoAdapter = SubInfoAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setExoPlayerViewModel(@Nullable RTVExoPlayerViewModel ExoPlayerViewModel) {
        this.mExoPlayerViewModel = ExoPlayerViewModel;
        synchronized(this) {
            // 0x20 is in the cast-visibility mask because the cast-controller LiveData is taken
            // from this view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            // 0x40 both re-forwards the info view model to FixedContentsView and recomputes cast
            // visibility, since the auto-play LiveData is reached through it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateLiveDataRegistration calls in executeBindings; any
        // other id returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelPlaybackInitDataIsAutoPlayLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeExoPlayerViewModelReadyToShowCastController((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoViewModelPlaybackInitDataIsAutoPlayLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelPlaybackInitDataIsAutoPlayLiveData, int fieldId) {
        // fieldId 0 is a change of the LiveData value; 0x1 falls only inside mask 0xe3, so only
        // cast visibility is recomputed.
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
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen in one locked step, so a change during this pass sets fresh
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        DownloadViewModel downloadViewModel = mDownloadViewModel;
        PlayerViewActivity.PlayerType playerType = mPlayerType;
        FixedContentsView.SubInfoAdapter subInfoAdapter = mSubInfoAdapter;
        RTVExoPlayerViewModel exoPlayerViewModel = mExoPlayerViewModel;
        PlayerInfoViewModel infoViewModel = mInfoViewModel;
        java.lang.Boolean exoPlayerViewModelReadyToShowCastControllerGetValue = null;
        java.lang.Boolean infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue = null;

        // 0xe3 covers the two LiveData bits, both view models and full invalidation. The player
        // type, download view model and sub-info adapter bits leave cast visibility untouched.
        if ((dirtyFlags & 0xe3L) != 0) {
                LiveData<java.lang.Boolean> exoPlayerViewModelReadyToShowCastController = null;
                PlaybackInitData infoViewModelPlaybackInitData = null;
                LiveData<java.lang.Boolean> infoViewModelPlaybackInitDataIsAutoPlayLiveData = null;

                    if (exoPlayerViewModel != null) {
                        // read exoPlayerViewModel.readyToShowCastController
                        exoPlayerViewModelReadyToShowCastController = exoPlayerViewModel.getReadyToShowCastController();
                    }
                    // Registering on each pass moves the observer to the LiveData of the current
                    // exo player view model. With a null view model a null LiveData is passed and
                    // the value stays null.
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
                    updateLiveDataRegistration(0, infoViewModelPlaybackInitDataIsAutoPlayLiveData);

                    if (infoViewModelPlaybackInitDataIsAutoPlayLiveData != null) {
                        // read infoViewModel.playbackInitData.isAutoPlayLiveData.getValue()
                        infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue = infoViewModelPlaybackInitDataIsAutoPlayLiveData.getValue();
                    }

                // Both views receive the same pair of values, either of which is null when a view
                // model, the init data or a LiveData value is absent.
                ViewExtensionKt.setCastVisibility(this.castPlaybackView, infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
                ViewExtensionKt.setCastVisibility(this.playbackView, infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
        }
        // Each forward has a mask of one variable bit plus 0x80. For example, after
        // setSubInfoAdapter only 0x10 is set, so 0xe3, 0x88, 0xc0 and 0x84 miss and only 0x90
        // matches.
        if ((dirtyFlags & 0x88L) != 0) {

                this.fixedContentsView.setPlayerType(playerType);
        }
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
}
