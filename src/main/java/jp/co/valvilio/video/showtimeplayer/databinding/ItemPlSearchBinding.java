/*
 * Declares the reachable views of a search result item (content type label and text, free and live
 * labels, thumbnail image and its card, title) plus two bindable variables, the item data and the
 * view model. The implementation's setters store a value, mark it dirty and schedule a rebind. The
 * getters only return the last stored value and trigger nothing.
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

import jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchItemData;
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel;

public abstract class ItemPlSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contentTypeLabel;

  @NonNull
  public final AppCompatTextView contentTypeText;

  @NonNull
  public final MaterialTextView freeLabel;

  @NonNull
  public final MaterialTextView liveLabel;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final MaterialCardView thumbnailLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Writing this field directly skips the dirty flag and rebind that setData performs.
   */
  @Bindable
  public PLSearchItemData mData;

  /**
   * Read by the implementation only when a click arrives, not while binding views.
   */
  @Bindable
  public PLSearchViewModel mViewModel;

  /**
   * Views arrive already resolved from the binding map. _localFieldCount sizes the table of
   * observables this binding can watch.
   */
  public ItemPlSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contentTypeLabel, AppCompatTextView contentTypeText,
      MaterialTextView freeLabel, MaterialTextView liveLabel, AppCompatImageView thumbnailImage,
      MaterialCardView thumbnailLayout, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTypeLabel = contentTypeLabel;
    this.contentTypeText = contentTypeText;
    this.freeLabel = freeLabel;
    this.liveLabel = liveLabel;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailLayout = thumbnailLayout;
    this.titleText = titleText;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x1 and requests a rebind.
   */
  public abstract void setData(@Nullable PLSearchItemData data);

  /**
   * The implementation stores the value and sets bit 0x2, but no view update depends on it.
   */
  public abstract void setViewModel(@Nullable PLSearchViewModel viewModel);

  @Nullable
  public PLSearchItemData getData() {
    return mData;
  }

  @Nullable
  public PLSearchViewModel getViewModel() {
    return mViewModel;
  }
}
