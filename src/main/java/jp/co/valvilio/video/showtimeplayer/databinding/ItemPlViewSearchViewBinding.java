/*
 * Abstract binding for the search item, exposing btnSearch and a bindable PLViewViewModel.
 * getViewModel returns the field directly, while the subclass implements setViewModel to store it
 * and schedule a rebind; its click handler reads the field whenever the button is tapped.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel;

public abstract class ItemPlViewSearchViewBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSearch;
    @Bindable
    public PLViewViewModel mViewModel;
    public ItemPlViewSearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
    }
    public abstract void setViewModel(@Nullable PLViewViewModel viewModel);

    @Nullable
    public PLViewViewModel getViewModel() {
        return mViewModel;
    }
}
