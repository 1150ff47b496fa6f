/*
 * Declares the unit element's views and two bindable variables. The views are a show-more
 * FrameLayout, a MaterialTextView title and a RecyclerView of units. The variables are a
 * FreeContentViewModel and a FreeContentUnitListData. The constructor fixes the views once, and
 * each variable has a getter here plus an abstract setter that a subclass must implement.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/item_free_content_unit_element.xml.
 */
public abstract class ItemFreeContentUnitElementBinding extends ViewDataBinding {
  /**
   * Non-null container used as the show-more control of the element.
   */
  @NonNull
  public final android.widget.FrameLayout showMoreButton;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView title;

  /**
   * Non-null list view for the unit entries. Nothing here attaches an adapter or items to it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView unitList;

  /**
   * Protected and bindable. getViewModel returns it, and it stays null until a subclass stores a
   * value.
   */
  @Bindable
  protected jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel mViewModel;

  /**
   * Protected and bindable unit data. getData returns it, and it stays null until a subclass
   * stores a value.
   */
  @Bindable
  protected jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentUnitListData mData;

  /**
   * The views arrive in the order show-more button, title, list, and are assigned once.
   */
  protected ItemFreeContentUnitElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout showMoreButton,
      com.google.android.material.textview.MaterialTextView title,
      androidx.recyclerview.widget.RecyclerView unitList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showMoreButton = showMoreButton;
    this.title = title;
    this.unitList = unitList;
  }

  public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel viewModel);

  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentUnitListData data);

  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentUnitListData getData() {
    return mData;
  }
}
