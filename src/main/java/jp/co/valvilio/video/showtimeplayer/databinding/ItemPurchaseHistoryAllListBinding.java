/*
 * Holds typed handles for one row of the purchase history "all" list: final references to the
 * row's text views, its resume progress bar, its two thumbnail images and its thumbnail card, plus
 * the row's two bindable variables, the item data and the list view model. A concrete subclass
 * looks the views up, passes them to the constructor and implements both setters. Callers read the
 * public view fields directly and use the setters to drive a rebind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryAllListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryAllListViewModel;

public abstract class ItemPurchaseHistoryAllListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView nextBillingText;

  @NonNull
  public final AppCompatTextView productionDeadlineText;

  @NonNull
  public final AppCompatTextView productionReservationText;

  @NonNull
  public final AppCompatTextView productionValidityPeriodText;

  @NonNull
  public final AppCompatTextView recentLabel;

  @NonNull
  public final ProgressBar resumeProgress;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatImageView thumbnailImageJacket;

  @NonNull
  public final MaterialCardView thumbnailLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds the item whose values fill the row; the subclass assigns it in setData and reads it
   * again both during a bind pass and when a click arrives.
   */
  @Bindable
  public PurchaseHistoryAllListItemData mData;

  /**
   * Holds the view model that receives the row's clicks; it is read at click time, so a row with
   * no view model set ignores clicks.
   */
  @Bindable
  public PurchaseHistoryAllListViewModel mViewModel;

  /**
   * Only stores the views it is given, so the caller decides which inflated view lands in which
   * field; _localFieldCount tells the base class how many observable slots to reserve.
   */
  public ItemPurchaseHistoryAllListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView nextBillingText,
      AppCompatTextView productionDeadlineText, AppCompatTextView productionReservationText,
      AppCompatTextView productionValidityPeriodText, AppCompatTextView recentLabel,
      ProgressBar resumeProgress, AppCompatImageView thumbnailImage,
      AppCompatImageView thumbnailImageJacket, MaterialCardView thumbnailLayout,
      AppCompatTextView titleText) {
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

  public abstract void setData(@Nullable PurchaseHistoryAllListItemData data);

  public abstract void setViewModel(@Nullable PurchaseHistoryAllListViewModel viewModel);

  /**
   * Returns the field as last assigned, or null before any item has been set.
   */
  @Nullable
  public PurchaseHistoryAllListItemData getData() {
    return mData;
  }

  @Nullable
  public PurchaseHistoryAllListViewModel getViewModel() {
    return mViewModel;
  }
}
