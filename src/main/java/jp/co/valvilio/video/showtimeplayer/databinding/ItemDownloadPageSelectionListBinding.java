/*
 * Declares the page-selection row binding. It exposes the ConstraintLayout root and the radio
 * button, plus two bindable variables: the row's DownloadPageSelectionListItemData and the shared
 * DownloadListViewModel. Subclasses implement both setters to store the value and schedule a
 * rebind. The getters return the last stored value, or null before one is set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadPageSelectionListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel;

public abstract class ItemDownloadPageSelectionListBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout itemFilterLayout;

  @NonNull public final AppCompatRadioButton radioButton;

  @Bindable public DownloadPageSelectionListItemData mData;

  @Bindable public DownloadListViewModel mViewModel;

  /**
   * The two views arrive already resolved from the inflated layout. _localFieldCount is the number
   * of observable slots the subclass uses.
   */
  public ItemDownloadPageSelectionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout itemFilterLayout, AppCompatRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFilterLayout = itemFilterLayout;
    this.radioButton = radioButton;
  }

  public abstract void setData(@Nullable DownloadPageSelectionListItemData data);

  @Nullable
  public DownloadPageSelectionListItemData getData() {
    return mData;
  }

  public abstract void setViewModel(@Nullable DownloadListViewModel viewModel);

  @Nullable
  public DownloadListViewModel getViewModel() {
    return mViewModel;
  }
}
