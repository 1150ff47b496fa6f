/*
 * Gives typed access to the views of the view_vod_player layout and holds the two view models
 * bound to it, the player view model and the info view model. The constructor only stores the
 * child views and nested bindings handed in by a concrete subclass. The static inflate builds that
 * subclass through the default binding component. Callers set the view models after inflating, and
 * the getters return whatever was last stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.common.PlayerDebugInfoView;
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.PlayerView;

public abstract class ViewVodPlayerBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  @NonNull
  public final PlayerDebugInfoView debugView;

  /**
   * Binding of an included layout, with its own views and variables, as are playbackSelectPlayType
   * and playbackSubInfo.
   */
  @NonNull
  public final ViewDoubleTapElementsBinding doubleTapLayout;

  @NonNull
  public final View empty;

  @NonNull
  public final ViewPlaybackSelectTypeBinding playbackSelectPlayType;

  @NonNull
  public final ViewPlaybackSubListBinding playbackSubInfo;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  public RTVExoPlayerViewModel mExoPlayerViewModel;

  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  /**
   * The local field count goes to the base class; each view field is final and assigned only here.
   */
  public ViewVodPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerDebugInfoView debugView, ViewDoubleTapElementsBinding doubleTapLayout, View empty,
      ViewPlaybackSelectTypeBinding playbackSelectPlayType,
      ViewPlaybackSubListBinding playbackSubInfo, PlayerView playerView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugView = debugView;
    this.doubleTapLayout = doubleTapLayout;
    this.empty = empty;
    this.playbackSelectPlayType = playbackSelectPlayType;
    this.playbackSubInfo = playbackSubInfo;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  public abstract void setExoPlayerViewModel(@Nullable RTVExoPlayerViewModel viewModel);

  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel viewModel);

  @Nullable
  public RTVExoPlayerViewModel getExoPlayerViewModel() {
    return mExoPlayerViewModel;
  }

  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }

  @NonNull
  public static ViewVodPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. The default component is
    // whatever DataBindingUtil last installed as default, possibly null.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_vod_player, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
