/*
 * Declares the abstract binding for a home "today live" item card. It exposes five of the card's
 * views as final fields and keeps the bound data and view model in the `@Bindable` fields `mData`
 * and `mViewModel`. `inflate` builds an instance from the `item_home_pl_today_live_unit` layout
 * using the default binding component. `ItemHomePlTodayLiveUnitBindingImpl` supplies the setters,
 * which store the values and schedule a rebind.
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

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePLTodayLiveUnitItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class ItemHomePlTodayLiveUnitBinding extends ViewDataBinding {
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

    /**
     * Written by `setData` in the subclass and read during binding and on click.
     */
    @Bindable
    public HomePLTodayLiveUnitItemData mData;

    @Bindable
    public HomeViewModel mViewModel;

    public ItemHomePlTodayLiveUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialTextView contentTypeLabel, MaterialTextView freeLabel, LinearLayout liveLabelLayout,
            AppCompatImageView thumbnailImage, MaterialCardView thumbnailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTypeLabel = contentTypeLabel;
        this.freeLabel = freeLabel;
        this.liveLabelLayout = liveLabelLayout;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailLayout = thumbnailLayout;
    }

    /**
     * The subclass stores the value, marks the data dirty and requests a rebind. Null is accepted.
     */
    public abstract void setData(@Nullable HomePLTodayLiveUnitItemData Data);

    public abstract void setViewModel(@Nullable HomeViewModel ViewModel);

    /**
     * Returns whatever was last stored, or null before any `setData` call.
     */
    @Nullable
    public HomePLTodayLiveUnitItemData getData() {
        return mData;
    }

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemHomePlTodayLiveUnitBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, so any `DataBindingUtil` component set for the
        // whole app applies here.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_home_pl_today_live_unit, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
