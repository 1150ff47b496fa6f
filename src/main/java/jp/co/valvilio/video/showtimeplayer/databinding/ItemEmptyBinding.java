/*
 * Base binding for the item_empty layout, with no views or variables of its own. inflate builds it
 * from R.layout.item_empty using the default binding component, adding it to root only when
 * attachToRoot is true.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEmptyBinding extends ViewDataBinding {
  public static final int defaultIndex = 0;

  public ItemEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // inflateInternal is generic, so its result is returned directly as ItemEmptyBinding without
    // an explicit cast.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_empty, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
