/*
 * Base type for the ranking list's empty row. It holds a PLRankingEmptyListItemData variable that
 * a subclass sets through setData and that getData returns without a bind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemPlRankingEmptyBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingEmptyListItemData mData;

    public ItemPlRankingEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the item, mark it dirty and request a rebind, so the text view follows
     * it.
     */
    public abstract void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingEmptyListItemData Data);

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingEmptyListItemData getData() {
        return mData;
    }
}
