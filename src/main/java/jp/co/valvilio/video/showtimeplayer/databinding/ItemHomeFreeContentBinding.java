/*
 * Declares the public view handles for a home free-content block, plus two bindable inputs. The
 * two inputs are a HomeFreeContentItemData row and a HomeViewModel. The subclass implements both
 * setters so that each assignment marks its own dirty bit and requests a rebind. The getters
 * return the last assigned values.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class ItemHomeFreeContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat firstArea;

  @NonNull
  public final RecyclerView freeContentList;

  @NonNull
  public final MaterialButton moveActionButton;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final MaterialButton searchActionButton;

  /**
   * Row data, whose showLoading LiveData drives the progress overlay in the subclass.
   */
  @Bindable
  public HomeFreeContentItemData mData;

  /**
   * Screen view model. It supplies hasUnitData and receives both button clicks in the subclass.
   */
  @Bindable
  public HomeViewModel mViewModel;

  public ItemHomeFreeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat firstArea, RecyclerView freeContentList, MaterialButton moveActionButton,
      FrameLayout progressLayout, MaterialButton searchActionButton) {
    // The local field count tells ViewDataBinding how many LiveData observer slots to keep; the
    // subclass passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstArea = firstArea;
    this.freeContentList = freeContentList;
    this.moveActionButton = moveActionButton;
    this.progressLayout = progressLayout;
    this.searchActionButton = searchActionButton;
  }

  public abstract void setData(@Nullable HomeFreeContentItemData data);

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeFreeContentItemData getData() {
    return mData;
  }

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }
}
