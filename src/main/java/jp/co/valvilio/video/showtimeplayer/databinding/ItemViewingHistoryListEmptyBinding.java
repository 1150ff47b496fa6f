/*
 * Base for the empty-state row of the viewing history; it holds no view handles or variables and
 * only forwards construction.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemViewingHistoryListEmptyBinding extends ViewDataBinding {

  public ItemViewingHistoryListEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
