/*
 * Declares the binding for the team ranking section. It holds two list views, a horizontal scroll
 * view and an included info header row binding, all taken from the layout and assigned once in the
 * constructor. It also holds a bindable ranking view model with a getter. How the view model
 * reaches the included header is left to the subclass setter.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;
import jp.co.valvilio.video.showtimeplayer.util.views.CustomHorizontalScrollView;

/**
 * チームランキング一覧画面関連Binding
 */
public abstract class ItemPlRankingTeamRankingBinding extends ViewDataBinding {
    @NonNull
    public final CustomHorizontalScrollView detailHorizontalScrollview;
    @NonNull
    public final FlexibleListView teamInfoList;
    /**
     * This is a child binding object rather than a plain view, so callers reach the header's views
     * and variables through it.
     */
    @NonNull
    public final ItemPlRankingTeamRankInfoHeaderRowBinding teamRankInfoHeaderRowLayout;
    @NonNull
    public final FlexibleListView teamRankList;
    @Bindable
    public PLRankingViewModel mViewModel;
    public ItemPlRankingTeamRankingBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomHorizontalScrollView detailHorizontalScrollview, FlexibleListView teamInfoList, ItemPlRankingTeamRankInfoHeaderRowBinding teamRankInfoHeaderRowLayout, FlexibleListView teamRankList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailHorizontalScrollview = detailHorizontalScrollview;
        this.teamInfoList = teamInfoList;
        this.teamRankInfoHeaderRowLayout = teamRankInfoHeaderRowLayout;
        this.teamRankList = teamRankList;
    }
    public abstract void setViewModel(@Nullable PLRankingViewModel viewModel);

    @Nullable
    public PLRankingViewModel getViewModel() {
        return mViewModel;
    }
}
