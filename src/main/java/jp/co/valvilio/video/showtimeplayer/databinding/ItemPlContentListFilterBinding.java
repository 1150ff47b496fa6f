/*
 * Base type for a filter row of the content list. It holds the checkbox, the row layout and its
 * text view as public final fields, plus the data and viewModel variables that a subclass fills
 * through setData and setViewModel. The getters return the stored fields without starting a bind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemPlContentListFilterBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox checkbox;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemFilterLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text;
    /**
     * Public so the subclass can store into it; writing it directly sets no dirty bit, so only
     * setData gets the views rebound.
     */
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListFilterItemData mData;
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel mViewModel;

    public ItemPlContentListFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.checkbox.MaterialCheckBox checkbox
        , androidx.constraintlayout.widget.ConstraintLayout itemFilterLayout
        , androidx.appcompat.widget.AppCompatTextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The views come from the subclass, which casts them out of the mapped bindings array.
        this.checkbox = checkbox;
        this.itemFilterLayout = itemFilterLayout;
        this.text = text;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind, so the checkbox and
     * text follow the new item.
     */
    public abstract void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListFilterItemData Data);
    public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel ViewModel);

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListFilterItemData getData() {
        return mData;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel getViewModel() {
        return mViewModel;
    }
}
