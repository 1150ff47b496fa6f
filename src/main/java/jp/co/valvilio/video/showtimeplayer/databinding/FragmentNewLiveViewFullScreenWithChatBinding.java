/*
 * Declares the views and bindable variables of the full-screen live view layout with chat, which
 * its implementation fills from the inflated layout. The constructor stores each view once in a
 * final field, and the five variables sit in public fields that the getters read back. No setter
 * is declared at this level. The implementation's own setters are private, so the variables are
 * changed through setVariable with their ids.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class FragmentNewLiveViewFullScreenWithChatBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView castPlaybackView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView fixedContentsView;
    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout liveChatInputLayout;
    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.ui.player.view.NewLiveOverlayView liveOverlayView;
    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView playbackView;
    @NonNull
    public final View playbackViewCriteria;
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType mPlayerType;
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter mSubInfoAdapter;
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel mExoPlayerViewModel;
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel mInfoViewModel;
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel mViewModel;

    /**
     * _localFieldCount is the number of observer slots the base class reserves, and the
     * implementation passes 2. Each view arrives already cast to its type from the bindings array
     * and is kept for the binding's lifetime.
     */
    public FragmentNewLiveViewFullScreenWithChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
        jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView castPlaybackView,
        androidx.constraintlayout.widget.ConstraintLayout container,
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView fixedContentsView,
        jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout liveChatInputLayout,
        jp.co.valvilio.video.showtimeplayer.ui.player.view.NewLiveOverlayView liveOverlayView,
        jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView playbackView,
        View playbackViewCriteria) {
        super(_bindingComponent, _root, _localFieldCount);
        this.castPlaybackView = castPlaybackView;
        this.container = container;
        this.fixedContentsView = fixedContentsView;
        this.liveChatInputLayout = liveChatInputLayout;
        this.liveOverlayView = liveOverlayView;
        this.playbackView = playbackView;
        this.playbackViewCriteria = playbackViewCriteria;
    }

    /**
     * Returns whatever was last stored, or null if nothing has been set yet.
     */
    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType getPlayerType() {
        return mPlayerType;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter getSubInfoAdapter() {
        return mSubInfoAdapter;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel getExoPlayerViewModel() {
        return mExoPlayerViewModel;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel getInfoViewModel() {
        return mInfoViewModel;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel getViewModel() {
        return mViewModel;
    }
}
