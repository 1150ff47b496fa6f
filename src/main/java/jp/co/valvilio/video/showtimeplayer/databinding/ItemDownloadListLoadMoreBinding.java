/*
 * Exposes the load-more row's bindable DownloadListViewModel. Subclasses implement setViewModel to
 * store it and trigger a rebind. getViewModel returns the stored value, or null until one is set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel;

public abstract class ItemDownloadListLoadMoreBinding extends ViewDataBinding {
  @Bindable public DownloadListViewModel mViewModel;

  public ItemDownloadListLoadMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DownloadListViewModel viewModel);

  @Nullable
  public DownloadListViewModel getViewModel() {
    return mViewModel;
  }
}
