/*
 * Abstract binding for the purchase-history load-more row. It holds the view model that the
 * implementation reads and exposes it through getViewModel. Storing a new model and scheduling the
 * rebind is left to the subclass's setViewModel.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel;

public abstract class ItemPurchaseHistorySvodListLoadMoreBinding extends ViewDataBinding {
    @Bindable
    public PurchaseHistorySvodListViewModel mViewModel;

    public ItemPurchaseHistorySvodListLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel ViewModel);

    @Nullable
    public PurchaseHistorySvodListViewModel getViewModel() {
        return mViewModel;
    }
}
