/*
 * Describes the genre filter layout: a RecyclerView and a CheckBox, plus two bindable view models,
 * a PlayerInfoViewModel and a SubInfoFilterDialogViewModel. The subclass supplies the views
 * through the constructor and implements both setters. The getters only return whatever those
 * setters last stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/sub_info_filter_genre_layout.xml.
 */
public abstract class SubInfoFilterGenreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView genreList;

  @NonNull
  public final android.widget.CheckBox viewableCheckbox;

  /**
   * Assigned only by the subclass's setInfoViewModel. Null until that setter is called.
   */
  @Bindable
  protected jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel mInfoViewModel;

  @Bindable
  protected jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel mViewModel;

  protected SubInfoFilterGenreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView genreList,
      android.widget.CheckBox viewableCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genreList = genreList;
    this.viewableCheckbox = viewableCheckbox;
  }

  /**
   * The implementing class stores the value and flags it for the next pass. Null is allowed.
   */
  public abstract void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel);

  /**
   * Returns the value last given to setInfoViewModel, or null if it has never been set.
   */
  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel getInfoViewModel() {
    return mInfoViewModel;
  }

  public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel viewModel);

  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel getViewModel() {
    return mViewModel;
  }
}
