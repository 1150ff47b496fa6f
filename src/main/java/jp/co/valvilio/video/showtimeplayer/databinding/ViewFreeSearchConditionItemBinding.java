/*
 * Declares the binding for a free-search condition item: a root ConstraintLayout holding one text
 * label, with no bindable variables. A subclass constructor hands in the views, which are exposed
 * as final fields. inflate creates an instance from the layout resource.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFreeSearchConditionItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView textLabel;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its observer slots from it.
   */
  public ViewFreeSearchConditionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout, AppCompatTextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.textLabel = textLabel;
  }

  /**
   * Inflates view_free_search_condition_item with the default binding component; root and
   * attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static ViewFreeSearchConditionItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_free_search_condition_item, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
