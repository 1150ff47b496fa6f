/*
 * Declares the typed views of the download list screen and its one bindable view model, and
 * inflates the fragment_download_list layout into a binding through the shared default binding
 * component. The view references are fixed at construction. The view model setter is abstract, so
 * a subclass decides how a new value marks state and schedules a rebind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel;

public abstract class FragmentDownloadListBinding extends ViewDataBinding {
  public static final int defaultIndex = 0;

  @NonNull
  public final AppCompatButton backPageArrow;

  @NonNull
  public final RecyclerView downloadList;

  @NonNull
  public final AppCompatButton nextPageArrow;

  @NonNull
  public final LinearLayout pageIndicatorLayout;

  @NonNull
  public final AppCompatTextView pageIndicatorText;

  @NonNull
  public final RelativeLayout pageNavigationLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final AppCompatTextView totalDownloadCountText;

  @NonNull
  public final RelativeLayout totalDownloadCountTextLayout;

  /**
   * Last view model stored by the subclass's setter; null until one is set.
   */
  @Bindable
  public DownloadListViewModel mViewModel;

  /**
   * Stores the views the subclass has already found in the inflated layout; _localFieldCount is
   * how many observable slots that subclass may register.
   */
  public FragmentDownloadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton backPageArrow, RecyclerView downloadList, AppCompatButton nextPageArrow,
      LinearLayout pageIndicatorLayout, AppCompatTextView pageIndicatorText,
      RelativeLayout pageNavigationLayout, ConstraintLayout progressLayout,
      SwipeRefreshLayout pullToRefresh, AppCompatTextView totalDownloadCountText,
      RelativeLayout totalDownloadCountTextLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPageArrow = backPageArrow;
    this.downloadList = downloadList;
    this.nextPageArrow = nextPageArrow;
    this.pageIndicatorLayout = pageIndicatorLayout;
    this.pageIndicatorText = pageIndicatorText;
    this.pageNavigationLayout = pageNavigationLayout;
    this.progressLayout = progressLayout;
    this.pullToRefresh = pullToRefresh;
    this.totalDownloadCountText = totalDownloadCountText;
    this.totalDownloadCountTextLayout = totalDownloadCountTextLayout;
  }

  /**
   * A subclass stores the value and schedules the view updates that depend on it.
   */
  public abstract void setViewModel(@Nullable DownloadListViewModel viewModel);

  /**
   * Returns the stored value without triggering any binding.
   */
  @Nullable
  public DownloadListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root gives the inflated view its layout parameters and, when attachToRoot is true, becomes its
   * parent. The component passed on is null unless DataBindingUtil.setDefaultComponent was called
   * first.
   */
  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_list, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
