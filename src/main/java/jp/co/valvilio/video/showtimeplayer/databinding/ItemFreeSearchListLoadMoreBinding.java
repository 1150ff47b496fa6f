/*
 * Declares the binding for the free-search list's load-more row, which has no view references and
 * carries only the list view model; the subclass supplies setViewModel, and getViewModel returns
 * mViewModel, possibly null.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel;

public abstract class ItemFreeSearchListLoadMoreBinding extends ViewDataBinding {
  @Bindable
  public FreeSearchListViewModel mViewModel;

  public ItemFreeSearchListLoadMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FreeSearchListViewModel viewModel);

  @Nullable
  public FreeSearchListViewModel getViewModel() {
    return mViewModel;
  }
}
