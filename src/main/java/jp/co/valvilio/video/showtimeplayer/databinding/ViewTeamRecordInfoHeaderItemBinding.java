/*
 * Declares the two bindable values of a team record header cell, its text and the ranking view
 * model. It has abstract setters for a concrete binding and plain getters over the public fields.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;

public abstract class ViewTeamRecordInfoHeaderItemBinding extends ViewDataBinding {
  @Bindable
  public String mText;

  @Bindable
  public PLRankingViewModel mViewModel;

  /**
   * The local field count is handed to the base class; the implementation passes 0 because it
   * observes nothing.
   */
  public ViewTeamRecordInfoHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  public abstract void setViewModel(@Nullable PLRankingViewModel viewModel);

  @Nullable
  public String getText() {
    return mText;
  }

  @Nullable
  public PLRankingViewModel getViewModel() {
    return mViewModel;
  }
}
