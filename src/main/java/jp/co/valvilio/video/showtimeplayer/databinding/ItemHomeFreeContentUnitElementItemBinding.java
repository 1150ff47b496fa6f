/*
 * Declares the binding contract for a free-content unit item: three thumbnail views fixed at
 * construction, plus a bindable HomeViewModel and HomeFreeContentUnitListItemData. Subclasses
 * implement both setters so that storing a value also schedules a rebind. The getters return
 * whatever was last stored, or null until a setter runs.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentUnitListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class ItemHomeFreeContentUnitElementItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView thumbnailImage;
    @NonNull
    public final AppCompatImageView thumbnailImageJacket;
    @NonNull
    public final MaterialCardView thumbnailLayout;
    @Bindable
    public HomeViewModel mViewModel;
    @Bindable
    public HomeFreeContentUnitListItemData mData;

    public ItemHomeFreeContentUnitElementItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView thumbnailImage, AppCompatImageView thumbnailImageJacket,
      MaterialCardView thumbnailLayout) {
        // The local field count is passed straight to the superclass; the implementation supplies
        // 0 and its onFieldChange always returns false.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.thumbnailImageJacket = thumbnailImageJacket;
        this.thumbnailLayout = thumbnailLayout;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    public abstract void setData(@Nullable HomeFreeContentUnitListItemData data);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public HomeFreeContentUnitListItemData getData() {
        return mData;
    }
}
