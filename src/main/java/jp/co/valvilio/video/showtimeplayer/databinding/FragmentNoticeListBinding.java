/*
 * Abstract binding for the notice list layout, holding the list view and the bindable view model.
 * inflate builds it from the fragment_notice_list layout with the default binding component.
 * setViewModel is left to the implementation.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel;

public abstract class FragmentNoticeListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @Bindable
  public NoticeListViewModel mViewModel;

  public FragmentNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView noticeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeList = noticeList;
  }

  @NonNull
  public final RecyclerView noticeList;

  /**
   * getViewModel reads mViewModel, so the implementation has to store the value there.
   */
  public abstract void setViewModel(@Nullable NoticeListViewModel viewModel);

  @Nullable
  public NoticeListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNoticeListBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_notice_list, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
