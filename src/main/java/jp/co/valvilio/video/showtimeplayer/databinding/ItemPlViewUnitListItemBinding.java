/*
 * Defines the binding contract for one entry of the unit list. It holds final references to the
 * content-type and free labels, the label row, the thumbnail image and its card, plus bindable
 * PLViewViewModel and PLViewUnitListItemData variables. The subclass implements the setters,
 * storing the value and scheduling a rebind, and the getters return the stored field, null until
 * set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewUnitListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel;

public abstract class ItemPlViewUnitListItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView contentTypeLabel;

  @NonNull
  public final MaterialTextView freeLabel;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final MaterialCardView thumbnailLayout;

  @Bindable
  public PLViewViewModel mViewModel;

  @Bindable
  public PLViewUnitListItemData mData;

  /**
   * Stores the views the subclass resolved; the root, the play image and the title view are kept
   * only as private fields in the subclass.
   */
  public ItemPlViewUnitListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView contentTypeLabel, MaterialTextView freeLabel,
      LinearLayout labelLayout, AppCompatImageView thumbnailImage,
      MaterialCardView thumbnailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTypeLabel = contentTypeLabel;
    this.freeLabel = freeLabel;
    this.labelLayout = labelLayout;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailLayout = thumbnailLayout;
  }

  public abstract void setViewModel(@Nullable PLViewViewModel viewModel);

  /**
   * Null is accepted; the implementation then hides the label row, content-type label and play
   * image, and its click handlers pass null on.
   */
  public abstract void setData(@Nullable PLViewUnitListItemData data);

  @Nullable
  public PLViewViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public PLViewUnitListItemData getData() {
    return mData;
  }
}
