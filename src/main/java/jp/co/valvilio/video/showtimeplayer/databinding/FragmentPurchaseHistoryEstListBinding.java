/*
 * Declares the abstract binding for the purchase history EST-list layout. It holds a
 * PurchaseHistoryRecyclerView and a progress FrameLayout as final fields, plus a bindable view
 * model set through an abstract setter. inflate builds it through ViewDataBinding.inflateInternal
 * using the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.home.views.PurchaseHistoryRecyclerView;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel;

public abstract class FragmentPurchaseHistoryEstListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final PurchaseHistoryRecyclerView estList;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Read by getViewModel; assigning it is left to the subclass's setViewModel.
   */
  @Bindable
  public PurchaseHistoryEstListViewModel mViewModel;

  /**
   * _localFieldCount is passed through to the base class as the number of observable slots the
   * subclass will register.
   */
  public FragmentPurchaseHistoryEstListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PurchaseHistoryRecyclerView estList, FrameLayout progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.estList = estList;
    this.progressLayout = progressLayout;
  }

  public abstract void setViewModel(@Nullable PurchaseHistoryEstListViewModel viewModel);

  @Nullable
  public PurchaseHistoryEstListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPurchaseHistoryEstListBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Returns whichever concrete binding is registered for fragment_purchase_history_est_list,
    // typed as this abstract class.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_purchase_history_est_list, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
