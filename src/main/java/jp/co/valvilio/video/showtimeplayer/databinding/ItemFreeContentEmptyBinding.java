/*
 * Serves as the binding base for the empty free content item layout; it has no view fields or
 * variables and only forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/item_free_content_empty.xml.
 */
public abstract class ItemFreeContentEmptyBinding extends ViewDataBinding {
  protected ItemFreeContentEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
