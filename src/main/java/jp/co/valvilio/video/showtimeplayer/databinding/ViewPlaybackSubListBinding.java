/*
 * Declares the typed view references for a playback sub-list layout with a content title, series
 * title, thumbnail card, scoreboard, two switches and a RecyclerView, along with one bindable
 * player info view model. The constructor takes every view and stores it in a final, non-null
 * field. The view model sits in a public field that a concrete subclass fills through the abstract
 * setter.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ScoreboardLayout;

/**
 * Callers hold this abstract type; a concrete subclass supplies the setter and the binding logic.
 */
public abstract class ViewPlaybackSubListBinding extends ViewDataBinding {
  /**
   * Each view field below is final and assigned exactly once in the constructor from the views
   * passed in.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatTextView contentTitleText;

  @NonNull
  public final SwitchCompat continuousPlaySwitch;

  @NonNull
  public final AppCompatImageView infoClose;

  @NonNull
  public final AppCompatTextView inningAvailableMessage;

  @NonNull
  public final RecyclerView playbackInfoView;

  @NonNull
  public final ScoreboardLayout scoreBoardTeamLogo;

  @NonNull
  public final SwitchCompat scoreDisplaySwitch;

  @NonNull
  public final ConstraintLayout seriesTitleLayout;

  @NonNull
  public final AppCompatTextView seriesTitleText;

  @NonNull
  public final FrameLayout switchButtonLayout;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final MaterialCardView thumbnailLayout;

  /**
   * Set it through setInfoViewModel instead of writing the field directly, so the concrete binding
   * can record the change; it may be null.
   */
  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  /**
   * Takes the thirteen views that are already found plus the count of observed local fields, and
   * stores each view in its matching field.
   */
  public ViewPlaybackSubListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentContainer, AppCompatTextView contentTitleText,
      SwitchCompat continuousPlaySwitch, AppCompatImageView infoClose,
      AppCompatTextView inningAvailableMessage, RecyclerView playbackInfoView,
      ScoreboardLayout scoreBoardTeamLogo, SwitchCompat scoreDisplaySwitch,
      ConstraintLayout seriesTitleLayout, AppCompatTextView seriesTitleText,
      FrameLayout switchButtonLayout, AppCompatImageView thumbnailImage,
      MaterialCardView thumbnailLayout) {
    // Gives the base class the component, the root and the local field count it uses to size its
    // slots for observed values.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.contentTitleText = contentTitleText;
    this.continuousPlaySwitch = continuousPlaySwitch;
    this.infoClose = infoClose;
    this.inningAvailableMessage = inningAvailableMessage;
    this.playbackInfoView = playbackInfoView;
    this.scoreBoardTeamLogo = scoreBoardTeamLogo;
    this.scoreDisplaySwitch = scoreDisplaySwitch;
    this.seriesTitleLayout = seriesTitleLayout;
    this.seriesTitleText = seriesTitleText;
    this.switchButtonLayout = switchButtonLayout;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailLayout = thumbnailLayout;
  }

  /**
   * Implementations store the view model and schedule the views to refresh; null is allowed.
   */
  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

  /**
   * Returns the last stored view model, or null before the setter has been called.
   */
  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }
}
