/*
 * Declares the binding for a loading row driven by a PlayerInfoViewModel. It has an abstract
 * setter for the view model and an inflate helper for the item_loading layout.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;

public abstract class ItemLoadingBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @Bindable
  public PlayerInfoViewModel mViewModel;

  public ItemLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PlayerInfoViewModel viewModel);

  @Nullable
  public PlayerInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates item_loading into the given parent, attaching only when attachToRoot is true, and
    // uses the default binding component from DataBindingUtil.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_loading, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
