/*
 * Exposes the views of a favorite list row: a thumbnail card and image, a title, a point average
 * text, and a delete button inside its own FrameLayout. It also holds two bindable variables, the
 * row's item data and a FavoriteListViewModel. Both setters are abstract, and the getters return
 * the fields as they stand, so each returns null until a value is assigned.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel;

public abstract class ItemFavoriteListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView deleteBtn;

    @NonNull
    public final FrameLayout deleteLayout;

    @NonNull
    public final AppCompatTextView pointAveText;

    @NonNull
    public final AppCompatTextView productionTitleText;

    @NonNull
    public final MaterialCardView thumbnail;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @Bindable
    public FavoriteListItemData mData;

    /**
     * Set separately from the item data, so the row binding can hold a view model and an item
     * assigned at different times; it is null until setViewModel assigns it.
     */
    @Bindable
    public FavoriteListViewModel mViewModel;

    /**
     * The view arguments are stored in the fields of the same name; thumbnailImage and deleteBtn
     * share a type, so their argument order must be kept.
     */
    public ItemFavoriteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView deleteBtn, FrameLayout deleteLayout, AppCompatTextView pointAveText,
        AppCompatTextView productionTitleText, MaterialCardView thumbnail,
        AppCompatImageView thumbnailImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteBtn = deleteBtn;
        this.deleteLayout = deleteLayout;
        this.pointAveText = pointAveText;
        this.productionTitleText = productionTitleText;
        this.thumbnail = thumbnail;
        this.thumbnailImage = thumbnailImage;
    }

    public abstract void setData(@Nullable FavoriteListItemData data);

    public abstract void setViewModel(@Nullable FavoriteListViewModel viewModel);

    @Nullable
    public FavoriteListItemData getData() {
        return mData;
    }

    @Nullable
    public FavoriteListViewModel getViewModel() {
        return mViewModel;
    }
}
