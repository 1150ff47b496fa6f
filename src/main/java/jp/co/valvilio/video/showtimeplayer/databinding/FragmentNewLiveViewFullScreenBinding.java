/*
 * Declares a full-screen live-view binding with the same seven view references as the regular live
 * view. It also has five @Bindable fields: player model, info model, player type, sub-info adapter
 * and view model. The constructor stores the given views after ViewDataBinding setup. The getters
 * return the current fields, which stay null until something assigns them.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout;
import jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.NewLiveOverlayView;

public abstract class FragmentNewLiveViewFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final CastPlaybackView castPlaybackView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FixedContentsView fixedContentsView;

  @NonNull
  public final LiveChatInputLayout liveChatInputLayout;

  @NonNull
  public final NewLiveOverlayView liveOverlayView;

  @Bindable
  public RTVExoPlayerViewModel mExoPlayerViewModel;

  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  @Bindable
  public PlayerViewActivity.PlayerType mPlayerType;

  @Bindable
  public FixedContentsView.SubInfoAdapter mSubInfoAdapter;

  @Bindable
  public NewLiveViewViewModel mViewModel;

  @NonNull
  public final LiveViewPlaybackView playbackView;

  @NonNull
  public final View playbackViewCriteria;

  /**
   * Views are stored by position, so a subclass must pass them in this parameter order.
   * _localFieldCount sizes ViewDataBinding's observed-field slots.
   */
  public FragmentNewLiveViewFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CastPlaybackView castPlaybackView, ConstraintLayout container,
      FixedContentsView fixedContentsView, LiveChatInputLayout liveChatInputLayout,
      NewLiveOverlayView liveOverlayView, LiveViewPlaybackView playbackView,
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

  @Nullable
  public RTVExoPlayerViewModel getExoPlayerViewModel() {
    // Reads the public field directly, with no locking or rebind involved.
    return mExoPlayerViewModel;
  }

  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }

  @Nullable
  public PlayerViewActivity.PlayerType getPlayerType() {
    return mPlayerType;
  }

  @Nullable
  public FixedContentsView.SubInfoAdapter getSubInfoAdapter() {
    return mSubInfoAdapter;
  }

  @Nullable
  public NewLiveViewViewModel getViewModel() {
    // Returns null until a value is assigned to mViewModel.
    return mViewModel;
  }
}
