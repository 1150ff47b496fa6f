/*
 * Declares the views and bindable variables for one binding: eleven view fields (one
 * RelativeLayout, eight MaterialTextViews, one plain View and one LinearLayout), plus a
 * PLScheduleCalendarViewModel and a PLScheduleMonthlyDayItemData. The constructor stores the views
 * handed in by a subclass, which also implements the two abstract setters. The getters return
 * whatever those setters last stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayItemData;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel;

public abstract class ItemPlScheduleMonthlyDayBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout backgroundLayout;
    @NonNull
    public final MaterialTextView plScheduleDateText;
    @NonNull
    public final MaterialTextView plScheduleGameCardText;
    @NonNull
    public final MaterialTextView plScheduleGameCountText;
    @NonNull
    public final MaterialTextView plScheduleGameDivCamp;
    @NonNull
    public final MaterialTextView plScheduleGameDivPracticeGame;
    @NonNull
    public final MaterialTextView plScheduleGameStateText;
    /**
     * Typed as a plain View, so only View-level calls are available on it without a cast.
     */
    @NonNull
    public final View plScheduleHomeSign;
    @NonNull
    public final MaterialTextView plScheduleScoreText;
    @NonNull
    public final MaterialTextView plScheduleStartTimeText;
    @NonNull
    public final LinearLayout plScheduleTodayHighlight;
    /**
     * Null until the subclass's setViewModel stores a value; getViewModel returns it as is.
     */
    @Bindable
    public PLScheduleCalendarViewModel mViewModel;
    /**
     * Null until the subclass's setData stores a value; getData returns it as is.
     */
    @Bindable
    public PLScheduleMonthlyDayItemData mData;

    /**
     * Parameters follow the alphabetical field order, not the order in which views appear in the
     * layout, and the subclass maps its binding slots onto this order.
     */
    public ItemPlScheduleMonthlyDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout backgroundLayout, MaterialTextView plScheduleDateText,
            MaterialTextView plScheduleGameCardText, MaterialTextView plScheduleGameCountText,
            MaterialTextView plScheduleGameDivCamp, MaterialTextView plScheduleGameDivPracticeGame,
            MaterialTextView plScheduleGameStateText, View plScheduleHomeSign,
            MaterialTextView plScheduleScoreText, MaterialTextView plScheduleStartTimeText,
            LinearLayout plScheduleTodayHighlight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLayout = backgroundLayout;
        this.plScheduleDateText = plScheduleDateText;
        this.plScheduleGameCardText = plScheduleGameCardText;
        this.plScheduleGameCountText = plScheduleGameCountText;
        this.plScheduleGameDivCamp = plScheduleGameDivCamp;
        this.plScheduleGameDivPracticeGame = plScheduleGameDivPracticeGame;
        this.plScheduleGameStateText = plScheduleGameStateText;
        this.plScheduleHomeSign = plScheduleHomeSign;
        this.plScheduleScoreText = plScheduleScoreText;
        this.plScheduleStartTimeText = plScheduleStartTimeText;
        this.plScheduleTodayHighlight = plScheduleTodayHighlight;
    }

    /**
     * Abstract; the subclass decides whether storing a value also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable PLScheduleCalendarViewModel viewModel);
    public abstract void setData(@Nullable PLScheduleMonthlyDayItemData data);

    @Nullable
    public PLScheduleCalendarViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public PLScheduleMonthlyDayItemData getData() {
        return mData;
    }
}
