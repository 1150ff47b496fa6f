/*
 * Declares the load-more row of the purchase history list, which holds no view references, only
 * the list view model; a subclass stores it through setViewModel and uses it to decide whether the
 * row's progress bar shows.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryAllListViewModel;

public abstract class ItemPurchaseHistoryAllListLoadMoreBinding extends ViewDataBinding {
  @Bindable
  public PurchaseHistoryAllListViewModel mViewModel;

  public ItemPurchaseHistoryAllListLoadMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PurchaseHistoryAllListViewModel viewModel);

  @Nullable
  public PurchaseHistoryAllListViewModel getViewModel() {
    return mViewModel;
  }
}
