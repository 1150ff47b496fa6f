/*
 * Declares the live-view screen binding: seven view references from the inflated layout plus six
 * @Bindable variable fields, which subclasses fill through the abstract setters. Getters return
 * whatever was last stored, or null before any assignment. inflate inflates
 * R.layout.fragment_new_live_view with the default binding component and returns the binding
 * created for it.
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
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout;
import jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.NewLiveOverlayView;

public abstract class FragmentNewLiveViewBinding extends ViewDataBinding {
  public static final int bindingVersion = 0;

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
  public DownloadViewModel mDownloadViewModel;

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
   * FragmentNewLiveViewBindingImpl passes views positionally from its bindings array, so any
   * change to this parameter order must match the casts there.
   */
  public FragmentNewLiveViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CastPlaybackView castPlaybackView, ConstraintLayout container, FixedContentsView fixedContentsView,
      LiveChatInputLayout liveChatInputLayout, NewLiveOverlayView liveOverlayView,
      LiveViewPlaybackView playbackView, View playbackViewCriteria) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castPlaybackView = castPlaybackView;
    this.container = container;
    this.fixedContentsView = fixedContentsView;
    this.liveChatInputLayout = liveChatInputLayout;
    this.liveOverlayView = liveOverlayView;
    this.playbackView = playbackView;
    this.playbackViewCriteria = playbackViewCriteria;
  }

  /**
   * FragmentNewLiveViewBindingImpl implements these. Each one except setViewModel also sets a
   * dirty bit, notifies listeners and requests a rebind.
   */
  public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

  public abstract void setExoPlayerViewModel(@Nullable RTVExoPlayerViewModel exoPlayerViewModel);

  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

  public abstract void setPlayerType(@Nullable PlayerViewActivity.PlayerType playerType);

  public abstract void setSubInfoAdapter(@Nullable FixedContentsView.SubInfoAdapter subInfoAdapter);

  public abstract void setViewModel(@Nullable NewLiveViewViewModel viewModel);

  @Nullable
  public DownloadViewModel getDownloadViewModel() {
    // Returns the field directly, so a value written straight to the public field is seen here
    // without any rebind.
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
  public PlayerViewActivity.PlayerType getPlayerType() {
    return mPlayerType;
  }

  @Nullable
  public FixedContentsView.SubInfoAdapter getSubInfoAdapter() {
    return mSubInfoAdapter;
  }

  @Nullable
  public NewLiveViewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNewLiveViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With a null root, the top view's
    // layout params cannot come from a parent.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_new_live_view, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
