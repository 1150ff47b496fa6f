/*
 * Holds the single view of the activity_unext_end_date layout, a fragment container, in a public
 * final field; the subclass finds the view and hands it to the constructor, which only stores it.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/activity_unext_end_date.xml.
 */
public abstract class ActivityUnextEndDateBinding extends ViewDataBinding {
  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainer;

  /**
   * The container arrives already cast by the subclass, so its type here must match the view in
   * the layout.
   */
  protected ActivityUnextEndDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.fragment.app.FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
}
