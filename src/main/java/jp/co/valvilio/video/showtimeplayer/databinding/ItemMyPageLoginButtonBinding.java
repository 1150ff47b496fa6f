/*
 * Declares the binding for a My Page login row: the button it holds and the MyPageViewModel
 * variable, whose setter the concrete subclass implements.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageViewModel;

public abstract class ItemMyPageLoginButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton updateButton;


  @Bindable
  public MyPageViewModel mViewModel;

  public ItemMyPageLoginButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // updateButton is fixed once built; only the view model changes later.
    this.updateButton = updateButton;
  }

  public abstract void setViewModel(@Nullable MyPageViewModel viewModel);

  @Nullable
  public MyPageViewModel getViewModel() {
    return mViewModel;
  }
}
