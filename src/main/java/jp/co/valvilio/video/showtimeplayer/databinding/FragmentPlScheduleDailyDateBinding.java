/*
 * Declares the binding for the fragment_pl_schedule_daily_date layout and exposes its schedule
 * RecyclerView as a public field. inflate builds the layout through
 * ViewDataBinding.inflateInternal with the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPlScheduleDailyDateBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final RecyclerView scheduleList;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * _localFieldCount is the number of observed fields and is handed on to ViewDataBinding; the
     * subclass shown passes 0.
     */
    public FragmentPlScheduleDailyDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView scheduleList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scheduleList = scheduleList;
    }

    @NonNull
    public static FragmentPlScheduleDailyDateBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_daily_date, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
