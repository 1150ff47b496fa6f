/*
 * Describes the stamp category tab layout as a binding with no view fields and no variables. Only
 * the root view is reachable, through the base class.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/stamp_category_tab_layout.xml.
 */
public abstract class StampCategoryTabLayoutBinding extends ViewDataBinding {
  /**
   * Passes the observed-slot count straight to the base class; the implementing class uses 0.
   */
  protected StampCategoryTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
