/*
 * Abstract base for the recommendation row binding. It has no view fields of its own, only
 * bindable data and viewModel fields that the subclass setters write and the getters return as
 * stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListRecommendItemData;
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel;

public abstract class ItemFavoriteListRecommendBinding extends androidx.databinding.ViewDataBinding {
    public ItemFavoriteListRecommendBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        ) {
    super(bindingComponent, root_, localFieldCount);
    }

    @Bindable
    public FavoriteListRecommendItemData mData;

    @Bindable
    public FavoriteListViewModel mViewModel;

    /**
     * The setters are abstract, so the subclass decides whether each one triggers a rebind.
     */
    public abstract void setData(@Nullable FavoriteListRecommendItemData Data);
    public abstract void setViewModel(@Nullable FavoriteListViewModel ViewModel);

    @Nullable
    public FavoriteListRecommendItemData getData() {
        return mData;
    }

    @Nullable
    public FavoriteListViewModel getViewModel() {
        return mViewModel;
    }
}
