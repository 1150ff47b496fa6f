/*
 * Holds the svod purchase-history list's progress frame and list view, plus its bindable view
 * model. A subclass supplies setViewModel and the binding logic.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.home.views.PurchaseHistoryRecyclerView;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel;

public abstract class FragmentPurchaseHistorySvodListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final FrameLayout progressLayout;
    @NonNull
    public final PurchaseHistoryRecyclerView svodList;
    // variables
    @Bindable
    public PurchaseHistorySvodListViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentPurchaseHistorySvodListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout progressLayout
        , PurchaseHistoryRecyclerView svodList
    ) {
        // The local field count passed here sizes the base class's observer slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressLayout = progressLayout;
        this.svodList = svodList;
    }

    /**
     * The implementation stores the model and requests a rebind. A null model leaves the progress
     * frame GONE.
     */
    public abstract void setViewModel(@Nullable PurchaseHistorySvodListViewModel ViewModel);

    @Nullable
    public PurchaseHistorySvodListViewModel getViewModel() {
        return mViewModel;
    }
}
