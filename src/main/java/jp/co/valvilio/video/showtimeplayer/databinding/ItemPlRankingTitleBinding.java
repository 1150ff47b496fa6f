/*
 * Declares the ranking list's title item: one bindable PLRankingTitleListItemData input and two
 * text views, one for the title and one for the update info, which the subclass fills from that
 * data.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTitleListItemData;

public abstract class ItemPlRankingTitleBinding extends ViewDataBinding {
    @Bindable
    public PLRankingTitleListItemData mData;
    @NonNull
    public final AppCompatTextView plRankingTitleText;
    @NonNull
    public final AppCompatTextView plRankingUpdateInfoText;

    /**
     * The subclass passes in the two text views from its mapped slots 1 and 2, and they stay fixed
     * for the life of the binding.
     */
    public ItemPlRankingTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        AppCompatTextView plRankingTitleText, AppCompatTextView plRankingUpdateInfoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.plRankingTitleText = plRankingTitleText;
        this.plRankingUpdateInfoText = plRankingUpdateInfoText;
    }
    public abstract void setData(@Nullable PLRankingTitleListItemData data);

    @Nullable
    public PLRankingTitleListItemData getData() {
        return mData;
    }
}
