/*
 * Holds the two views of the bottom dialog layout, a text view and a recycler view, and creates
 * the binding by inflating that layout. The concrete binding fills both final fields once, in its
 * constructor.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/layout_bottom_dialog.xml.
 */
public abstract class LayoutBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView closeView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemView;

  protected LayoutBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView closeView,
      androidx.recyclerview.widget.RecyclerView itemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.itemView = itemView;
  }

  @NonNull
  public static LayoutBottomDialogBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout with the default binding component; when root is null or
    // attachToRoot is false, the new view is not added to any parent.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.layout_bottom_dialog, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
