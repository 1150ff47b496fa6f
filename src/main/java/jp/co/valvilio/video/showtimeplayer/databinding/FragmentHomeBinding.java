/*
 * Declares the home layout's binding, holding the empty-message layout, the HomeRecyclerView list,
 * the pull-to-refresh layout and the progress overlay as final view fields. It also holds a
 * bindable HomeViewModel slot whose setter a subclass implements.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.home.views.HomeRecyclerView;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    public static final int defaultValue = 0;

    @NonNull
    public final android.widget.FrameLayout emptyMessageLayout;
    @NonNull
    public final HomeRecyclerView homeList;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout homePullToRefresh;
    @NonNull
    public final android.widget.FrameLayout progressLayout;

    /**
     * getViewModel returns whatever a setViewModel implementation last stored here, or null before
     * any is set.
     */
    @Bindable
    public HomeViewModel mViewModel;

    /**
     * The view references are stored as given; _localFieldCount is passed to the base class as the
     * number of observed fields.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout emptyMessageLayout, HomeRecyclerView homeList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout homePullToRefresh, android.widget.FrameLayout progressLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyMessageLayout = emptyMessageLayout;
        this.homeList = homeList;
        this.homePullToRefresh = homePullToRefresh;
        this.progressLayout = progressLayout;
    }
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the fragment_home layout with the default binding component, attaching it to root
     * only when attachToRoot is true.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_home, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
