/*
 * Describes one team rank info row binding: it holds a row item and the shared ranking view model
 * as bindable fields, exposes plain getters over them, and leaves the setters to a concrete
 * subclass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;

/**
 * チームランキング情報行関連
 */
public abstract class ItemPlRankingTeamRankInfoRowBinding extends ViewDataBinding {
    /**
     * Row item read by the layout; it starts as null until something assigns it.
     */
    @Bindable
    public PLRankingTeamListItemData mData;
    @Bindable
    public PLRankingViewModel mViewModel;
    public ItemPlRankingTeamRankInfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The setters are abstract, so whether a new value marks the row for rebinding depends on the
     * subclass.
     */
    public abstract void setData(@Nullable PLRankingTeamListItemData data);
    public abstract void setViewModel(@Nullable PLRankingViewModel viewModel);

    @Nullable
    public PLRankingTeamListItemData getData() {
        return mData;
    }

    @Nullable
    public PLRankingViewModel getViewModel() {
        return mViewModel;
    }
}
