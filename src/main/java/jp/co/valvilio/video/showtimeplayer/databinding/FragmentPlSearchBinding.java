/*
 * Declares the binding for the search layout. It exposes the emptyMessageLayout FrameLayout and
 * the searchList RecyclerView, and holds a PLSearchViewModel in the bindable field mViewModel.
 * Subclasses implement setViewModel, while getViewModel returns the field as is. inflate builds
 * the binding from fragment_pl_search with the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel;

public abstract class FragmentPlSearchBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final FrameLayout emptyMessageLayout;
    @NonNull
    public final RecyclerView searchList;
    @Bindable
    public PLSearchViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views are stored in parameter order, emptyMessageLayout before searchList, and
     * _localFieldCount goes to ViewDataBinding.
     */
    public FragmentPlSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout emptyMessageLayout, RecyclerView searchList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyMessageLayout = emptyMessageLayout;
        this.searchList = searchList;
    }
    public abstract void setViewModel(@Nullable PLSearchViewModel viewModel);

    @Nullable
    public PLSearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPlSearchBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_search, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
