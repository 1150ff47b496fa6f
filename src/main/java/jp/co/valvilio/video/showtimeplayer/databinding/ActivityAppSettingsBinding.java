/*
 * Holds typed references to a layout with an app bar, a toolbar, a toolbar container view and a
 * fragment container. A subclass constructor supplies each view already located, and the final
 * fields keep them for the binding's lifetime.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityAppSettingsBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarLayout;

  /**
   * toolbarLayout is held as a plain View, so only View methods are reachable without a cast.
   */
  public ActivityAppSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FragmentContainerView fragmentContainer, Toolbar toolbar,
      View toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }
}
