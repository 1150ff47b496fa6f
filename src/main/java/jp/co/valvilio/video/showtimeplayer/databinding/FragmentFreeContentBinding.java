/*
 * Declares the base binding for the free-content layout. It exposes the refresh button, a
 * FlexibleListView, a pull-to-refresh container, a nested scroll view and a progress frame as
 * final fields, assigned once in the constructor. The bindable view model is kept in mViewModel,
 * written by a subclass's setViewModel and read back through getViewModel. inflate builds the
 * layout through inflateInternal with the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel;

public abstract class FragmentFreeContentBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    @Bindable
    public FreeContentViewModel mViewModel;
    public final static int DEFAULT_VALUE = 0;
    @NonNull
    public final MaterialButton errorCodeRefreshButton;

    @NonNull
    public final FlexibleListView freeContentList;

    @NonNull
    public final SwipeRefreshLayout freeContentPullToRefresh;

    @NonNull
    public final NestedScrollView freeContentScrollView;

    @NonNull
    public final FrameLayout progressLayout;

    /**
     * _localFieldCount is the number of observable fields the subclass watches, and it is passed
     * unchanged to ViewDataBinding; the views are the ones the subclass pulls from its mapped
     * bindings array.
     */
    public FragmentFreeContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton errorCodeRefreshButton
        , FlexibleListView freeContentList
        , SwipeRefreshLayout freeContentPullToRefresh
        , NestedScrollView freeContentScrollView
        , FrameLayout progressLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.errorCodeRefreshButton = errorCodeRefreshButton;
            this.freeContentList = freeContentList;
            this.freeContentPullToRefresh = freeContentPullToRefresh;
            this.freeContentScrollView = freeContentScrollView;
            this.progressLayout = progressLayout;
    }

    public abstract void setViewModel(@Nullable FreeContentViewModel viewModel);

    @Nullable
    public FreeContentViewModel getViewModel() {
        // Returns the last model stored, or null if none has been set.
        return mViewModel;
    }

    @NonNull
    public static FragmentFreeContentBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null when the caller attaches the view itself; attachToRoot follows
        // LayoutInflater rules.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_free_content, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
