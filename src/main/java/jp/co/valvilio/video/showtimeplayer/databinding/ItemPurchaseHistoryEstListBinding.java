/*
 * Holds typed handles for one row of the purchase history Est list: final references to its title
 * texts, info and reservation texts, recent label, resume progress bar, thumbnail image and
 * thumbnail card, plus the bindable item data and view model. A subclass supplies the inflated
 * views to the constructor and implements the two setters. The getters return whatever the two
 * fields currently hold, or null while they are unset.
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

import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryEstListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel;

public abstract class ItemPurchaseHistoryEstListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView recentLabel;

  @NonNull
  public final AppCompatTextView reservationText;

  @NonNull
  public final ProgressBar resumeProgress;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final MaterialCardView thumbnailLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView title2;

  /**
   * Holds the row's current item; getData returns it unchanged.
   */
  @Bindable
  public PurchaseHistoryEstListItemData mData;

  @Bindable
  public PurchaseHistoryEstListViewModel mViewModel;

  /**
   * Only stores the views handed to it, so which inflated view maps to which field is decided by
   * the caller.
   */
  public ItemPurchaseHistoryEstListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView infoText, AppCompatTextView recentLabel,
      AppCompatTextView reservationText, ProgressBar resumeProgress, AppCompatImageView thumbnailImage,
      MaterialCardView thumbnailLayout, AppCompatTextView title, AppCompatTextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoText = infoText;
    this.recentLabel = recentLabel;
    this.reservationText = reservationText;
    this.resumeProgress = resumeProgress;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailLayout = thumbnailLayout;
    this.title = title;
    this.title2 = title2;
  }

  public abstract void setData(@Nullable PurchaseHistoryEstListItemData data);

  public abstract void setViewModel(@Nullable PurchaseHistoryEstListViewModel viewModel);

  @Nullable
  public PurchaseHistoryEstListItemData getData() {
    return mData;
  }

  @Nullable
  public PurchaseHistoryEstListViewModel getViewModel() {
    return mViewModel;
  }
}
