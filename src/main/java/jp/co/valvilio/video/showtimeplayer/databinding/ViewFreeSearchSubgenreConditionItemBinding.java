/*
 * Declares the binding for a free-search subgenre item: a root ConstraintLayout, a text label and
 * one bindable FreeSearchSubGenreListItemData. A subclass implements setData to store the item and
 * schedule a rebind. getData returns whatever was last stored, which is null by default.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchSubGenreListItemData;

public abstract class ViewFreeSearchSubgenreConditionItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView textLabel;

  /**
   * Public, written by setData, and read directly by the binding pass.
   */
  @Bindable
  public FreeSearchSubGenreListItemData mData;

  public ViewFreeSearchSubgenreConditionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout, AppCompatTextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.textLabel = textLabel;
  }

  public abstract void setData(@Nullable FreeSearchSubGenreListItemData data);

  @Nullable
  public FreeSearchSubGenreListItemData getData() {
    return mData;
  }
}
