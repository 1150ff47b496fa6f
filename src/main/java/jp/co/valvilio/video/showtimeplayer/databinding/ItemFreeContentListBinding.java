/*
 * Declares the views and bindable data of one free-content list row: a thumbnail image view and a
 * title text view, which a subclass fills from a FreeContentListItemData. The constructor sets the
 * two view fields once. setData is left to the subclass, which stores the value in mData and
 * schedules the views to update; getData only reads mData back.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentListItemData;

/**
 * Views and variables of layout/item_free_content_list.xml: one content row, its thumbnail and title.
 */
public abstract class ItemFreeContentListBinding extends ViewDataBinding {
  /**
   * Non-null image view that the subclass passes in from binding slot 1.
   */
  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Public and bindable. setData in the subclass writes it and marks it dirty. A direct write to
   * this field changes what getData returns but schedules no view update.
   */
  @Bindable
  public FreeContentListItemData mData;

  protected ItemFreeContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView thumbnailImage, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  public abstract void setData(@Nullable FreeContentListItemData data);

  /**
   * Returns the last stored value, which is null until setData receives a non-null item.
   */
  @Nullable
  public FreeContentListItemData getData() {
    return mData;
  }
}
