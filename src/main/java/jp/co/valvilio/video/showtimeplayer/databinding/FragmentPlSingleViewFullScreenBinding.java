/*
 * Holds the views and bindable variables of a full-screen player layout: the same five views and
 * six variables as FragmentPlSingleViewBinding, with a getter for each variable. This class itself
 * declares no setters and no inflate method, so it offers only field access and getters.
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
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView;

public abstract class FragmentPlSingleViewFullScreenBinding extends ViewDataBinding {

  @NonNull
  public final CastPlaybackView castPlaybackView;
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final PLFixedContentsView fixedContentsView;
  @NonNull
  public final VodPlaybackView playbackView;
  @NonNull
  public final View playbackViewCriteria;

  /**
   * Assigning a public bindable field directly marks nothing dirty and notifies no observer.
   */
  @Bindable
  public PLPlayerType mPlType;

  @Bindable
  public RTVExoPlayerViewModel mExoPlayerViewModel;

  @Bindable
  public PLPlaybackViewListener mPlCallback;

  @Bindable
  public DownloadViewModel mDownloadViewModel;

  @Bindable
  public PlaybackViewListener mCallback;

  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  /**
   * _localFieldCount is the number of observed LiveData slots; the views are stored as given in
   * final fields.
   */
  public FragmentPlSingleViewFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CastPlaybackView castPlaybackView, ConstraintLayout container,
      PLFixedContentsView fixedContentsView, VodPlaybackView playbackView,
      View playbackViewCriteria) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castPlaybackView = castPlaybackView;
    this.container = container;
    this.fixedContentsView = fixedContentsView;
    this.playbackView = playbackView;
    this.playbackViewCriteria = playbackViewCriteria;
  }

  /**
   * Each getter returns the field as it stands, which is null until something assigns it.
   */
  @Nullable
  public PLPlayerType getPlType() {
    return mPlType;
  }

  @Nullable
  public RTVExoPlayerViewModel getExoPlayerViewModel() {
    return mExoPlayerViewModel;
  }

  @Nullable
  public PLPlaybackViewListener getPlCallback() {
    return mPlCallback;
  }

  @Nullable
  public DownloadViewModel getDownloadViewModel() {
    return mDownloadViewModel;
  }

  @Nullable
  public PlaybackViewListener getCallback() {
    return mCallback;
  }

  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }
}
