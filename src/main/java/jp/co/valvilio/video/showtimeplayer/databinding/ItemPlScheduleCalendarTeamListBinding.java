/*
 * Declares the schedule calendar team list item's two bindable inputs, the item data and the
 * calendar view model, as public fields with nullable getters. Setting them is left to the
 * abstract setData and setViewModel.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleCalendarTeamListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel;

public abstract class ItemPlScheduleCalendarTeamListBinding extends ViewDataBinding {
    @Bindable
    public PLScheduleCalendarTeamListItemData mData;
    @Bindable
    public PLScheduleCalendarViewModel mViewModel;

    /**
     * The local field count is passed straight to ViewDataBinding, which uses it as the number of
     * observed fields.
     */
    public ItemPlScheduleCalendarTeamListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setData(@Nullable PLScheduleCalendarTeamListItemData data);
    public abstract void setViewModel(@Nullable PLScheduleCalendarViewModel viewModel);

    /**
     * Both getters return whatever was last stored, which may be null.
     */
    @Nullable
    public PLScheduleCalendarTeamListItemData getData() {
        return mData;
    }

    @Nullable
    public PLScheduleCalendarViewModel getViewModel() {
        return mViewModel;
    }
}
