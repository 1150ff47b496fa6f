/*
 * Declares the views and bindable variables for one free-search result row: the free label, the
 * thumbnail card and its image, the title text, plus the row data and the list view model. setData
 * and setViewModel are left to the subclass, which stores into mData and mViewModel; the getters
 * return those fields directly, possibly null.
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
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel;

public abstract class ItemFreeSearchListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView freeLabel;

  @NonNull
  public final MaterialCardView thumbnail;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  public FreeSearchListItemData mData;

  @Bindable
  public FreeSearchListViewModel mViewModel;

  /**
   * Views are taken in the order freeLabel, thumbnail, thumbnailImage, titleText, and a subclass
   * must pass them in that order to land in the right fields.
   */
  public ItemFreeSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView freeLabel, MaterialCardView thumbnail, AppCompatImageView thumbnailImage,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeLabel = freeLabel;
    this.thumbnail = thumbnail;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  public abstract void setData(@Nullable FreeSearchListItemData data);

  public abstract void setViewModel(@Nullable FreeSearchListViewModel viewModel);

  @Nullable
  public FreeSearchListItemData getData() {
    return mData;
  }

  @Nullable
  public FreeSearchListViewModel getViewModel() {
    return mViewModel;
  }
}
