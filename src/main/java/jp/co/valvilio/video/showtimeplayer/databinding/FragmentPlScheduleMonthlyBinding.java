/*
 * Declares the binding for the monthly schedule layout and exposes four views as public fields:
 * the dayList and dayOfWeekList RecyclerViews and the MaterialTextViews plScheduleEmptyText and
 * plScheduleInformationText. inflate creates the binding from fragment_pl_schedule_monthly with
 * the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentPlScheduleMonthlyBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final RecyclerView dayList;
    @NonNull
    public final RecyclerView dayOfWeekList;
    @NonNull
    public final MaterialTextView plScheduleEmptyText;
    @NonNull
    public final MaterialTextView plScheduleInformationText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Fields are stored in parameter order, dayList first, then dayOfWeekList and the two texts,
     * so subclasses must pass the views in this order.
     */
    public FragmentPlScheduleMonthlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView dayList, RecyclerView dayOfWeekList, MaterialTextView plScheduleEmptyText
        , MaterialTextView plScheduleInformationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayList = dayList;
        this.dayOfWeekList = dayOfWeekList;
        this.plScheduleEmptyText = plScheduleEmptyText;
        this.plScheduleInformationText = plScheduleInformationText;
    }

    @NonNull
    public static FragmentPlScheduleMonthlyBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root, which may be null.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_monthly, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
