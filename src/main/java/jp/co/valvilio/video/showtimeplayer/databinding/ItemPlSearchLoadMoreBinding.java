/*
 * Base binding for a load-more row holding one bindable PLSearchViewModel. The implementation's
 * setViewModel stores it and schedules a rebind, while getViewModel only returns the last stored
 * value.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel;

public abstract class ItemPlSearchLoadMoreBinding extends ViewDataBinding {
  @Bindable
  public PLSearchViewModel mViewModel;

  public ItemPlSearchLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PLSearchViewModel viewModel);

  @Nullable
  public PLSearchViewModel getViewModel() {
    return mViewModel;
  }
}
