/*
 * Holds direct references to the views of a story list row: card, image, title, resume progress
 * bar, play icon, mark and playing tag. Callers fill these views in code, since the row declares
 * no bindable variables.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemEachStoryListBinding extends ViewDataBinding {
  @NonNull public final MaterialCardView contentImageLayout;

  @NonNull public final AppCompatImageView contentImageView;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TextView contentTitleTextView;

  @NonNull public final AppCompatImageView playCycleImageView;

  @NonNull public final ProgressBar resumeProgress;

  @NonNull public final AppCompatTextView textMark;

  @NonNull public final AppCompatTextView textPlayingTag;

  /**
   * Each argument is stored unchanged into the matching final field. The parameter order follows
   * the field names, not the subclass's view slot numbers.
   */
  public ItemEachStoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView contentImageLayout, AppCompatImageView contentImageView,
      ConstraintLayout contentLayout, TextView contentTitleTextView,
      AppCompatImageView playCycleImageView, ProgressBar resumeProgress, AppCompatTextView textMark,
      AppCompatTextView textPlayingTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentImageLayout = contentImageLayout;
    this.contentImageView = contentImageView;
    this.contentLayout = contentLayout;
    this.contentTitleTextView = contentTitleTextView;
    this.playCycleImageView = playCycleImageView;
    this.resumeProgress = resumeProgress;
    this.textMark = textMark;
    this.textPlayingTag = textPlayingTag;
  }
}
