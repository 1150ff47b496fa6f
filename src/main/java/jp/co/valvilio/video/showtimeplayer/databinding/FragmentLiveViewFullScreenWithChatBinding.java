/*
 * Declares the view references and bindable variables for the full-screen live view layout with
 * chat, as an abstract androidx ViewDataBinding, matching FragmentLiveViewFullScreenBinding field
 * for field. A concrete subclass passes the eight views to the constructor, where they are fixed
 * for the binding's life. The eight variables start null, a subclass sets them, and callers read
 * them back through the getters.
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
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout;
import jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.liveview.views.LiveOverlayView;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView;

public abstract class FragmentLiveViewFullScreenWithChatBinding extends ViewDataBinding {
  /**
   * These view fields are final and annotated non-null, so a subclass has to supply every view
   * when it calls the constructor.
   */
  @NonNull
  public final CastPlaybackView castPlaybackView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FixedContentsView fixedContentsView;

  @NonNull
  public final LiveChatInputLayout liveChatInputLayout;

  @NonNull
  public final LiveOverlayView liveOverlayView;

  @NonNull
  public final PLFixedContentsView plFixedContentsView;

  @NonNull
  public final LiveViewPlaybackView playbackView;

  /**
   * Held only as a plain View, so the binding keeps a reference to it without relying on any
   * specific view type.
   */
  @NonNull
  public final View playbackViewCriteria;

  /**
   * Like the other bindable variables, this one stays null until a subclass assigns it; the
   * getters below do no loading or defaulting.
   */
  @Bindable
  public LiveViewViewModel mViewModel;

  @Bindable
  public PlaybackViewListener mCallback;

  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  @Bindable
  public PlayerViewActivity.PlayerType mPlayerType;

  @Bindable
  public PLPlaybackViewListener mPlCallback;

  @Bindable
  public RTVExoPlayerViewModel mExoPlayerViewModel;

  @Bindable
  public PLPlayerType mPlType;

  @Bindable
  public FixedContentsView.SubInfoAdapter mSubInfoAdapter;

  /**
   * _localFieldCount goes straight to the base class and sets how many observed values the
   * subclass can register; each view argument is stored in the field of the same name.
   */
  public FragmentLiveViewFullScreenWithChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CastPlaybackView castPlaybackView, ConstraintLayout container,
      FixedContentsView fixedContentsView, LiveChatInputLayout liveChatInputLayout,
      LiveOverlayView liveOverlayView, PLFixedContentsView plFixedContentsView,
      LiveViewPlaybackView playbackView, View playbackViewCriteria) {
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
   * Returns the stored field directly, so callers must allow for null before the variable has been
   * set.
   */
  @Nullable
  public LiveViewViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public PlaybackViewListener getCallback() {
    return mCallback;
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
  public PLPlaybackViewListener getPlCallback() {
    return mPlCallback;
  }

  @Nullable
  public RTVExoPlayerViewModel getExoPlayerViewModel() {
    return mExoPlayerViewModel;
  }

  @Nullable
  public PLPlayerType getPlType() {
    return mPlType;
  }

  @Nullable
  public FixedContentsView.SubInfoAdapter getSubInfoAdapter() {
    return mSubInfoAdapter;
  }
}
