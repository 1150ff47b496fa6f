/*
 * Declares the binding contract for a latest-delivery live unit item: five views fixed at
 * construction and two bindable variables, a HomeViewModel and a
 * HomeLatestDeliveryLiveUnitItemData. Subclasses implement the abstract setters to store a value
 * and rebind. The getters return the last stored value, or null before any setter runs. A static
 * inflate helper builds the binding from its layout.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeLatestDeliveryLiveUnitItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class ItemHomeLatestDeliveryLiveUnitBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView contentTypeLabel;
    @NonNull
    public final MaterialTextView freeLabel;
    @NonNull
    public final LinearLayout liveLabelLayout;
    @NonNull
    public final AppCompatImageView thumbnailImage;
    @NonNull
    public final MaterialCardView thumbnailLayout;
    @Bindable
    public HomeViewModel mViewModel;
    @Bindable
    public HomeLatestDeliveryLiveUnitItemData mData;

    public ItemHomeLatestDeliveryLiveUnitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView contentTypeLabel, MaterialTextView freeLabel,
      LinearLayout liveLabelLayout, AppCompatImageView thumbnailImage,
      MaterialCardView thumbnailLayout) {
        // The superclass receives only the component, root and local field count; the five views
        // are stored here afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTypeLabel = contentTypeLabel;
        this.freeLabel = freeLabel;
        this.liveLabelLayout = liveLabelLayout;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailLayout = thumbnailLayout;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    public abstract void setData(@Nullable HomeLatestDeliveryLiveUnitItemData data);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public HomeLatestDeliveryLiveUnitItemData getData() {
        return mData;
    }

    @NonNull
    public static ItemHomeLatestDeliveryLiveUnitBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates item_home_latest_delivery_live_unit with the default DataBindingComponent from
        // DataBindingUtil, passing root and attachToRoot on unchanged. inflateInternal's generic
        // return type lets the result come back as this binding type.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_home_latest_delivery_live_unit, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
