package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;

/**
 * Base binding for the paging footer spinner, driven by a PlayerInfoViewModel.
 */
public abstract class ItemLoadingBinding extends ViewDataBinding {
  /**
   * Not referenced by the generated subclass.
   */
  public static final int DEFAULT_VALUE = 0;

  @Bindable
  public PlayerInfoViewModel mViewModel;

  public ItemLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PlayerInfoViewModel viewModel);
}
