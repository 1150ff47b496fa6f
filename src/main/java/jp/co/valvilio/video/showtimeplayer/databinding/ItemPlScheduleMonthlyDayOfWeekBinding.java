/*
 * Abstract binding with no view fields and one bindable PLScheduleMonthlyDayOfWeekItemData, which
 * a subclass stores through setData and getData returns unchanged (null before any call).
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayOfWeekItemData;

public abstract class ItemPlScheduleMonthlyDayOfWeekBinding extends ViewDataBinding {
    @Bindable
    public PLScheduleMonthlyDayOfWeekItemData mData;

    /**
     * Takes no view arguments, so a subclass reaches its views only through the binding's root.
     */
    public ItemPlScheduleMonthlyDayOfWeekBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable PLScheduleMonthlyDayOfWeekItemData data);

    @Nullable
    public PLScheduleMonthlyDayOfWeekItemData getData() {
        return mData;
    }
}
