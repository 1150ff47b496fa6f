/*
 * Holds the views of the viewing-history list screen and its single bindable view model, and
 * inflates that layout into a binding. inflate uses the default binding component. setViewModel is
 * left to a subclass, and getViewModel returns what that subclass stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel;

public abstract class FragmentViewingHistoryListBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  @NonNull
  public final MaterialButton errorCodeRefreshButton;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView viewingHistoryList;

  /**
   * Written by the subclass's setViewModel; null until set.
   */
  @Bindable
  public ViewingHistoryListViewModel mViewModel;

  /**
   * The four views come from the inflated layout, and _localFieldCount is passed on unchanged to
   * the base binding.
   */
  public FragmentViewingHistoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton errorCodeRefreshButton, FrameLayout progressLayout,
      SwipeRefreshLayout swipeRefreshLayout, RecyclerView viewingHistoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorCodeRefreshButton = errorCodeRefreshButton;
    this.progressLayout = progressLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewingHistoryList = viewingHistoryList;
  }

  public abstract void setViewModel(@Nullable ViewingHistoryListViewModel viewModel);

  @Nullable
  public ViewingHistoryListViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentViewingHistoryListBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With a null root the layout is inflated without a parent; otherwise attachToRoot decides
    // whether it is added to root.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_viewing_history_list, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
