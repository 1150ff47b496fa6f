/*
 * Base binding for an empty-state item. It exposes an emptyMessage text view and an
 * errorCodeRefreshButton, together with one bindable PLViewViewModel. The view references are
 * final and set once in the constructor. getViewModel returns the last value stored in mViewModel,
 * which is null until one is set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel;

public abstract class ItemPlViewEmptyBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView emptyMessage;

  @NonNull
  public final MaterialButton errorCodeRefreshButton;

  @Bindable
  public PLViewViewModel mViewModel;

  /**
   * Both views arrive already resolved from the binding map. _localFieldCount sizes the table of
   * observables the binding can watch.
   */
  public ItemPlViewEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView emptyMessage, MaterialButton errorCodeRefreshButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
    this.errorCodeRefreshButton = errorCodeRefreshButton;
  }

  /**
   * The only way this base type declares for supplying the view model.
   */
  public abstract void setViewModel(@Nullable PLViewViewModel viewModel);

  @Nullable
  public PLViewViewModel getViewModel() {
    return mViewModel;
  }
}
