/*
 * Declares a binding for an empty-list row that has no views or variables beyond its root.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemLiveChatBlockListEmptyBinding extends ViewDataBinding {

  public ItemLiveChatBlockListEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
