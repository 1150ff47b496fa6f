/*
 * Describes the subgenre filter layout: a back-button FrameLayout, two title text views and a
 * MaxHeightRecyclerView for subgenres. Like the genre layout, it carries two bindable view models,
 * an info view model and the dialog view model. The views are fixed at construction. Each view
 * model is stored by its abstract setter in the subclass and returned by its getter.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/sub_info_filter_subgenre_layout.xml.
 */
public abstract class SubInfoFilterSubgenreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout backButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView selectedGenreTitle;

  @NonNull
  public final jp.co.valvilio.video.showtimeplayer.util.views.MaxHeightRecyclerView subgenreList;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subgenreTitle;

  /**
   * Only the subclass's setInfoViewModel writes this field, so it reads as null until then.
   */
  @Bindable
  protected jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel mInfoViewModel;

  @Bindable
  protected jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel mViewModel;

  /**
   * The four views must be passed in this order, because each argument is stored in the field with
   * the same name.
   */
  protected SubInfoFilterSubgenreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout backButton,
      androidx.appcompat.widget.AppCompatTextView selectedGenreTitle,
      jp.co.valvilio.video.showtimeplayer.util.views.MaxHeightRecyclerView subgenreList,
      androidx.appcompat.widget.AppCompatTextView subgenreTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.selectedGenreTitle = selectedGenreTitle;
    this.subgenreList = subgenreList;
    this.subgenreTitle = subgenreTitle;
  }

  public abstract void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel);

  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }

  /**
   * The implementing class stores the value and schedules a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel viewModel);

  /**
   * Returns the value last stored by setViewModel, or null before the first call.
   */
  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel getViewModel() {
    return mViewModel;
  }
}
