/*
 * Exposes the fourteen views of activity_pl_view as final fields that the constructor fills once,
 * from the app bar and collapsing toolbar down to the footer and mini-controller containers. It
 * also holds a bindable PLViewViewModel. A subclass supplies setViewModel and must store the value
 * into mViewModel, because getViewModel returns that field unchanged. Several views share a type,
 * so the constructor's argument order is what decides which view lands in which field.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/activity_pl_view.xml.
 */
public abstract class ActivityPlViewBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final android.widget.FrameLayout calendarButton;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final android.widget.LinearLayout contentFragmentLayout;

  @NonNull
  public final jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout footerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView gradient;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView image;

  /**
   * An androidx MediaRouteButton, the control for choosing a media route.
   */
  @NonNull
  public final androidx.mediarouter.app.MediaRouteButton mediaRouteButton;

  @NonNull
  public final android.widget.LinearLayout menuItemLayout;

  @NonNull
  public final android.widget.LinearLayout miniControllerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView navigationIcon;

  /**
   * Distinct from navigationIcon: this FrameLayout holds the navigation area, and navigationIcon
   * is an AppCompatImageView.
   */
  @NonNull
  public final android.widget.FrameLayout navigationLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of field name. gradient, image and navigationIcon are all
   * AppCompatImageView, three fields are LinearLayout and two are FrameLayout, so swapping two
   * same-typed arguments would still compile but bind the wrong view.
   */
  protected ActivityPlViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      android.widget.FrameLayout calendarButton,
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout,
      android.widget.LinearLayout contentFragmentLayout,
      jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout footerLayout,
      androidx.appcompat.widget.AppCompatImageView gradient,
      androidx.appcompat.widget.AppCompatImageView image,
      androidx.mediarouter.app.MediaRouteButton mediaRouteButton,
      android.widget.LinearLayout menuItemLayout,
      android.widget.LinearLayout miniControllerLayout,
      androidx.appcompat.widget.AppCompatImageView navigationIcon,
      android.widget.FrameLayout navigationLayout,
      androidx.appcompat.widget.AppCompatTextView title,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.calendarButton = calendarButton;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentFragmentLayout = contentFragmentLayout;
    this.footerLayout = footerLayout;
    this.gradient = gradient;
    this.image = image;
    this.mediaRouteButton = mediaRouteButton;
    this.menuItemLayout = menuItemLayout;
    this.miniControllerLayout = miniControllerLayout;
    this.navigationIcon = navigationIcon;
    this.navigationLayout = navigationLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must write mViewModel, or getViewModel keeps returning the old value.
   */
  public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel viewModel);

  /**
   * Returns the stored field as is, which is null before any setViewModel call.
   */
  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel getViewModel() {
    return mViewModel;
  }
}
