/*
 * Holds typed references to the views of one layout: an app bar with a toolbar and its container,
 * a content container, a footer and a mini-controller container. A subclass constructor passes in
 * each view already located, and the constructor stores it in a final public field, so callers
 * reach the views without searching the hierarchy.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout;

public abstract class ActivityAboutCyteRiaBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout contentFragmentLayout;

  @NonNull
  public final FooterLayout footerLayout;

  @NonNull
  public final LinearLayout miniControllerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarLayout;

  /**
   * Argument order matters: contentFragmentLayout and miniControllerLayout are both LinearLayout,
   * so swapping them still compiles but points each field at the other view.
   */
  public ActivityAboutCyteRiaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, LinearLayout contentFragmentLayout, FooterLayout footerLayout,
      LinearLayout miniControllerLayout, Toolbar toolbar, View toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.contentFragmentLayout = contentFragmentLayout;
    this.footerLayout = footerLayout;
    this.miniControllerLayout = miniControllerLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }
}
