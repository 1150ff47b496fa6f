/*
 * Declares the binding for the team record info header row, whose only bindable value is the
 * ranking view model. The getter returns the field directly, and the setter is left to a subclass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;

/**
 * チーム成績詳細View関連Binding
 */
public abstract class ItemPlRankingTeamRecordInfoHeaderRowBinding extends ViewDataBinding {
    @Bindable
    public PLRankingViewModel mViewModel;
    public ItemPlRankingTeamRecordInfoHeaderRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable PLRankingViewModel viewModel);

    @Nullable
    public PLRankingViewModel getViewModel() {
        return mViewModel;
    }
}
