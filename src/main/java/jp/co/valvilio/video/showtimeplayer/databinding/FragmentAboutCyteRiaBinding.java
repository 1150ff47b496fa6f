/*
 * Base binding for a layout with no named views and no variables; it only forwards the binding
 * component, root view and local field count to ViewDataBinding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/fragment_about_rakuten_tv.xml.
 */
public abstract class FragmentAboutCyteRiaBinding extends ViewDataBinding {
  protected FragmentAboutCyteRiaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
