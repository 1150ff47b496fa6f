/*
 * Declares the data a team ranking info row is bound to: the row's info type, the ranking view
 * model and the string the row shows. A concrete subclass implements the three setters so that
 * assigning a value also schedules a rebind of the row. The getters only return the stored fields.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;

public abstract class ViewTeamRankInfoItemBinding extends ViewDataBinding {
  @Bindable
  public PLRankingTeamInfoType mType;

  @Bindable
  public PLRankingViewModel mViewModel;

  @Bindable
  public String mData;

  /**
   * The local field count is the number of observable sources the subclass may watch; the
   * implementation passes 1, for the view model's selected-data LiveData.
   */
  public ViewTeamRankInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setType(@Nullable PLRankingTeamInfoType type);

  public abstract void setViewModel(@Nullable PLRankingViewModel viewModel);

  public abstract void setData(@Nullable String data);

  @Nullable
  public PLRankingTeamInfoType getType() {
    return mType;
  }

  @Nullable
  public PLRankingViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public String getData() {
    return mData;
  }
}
