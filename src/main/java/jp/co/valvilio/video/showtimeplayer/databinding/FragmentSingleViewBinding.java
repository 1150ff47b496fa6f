/*
 * Declares the binding for the fragment_single_view layout, holding final references to a cast
 * playback view, a container, a FixedContentsView, a playback view and a criteria view. It also
 * holds five bindable variables, which a concrete subclass updates through the abstract setters
 * and reflects into those views. inflate builds the layout through ViewDataBinding.inflateInternal
 * with the default binding component.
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
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;

public abstract class FragmentSingleViewBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  static {
    NO_FLAGS = 0;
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
   * Public so that the subclass can assign the fields directly; each stays null until it is set.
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
   * _localFieldCount tells the base class how many observable fields a subclass may register. The
   * view arguments come from the subclass after it has mapped the inflated hierarchy.
   */
  public FragmentSingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CastPlaybackView castPlaybackView, ConstraintLayout container,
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
   * The setters are abstract so that the subclass can mark a dirty bit and request a rebind when
   * storing a value; the getters below only return the stored field.
   */
  public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

  public abstract void setPlayerType(@Nullable PlayerViewActivity.PlayerType playerType);

  public abstract void setSubInfoAdapter(@Nullable FixedContentsView.SubInfoAdapter subInfoAdapter);

  public abstract void setExoPlayerViewModel(@Nullable RTVExoPlayerViewModel exoPlayerViewModel);

  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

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

  @NonNull
  public static FragmentSingleViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated view is returned without being added to root; the
    // component used is the default one from DataBindingUtil.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_single_view, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
