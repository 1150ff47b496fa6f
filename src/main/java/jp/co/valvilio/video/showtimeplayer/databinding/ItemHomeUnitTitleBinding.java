/*
 * Declares the binding for a unit header row: the next-button image, the title text view, and the
 * view model and item data that the implementation reads. ItemHomeUnitTitleBindingImpl supplies
 * the setters, and the getters return the stored fields.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeUnitItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class ItemHomeUnitTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView unitNextBtn;

  @NonNull
  public final AppCompatTextView unitTitle;

  @Bindable
  public HomeViewModel mViewModel;

  @Bindable
  public HomeUnitItemData mData;

  /**
   * The implementation takes unitNextBtn from slot 2 and unitTitle from slot 1 of its binding
   * array.
   */
  public ItemHomeUnitTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView unitNextBtn, AppCompatTextView unitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unitNextBtn = unitNextBtn;
    this.unitTitle = unitTitle;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  public abstract void setData(@Nullable HomeUnitItemData data);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public HomeUnitItemData getData() {
    return mData;
  }
}
