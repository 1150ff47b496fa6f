/*
 * Declares the binding for a team rank info header row. It exposes one nested header-item binding
 * per statistic, from games and wins through batting average and strikeouts, plus a bindable view
 * model. The constructor only stores the nested bindings passed in by a subclass. The view model
 * is read through getViewModel and written through the abstract setViewModel.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;

public abstract class ItemPlRankingTeamRankInfoHeaderRowBinding extends ViewDataBinding {
  /**
   * Each of the nineteen header fields below is a separate ViewTeamRankInfoHeaderItemBinding for
   * one header cell. They are final and non-null and fixed at construction, so callers can style
   * or fill a cell directly without looking up views.
   */
  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerBattingAverageItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerDrawItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerEarnedRunAverageItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerErrorItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerGameItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerHitByPitchItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerHitItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerHomeRunItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerLoseItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerRemainingGamesItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerRunItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerRunsAllowedItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerShortlyGamesBehindItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerStolenBaseItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerStrikeoutItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerTopGamesBehindItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerWalkItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerWinItem;

  @NonNull
  public final ViewTeamRankInfoHeaderItemBinding headerWinningPercentageItem;

  /**
   * Holds the view model the row binds against; it may be null until setViewModel runs, and
   * getViewModel returns it as is.
   */
  @Bindable
  public PLRankingViewModel mViewModel;

  /**
   * Parameters come in alphabetical order of the field names. Because all of them share one type,
   * the compiler cannot catch a swapped argument, and a swap would silently wire a cell to the
   * wrong field.
   */
  public ItemPlRankingTeamRankInfoHeaderRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewTeamRankInfoHeaderItemBinding headerBattingAverageItem,
      ViewTeamRankInfoHeaderItemBinding headerDrawItem,
      ViewTeamRankInfoHeaderItemBinding headerEarnedRunAverageItem,
      ViewTeamRankInfoHeaderItemBinding headerErrorItem,
      ViewTeamRankInfoHeaderItemBinding headerGameItem,
      ViewTeamRankInfoHeaderItemBinding headerHitByPitchItem,
      ViewTeamRankInfoHeaderItemBinding headerHitItem,
      ViewTeamRankInfoHeaderItemBinding headerHomeRunItem,
      ViewTeamRankInfoHeaderItemBinding headerLoseItem,
      ViewTeamRankInfoHeaderItemBinding headerRemainingGamesItem,
      ViewTeamRankInfoHeaderItemBinding headerRunItem,
      ViewTeamRankInfoHeaderItemBinding headerRunsAllowedItem,
      ViewTeamRankInfoHeaderItemBinding headerShortlyGamesBehindItem,
      ViewTeamRankInfoHeaderItemBinding headerStolenBaseItem,
      ViewTeamRankInfoHeaderItemBinding headerStrikeoutItem,
      ViewTeamRankInfoHeaderItemBinding headerTopGamesBehindItem,
      ViewTeamRankInfoHeaderItemBinding headerWalkItem,
      ViewTeamRankInfoHeaderItemBinding headerWinItem,
      ViewTeamRankInfoHeaderItemBinding headerWinningPercentageItem) {
    // The local field count is passed straight to ViewDataBinding, which uses it to track observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    // These assignments only store references; no views are bound here, so each nested binding
    // keeps its own state.
    this.headerBattingAverageItem = headerBattingAverageItem;
    this.headerDrawItem = headerDrawItem;
    this.headerEarnedRunAverageItem = headerEarnedRunAverageItem;
    this.headerErrorItem = headerErrorItem;
    this.headerGameItem = headerGameItem;
    this.headerHitByPitchItem = headerHitByPitchItem;
    this.headerHitItem = headerHitItem;
    this.headerHomeRunItem = headerHomeRunItem;
    this.headerLoseItem = headerLoseItem;
    this.headerRemainingGamesItem = headerRemainingGamesItem;
    this.headerRunItem = headerRunItem;
    this.headerRunsAllowedItem = headerRunsAllowedItem;
    this.headerShortlyGamesBehindItem = headerShortlyGamesBehindItem;
    this.headerStolenBaseItem = headerStolenBaseItem;
    this.headerStrikeoutItem = headerStrikeoutItem;
    this.headerTopGamesBehindItem = headerTopGamesBehindItem;
    this.headerWalkItem = headerWalkItem;
    this.headerWinItem = headerWinItem;
    this.headerWinningPercentageItem = headerWinningPercentageItem;
  }

  /**
   * Subclasses implement this; storing into mViewModel is how getViewModel later sees the value.
   */
  public abstract void setViewModel(@Nullable PLRankingViewModel viewModel);

  @Nullable
  public PLRankingViewModel getViewModel() {
    return mViewModel;
  }
}
