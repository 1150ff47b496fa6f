/*
 * Holds the ranking fragment layout's views as final fields, next to the bindable ranking view
 * model, so callers reach each widget directly. inflate builds the concrete binding from
 * fragment_pl_ranking. setViewModel is abstract, so the subclass decides how a new model is
 * applied.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;

/**
 * Abstract because setViewModel and the rebinding logic live in a subclass. The view fields are
 * filled once by the constructor and never reassigned.
 */
public abstract class FragmentPlRankingBinding extends ViewDataBinding {
  /**
   * Assigned in a static block rather than inline, so it is not a compile-time constant and is not
   * inlined into code that reads it.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final AppCompatTextView emptyMessage;

  @NonNull
  public final FrameLayout emptyMessageLayout;

  @NonNull
  public final FrameLayout emptyProgressBar;

  @NonNull
  public final FlexibleListView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Starts null and stays null until a model is set. getViewModel returns whatever was last stored
   * here.
   */
  @Bindable
  public PLRankingViewModel mViewModel;

  /**
   * The subclass passes the views in this order. The two FrameLayout arguments share a type, so
   * swapping them would compile and bind the wrong view.
   */
  public FragmentPlRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView emptyMessage, FrameLayout emptyMessageLayout, FrameLayout emptyProgressBar,
      FlexibleListView list, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
    this.emptyMessageLayout = emptyMessageLayout;
    this.emptyProgressBar = emptyProgressBar;
    this.list = list;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable PLRankingViewModel viewModel);

  @Nullable
  public PLRankingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPlRankingBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The result is always a concrete subclass, since this
    // class is abstract. attachToRoot behaves as it does in LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_ranking, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
