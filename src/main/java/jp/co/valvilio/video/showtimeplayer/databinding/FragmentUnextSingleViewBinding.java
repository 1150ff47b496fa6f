/*
 * Holds typed references to the views of the fragment_unext_single_view layout: a cast playback
 * view, a VOD playback view, a fixed contents view, a criteria view and the container. It also
 * holds four bindable variables: the player type, the info view model, the sub info adapter and
 * the player view model. inflate creates the binding through ViewDataBinding.inflateInternal with
 * the default binding component. The constructor stores the views as given. Each variable is
 * written through an abstract setter that a subclass implements, and the getters return the stored
 * fields unchanged.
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
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;

public abstract class FragmentUnextSingleViewBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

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
   * These fields are public, but assigning one directly skips its setter; only the setter can mark
   * the binding dirty and request a rebind.
   */
  @Bindable
  public PlayerViewActivity.PlayerType mPlayerType;

  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  @Bindable
  public FixedContentsView.SubInfoAdapter mSubInfoAdapter;

  @Bindable
  public RTVExoPlayerViewModel mExoPlayerViewModel;

  public FragmentUnextSingleViewBinding(Object _bindingComponent, View _root,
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

  /**
   * All four setters are abstract and accept null; what a change triggers depends on the subclass.
   */
  public abstract void setPlayerType(@Nullable PlayerViewActivity.PlayerType playerType);

  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

  public abstract void setSubInfoAdapter(@Nullable FixedContentsView.SubInfoAdapter subInfoAdapter);

  public abstract void setExoPlayerViewModel(@Nullable RTVExoPlayerViewModel exoPlayerViewModel);

  @Nullable
  public PlayerViewActivity.PlayerType getPlayerType() {
    return mPlayerType;
  }

  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }

  @Nullable
  public FixedContentsView.SubInfoAdapter getSubInfoAdapter() {
    return mSubInfoAdapter;
  }

  @Nullable
  public RTVExoPlayerViewModel getExoPlayerViewModel() {
    return mExoPlayerViewModel;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; root may be null when nothing is
   * attached.
   */
  @NonNull
  public static FragmentUnextSingleViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_unext_single_view, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
