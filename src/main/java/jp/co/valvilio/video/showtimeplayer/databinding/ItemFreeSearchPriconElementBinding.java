/*
 * Declares public handles for a section layout made of a title, a pricon RecyclerView and an
 * empty-state layout. The subclass supplies those views from the inflated tree, together with the
 * count of observed fields.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemFreeSearchPriconElementBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView priconList;

  @NonNull
  public final MaterialTextView title;

  public ItemFreeSearchPriconElementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout emptyLayout, RecyclerView priconList,
      MaterialTextView title) {
    // The root and local field count go to ViewDataBinding, which sizes its observer slots from
    // that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.priconList = priconList;
    this.title = title;
  }
}
