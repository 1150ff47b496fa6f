/*
 * Binding type for the team rank list header row; it carries no variables or named child views,
 * only its root view.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * チームランキング関連ヘッダBinding
 */
public abstract class ItemPlRankingTeamRankListHeaderRowBinding extends ViewDataBinding {
    public ItemPlRankingTeamRankListHeaderRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
