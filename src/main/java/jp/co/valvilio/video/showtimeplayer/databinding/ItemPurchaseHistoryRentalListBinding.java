/*
 * Declares the view fields and bindable variables for a rental purchase-history list row, leaving
 * setData and setViewModel to a concrete subclass. The subclass constructor passes the ten view
 * references in once, and they stay final. mData and mViewModel hold whatever the setters last
 * stored, and the getters return it, null included.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPurchaseHistoryRentalListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nextBillingText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView productionDeadlineText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView productionReservationText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView productionValidityPeriodText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView recentLabel;
    @NonNull
    public final android.widget.ProgressBar resumeProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnailImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnailImageJacket;
    @NonNull
    public final com.google.android.material.card.MaterialCardView thumbnailLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryRentalListItemData mData;
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel mViewModel;
    /**
     * A subclass must pass the views in this parameter order; each is stored in the field of the
     * same name without a null check.
     */
    public ItemPurchaseHistoryRentalListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView nextBillingText
        , androidx.appcompat.widget.AppCompatTextView productionDeadlineText
        , androidx.appcompat.widget.AppCompatTextView productionReservationText
        , androidx.appcompat.widget.AppCompatTextView productionValidityPeriodText
        , androidx.appcompat.widget.AppCompatTextView recentLabel
        , android.widget.ProgressBar resumeProgress
        , androidx.appcompat.widget.AppCompatImageView thumbnailImage
        , androidx.appcompat.widget.AppCompatImageView thumbnailImageJacket
        , com.google.android.material.card.MaterialCardView thumbnailLayout
        , androidx.appcompat.widget.AppCompatTextView titleText
        ) {
        // The local field count passed by the subclass sets how many observed slots the base
        // binding reserves.
        super(_bindingComponent, _root, _localFieldCount);
        this.nextBillingText = nextBillingText;
        this.productionDeadlineText = productionDeadlineText;
        this.productionReservationText = productionReservationText;
        this.productionValidityPeriodText = productionValidityPeriodText;
        this.recentLabel = recentLabel;
        this.resumeProgress = resumeProgress;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailImageJacket = thumbnailImageJacket;
        this.thumbnailLayout = thumbnailLayout;
        this.titleText = titleText;
    }
    /**
     * Abstract: what storing a new item or view model triggers is up to the subclass.
     */
    public abstract void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryRentalListItemData Data);
    public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel ViewModel);

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryRentalListItemData getData() {
        return mData;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel getViewModel() {
        return mViewModel;
    }
}
