/*
 * Declares the binding for a footer list item: it holds one bindable footer data object, read
 * through getData and written through a setData that subclasses implement.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingFooterListItemData;

public abstract class ItemPlRankingFooterBinding extends ViewDataBinding {
  @Bindable
  public PLRankingFooterListItemData mData;

  public ItemPlRankingFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations decide whether storing the value also triggers a rebind.
   */
  public abstract void setData(@Nullable PLRankingFooterListItemData data);

  @Nullable
  public PLRankingFooterListItemData getData() {
    return mData;
  }
}
