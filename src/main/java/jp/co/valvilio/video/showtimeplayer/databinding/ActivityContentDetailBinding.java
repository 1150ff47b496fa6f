/*
 * Holds typed references to a detail layout: a collapsing app bar, header and gradient images, a
 * navigation row with icon and title, a media route button, a content container, a footer and a
 * mini-controller container, plus the PlayerInfoViewModel it displays. mViewModel is read back
 * through getViewModel. Writes go through the abstract setViewModel, whose implementation also
 * raises a dirty bit and schedules a rebind, so assigning the field directly would leave the views
 * stale.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout;

public abstract class ActivityContentDetailBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout contentFragmentLayout;

  @NonNull
  public final FooterLayout footerLayout;

  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final LinearLayout miniControllerLayout;

  @NonNull
  public final AppCompatImageView navigationIcon;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel runs; the subclass reads it during executeBindings to reach its
   * LiveData.
   */
  @Bindable
  public PlayerInfoViewModel mViewModel;

  /**
   * Takes twelve views in a fixed order. gradient, headerImage and navigationIcon are all
   * AppCompatImageView, and three arguments are LinearLayout, so a swapped argument compiles
   * silently.
   */
  public ActivityContentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbarLayout,
      LinearLayout contentFragmentLayout, FooterLayout footerLayout, AppCompatImageView gradient,
      AppCompatImageView headerImage, MediaRouteButton mediaRouteButton,
      LinearLayout miniControllerLayout, AppCompatImageView navigationIcon,
      LinearLayout navigationLayout, AppCompatTextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentFragmentLayout = contentFragmentLayout;
    this.footerLayout = footerLayout;
    this.gradient = gradient;
    this.headerImage = headerImage;
    this.mediaRouteButton = mediaRouteButton;
    this.miniControllerLayout = miniControllerLayout;
    this.navigationIcon = navigationIcon;
    this.navigationLayout = navigationLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable PlayerInfoViewModel viewModel);

  /**
   * Returns the last model passed to setViewModel, or null if none was set.
   */
  @Nullable
  public PlayerInfoViewModel getViewModel() {
    return mViewModel;
  }
}
