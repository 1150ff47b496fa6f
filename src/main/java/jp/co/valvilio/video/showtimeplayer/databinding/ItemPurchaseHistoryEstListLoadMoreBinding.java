/*
 * Declares the load-more row binding's one variable, a PurchaseHistoryEstListViewModel, with a
 * setter left to a subclass; getViewModel returns the last value stored, null included.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPurchaseHistoryEstListLoadMoreBinding extends ViewDataBinding {

    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel mViewModel;
    public ItemPurchaseHistoryEstListLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel ViewModel);

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel getViewModel() {
        return mViewModel;
    }
}
