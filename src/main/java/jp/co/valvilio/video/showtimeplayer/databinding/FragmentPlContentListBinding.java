/*
 * Declares the view references and the single bindable variable, a PLContentListViewModel, for a
 * content-list screen with a search bar, a filter button, a list and an empty-message area. The
 * view fields are fixed at construction. mViewModel changes only through the abstract
 * setViewModel, which the subclass implements so that it also schedules a rebind. getViewModel
 * simply returns the current value, which may be null.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel;

public abstract class FragmentPlContentListBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final FrameLayout btnFilter;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final FrameLayout emptyMessageLayout;

  @NonNull
  public final RecyclerView plContentList;

  @NonNull
  public final AppCompatEditText searchEdittext;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchViewLayout;

  @Bindable
  public PLContentListViewModel mViewModel;

  public FragmentPlContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnFilter, AppCompatImageView closeIcon, FrameLayout emptyMessageLayout,
      RecyclerView plContentList, AppCompatEditText searchEdittext,
      AppCompatImageView searchIcon, ConstraintLayout searchViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFilter = btnFilter;
    this.closeIcon = closeIcon;
    this.emptyMessageLayout = emptyMessageLayout;
    this.plContentList = plContentList;
    this.searchEdittext = searchEdittext;
    this.searchIcon = searchIcon;
    this.searchViewLayout = searchViewLayout;
  }

  /**
   * Implementations must also mark the binding dirty and request a rebind; assigning mViewModel
   * alone would not refresh any view.
   */
  public abstract void setViewModel(@Nullable PLContentListViewModel viewModel);

  @Nullable
  public PLContentListViewModel getViewModel() {
    return mViewModel;
  }
}
