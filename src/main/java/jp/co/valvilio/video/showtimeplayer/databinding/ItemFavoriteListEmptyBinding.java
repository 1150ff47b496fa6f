/*
 * Abstract base for the empty-favorites row binding. It holds the icon, login button and two text
 * views handed in by a subclass constructor, plus the bindable data and viewModel fields that the
 * subclass setters write and the getters return as stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListEmptyItemData;
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel;

public abstract class ItemFavoriteListEmptyBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The views arrive already located by the subclass. localFieldCount is the number of observed
     * LiveData slots the subclass will register.
     */
    public ItemFavoriteListEmptyBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView emptyFavouriteIcon
        , com.google.android.material.button.MaterialButton emptyFavouriteLoginButton
        , androidx.appcompat.widget.AppCompatTextView emptyFavouriteText1
        , androidx.appcompat.widget.AppCompatTextView emptyFavouriteText2
    ) {
    super(bindingComponent, root_, localFieldCount);
        this.emptyFavouriteIcon = emptyFavouriteIcon;
        this.emptyFavouriteLoginButton = emptyFavouriteLoginButton;
        this.emptyFavouriteText1 = emptyFavouriteText1;
        this.emptyFavouriteText2 = emptyFavouriteText2;
    }

    @Bindable
    public FavoriteListEmptyItemData mData;

    @Bindable
    public FavoriteListViewModel mViewModel;

    /**
     * The setters are abstract, so each subclass decides whether a new value marks the binding
     * dirty and requests a rebind.
     */
    public abstract void setData(@Nullable FavoriteListEmptyItemData Data);
    public abstract void setViewModel(@Nullable FavoriteListViewModel ViewModel);

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView emptyFavouriteIcon;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton emptyFavouriteLoginButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyFavouriteText1;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyFavouriteText2;

    @Nullable
    public FavoriteListEmptyItemData getData() {
        return mData;
    }

    @Nullable
    public FavoriteListViewModel getViewModel() {
        return mViewModel;
    }
}
