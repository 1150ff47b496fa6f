/*
 * Holds typed references to nine views of one layout (a container, two dividers, a result row,
 * home and visitor titles and home and visitor names), so callers reach them without lookups. The
 * Impl subclass finds the views and passes them in.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPlStartingPitcherBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final AppCompatTextView homePlayerName;

  @NonNull
  public final AppCompatTextView homeTeamTitle;

  @NonNull
  public final LinearLayout plResultLayout;

  @NonNull
  public final AppCompatTextView plTeamMatchResultTitle;

  @NonNull
  public final AppCompatTextView visitorPlayerName;

  @NonNull
  public final AppCompatTextView visitorTeamTitle;

  /**
   * Assigns each view as given. The subclass casts them out of slots of its bindings array, and
   * several neighbouring parameters share a type, so a swapped argument would still compile but
   * wire the wrong view.
   */
  public ViewPlStartingPitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View dividerEnd, View dividerStart, AppCompatTextView homePlayerName,
      AppCompatTextView homeTeamTitle, LinearLayout plResultLayout, AppCompatTextView plTeamMatchResultTitle,
      AppCompatTextView visitorPlayerName, AppCompatTextView visitorTeamTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dividerEnd = dividerEnd;
    this.dividerStart = dividerStart;
    this.homePlayerName = homePlayerName;
    this.homeTeamTitle = homeTeamTitle;
    this.plResultLayout = plResultLayout;
    this.plTeamMatchResultTitle = plTeamMatchResultTitle;
    this.visitorPlayerName = visitorPlayerName;
    this.visitorTeamTitle = visitorTeamTitle;
  }
}
