/*
 * Declares the binding for one team rank list row. It has a bindable row item and ranking view
 * model with getters, plus the team logo image view handed in through the constructor. The setters
 * stay abstract.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;

/**
 * チームランキング関連Binding
 */
public abstract class ItemPlRankingTeamRankListRowBinding extends ViewDataBinding {
    @Bindable
    public PLRankingTeamListItemData mData;
    @Bindable
    public PLRankingViewModel mViewModel;
    /**
     * This is the only named child view, exposed to callers; nothing in this type assigns an image
     * to it.
     */
    @NonNull
    public final AppCompatImageView teamLogo;
    public ItemPlRankingTeamRankListRowBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView teamLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.teamLogo = teamLogo;
    }
    /**
     * The concrete setters decide whether a change triggers a rebind.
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
