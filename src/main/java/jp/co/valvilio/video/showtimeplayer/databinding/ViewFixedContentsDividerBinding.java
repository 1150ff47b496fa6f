package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a divider row that exposes only the divider view.
 */
public abstract class ViewFixedContentsDividerBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }
  
  /**
   * Always set by the constructor; no variable drives it.
   */
  @NonNull
  public final View divider;

  public ViewFixedContentsDividerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }
}
