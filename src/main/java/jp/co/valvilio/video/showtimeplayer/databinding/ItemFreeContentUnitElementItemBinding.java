/*
 * Declares the views and bindable variables for one item inside a free-content unit: two image
 * views, their card container, the item data and the view model. Subclasses supply setData and
 * setViewModel, which store into mData and mViewModel so the getters here can return them.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentUnitListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel;

public abstract class ItemFreeContentUnitElementItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatImageView thumbnailImageJacket;

  @NonNull
  public final MaterialCardView thumbnailLayout;

  @Bindable
  public FreeContentUnitListItemData mData;

  @Bindable
  public FreeContentViewModel mViewModel;

  /**
   * The view references are fixed here and never reassigned; _localFieldCount is passed straight
   * to ViewDataBinding.
   */
  public ItemFreeContentUnitElementItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView thumbnailImage, AppCompatImageView thumbnailImageJacket,
      MaterialCardView thumbnailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.thumbnailImageJacket = thumbnailImageJacket;
    this.thumbnailLayout = thumbnailLayout;
  }

  public abstract void setData(@Nullable FreeContentUnitListItemData data);

  public abstract void setViewModel(@Nullable FreeContentViewModel viewModel);

  @Nullable
  public FreeContentUnitListItemData getData() {
    return mData;
  }

  @Nullable
  public FreeContentViewModel getViewModel() {
    return mViewModel;
  }
}
