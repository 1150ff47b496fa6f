/*
 * Declares the abstract binding for the play-type select dialog. It exposes eleven views as public
 * final fields: two spaces, a card, a guideline, a close button, a divider, a switch, a start
 * button and three more text views. It also holds a bindable DownloadViewModel whose setter a
 * subclass supplies. Unlike the other binding bases shown, it declares no static inflate method.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;

public abstract class FragmentPlayTypeSelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final Space bottomRightNegativeSpace;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final AppCompatTextView dialogCloseButton;

  /**
   * The divider is typed as a plain View, so only base View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat playTypeSwitch;

  @NonNull
  public final MaterialButton startPlayButton;

  @NonNull
  public final AppCompatTextView textPlay;

  @NonNull
  public final AppCompatTextView textPlayAttribute;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Space topLeftNegativeSpace;

  /**
   * Read back by getViewModel; assigning it is left to the subclass's setViewModel.
   */
  @Bindable
  public DownloadViewModel mViewModel;

  /**
   * The view arguments must be passed in the same order as the fields they fill; each one is
   * stored as given.
   */
  public FragmentPlayTypeSelectDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space bottomRightNegativeSpace, MaterialCardView cardView,
      Guideline centerGuideline, AppCompatTextView dialogCloseButton, View divider,
      SwitchCompat playTypeSwitch, MaterialButton startPlayButton, AppCompatTextView textPlay,
      AppCompatTextView textPlayAttribute, AppCompatTextView title, Space topLeftNegativeSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRightNegativeSpace = bottomRightNegativeSpace;
    this.cardView = cardView;
    this.centerGuideline = centerGuideline;
    this.dialogCloseButton = dialogCloseButton;
    this.divider = divider;
    this.playTypeSwitch = playTypeSwitch;
    this.startPlayButton = startPlayButton;
    this.textPlay = textPlay;
    this.textPlayAttribute = textPlayAttribute;
    this.title = title;
    this.topLeftNegativeSpace = topLeftNegativeSpace;
  }

  public abstract void setViewModel(@Nullable DownloadViewModel viewModel);

  @Nullable
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }
}
