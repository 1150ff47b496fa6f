/*
 * Declares the binding for the live-player overlay. It holds seventeen views as final fields,
 * covering controls, a thumbnail, the title, duration and position texts, a seek bar and a media
 * route button. It also holds four bindable variables: two view models, full-screen mode and
 * chat-button visibility. Setters for those four variables are abstract and left to a subclass,
 * while their getters just return the fields. One more Boolean field has a plain getter and setter
 * outside the notification path. inflate creates an instance from the layout resource.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel;

public abstract class ViewLiveOverlayBinding extends ViewDataBinding {
  /**
   * Assigned in the static block, so it is not a compile-time constant, and other classes read its
   * value, 0, at run time.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout chatButton;

  @NonNull
  public final AppCompatImageView chatButtonIcon;

  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final AppCompatImageView contentThumbnail;

  @NonNull
  public final FrameLayout contentThumbnailLayout;

  @NonNull
  public final AppCompatTextView contentTitleText;

  @NonNull
  public final RelativeLayout duration;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatImageView gradient;

  /**
   * Route picker button from the androidx.mediarouter library.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final FrameLayout mediaRouteButtonLayout;

  @NonNull
  public final FrameLayout multiScreenButton;

  @NonNull
  public final AppCompatImageView playLive;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final FrameLayout settingButton;

  @NonNull
  public final AppCompatImageView stretchButton;

  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  /**
   * A boxed Boolean, so it has three states: true, false, and null when never set.
   */
  @Bindable
  public Boolean mIsFullScreenMode;

  @Bindable
  public LiveViewViewModel mViewModel;

  @Bindable
  public Boolean mVisibleChatButton;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The views arrive already found by the subclass; _localFieldCount sizes the observer slots in
   * ViewDataBinding.
   */
  public ViewLiveOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chatButton, AppCompatImageView chatButtonIcon, FrameLayout closeButton,
      AppCompatImageView contentThumbnail, FrameLayout contentThumbnailLayout,
      AppCompatTextView contentTitleText, RelativeLayout duration, AppCompatTextView durationText,
      AppCompatImageView gradient, MediaRouteButton mediaRouteButton,
      FrameLayout mediaRouteButtonLayout, FrameLayout multiScreenButton,
      AppCompatImageView playLive, AppCompatTextView position, SeekBar progress,
      FrameLayout settingButton, AppCompatImageView stretchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatButton = chatButton;
    this.chatButtonIcon = chatButtonIcon;
    this.closeButton = closeButton;
    this.contentThumbnail = contentThumbnail;
    this.contentThumbnailLayout = contentThumbnailLayout;
    this.contentTitleText = contentTitleText;
    this.duration = duration;
    this.durationText = durationText;
    this.gradient = gradient;
    this.mediaRouteButton = mediaRouteButton;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.multiScreenButton = multiScreenButton;
    this.playLive = playLive;
    this.position = position;
    this.progress = progress;
    this.settingButton = settingButton;
    this.stretchButton = stretchButton;
  }

  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

  public abstract void setIsFullScreenMode(@Nullable Boolean isFullScreenMode);

  public abstract void setViewModel(@Nullable LiveViewViewModel viewModel);

  public abstract void setVisibleChatButton(@Nullable Boolean visibleChatButton);

  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }

  @Nullable
  public Boolean getIsFullScreenMode() {
    return mIsFullScreenMode;
  }

  @Nullable
  public LiveViewViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public Boolean getVisibleChatButton() {
    return mVisibleChatButton;
  }

  /**
   * Set by the overlay view as playback resumes or pauses. No layout expression reads it, so it
   * has no variable id and setting it schedules no rebind.
   */
  @Bindable
  public Boolean mPlaybackControlsVisible;

  /**
   * Returns null until setPlaybackControlsVisible is first called.
   */
  @Nullable
  public Boolean getPlaybackControlsVisible() {
    return mPlaybackControlsVisible;
  }

  /**
   * A plain assignment with no notifyPropertyChanged call, so property-change callbacks on this
   * binding are not told of it.
   */
  public void setPlaybackControlsVisible(@Nullable Boolean playbackControlsVisible) {
    this.mPlaybackControlsVisible = playbackControlsVisible;
  }

  /**
   * Inflates view_live_overlay with the default binding component; root and attachToRoot follow
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ViewLiveOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_live_overlay, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
