/*
 * Declares the abstract binding for the fragment_pl_view layout. It holds the layout's list view
 * and swipe-refresh layout as final fields, plus a bindable view model whose setter a subclass
 * supplies. inflate builds the binding through ViewDataBinding.inflateInternal using the default
 * binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView;
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel;

public abstract class FragmentPlViewBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final FlexibleListView pacificLeagueViewList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only read back by getViewModel here; assigning it is left to the subclass's setViewModel.
   */
  @Bindable
  public PLViewViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register.
   */
  public FragmentPlViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexibleListView pacificLeagueViewList, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pacificLeagueViewList = pacificLeagueViewList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable PLViewViewModel viewModel);

  @Nullable
  public PLViewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPlViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The layout id chosen here decides which concrete binding inflateInternal returns;
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_view, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
