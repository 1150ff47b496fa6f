/*
 * Declares the view fields and the view-model variable for the fragment_free_content_list layout.
 * inflate creates the binding through ViewDataBinding.inflateInternal with the default binding
 * component, and a concrete subclass supplies setViewModel and the update logic. The four view
 * references are set once at construction, while mViewModel stays null until setViewModel runs.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFreeContentListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final com.google.android.material.button.MaterialButton errorCodeRefreshButton;
    @NonNull
    public final android.widget.FrameLayout progressLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchResultList;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    // variables
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The subclass passes views it has already located in the inflated tree, with _localFieldCount
     * slots for the LiveData it observes.
     */
    public FragmentFreeContentListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton errorCodeRefreshButton
        , android.widget.FrameLayout progressLayout
        , androidx.recyclerview.widget.RecyclerView searchResultList
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorCodeRefreshButton = errorCodeRefreshButton;
        this.progressLayout = progressLayout;
        this.searchResultList = searchResultList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    /**
     * FragmentFreeContentListBindingImpl stores the value in mViewModel and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel ViewModel);

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentFreeContentListBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_free_content_list, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
