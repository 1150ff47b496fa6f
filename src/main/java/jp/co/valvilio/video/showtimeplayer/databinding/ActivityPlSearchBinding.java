/*
 * Holds the three views of activity_pl_search, a FrameLayout container, an androidx SearchView and
 * a Toolbar, in final fields filled once by the constructor. No bindable variables are declared.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/activity_pl_search.xml.
 */
public abstract class ActivityPlSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  /**
   * The appcompat SearchView found under R.id.search_view, slot 2 in the implementation.
   */
  @NonNull
  public final androidx.appcompat.widget.SearchView searchView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Arguments follow field order: container, searchView, toolbar.
   */
  protected ActivityPlSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container,
      androidx.appcompat.widget.SearchView searchView,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }
}
