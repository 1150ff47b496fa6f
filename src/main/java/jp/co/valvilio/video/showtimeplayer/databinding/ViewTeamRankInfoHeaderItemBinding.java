/*
 * Declares three bindable variables for a team-ranking header item: its text, the info type it
 * stands for and the ranking view model, with setters left to a subclass. It holds no view fields,
 * so the subclass reaches its views itself.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;

public abstract class ViewTeamRankInfoHeaderItemBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  public String mText;

  /**
   * Compared by reference with the type of the currently selected team info to pick the header
   * colour.
   */
  @Bindable
  public PLRankingTeamInfoType mType;

  @Bindable
  public PLRankingViewModel mViewModel;

  public ViewTeamRankInfoHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  public abstract void setType(@Nullable PLRankingTeamInfoType type);

  public abstract void setViewModel(@Nullable PLRankingViewModel viewModel);

  @Nullable
  public String getText() {
    return mText;
  }

  @Nullable
  public PLRankingTeamInfoType getType() {
    return mType;
  }

  @Nullable
  public PLRankingViewModel getViewModel() {
    return mViewModel;
  }
}
