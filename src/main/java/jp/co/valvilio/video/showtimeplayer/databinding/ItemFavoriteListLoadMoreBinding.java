/*
 * Abstract base for the load-more row binding. It holds no view fields, only the bindable
 * viewModel that the subclass setter writes and getViewModel returns as stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel;

public abstract class ItemFavoriteListLoadMoreBinding extends androidx.databinding.ViewDataBinding {
    public ItemFavoriteListLoadMoreBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        ) {
    super(bindingComponent, root_, localFieldCount);
    }

    @Bindable
    public FavoriteListViewModel mViewModel;

    public abstract void setViewModel(@Nullable FavoriteListViewModel ViewModel);

    @Nullable
    public FavoriteListViewModel getViewModel() {
        return mViewModel;
    }
}
