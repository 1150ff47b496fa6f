/*
 * Declares the two views of activity_pl_content_list, a FrameLayout container and a Toolbar, as
 * final fields filled once by the constructor, along with a bindable PLContentListViewModel slot.
 * Subclasses supply setViewModel, which has to store into mViewModel because getViewModel reads
 * that field directly.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/activity_pl_content_list.xml.
 */
public abstract class ActivityPlContentListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Null until setViewModel runs; getViewModel returns whatever value was last stored, including
   * null.
   */
  @Bindable
  protected jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel mViewModel;

  protected ActivityPlContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel viewModel);

  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel getViewModel() {
    return mViewModel;
  }
}
