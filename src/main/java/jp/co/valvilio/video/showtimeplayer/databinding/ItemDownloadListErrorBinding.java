/*
 * Declares the error row binding's public surface: the root FrameLayout and a bindable
 * DownloadListErrorItemData. Subclasses implement setData to store the item and schedule a rebind.
 * getData returns the last stored item, or null before one is set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter.DownloadListErrorItemData;

public abstract class ItemDownloadListErrorBinding extends ViewDataBinding {
  @NonNull public final FrameLayout emptyMessageLayout;

  @Bindable public DownloadListErrorItemData mData;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses.
   * emptyMessageLayout arrives already resolved from the inflated views.
   */
  public ItemDownloadListErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout emptyMessageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessageLayout = emptyMessageLayout;
  }

  public abstract void setData(@Nullable DownloadListErrorItemData data);

  @Nullable
  public DownloadListErrorItemData getData() {
    return mData;
  }
}
