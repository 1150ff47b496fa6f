/*
 * Declares a binding that holds eleven final view references and one bindable PlayerInfoViewModel:
 * an app bar, a collapsing toolbar layout, a toolbar with title and navigation icon, a header
 * image with a gradient image, a MediaRouteButton and its container, and a FrameLayout fragment
 * container. Views are fixed at construction. Only the variable's getter is implemented here;
 * setViewModel is left abstract.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentContentDetailViewBinding extends ViewDataBinding {

    @androidx.databinding.Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel mViewModel;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView gradient;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView headerImage;
    @NonNull
    public final androidx.mediarouter.app.MediaRouteButton mediaRouteButton;
    @NonNull
    public final android.widget.FrameLayout mediaRouteButtonContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView navigationIcon;
    @NonNull
    public final android.widget.FrameLayout navigationLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Arguments are positional and assigned in the same order; a subclass passing views in a
     * different order would put the wrong view in a field of the same type, since several share a
     * type. _localFieldCount goes straight to ViewDataBinding.
     */
    public FragmentContentDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout
        , android.widget.FrameLayout fragmentContainer
        , androidx.appcompat.widget.AppCompatImageView gradient
        , androidx.appcompat.widget.AppCompatImageView headerImage
        , androidx.mediarouter.app.MediaRouteButton mediaRouteButton
        , android.widget.FrameLayout mediaRouteButtonContainer
        , androidx.appcompat.widget.AppCompatImageView navigationIcon
        , android.widget.FrameLayout navigationLayout
        , androidx.appcompat.widget.AppCompatTextView title
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.fragmentContainer = fragmentContainer;
        this.gradient = gradient;
        this.headerImage = headerImage;
        this.mediaRouteButton = mediaRouteButton;
        this.mediaRouteButtonContainer = mediaRouteButtonContainer;
        this.navigationIcon = navigationIcon;
        this.navigationLayout = navigationLayout;
        this.title = title;
        this.toolbar = toolbar;
    }
    /**
     * Takes a nullable view model; how the view reacts depends on the subclass that implements it.
     */
    public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel PlayerInfoViewModel);

    /**
     * Returns the field as stored, which may be null before any setter runs.
     */
    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel getViewModel() {
        return mViewModel;
    }
}
