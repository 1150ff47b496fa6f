/*
 * Abstract binding for a single team entry that holds two bindable variables, the item's
 * PLViewTeamListItemData and the PLViewViewModel. The getters return these fields directly, while
 * the subclass implements both setters to store the value and schedule a rebind. It exposes no
 * views.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTeamListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel;

public abstract class ItemPlViewTeamListItemBinding extends ViewDataBinding {
    @Bindable
    public PLViewTeamListItemData mData;
    @Bindable
    public PLViewViewModel mViewModel;
    public ItemPlViewTeamListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setData(@Nullable PLViewTeamListItemData data);

    public abstract void setViewModel(@Nullable PLViewViewModel viewModel);

    @Nullable
    public PLViewTeamListItemData getData() {
        return mData;
    }

    @Nullable
    public PLViewViewModel getViewModel() {
        return mViewModel;
    }
}
