/*
 * Holds the view references and bindable variables of a layout with the same views as
 * FragmentSingleViewBinding. The constructor takes the cast playback view, container, fixed
 * contents view, playback view and criteria view from a subclass that has mapped the inflated
 * hierarchy, and stores them in final fields. The five @Bindable fields carry the download view
 * model, player type, sub-info adapter, exo player view model and info view model. The getters
 * only return these fields, so any dirty tracking or view update has to come from the code that
 * writes them.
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
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;

public abstract class FragmentSingleViewFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final CastPlaybackView castPlaybackView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FixedContentsView fixedContentsView;

  @NonNull
  public final VodPlaybackView playbackView;

  @NonNull
  public final View playbackViewCriteria;

  /**
   * Public and mutable, so they can be assigned directly; each stays null until assigned.
   */
  @Bindable
  public DownloadViewModel mDownloadViewModel;

  @Bindable
  public PlayerViewActivity.PlayerType mPlayerType;

  @Bindable
  public FixedContentsView.SubInfoAdapter mSubInfoAdapter;

  @Bindable
  public RTVExoPlayerViewModel mExoPlayerViewModel;

  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields a
   * subclass can register; the view arguments are stored as given.
   */
  public FragmentSingleViewFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CastPlaybackView castPlaybackView, ConstraintLayout container,
      FixedContentsView fixedContentsView, VodPlaybackView playbackView,
      View playbackViewCriteria) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castPlaybackView = castPlaybackView;
    this.container = container;
    this.fixedContentsView = fixedContentsView;
    this.playbackView = playbackView;
    this.playbackViewCriteria = playbackViewCriteria;
  }

  @Nullable
  public DownloadViewModel getDownloadViewModel() {
    return mDownloadViewModel;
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
  public RTVExoPlayerViewModel getExoPlayerViewModel() {
    return mExoPlayerViewModel;
  }

  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }
}
