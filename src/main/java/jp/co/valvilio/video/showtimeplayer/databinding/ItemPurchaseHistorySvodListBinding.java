/*
 * Base binding for an SVOD purchase-history row. It holds the row's view references, fixed at
 * construction and marked non-null, plus a bindable view model and item. An implementing subclass
 * assigns those two through the abstract setters. The getters return whatever was last assigned,
 * possibly null.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistorySvodListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel;

public abstract class ItemPurchaseHistorySvodListBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatTextView mnoUserLabel;
    @NonNull
    public final AppCompatTextView nextBillingText;
    @NonNull
    public final AppCompatTextView productionDeadlineText;
    @NonNull
    public final AppCompatTextView productionReservationText;
    @NonNull
    public final AppCompatTextView productionValidityPeriodText;
    @NonNull
    public final AppCompatImageView thumbnailImage;

    @Bindable
    public PurchaseHistorySvodListViewModel mViewModel;
    @Bindable
    public PurchaseHistorySvodListItemData mData;
    /**
     * Subclasses must pass the views in exactly this parameter order, because each argument is
     * assigned by position to the field of the same name.
     */
    public ItemPurchaseHistorySvodListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardView
        , AppCompatTextView mnoUserLabel
        , AppCompatTextView nextBillingText
        , AppCompatTextView productionDeadlineText
        , AppCompatTextView productionReservationText
        , AppCompatTextView productionValidityPeriodText
        , AppCompatImageView thumbnailImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.mnoUserLabel = mnoUserLabel;
        this.nextBillingText = nextBillingText;
        this.productionDeadlineText = productionDeadlineText;
        this.productionReservationText = productionReservationText;
        this.productionValidityPeriodText = productionValidityPeriodText;
        this.thumbnailImage = thumbnailImage;
    }
    /**
     * Implementations store the value, mark it dirty and schedule a rebind; both setters accept
     * null.
     */
    public abstract void setViewModel(@Nullable PurchaseHistorySvodListViewModel ViewModel);
    public abstract void setData(@Nullable PurchaseHistorySvodListItemData Data);

    @Nullable
    public PurchaseHistorySvodListViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public PurchaseHistorySvodListItemData getData() {
        return mData;
    }
}
