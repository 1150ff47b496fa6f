/*
 * Base binding for an item layout with no reachable views or variables; it only passes the root
 * and the field count to ViewDataBinding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPlSearchEmptyBinding extends ViewDataBinding {
  public ItemPlSearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
