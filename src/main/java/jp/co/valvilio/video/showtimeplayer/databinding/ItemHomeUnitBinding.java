/*
 * Declares the binding for a home unit row. It holds a FrameLayout for progress, the included
 * header as its own ItemHomeUnitTitleBinding, and a RecyclerView for the unit's entries, plus view
 * model and item data fields. The setters are abstract and the getters return the stored fields.
 * This class declares no inflate helper.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeUnitItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class ItemHomeUnitBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout progressLayout;

  /**
   * The header row is exposed as a whole binding object rather than as its individual views.
   */
  @NonNull
  public final ItemHomeUnitTitleBinding title;

  @NonNull
  public final RecyclerView unitList;

  @Bindable
  public HomeViewModel mViewModel;

  @Bindable
  public HomeUnitItemData mData;

  public ItemHomeUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout progressLayout, ItemHomeUnitTitleBinding title, RecyclerView unitList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressLayout = progressLayout;
    this.title = title;
    this.unitList = unitList;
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
