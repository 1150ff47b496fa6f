/*
 * Holds the single FrameLayout named container from the dummy content detail view's layout, set
 * once by the constructor, with no bound variables or observed data.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDummyContentDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public FragmentDummyContentDetailViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
