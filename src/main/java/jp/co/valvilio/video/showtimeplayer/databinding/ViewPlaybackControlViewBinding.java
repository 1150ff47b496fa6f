/*
 * Declares typed references to the forty-five views of the playback control overlay and three
 * bindable values: a chat-button flag, a PiP flag and a PlayerInfoViewModel. The Impl subclass
 * supplies the views and implements the two abstract setters. Its executeBindings turns the chat
 * flag into the chat button's visibility, and turns the view model's LiveData into the close
 * button's visibility, the stretch icon and the title. The getters here only return the stored
 * values and never trigger binding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.DefaultTimeBar;

public abstract class ViewPlaybackControlViewBinding extends ViewDataBinding {
  /**
   * Shown when mVisibleChatButton is true, and gone when it is false or null.
   */
  @NonNull
  public final FrameLayout chatButton;

  @NonNull
  public final AppCompatImageView chatButtonIcon;

  /**
   * Gone while the view model's full-screen LiveData holds true, and visible otherwise, including
   * when no view model is set.
   */
  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * The text is the content title from the view model's detail LiveData. The view is visible only
   * when full screen is true and isPIPMode returns false.
   */
  @NonNull
  public final AppCompatTextView contentTitleText;

  @NonNull
  public final View controllerFastView;

  @NonNull
  public final View controllerRewindView;

  @NonNull
  public final LinearLayout controllerSeekView;

  @NonNull
  public final LinearLayout digestButton;

  @NonNull
  public final AppCompatImageView digestIcon;

  @NonNull
  public final RelativeLayout duration;

  @NonNull
  public final LinearLayout episodeButton;

  @NonNull
  public final AppCompatImageView episodeIcon;

  @NonNull
  public final AppCompatTextView exoDuration;

  @NonNull
  public final AppCompatImageView exoFfwdN;

  @NonNull
  public final AppCompatTextView exoFfwdNText;

  @NonNull
  public final AppCompatImageButton exoPause;

  @NonNull
  public final AppCompatImageButton exoPlay;

  @NonNull
  public final AppCompatTextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final AppCompatImageView exoRewN;

  @NonNull
  public final AppCompatTextView exoRewNText;

  @NonNull
  public final FrameLayout exoSmallFfwd;

  @NonNull
  public final FrameLayout exoSmallRew;

  @NonNull
  public final ConstraintLayout footerConstraints;

  @NonNull
  public final AppCompatImageView imgExoFfwd;

  @NonNull
  public final AppCompatImageView imgExoRew;

  @NonNull
  public final LinearLayout inningButton;

  @NonNull
  public final AppCompatImageView inningIcon;

  @NonNull
  public final LinearLayout interviewButton;

  @NonNull
  public final AppCompatImageView interviewIcon;

  @NonNull
  public final LinearLayout latestPosButton;

  @NonNull
  public final LinearLayout liveIcon;

  @NonNull
  public final FrameLayout liveIconLayout;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final FrameLayout mediaRouteButtonLayout;

  @NonNull
  public final FrameLayout multiScreenButton;

  @NonNull
  public final FrameLayout playPause;

  @NonNull
  public final View seekImageLayer;

  @NonNull
  public final FrameLayout settingButton;

  /**
   * Shows ic_stretch_shrink in full screen and ic_stretch_expand otherwise.
   */
  @NonNull
  public final AppCompatImageView stretchButton;

  @NonNull
  public final AppCompatTextView textExoFfwd;

  @NonNull
  public final AppCompatTextView textExoRew;

  @NonNull
  public final LinearLayout vodButton;

  @NonNull
  public final AppCompatImageView vodIcon;

  /**
   * Written through setVisibleChatButton or setVariable; null behaves as false when bound.
   */
  @Bindable
  public Boolean mVisibleChatButton;

  /**
   * Has no abstract setter here; setVariable is the only shown writer.
   */
  @Bindable
  public Boolean mIsPipMode;

  /**
   * Replacing it marks the view model bit, and the next pass re-registers observers on its
   * full-screen and detail LiveData.
   */
  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  /**
   * Each view is stored as passed. The subclass casts them out of its bindings array in this
   * parameter order, so reordering parameters here needs the same change there, or views of the
   * same type get silently swapped.
   */
  public ViewPlaybackControlViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout chatButton, AppCompatImageView chatButtonIcon,
      FrameLayout closeButton, ConstraintLayout contentContainer, AppCompatTextView contentTitleText,
      View controllerFastView, View controllerRewindView, LinearLayout controllerSeekView,
      LinearLayout digestButton, AppCompatImageView digestIcon, RelativeLayout duration,
      LinearLayout episodeButton, AppCompatImageView episodeIcon, AppCompatTextView exoDuration,
      AppCompatImageView exoFfwdN, AppCompatTextView exoFfwdNText, AppCompatImageButton exoPause,
      AppCompatImageButton exoPlay, AppCompatTextView exoPosition, DefaultTimeBar exoProgress,
      AppCompatImageView exoRewN, AppCompatTextView exoRewNText, FrameLayout exoSmallFfwd,
      FrameLayout exoSmallRew, ConstraintLayout footerConstraints, AppCompatImageView imgExoFfwd,
      AppCompatImageView imgExoRew, LinearLayout inningButton, AppCompatImageView inningIcon,
      LinearLayout interviewButton, AppCompatImageView interviewIcon, LinearLayout latestPosButton,
      LinearLayout liveIcon, FrameLayout liveIconLayout, MediaRouteButton mediaRouteButton,
      FrameLayout mediaRouteButtonLayout, FrameLayout multiScreenButton, FrameLayout playPause,
      View seekImageLayer, FrameLayout settingButton, AppCompatImageView stretchButton,
      AppCompatTextView textExoFfwd, AppCompatTextView textExoRew, LinearLayout vodButton,
      AppCompatImageView vodIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatButton = chatButton;
    this.chatButtonIcon = chatButtonIcon;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.contentTitleText = contentTitleText;
    this.controllerFastView = controllerFastView;
    this.controllerRewindView = controllerRewindView;
    this.controllerSeekView = controllerSeekView;
    this.digestButton = digestButton;
    this.digestIcon = digestIcon;
    this.duration = duration;
    this.episodeButton = episodeButton;
    this.episodeIcon = episodeIcon;
    this.exoDuration = exoDuration;
    this.exoFfwdN = exoFfwdN;
    this.exoFfwdNText = exoFfwdNText;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRewN = exoRewN;
    this.exoRewNText = exoRewNText;
    this.exoSmallFfwd = exoSmallFfwd;
    this.exoSmallRew = exoSmallRew;
    this.footerConstraints = footerConstraints;
    this.imgExoFfwd = imgExoFfwd;
    this.imgExoRew = imgExoRew;
    this.inningButton = inningButton;
    this.inningIcon = inningIcon;
    this.interviewButton = interviewButton;
    this.interviewIcon = interviewIcon;
    this.latestPosButton = latestPosButton;
    this.liveIcon = liveIcon;
    this.liveIconLayout = liveIconLayout;
    this.mediaRouteButton = mediaRouteButton;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.multiScreenButton = multiScreenButton;
    this.playPause = playPause;
    this.seekImageLayer = seekImageLayer;
    this.settingButton = settingButton;
    this.stretchButton = stretchButton;
    this.textExoFfwd = textExoFfwd;
    this.textExoRew = textExoRew;
    this.vodButton = vodButton;
    this.vodIcon = vodIcon;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so chatButton's
   * visibility follows it.
   */
  public abstract void setVisibleChatButton(@Nullable Boolean visibleChatButton);

  /**
   * Implementations store the model and schedule a pass that reads its LiveData. A null model
   * yields the non-full-screen state: close button visible, title gone, expand icon, and no title
   * text.
   */
  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

  /**
   * Returns the last stored value, which may be null.
   */
  @Nullable
  public Boolean getVisibleChatButton() {
    return mVisibleChatButton;
  }

  @Nullable
  public Boolean getIsPipMode() {
    return mIsPipMode;
  }

  /**
   * Returns the model last stored, or null before one is set.
   */
  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }
}
