/*
 * Defines the binding contract for the top item of the PL view. It holds public final references
 * to the not-purchased notice, the attention and warning texts, and the calendar and ranking
 * buttons, plus two bindable variables: a PLViewViewModel and a PLViewTopData. The subclass
 * supplies setViewModel and setData, which store the value in mViewModel or mData and schedule a
 * rebind. The getters hand back those fields, which are null until set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTopData;
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel;

public abstract class ItemPlViewTopBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView plViewNotPurchasedNotice;

  @NonNull
  public final MaterialTextView plViewTextAttention;

  @NonNull
  public final MaterialTextView plViewTextWarning;

  @NonNull
  public final MaterialButton plViewTopCalendarButton;

  @NonNull
  public final MaterialButton plViewTopRankingButton;

  @Bindable
  public PLViewViewModel mViewModel;

  @Bindable
  public PLViewTopData mData;

  /**
   * Takes views the subclass has already resolved from the inflated layout, and passes the binding
   * component, root and local field count unchanged to ViewDataBinding.
   */
  public ItemPlViewTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView plViewNotPurchasedNotice, MaterialTextView plViewTextAttention,
      MaterialTextView plViewTextWarning, MaterialButton plViewTopCalendarButton,
      MaterialButton plViewTopRankingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plViewNotPurchasedNotice = plViewNotPurchasedNotice;
    this.plViewTextAttention = plViewTextAttention;
    this.plViewTextWarning = plViewTextWarning;
    this.plViewTopCalendarButton = plViewTopCalendarButton;
    this.plViewTopRankingButton = plViewTopRankingButton;
  }

  /**
   * Null is accepted; in the implementation a null view model makes taps on the attention and
   * warning texts do nothing.
   */
  public abstract void setViewModel(@Nullable PLViewViewModel viewModel);

  public abstract void setData(@Nullable PLViewTopData data);

  @Nullable
  public PLViewViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public PLViewTopData getData() {
    return mData;
  }
}
