/*
 * Exposes the views of the notice list screen layout that carry ids, as public final fields, so
 * the hosting screen can reach its toolbar, app bar, content and mini controller containers and
 * footer directly. The views come from a subclass through the protected constructor and are
 * assigned once, never reassigned.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/activity_notice_list.xml.
 */
public abstract class ActivityNoticeListBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final android.widget.LinearLayout contentFragmentLayout;

  @NonNull
  public final jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout footerLayout;

  @NonNull
  public final android.widget.LinearLayout miniControllerLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.view.View toolbarLayout;

  /**
   * The order of parameters defines which view goes into which field. A subclass must cast and
   * pass its array entries in this same sequence.
   */
  protected ActivityNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      android.widget.LinearLayout contentFragmentLayout,
      jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout footerLayout,
      android.widget.LinearLayout miniControllerLayout,
      androidx.appcompat.widget.Toolbar toolbar,
      android.view.View toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.contentFragmentLayout = contentFragmentLayout;
    this.footerLayout = footerLayout;
    this.miniControllerLayout = miniControllerLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }
}
