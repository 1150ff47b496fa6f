/*
 * Resolves eleven child views by resource id into slots 1 to 11, takes the root FrameLayout from
 * slot 0, and hands the children to the superclass constructor. Its two variables are stored but
 * never read by executeBindings, which only clears the dirty flag, so no view contents change
 * through this class's binding pass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemPlScheduleMonthlyDayBindingImpl extends ItemPlScheduleMonthlyDayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each resource id to a slot in the array returned by mapBindings; slot 0 holds the
        // root, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_layout, 1);
        sViewsWithIds.put(R.id.pl_schedule_date_text, 2);
        sViewsWithIds.put(R.id.pl_schedule_home_sign, 3);
        sViewsWithIds.put(R.id.pl_schedule_game_card_text, 4);
        sViewsWithIds.put(R.id.pl_schedule_score_text, 5);
        sViewsWithIds.put(R.id.pl_schedule_start_time_text, 6);
        sViewsWithIds.put(R.id.pl_schedule_game_state_text, 7);
        sViewsWithIds.put(R.id.pl_schedule_game_div_practice_game, 8);
        sViewsWithIds.put(R.id.pl_schedule_game_div_camp, 9);
        sViewsWithIds.put(R.id.pl_schedule_game_count_text, 10);
        sViewsWithIds.put(R.id.pl_schedule_today_highlight, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Twelve slots: the root plus the eleven ids above. The array is computed here and passed
     * through this(...) because it must exist before the super call that needs its entries.
     */
    public ItemPlScheduleMonthlyDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemPlScheduleMonthlyDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the superclass's alphabetical parameter order. For example,
        // R.id.pl_schedule_game_card_text maps to slot 4, and bindings[4] is the third view
        // argument, plScheduleGameCardText. Editing only the id table or only this list would hand
        // the wrong widget to a field of the same type.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (android.view.View) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag used; executeBindings clears it without touching any view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 43 goes to setViewModel and id 5 goes to setData; any other id returns false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel ViewModel) {
        // Only stores the reference: no dirty bit, property notification or rebind follows.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayItemData Data) {
        // Like setViewModel, it stores the reference and does nothing else.
        this.mData = Data;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
