/*
 * Holds the rental purchase-history list's progress frame and list view, plus its bindable view
 * model. A subclass supplies setViewModel and the visibility logic.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.home.views.PurchaseHistoryRecyclerView;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel;

public abstract class FragmentPurchaseHistoryRentalListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final FrameLayout progressLayout;
    @NonNull
    public final PurchaseHistoryRecyclerView rentalList;
    // variables
    @Bindable
    public PurchaseHistoryRentalListViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentPurchaseHistoryRentalListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout progressLayout
        , PurchaseHistoryRecyclerView rentalList
    ) {
        // The local field count passed here reserves the observer slots that the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressLayout = progressLayout;
        this.rentalList = rentalList;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind. Null is accepted
     * and hides the progress frame.
     */
    public abstract void setViewModel(@Nullable PurchaseHistoryRentalListViewModel ViewModel);

    @Nullable
    public PurchaseHistoryRentalListViewModel getViewModel() {
        return mViewModel;
    }
}
