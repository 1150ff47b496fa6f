/*
 * Declares the abstract binding for the purchase history all-list layout. It holds a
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
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryAllListViewModel;

public abstract class FragmentPurchaseHistoryAllListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final PurchaseHistoryRecyclerView allList;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Read by getViewModel; the subclass setter assigns it and triggers a rebind.
   */
  @Bindable
  public PurchaseHistoryAllListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will use; the shown subclass
   * passes 1.
   */
  public FragmentPurchaseHistoryAllListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PurchaseHistoryRecyclerView allList, FrameLayout progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allList = allList;
    this.progressLayout = progressLayout;
  }

  public abstract void setViewModel(@Nullable PurchaseHistoryAllListViewModel viewModel);

  @Nullable
  public PurchaseHistoryAllListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPurchaseHistoryAllListBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Returns whichever concrete binding is registered for fragment_purchase_history_all_list,
    // typed as this abstract class.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_purchase_history_all_list, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
