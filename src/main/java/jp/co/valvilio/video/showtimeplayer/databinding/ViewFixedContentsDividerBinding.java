/*
 * Base binding for the divider layout. It exposes the divider view and inflates the layout with
 * the default binding component, and it declares no bindable variable.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFixedContentsDividerBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }
  
  @NonNull
  public final View divider;

  public ViewFixedContentsDividerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  @NonNull
  public static ViewFixedContentsDividerBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Returns the typed binding for view_fixed_contents_divider.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_divider, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
