/*
 * Holds typed references to the views of the fragment_sub_info_filter_dialog layout and to the two
 * view models bound to it, and inflates that layout. inflate passes the layout resource and the
 * default binding component to ViewDataBinding.inflateInternal, which builds the concrete
 * subclass. The constructor only stores the views it is given. The view model fields are written
 * through the abstract setters, which the subclass implements so that a change is flagged and a
 * rebind is requested. The getters read the same fields back.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel;

public abstract class FragmentSubInfoFilterDialogBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final AppCompatTextView completeButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SubInfoFilterGenreLayoutBinding genreListLayout;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final SubInfoFilterSubgenreLayoutBinding subgenreListLayout;

  /**
   * Public and writable, but assigning it directly skips setInfoViewModel, so nothing is marked
   * dirty and no rebind is scheduled; go through the setter.
   */
  @Bindable
  public PlayerInfoViewModel mInfoViewModel;

  @Bindable
  public SubInfoFilterDialogViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the subclass passes
   * 3, one slot for each included binding and one for the loading LiveData.
   */
  public FragmentSubInfoFilterDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView completeButton, LinearLayout container,
      SubInfoFilterGenreLayoutBinding genreListLayout, View separatorLine,
      SubInfoFilterSubgenreLayoutBinding subgenreListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeButton = completeButton;
    this.container = container;
    this.genreListLayout = genreListLayout;
    this.separatorLine = separatorLine;
    this.subgenreListLayout = subgenreListLayout;
  }

  /**
   * The subclass implements both setters; null is accepted, and it then forwards null to the
   * included layouts on the next pass.
   */
  public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

  public abstract void setViewModel(@Nullable SubInfoFilterDialogViewModel viewModel);

  @Nullable
  public PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }

  @Nullable
  public SubInfoFilterDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated view is added to root, as with LayoutInflater; root may
   * be null when nothing is attached.
   */
  @NonNull
  public static FragmentSubInfoFilterDialogBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_sub_info_filter_dialog, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
