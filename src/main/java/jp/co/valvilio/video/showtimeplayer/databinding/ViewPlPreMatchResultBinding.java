/*
 * Declares the view references of a pre-match result panel. These are a root ConstraintLayout, two
 * divider views, a LinearLayout, a heading text view, and home and visitor text views for each
 * item named in the field names. The constructor assigns each reference once from its arguments
 * and passes the observed field count on to ViewDataBinding. The concrete binding class maps the
 * inflated views and does the binding work.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * The class is abstract so a concrete binding can map the views and implement executeBindings.
 * Callers reach the views through the public final fields, which stay fixed for the life of the
 * binding.
 */
public abstract class ViewPlPreMatchResultBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The concrete binding fills this field from slot 0, the root view.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final View dividerStart;

  /**
   * Each home field pairs with a visitor field of the same suffix. The constructor's parameter
   * order, not the order of these declarations, decides which view lands in each field, so callers
   * must pass the arguments in the listed parameter order.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView homeBattingAverage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView homeEarnedRunAverage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView homeHit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView homeRun;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView homeScore;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView homeStrikeout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView homeTeamTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView homeVictoryDefeat;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView homeWalk;

  @NonNull
  public final LinearLayout plResultLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView plTeamMatchResultTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView visitorBattingAverage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView visitorEarnedRunAverage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView visitorHit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView visitorRun;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView visitorScore;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView visitorStrikeout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView visitorTeamTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView visitorVictoryDefeat;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView visitorWalk;

  /**
   * _localFieldCount is handed to ViewDataBinding, which uses it to size its table of observed
   * fields; the pre-match concrete class passes 0.
   */
  public ViewPlPreMatchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout container, View dividerEnd, View dividerStart,
      androidx.appcompat.widget.AppCompatTextView homeBattingAverage,
      androidx.appcompat.widget.AppCompatTextView homeEarnedRunAverage,
      androidx.appcompat.widget.AppCompatTextView homeHit, androidx.appcompat.widget.AppCompatTextView homeRun,
      androidx.appcompat.widget.AppCompatTextView homeScore,
      androidx.appcompat.widget.AppCompatTextView homeStrikeout,
      androidx.appcompat.widget.AppCompatTextView homeTeamTitle,
      androidx.appcompat.widget.AppCompatTextView homeVictoryDefeat,
      androidx.appcompat.widget.AppCompatTextView homeWalk, LinearLayout plResultLayout,
      androidx.appcompat.widget.AppCompatTextView plTeamMatchResultTitle,
      androidx.appcompat.widget.AppCompatTextView visitorBattingAverage,
      androidx.appcompat.widget.AppCompatTextView visitorEarnedRunAverage,
      androidx.appcompat.widget.AppCompatTextView visitorHit,
      androidx.appcompat.widget.AppCompatTextView visitorRun,
      androidx.appcompat.widget.AppCompatTextView visitorScore,
      androidx.appcompat.widget.AppCompatTextView visitorStrikeout,
      androidx.appcompat.widget.AppCompatTextView visitorTeamTitle,
      androidx.appcompat.widget.AppCompatTextView visitorVictoryDefeat,
      androidx.appcompat.widget.AppCompatTextView visitorWalk) {
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments do no checks, so each field holds exactly the reference the caller passed
    // in.
    this.container = container;
    this.dividerEnd = dividerEnd;
    this.dividerStart = dividerStart;
    this.homeBattingAverage = homeBattingAverage;
    this.homeEarnedRunAverage = homeEarnedRunAverage;
    this.homeHit = homeHit;
    this.homeRun = homeRun;
    this.homeScore = homeScore;
    this.homeStrikeout = homeStrikeout;
    this.homeTeamTitle = homeTeamTitle;
    this.homeVictoryDefeat = homeVictoryDefeat;
    this.homeWalk = homeWalk;
    this.plResultLayout = plResultLayout;
    this.plTeamMatchResultTitle = plTeamMatchResultTitle;
    this.visitorBattingAverage = visitorBattingAverage;
    this.visitorEarnedRunAverage = visitorEarnedRunAverage;
    this.visitorHit = visitorHit;
    this.visitorRun = visitorRun;
    this.visitorScore = visitorScore;
    this.visitorStrikeout = visitorStrikeout;
    this.visitorTeamTitle = visitorTeamTitle;
    this.visitorVictoryDefeat = visitorVictoryDefeat;
    this.visitorWalk = visitorWalk;
  }

}
