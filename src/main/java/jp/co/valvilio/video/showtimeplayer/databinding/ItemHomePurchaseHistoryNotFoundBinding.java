/*
 * Declares the not-found purchase history item binding: seven view references fixed at
 * construction, plus a bindable HomeViewModel that subclasses set through setViewModel.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class ItemHomePurchaseHistoryNotFoundBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final LinearLayout helpList;

  @NonNull
  public final AppCompatTextView helpTitle;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton updateButton;

  /**
   * Read back by getViewModel; the subclass setter assigns it and schedules a rebind.
   */
  @Bindable
  public HomeViewModel mViewModel;

  /**
   * The subclass passes the views in already cast from its bindings array; _localFieldCount is the
   * number of LiveData slots the subclass observes.
   */
  public ItemHomePurchaseHistoryNotFoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView descriptionText, AppCompatImageView emptyImage,
      AppCompatTextView emptyText, LinearLayout helpList, AppCompatTextView helpTitle,
      MaterialButton loginButton, MaterialButton updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.helpList = helpList;
    this.helpTitle = helpTitle;
    this.loginButton = loginButton;
    this.updateButton = updateButton;
  }

  /**
   * Implementations are expected to store the value and mark the bindings that depend on it as
   * dirty.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }
}
