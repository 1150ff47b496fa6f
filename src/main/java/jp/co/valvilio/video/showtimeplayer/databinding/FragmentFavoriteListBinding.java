/*
 * Declares the base binding for the favorite-list layout. It exposes the refresh button, recycler
 * view, progress frame and swipe-refresh container as final fields, set once in the constructor.
 * It also holds the bindable view model, which a subclass stores through setViewModel. inflate
 * builds the layout through inflateInternal with the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel;

public abstract class FragmentFavoriteListBinding extends ViewDataBinding {

    /**
     * Read by the subclass during binding and by its click callback; null until setViewModel is
     * called.
     */
    @Bindable
    public FavoriteListViewModel mViewModel;
    public final static int DEFAULT_VALUE = 0;
    @NonNull
    public final MaterialButton errorCodeRefreshButton;

    @NonNull
    public final RecyclerView favouriteRecyclerView;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; it is passed
     * straight to ViewDataBinding.
     */
    public FragmentFavoriteListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton errorCodeRefreshButton
        , RecyclerView favouriteRecyclerView
        , FrameLayout progressLayout
        , SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.errorCodeRefreshButton = errorCodeRefreshButton;
            this.favouriteRecyclerView = favouriteRecyclerView;
            this.progressLayout = progressLayout;
            this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * The implementation stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable FavoriteListViewModel viewModel);

    @Nullable
    public FavoriteListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentFavoriteListBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null when the caller attaches the view itself; attachToRoot follows
        // LayoutInflater rules.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_favorite_list, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
