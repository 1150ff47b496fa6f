/*
 * Holds final references to the delete account screen's four views with ids, set once in the
 * constructor from the views its subclass found; the class declares no layout variables.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/activity_delete_account.xml.
 */
public abstract class ActivityDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainer;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Typed as a plain View, so callers reach only View methods on the toolbar layout without a
   * cast.
   */
  @NonNull
  public final android.view.View toolbarLayout;

  protected ActivityDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      androidx.fragment.app.FragmentContainerView fragmentContainer,
      androidx.appcompat.widget.Toolbar toolbar,
      android.view.View toolbarLayout) {
    // The local field count goes to ViewDataBinding unchanged; ActivityDeleteAccountBindingImpl
    // passes 0, as it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }
}
