/*
 * Declares the views and bindable variables of the single-view player layout. It holds five view
 * references, fixed once in the constructor, and six variable fields with getters. The matching
 * setters are abstract; a concrete subclass implements each one to record the value and schedule
 * view updates. inflate is the entry point: it inflates fragment_pl_single_view with the default
 * binding component and returns the binding for that layout.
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
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView;

public abstract class FragmentPlSingleViewBinding extends ViewDataBinding {

  /**
   * Because the value is assigned in a static block and not in the declaration, Java does not
   * treat it as a compile-time constant, so callers read it at run time instead of inlining 0.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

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
   * The bindable fields are public, but assigning one directly neither marks it dirty nor notifies
   * observers; the setters do both.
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
   * _localFieldCount is the number of LiveData slots the subclass observes; the view arguments are
   * stored as given, with no checks.
   */
  public FragmentPlSingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CastPlaybackView castPlaybackView, ConstraintLayout container,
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
   * Each implementation stores the value, sets its dirty bit, calls notifyPropertyChanged with the
   * variable id, and requests a rebind.
   */
  public abstract void setPlType(@Nullable PLPlayerType plType);

  public abstract void setExoPlayerViewModel(
      @Nullable RTVExoPlayerViewModel exoPlayerViewModel);

  public abstract void setPlCallback(@Nullable PLPlaybackViewListener plCallback);

  public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

  public abstract void setCallback(@Nullable PlaybackViewListener callback);

  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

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

  /**
   * root may be null; attachToRoot decides whether the inflated view is added to root or only uses
   * it for layout parameters.
   */
  @NonNull
  public static FragmentPlSingleViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_single_view, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
