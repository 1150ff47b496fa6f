package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with no views or variables beyond its root.
 */
public abstract class ItemEmptyBinding extends ViewDataBinding {
  /**
   * Public constant 0, not read within this class.
   */
  public static final int defaultIndex = 0;

  public ItemEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
