/*
 * Declares the binding for the team record list section. It holds the record list view taken from
 * the layout and a bindable ranking view model with a getter, whose setter a subclass supplies.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;

/**
 * チーム成績一覧View関連Binding
 */
public abstract class ItemPlRankingTeamRecordBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and final, so it refers to the same list for the binding's
     * lifetime.
     */
    @NonNull
    public final FlexibleListView teamRecordList;
    @Bindable
    public PLRankingViewModel mViewModel;
    public ItemPlRankingTeamRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, FlexibleListView teamRecordList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.teamRecordList = teamRecordList;
    }
    public abstract void setViewModel(@Nullable PLRankingViewModel viewModel);

    @Nullable
    public PLRankingViewModel getViewModel() {
        return mViewModel;
    }
}
