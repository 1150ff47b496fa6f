/*
 * Declares the free-search list layout's binding: its six final view fields, a bindable
 * FreeSearchListViewModel slot and an inflate helper, with setViewModel left for a subclass to
 * apply the model to the views.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.freesearch.view.SubGenreListLayout;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel;

public abstract class FragmentFreeSearchListBinding extends ViewDataBinding {

    public static final int defaultValue = 0;

    @NonNull
    public final com.google.android.material.button.MaterialButton errorCodeRefreshButton;
    @NonNull
    public final android.widget.FrameLayout progressLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchList;
    @NonNull
    public final SubGenreListLayout subGenreList;
    @NonNull
    public final android.widget.HorizontalScrollView subGenreListArea;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * FragmentFreeSearchListBindingImpl.setViewModel stores the model here before requesting a
     * rebind, and getViewModel returns it.
     */
    @Bindable
    public FreeSearchListViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed LiveData slots the subclass uses; the views are
     * passed in after the subclass has located them.
     */
    public FragmentFreeSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton errorCodeRefreshButton, android.widget.FrameLayout progressLayout, androidx.recyclerview.widget.RecyclerView searchList, SubGenreListLayout subGenreList, android.widget.HorizontalScrollView subGenreListArea, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorCodeRefreshButton = errorCodeRefreshButton;
        this.progressLayout = progressLayout;
        this.searchList = searchList;
        this.subGenreList = subGenreList;
        this.subGenreListArea = subGenreListArea;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    public abstract void setViewModel(@Nullable FreeSearchListViewModel viewModel);

    @Nullable
    public FreeSearchListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the fragment_free_search_list layout with the default binding component, attaching
     * it to root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentFreeSearchListBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_free_search_list, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
