/*
 * Declares the view references and bindable variables for the full-screen live view layout, as an
 * abstract androidx ViewDataBinding. The constructor fixes the eight view fields, which are meant
 * to be non-null. The eight variables start null and are filled through setVariable in
 * FragmentLiveViewFullScreenBindingImpl, which also marks which views need refreshing. Callers
 * read the variables back through the getters, but only the subclass's executeBindings pass pushes
 * values into the views.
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

public abstract class FragmentLiveViewFullScreenBinding extends ViewDataBinding {
  /**
   * In the implementation, this view, the overlay and the playback view all take their visibility
   * from the same pair of LiveData Boolean values.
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
   * This view and liveChatInputLayout are found by view id rather than by a binding tag, so the
   * implementation never clears a tag on them.
   */
  @NonNull
  public final View playbackViewCriteria;

  /**
   * Unlike the other variables, setting this one in the implementation marks nothing dirty, so by
   * itself it never triggers a view update.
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
   * _localFieldCount sizes the base class's table of observed values; the implementation passes 2,
   * one slot for each LiveData it watches.
   */
  public FragmentLiveViewFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CastPlaybackView castPlaybackView, ConstraintLayout container,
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
   * Each getter returns the field as last stored, so it is null until the matching variable has
   * been set.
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
