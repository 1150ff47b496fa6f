/*
 * Declares the typed view references and the two bindable variables for a playback selection
 * layout that has a close button, media route button, main, peep and trailer play buttons, a seek
 * bar and a content title. Each view field is final and non-null and is set once by the
 * constructor from arguments passed in by a subclass. The play button setting and the player info
 * view model are held in public fields that the abstract setters are meant to fill. A concrete
 * subclass implements those setters and turns the variable values into view state.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView;

/**
 * Callers hold this abstract type; the concrete binding supplies the setters and the work that
 * copies variable values into the views.
 */
public abstract class ViewPlaybackSelectTypeBinding extends ViewDataBinding {
  /**
   * Each view field below is final and assigned exactly once in the constructor, so it cannot be
   * swapped for another view afterward.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatTextView contentTitleText;

  @NonNull
  public final RelativeLayout duration;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final FrameLayout mediaRouteButtonLayout;

  @NonNull
  public final Guideline peepCenterGuideLine;

  @NonNull
  public final AppCompatImageButton playMainBtn;

  @NonNull
  public final ConstraintLayout playMainContainer;

  @NonNull
  public final AppCompatTextView playMainText;

  @NonNull
  public final AppCompatImageButton playPeepBtn;

  @NonNull
  public final ConstraintLayout playPeepContainer;

  @NonNull
  public final AppCompatTextView playPeepText;

  @NonNull
  public final AppCompatImageButton playTrailerBtn;

  @NonNull
  public final ConstraintLayout playTrailerContainer;

  @NonNull
  public final AppCompatTextView playTrailerText;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final View seekImageLayer;

  @NonNull
  public final FrameLayout settingButton;

  @NonNull
  public final AppCompatImageView stretchButton;

  @NonNull
  public final Guideline trailerCenterGuideLine;

  /**
   * Set this through setPlayButtonSetting rather than by writing the field directly; the concrete
   * setter also marks the binding dirty and asks for a rebind, which a plain field write skips.
   */
  @Bindable
  public VodPlaybackView.InitialPlaySetting mPlayButtonSetting;

  /**
   * May be null; the concrete binding treats a null view model as its own case and gives defaults,
   * such as keeping the selection box hidden.
   */
  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  /**
   * Takes every view already found in the inflated layout and the count of observed local fields,
   * and keeps them in the matching final fields.
   */
  public ViewPlaybackSelectTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, ConstraintLayout contentContainer,
      AppCompatTextView contentTitleText, RelativeLayout duration, AppCompatTextView durationText,
      AppCompatImageView gradient, MediaRouteButton mediaRouteButton,
      FrameLayout mediaRouteButtonLayout, Guideline peepCenterGuideLine,
      AppCompatImageButton playMainBtn, ConstraintLayout playMainContainer,
      AppCompatTextView playMainText, AppCompatImageButton playPeepBtn,
      ConstraintLayout playPeepContainer, AppCompatTextView playPeepText,
      AppCompatImageButton playTrailerBtn, ConstraintLayout playTrailerContainer,
      AppCompatTextView playTrailerText, AppCompatTextView position, SeekBar progress,
      View seekImageLayer, FrameLayout settingButton, AppCompatImageView stretchButton,
      Guideline trailerCenterGuideLine) {
    // Passes the binding component, root view and local field count to the base class, which uses
    // the count to size its slots for observed values.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.contentTitleText = contentTitleText;
    this.duration = duration;
    this.durationText = durationText;
    this.gradient = gradient;
    this.mediaRouteButton = mediaRouteButton;
    this.mediaRouteButtonLayout = mediaRouteButtonLayout;
    this.peepCenterGuideLine = peepCenterGuideLine;
    this.playMainBtn = playMainBtn;
    this.playMainContainer = playMainContainer;
    this.playMainText = playMainText;
    this.playPeepBtn = playPeepBtn;
    this.playPeepContainer = playPeepContainer;
    this.playPeepText = playPeepText;
    this.playTrailerBtn = playTrailerBtn;
    this.playTrailerContainer = playTrailerContainer;
    this.playTrailerText = playTrailerText;
    this.position = position;
    this.progress = progress;
    this.seekImageLayer = seekImageLayer;
    this.settingButton = settingButton;
    this.stretchButton = stretchButton;
    this.trailerCenterGuideLine = trailerCenterGuideLine;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; null is allowed.
   */
  public abstract void setPlayButtonSetting(@Nullable VodPlaybackView.InitialPlaySetting playButtonSetting);

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; null is allowed and
   * handled as its own case when binding.
   */
  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

  /**
   * Returns the last value stored in the field, which may be null before any setter call.
   */
  @Nullable
  public VodPlaybackView.InitialPlaySetting getPlayButtonSetting() {
    return mPlayButtonSetting;
  }

  /**
   * Returns the last stored view model, or null if none has been set.
   */
  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }
}
