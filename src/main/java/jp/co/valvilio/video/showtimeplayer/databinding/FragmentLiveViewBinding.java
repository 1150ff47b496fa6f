/*
 * Declares the typed handle for the live view screen layout: eight view references fixed at
 * construction, nine bindable variables covering view models, listeners and player-type settings,
 * and an inflate factory. The concrete binding implements the setters and decides which variables
 * reach which child views. Code holding this type sets variables through the setters and reads
 * them back through the getters, which return only what was last stored. The inflate factory
 * passes the layout resource to the data binding runtime with the default component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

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

public abstract class FragmentLiveViewBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Forwarded by the concrete binding to the fixed contents view.
     */
    @Bindable
    public PlayerViewActivity.PlayerType mPlayerType;

    /**
     * The cast playback, overlay and playback views all receive the same cast visibility, computed
     * in the concrete binding from the exo player and info view models.
     */
    @NonNull
    public final CastPlaybackView castPlaybackView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FixedContentsView fixedContentsView;

    /**
     * Two separate listener variables: the concrete binding passes mCallback to the PL fixed
     * contents view's setCallback and mPlCallback to its setPlCallback.
     */
    @Bindable
    public PlaybackViewListener mCallback;

    @Bindable
    public DownloadViewModel mDownloadViewModel;

    /**
     * Source of the cast-controller readiness LiveData, which the concrete binding observes to
     * show or hide the cast-aware views.
     */
    @Bindable
    public RTVExoPlayerViewModel mExoPlayerViewModel;

    /**
     * Its playback init data supplies the auto-play LiveData, and the view model itself is also
     * passed to both fixed contents views.
     */
    @Bindable
    public PlayerInfoViewModel mInfoViewModel;

    @Bindable
    public PLPlaybackViewListener mPlCallback;

    @Bindable
    public PLPlayerType mPlType;

    @Bindable
    public FixedContentsView.SubInfoAdapter mSubInfoAdapter;

    @Bindable
    public LiveViewViewModel mViewModel;

    @NonNull
    public final LiveChatInputLayout liveChatInputLayout;

    @NonNull
    public final LiveOverlayView liveOverlayView;

    @NonNull
    public final PLFixedContentsView plFixedContentsView;

    @NonNull
    public final LiveViewPlaybackView playbackView;

    /**
     * Like liveChatInputLayout, found by ID rather than by binding tag in the concrete binding.
     */
    @NonNull
    public final View playbackViewCriteria;

    /**
     * Receives views already resolved by the concrete binding; _localFieldCount reserves the
     * observable slots that binding uses, two for its LiveData sources.
     */
    public FragmentLiveViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CastPlaybackView castPlaybackView,
            ConstraintLayout container, FixedContentsView fixedContentsView, LiveChatInputLayout liveChatInputLayout, LiveOverlayView liveOverlayView,
            PLFixedContentsView plFixedContentsView, LiveViewPlaybackView playbackView, View playbackViewCriteria) {
        super(_bindingComponent, _root, _localFieldCount);
        this.castPlaybackView = castPlaybackView;
        this.container = container;
        this.fixedContentsView = fixedContentsView;
        this.liveChatInputLayout = liveChatInputLayout;
        this.liveOverlayView = liveOverlayView;
        this.plFixedContentsView = plFixedContentsView;
        this.playbackView = playbackView;
        this.playbackViewCriteria = playbackViewCriteria;
    }

    /**
     * Abstract so the concrete binding can set its dirty bits while storing the field.
     */
    public abstract void setCallback(@Nullable PlaybackViewListener callback);
    public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);
    public abstract void setExoPlayerViewModel(@Nullable RTVExoPlayerViewModel exoPlayerViewModel);
    public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);
    public abstract void setPlCallback(@Nullable PLPlaybackViewListener plCallback);
    public abstract void setPlType(@Nullable PLPlayerType plType);
    public abstract void setPlayerType(@Nullable PlayerViewActivity.PlayerType playerType);
    public abstract void setSubInfoAdapter(@Nullable FixedContentsView.SubInfoAdapter subInfoAdapter);
    public abstract void setViewModel(@Nullable LiveViewViewModel viewModel);

    @Nullable
    public PlayerViewActivity.PlayerType getPlayerType() {
        return mPlayerType;
    }

    @Nullable
    public PlaybackViewListener getCallback() {
        return mCallback;
    }

    @Nullable
    public DownloadViewModel getDownloadViewModel() {
        return mDownloadViewModel;
    }

    @Nullable
    public RTVExoPlayerViewModel getExoPlayerViewModel() {
        return mExoPlayerViewModel;
    }

    @Nullable
    public PlayerInfoViewModel getInfoViewModel() {
        return mInfoViewModel;
    }

    @Nullable
    public PLPlaybackViewListener getPlCallback() {
        return mPlCallback;
    }

    @Nullable
    public PLPlayerType getPlType() {
        return mPlType;
    }

    @Nullable
    public FixedContentsView.SubInfoAdapter getSubInfoAdapter() {
        return mSubInfoAdapter;
    }

    @Nullable
    public LiveViewViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLiveViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was set as the default through DataBindingUtil; attachToRoot has
        // the usual LayoutInflater meaning.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_view, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
