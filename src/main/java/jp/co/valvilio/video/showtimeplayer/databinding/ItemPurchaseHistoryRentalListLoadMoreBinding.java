/*
 * Declares the load-more footer binding's bindable view model field and abstract setter. Callers
 * read the field back through getViewModel, and the implementing subclass records the value and
 * rebinds.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel;

public abstract class ItemPurchaseHistoryRentalListLoadMoreBinding extends ViewDataBinding {
    @Bindable
    public PurchaseHistoryRentalListViewModel mViewModel;
    public ItemPurchaseHistoryRentalListLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the value and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable PurchaseHistoryRentalListViewModel ViewModel);

    @Nullable
    public PurchaseHistoryRentalListViewModel getViewModel() {
        return mViewModel;
    }
}
