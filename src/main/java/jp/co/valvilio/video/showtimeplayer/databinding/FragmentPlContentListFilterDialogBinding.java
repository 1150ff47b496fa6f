/*
 * Declares the filter dialog's view references (a MaxHeightRecyclerView list, a separator and a
 * title) plus a bindable PLContentListViewModel. The views are fixed at construction. The view
 * model is set through the abstract setViewModel, which the subclass implements, and is read back
 * with getViewModel, which may return null.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel;
import jp.co.valvilio.video.showtimeplayer.util.views.MaxHeightRecyclerView;

public abstract class FragmentPlContentListFilterDialogBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final MaxHeightRecyclerView list;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  public PLContentListViewModel mViewModel;

  public FragmentPlContentListFilterDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaxHeightRecyclerView list, View separatorLine,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.separatorLine = separatorLine;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable PLContentListViewModel viewModel);

  @Nullable
  public PLContentListViewModel getViewModel() {
    return mViewModel;
  }
}
