/*
 * Base binding for the activation screen. It exposes the activate button and holds the
 * ActivateViewModel that the layout binds to. The subclass implements setViewModel, which stores
 * the model in mViewModel and schedules a rebind; getViewModel just reads that field.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.ActivateViewModel;

/**
 * Views and variables of layout/fragment_activate.xml.
 */
public abstract class FragmentActivateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton activateBtn;

  /**
   * The subclass reads this field at every rebind and every click. While it is null, clicks are
   * ignored and the loading frame stays hidden.
   */
  @Bindable
  public ActivateViewModel mViewModel;

  protected FragmentActivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton activateBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateBtn = activateBtn;
  }

  public abstract void setViewModel(@Nullable ActivateViewModel viewModel);

  @Nullable
  public ActivateViewModel getViewModel() {
    return mViewModel;
  }
}
