/*
 * Base type for the load-more row of the content list. It holds only the viewModel variable, set
 * through the abstract setViewModel and read back by getViewModel without a bind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemPlContentListLoadMoreBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel mViewModel;

    public ItemPlContentListLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The implementation watches the view model's paging state, so setting it also decides whether
     * the progress bar shows.
     */
    public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel ViewModel);

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel getViewModel() {
        return mViewModel;
    }
}
