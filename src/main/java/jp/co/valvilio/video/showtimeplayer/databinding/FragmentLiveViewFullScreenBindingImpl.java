/*
 * Binds the full-screen live view layout's views to their variables using a bit mask of pending
 * changes. setVariable stores a variable and sets its bit, and the two observed LiveData Booleans
 * set bits 0x1 and 0x2 through onFieldChange; requestRebind then schedules executeBindings. That
 * pass takes and clears the mask under the lock, reads the variables into locals, and pushes only
 * the values whose bits are set, or all of them when the full-refresh bit 0x400 is set. Cast
 * visibility depends on both view models and both LiveData values, so any of those bits refreshes
 * all three playback-related views.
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
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener;
import jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;
import jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt;

public class FragmentLiveViewFullScreenBindingImpl extends FragmentLiveViewFullScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two views found by id to binding slots 6 and 7, after the tagged views in slots
        // 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playback_view_criteria, 6);
        sViewsWithIds.put(R.id.live_chat_input_layout, 7);
    }

    public FragmentLiveViewFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 8 slots, one per view,
        // which the private constructor then casts to the field types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLiveViewFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed value slots, matching cases 0 and 1 in onFieldChange;
        // the argument order fixes which array index feeds each field, for example index 0 is the
        // root container.
        super(bindingComponent, root, 2
            , (jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView) bindings[4]
            , (jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout) bindings[7]
            , (jp.co.valvilio.video.showtimeplayer.ui.liveview.views.LiveOverlayView) bindings[3]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView) bindings[5]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these six views; the two id-based views
        // carry no such tag.
        this.castPlaybackView.setTag(null);
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        this.liveOverlayView.setTag(null);
        this.plFixedContentsView.setTag(null);
        this.playbackView.setTag(null);
        // Links root to this binding before invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones mask is replaced by only the
                // full-refresh bit 0x400, which every block in executeBindings tests.
                mDirtyFlags = 0x400L;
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
        // Each recognized id stores the value, sets its own bit (0x4 for player type up to 0x100
        // for the info view model), notifies listeners and requests a rebind. An unknown id leaves
        // every field untouched and returns false, and a value of the wrong type for a known id
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (33 == variableId) {
            this.mPlayerType = (PlayerViewActivity.PlayerType) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(33);
            super.requestRebind();
        }
        else if (37 == variableId) {
            this.mSubInfoAdapter = (FixedContentsView.SubInfoAdapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(37);
            super.requestRebind();
        }
        else if (28 == variableId) {
            this.mPlCallback = (PLPlaybackViewListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(28);
            super.requestRebind();
        }
        else if (11 == variableId) {
            this.mExoPlayerViewModel = (RTVExoPlayerViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        }
        else if (2 == variableId) {
            this.mCallback = (PlaybackViewListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else if (29 == variableId) {
            this.mPlType = (PLPlayerType) variable;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(29);
            super.requestRebind();
        }
        else if (13 == variableId) {
            this.mInfoViewModel = (PlayerInfoViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(13);
            super.requestRebind();
        }
        else if (43 == variableId) {
            // the view model is stored without triggering a rebind
            this.mViewModel = (LiveViewViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeExoPlayerViewModelReadyToShowCastController((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInfoViewModelPlaybackInitDataIsAutoPlayLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExoPlayerViewModelReadyToShowCastController(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ExoPlayerViewModelReadyToShowCastController, int fieldId) {
        // Only fieldId 0, which a LiveData change reports, sets bit 0x1; any other id returns
        // false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelPlaybackInitDataIsAutoPlayLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelPlaybackInitDataIsAutoPlayLiveData, int fieldId) {
        // Same rule, applied to the auto-play value and bit 0x2.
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
        // Because the mask is copied and zeroed under the lock, a change that arrives during this
        // pass sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerViewActivity.PlayerType playerType = mPlayerType;
        FixedContentsView.SubInfoAdapter subInfoAdapter = mSubInfoAdapter;
        PLPlaybackViewListener plCallback = mPlCallback;
        RTVExoPlayerViewModel exoPlayerViewModel = mExoPlayerViewModel;
        PlaybackViewListener callback = mCallback;
        PLPlayerType plType = mPlType;
        PlayerInfoViewModel infoViewModel = mInfoViewModel;
        LiveData<Boolean> exoPlayerViewModelReadyToShowCastController = null;
        PlaybackInitData infoViewModelPlaybackInitData = null;
        LiveData<Boolean> infoViewModelPlaybackInitDataIsAutoPlayLiveData = null;
        Boolean exoPlayerViewModelReadyToShowCastControllerGetValue = null;
        Boolean infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue = null;

        // 0x523 covers both view models, both LiveData values and the full refresh. For example,
        // setInfoViewModel sets 0x100, and 0x100 & 0x523 is nonzero, so the cast inputs are
        // reread; setCallback sets 0x40, which misses this mask and only reaches the 0x440 block.
        if ((dirtyFlags & 0x523L) != 0) {

                    if (exoPlayerViewModel != null) {
                        // read exoPlayerViewModel.readyToShowCastController
                        exoPlayerViewModelReadyToShowCastController = exoPlayerViewModel.getReadyToShowCastController();
                    }
                    // Registering even a null value matters: it moves slot 0's observation to the
                    // current view model's LiveData, or drops it when there is none.
                    updateLiveDataRegistration(0, exoPlayerViewModelReadyToShowCastController);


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
                    // Slot 1 follows the same rule, so replacing the info view model or its
                    // playback init data changes which auto-play LiveData is watched.
                    updateLiveDataRegistration(1, infoViewModelPlaybackInitDataIsAutoPlayLiveData);


                    if (infoViewModelPlaybackInitDataIsAutoPlayLiveData != null) {
                        // read infoViewModel.playbackInitData.isAutoPlayLiveData.getValue()
                        infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue = infoViewModelPlaybackInitDataIsAutoPlayLiveData.getValue();
                    }
        }
        if ((dirtyFlags & 0x523L) != 0) {

                // Either Boolean may still be null here, when a view model, the init data or a
                // LiveData is missing or holds no value, and it is passed on as null.
                ViewExtensionKt.setCastVisibility(this.castPlaybackView, infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
                ViewExtensionKt.setCastVisibility(this.liveOverlayView, infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
                ViewExtensionKt.setCastVisibility(this.playbackView, infoViewModelPlaybackInitDataIsAutoPlayLiveDataGetValue, exoPlayerViewModelReadyToShowCastControllerGetValue);
        }
        // Each remaining block pairs one variable's bit with 0x400, so a full refresh pushes every
        // value and an ordinary change pushes only its own.
        if ((dirtyFlags & 0x404L) != 0) {

            this.fixedContentsView.setPlayerType(playerType);
        }
        // Both fixed-contents views take the info view model, so bit 0x100 updates both.
        if ((dirtyFlags & 0x500L) != 0) {

            this.fixedContentsView.setInfoViewModel(infoViewModel);
            this.plFixedContentsView.setInfoViewModel(infoViewModel);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            this.fixedContentsView.setSubInfoAdapter(subInfoAdapter);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            this.plFixedContentsView.setPlType(plType);
        }
        if ((dirtyFlags & 0x440L) != 0) {

            this.plFixedContentsView.setCallback(callback);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            this.plFixedContentsView.setPlCallback(plCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
