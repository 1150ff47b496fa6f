/*
 * Defines the binding contract for a titled unit list item. It holds final references to the
 * show-more FrameLayout, the title text and the nested RecyclerView, plus bindable PLViewViewModel
 * and PLViewUnitListData variables. The subclass supplies the setters, which store the value and
 * schedule a rebind, and the getters return the stored field, null until set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewUnitListData;
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel;

public abstract class ItemPlViewUnitListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnShowList;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final RecyclerView unitList;

  @Bindable
  public PLViewViewModel mViewModel;

  @Bindable
  public PLViewUnitListData mData;

  /**
   * Only stores the views the subclass resolved; nothing in these bindings gives unitList an
   * adapter or items.
   */
  public ItemPlViewUnitListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnShowList, MaterialTextView title, RecyclerView unitList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowList = btnShowList;
    this.title = title;
    this.unitList = unitList;
  }

  public abstract void setViewModel(@Nullable PLViewViewModel viewModel);

  public abstract void setData(@Nullable PLViewUnitListData data);

  @Nullable
  public PLViewViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public PLViewUnitListData getData() {
    return mData;
  }
}
