/*
 * Declares the binding for a removable free-search list condition: a root ConstraintLayout with a
 * title text and a FrameLayout close button. A subclass passes the views in, and they are exposed
 * as final fields. inflate builds an instance from the layout resource.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFreeSearchListConditionItemBinding extends ViewDataBinding {
  /**
   * Assigned in the static block rather than at its declaration, so it is not a compile-time
   * constant, and other classes read its value, 0, at run time.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * _localFieldCount goes to ViewDataBinding to size its observer slots; the three views are
   * stored as given.
   */
  public ViewFreeSearchListConditionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout closeButton, ConstraintLayout contentLayout,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  /**
   * Inflates view_free_search_list_condition_item with the default binding component; root and
   * attachToRoot follow LayoutInflater.inflate.
   */
  @NonNull
  public static ViewFreeSearchListConditionItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_free_search_list_condition_item, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
