/*
 * Declares the view handles of a viewing-history row and its two bindable values, the item data
 * and the list view model. The handles are the delete button and its container, the resume
 * progress bar, the thumbnail card and image, and the title text. The subclass implements the
 * setters so stored values reach the views, and the getters return the fields as last stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemViewingHistoryListBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final ProgressBar resumeProgress;

  @NonNull
  public final com.google.android.material.card.MaterialCardView thumbnail;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  /**
   * Drives the title, thumbnail and progress bar in the implementation. Assigning it directly
   * skips setData and so skips the rebind.
   */
  @Bindable
  public jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListItemData mData;

  /**
   * Receives the row's click events in the implementation, which reads this field at click time.
   */
  @Bindable
  public jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel mViewModel;

  /**
   * The view arguments are stored in the fields of the same names, and the subclass must pass them
   * in this order.
   */
  public ItemViewingHistoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView deleteBtn, FrameLayout deleteLayout,
      ProgressBar resumeProgress, com.google.android.material.card.MaterialCardView thumbnail,
      AppCompatImageView thumbnailImage, androidx.appcompat.widget.AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.deleteLayout = deleteLayout;
    this.resumeProgress = resumeProgress;
    this.thumbnail = thumbnail;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  public abstract void setData(
      @Nullable jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListItemData data);

  public abstract void setViewModel(
      @Nullable jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel viewModel);

  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListItemData getData() {
    return mData;
  }

  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel getViewModel() {
    return mViewModel;
  }
}
