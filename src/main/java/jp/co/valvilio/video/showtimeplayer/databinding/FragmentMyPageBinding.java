/*
 * Abstract binding for the my-page screen. It holds the RecyclerView and a bindable
 * MyPageViewModel, and provides an inflate factory that builds the binding from fragment_my_page.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageViewModel;

public abstract class FragmentMyPageBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  @NonNull
  public final RecyclerView myPageList;

  @Bindable
  public MyPageViewModel mViewModel;

  public FragmentMyPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView myPageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myPageList = myPageList;
  }

  /**
   * Implemented by the subclass, which decides whether a new model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MyPageViewModel viewModel);

  @Nullable
  public MyPageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_my_page under the given parent and returns its binding, using the
    // default DataBindingComponent; attachToRoot behaves as in LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_my_page, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
