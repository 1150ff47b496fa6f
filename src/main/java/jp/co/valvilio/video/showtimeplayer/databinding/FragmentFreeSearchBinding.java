/*
 * Declares the views and the view-model variable for the fragment_free_search layout: a refresh
 * button, a RecyclerView and a progress overlay, all set at construction, plus a
 * FreeSearchViewModel that stays null until a concrete subclass's setViewModel runs. inflate
 * builds the binding from that layout with the default binding component through
 * ViewDataBinding.inflateInternal.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFreeSearchBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final com.google.android.material.button.MaterialButton errorCodeRefreshButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView freeSearchList;
    @NonNull
    public final android.widget.FrameLayout progressLayout;
    // variables
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The view arguments come from a subclass that located them in the inflated tree;
     * _localFieldCount sets how many observable slots the base class tracks.
     */
    public FragmentFreeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton errorCodeRefreshButton
        , androidx.recyclerview.widget.RecyclerView freeSearchList
        , android.widget.FrameLayout progressLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorCodeRefreshButton = errorCodeRefreshButton;
        this.freeSearchList = freeSearchList;
        this.progressLayout = progressLayout;
    }
    public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel ViewModel);

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel getViewModel() {
        // Returns null before any view model is set.
        return mViewModel;
    }

    @NonNull
    public static FragmentFreeSearchBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_free_search, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
