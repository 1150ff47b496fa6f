/*
 * Declares the binding contract for a live unit item: a thumbnail image and its card container
 * fixed at construction, plus a bindable HomeViewModel and HomeLiveUnitItemData. Subclasses
 * implement the setters to store a value and rebind. The getters return the last stored value, or
 * null before any setter runs. A static inflate helper builds the binding from its layout.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeLiveUnitItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class ItemHomeLiveUnitBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView thumbnailImage;
    @NonNull
    public final MaterialCardView thumbnailLayout;
    @Bindable
    public HomeViewModel mViewModel;
    @Bindable
    public HomeLiveUnitItemData mData;

    public ItemHomeLiveUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView thumbnailImage, MaterialCardView thumbnailLayout) {
        // Only the component, root and local field count go to the superclass; both views are
        // stored here afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.thumbnailLayout = thumbnailLayout;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    public abstract void setData(@Nullable HomeLiveUnitItemData data);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public HomeLiveUnitItemData getData() {
        return mData;
    }

    @NonNull
    public static ItemHomeLiveUnitBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates item_home_live_unit with the default DataBindingComponent from DataBindingUtil,
        // passing root and attachToRoot on unchanged.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_home_live_unit, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
