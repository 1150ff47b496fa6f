/*
 * Binds the full-screen live view layout with chat to its variables and pushes their values into
 * the cast, overlay, playback and fixed-contents views. setVariable stores each value, sets that
 * variable's bit in mDirtyFlags and asks for a rebind. Two observed LiveData values report changes
 * through onFieldChange, which sets bits 0x1 and 0x2. executeBindings takes and clears the flags
 * under the object lock, then runs only the blocks whose masks intersect that snapshot.
 * invalidateAll sets bit 0x400, which every mask contains, so a full pass writes every view.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLiveViewFullScreenWithChatBindingImpl extends FragmentLiveViewFullScreenWithChatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids of views without binding expressions to their slots in the bindings
        // array: playback_view_criteria goes to slot 6 and live_chat_input_layout to slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.playback_view_criteria, 6);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.live_chat_input_layout, 7);
    }

    public FragmentLiveViewFullScreenWithChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an 8-slot array; each slot index
        // must match the cast applied to it in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLiveViewFullScreenWithChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData fields this binding observes, indices 0 and 1 in
        // updateLiveDataRegistration and onFieldChange. The views that follow must stay in the
        // parent constructor's parameter order.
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
        // Clears the tags that mapBindings used to find these views, so the bound views carry no
        // leftover tag.
        this.castPlaybackView.setTag(null);
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        this.liveOverlayView.setTag(null);
        this.plFixedContentsView.setTag(null);
        this.playbackView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind once every view reference is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any earlier bits are replaced by 0x400, which
                // is enough on its own to run every block in executeBindings.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still pending; the read is locked because setVariable
            // and the LiveData callbacks write the same field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each branch follows the same steps: store the value, OR in its bit, notify observers of
        // that property id, request a rebind. For example, id 33 sets 0x4, and executeBindings
        // then calls setPlayerType through mask 0x404.
        if (33 == variableId) {
            this.mPlayerType = (jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(33);
            super.requestRebind();
        }
        else if (37 == variableId) {
            this.mSubInfoAdapter = (jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(37);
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
            this.mExoPlayerViewModel = (jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        }
        else if (2 == variableId) {
            this.mCallback = (jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else if (29 == variableId) {
            this.mPlType = (jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType) variable;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(29);
            super.requestRebind();
        }
        else if (13 == variableId) {
            this.mInfoViewModel = (jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(13);
            super.requestRebind();
        }
        else if (43 == variableId) {
            // the view model is stored only; it does not trigger a rebind
            this.mViewModel = (jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel) variable;
        }
        else {
            // Unknown ids return false, so the caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 is the LiveData taken
        // from the ExoPlayer view model, 1 is the auto-play LiveData. A true result reports that
        // the change dirtied this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeExoPlayerViewModelPlaybackActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInfoViewModelPlaybackInitDataAutoPlay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExoPlayerViewModelPlaybackActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ExoPlayerViewModelPlaybackActive, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other id leaves the flags as they are and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelPlaybackInitDataAutoPlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelPlaybackInitDataAutoPlay, int fieldId) {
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
            // Copy-then-clear under the lock: a change that arrives during this pass sets a fresh
            // bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Local copies keep the values fixed for this pass even if setVariable runs on another
            // thread meanwhile.
            jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType playerType = mPlayerType;
            jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter subInfoAdapter = mSubInfoAdapter;
            jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener plCallback = mPlCallback;
            jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel exoPlayerViewModel = mExoPlayerViewModel;
            jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener callback = mCallback;
            jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType plType = mPlType;
            jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        java.lang.Boolean exoPlayerViewModelPlaybackActiveGetValue = null;
        java.lang.Boolean autoPlayGetValue = null;

        // 0x523 combines both LiveData bits, both view models and the full-invalidate bit. For
        // example, a new infoViewModel alone (0x100) still re-reads the cast-controller LiveData
        // as well.
        if ((dirtyFlags & 0x523L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> exoPlayerViewModelPlaybackActive = null;
            if (exoPlayerViewModel != null) {
                // Bit 0 follows the LiveData returned by getReadyToShowCastController.
                exoPlayerViewModelPlaybackActive = exoPlayerViewModel.getReadyToShowCastController();
            }
            // Registers index 0 on the current LiveData, or drops the old one when it is null, so
            // later value changes come back through onFieldChange case 0.
            updateLiveDataRegistration(0, exoPlayerViewModelPlaybackActive);

            jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData infoViewModelPlaybackInitData = null;
            if (infoViewModel != null) {
                infoViewModelPlaybackInitData = infoViewModel.getPlaybackInitData();
            }

            // The value stays null when either the view model or its LiveData is missing;
            // setCastVisibility then receives that null.
            if (exoPlayerViewModelPlaybackActive != null) {
                exoPlayerViewModelPlaybackActiveGetValue = exoPlayerViewModelPlaybackActive.getValue();
            }

            androidx.lifecycle.LiveData<java.lang.Boolean> autoPlayLiveData = null;
            if (infoViewModelPlaybackInitData != null) {
                autoPlayLiveData = infoViewModelPlaybackInitData.isAutoPlayLiveData();
            }
            // Index 1 follows the auto-play LiveData of the current playback init data, so a new
            // init data object re-targets the observer on the next pass.
            updateLiveDataRegistration(1, autoPlayLiveData);

            if (autoPlayLiveData != null) {
                autoPlayGetValue = autoPlayLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x523L) != 0) {
            // The same auto-play and cast-ready pair is applied to all three playback-related
            // views, keeping their visibility decisions consistent.
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.castPlaybackView, autoPlayGetValue, exoPlayerViewModelPlaybackActiveGetValue);
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.liveOverlayView, autoPlayGetValue, exoPlayerViewModelPlaybackActiveGetValue);
            jp.co.valvilio.video.showtimeplayer.util.extension.ViewExtensionKt.setCastVisibility(this.playbackView, autoPlayGetValue, exoPlayerViewModelPlaybackActiveGetValue);
        }
        // Each remaining block pairs one variable's bit with 0x400: for example 0x404 is
        // playerType, 0x480 is plType.
        if ((dirtyFlags & 0x404L) != 0) {

            this.fixedContentsView.setPlayerType(playerType);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // The info view model feeds both contents views from the same dirty bit.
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

            // callback is the PlaybackViewListener, and plCallback below is the
            // PLPlaybackViewListener; both go to plFixedContentsView.
            this.plFixedContentsView.setCallback(callback);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            this.plFixedContentsView.setPlCallback(plCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exoPlayerViewModel.playbackActive
        flag 1 (0x2L): infoViewModel.playbackInitData.autoPlay
        flag 2 (0x4L): playerType
        flag 3 (0x8L): subInfoAdapter
        flag 4 (0x10L): plCallback
        flag 5 (0x20L): exoPlayerViewModel
        flag 6 (0x40L): callback
        flag 7 (0x80L): plType
        flag 8 (0x100L): infoViewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
