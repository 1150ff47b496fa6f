/*
 * Base type for the empty purchase history item binding; it exposes no views or variables and only
 * passes its arguments to ViewDataBinding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHomePurchaseHistoryEmptyBinding extends ViewDataBinding {
  public ItemHomePurchaseHistoryEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
