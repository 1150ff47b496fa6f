/*
 * Declares the record row's two bindable inputs, the row data and the ranking view model, as
 * public fields with getters. The subclass supplies setData and setViewModel, which store the
 * value, mark it dirty and request a rebind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamRecordItemData;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;

public abstract class ItemPlRankingTeamRecordInfoRowBinding extends ViewDataBinding {
    @Bindable
    public PLRankingTeamRecordItemData mData;
    @Bindable
    public PLRankingViewModel mViewModel;

    public ItemPlRankingTeamRecordInfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Either setter may take null; the implementation then clears the cell texts or passes a null
     * view model to the cells.
     */
    public abstract void setData(@Nullable PLRankingTeamRecordItemData data);
    public abstract void setViewModel(@Nullable PLRankingViewModel viewModel);

    @Nullable
    public PLRankingTeamRecordItemData getData() {
        return mData;
    }

    @Nullable
    public PLRankingViewModel getViewModel() {
        return mViewModel;
    }
}
