/*
 * Declares the filter dialog's view fields and its view-model variable. A concrete subclass
 * supplies setViewModel and the binding logic, and inflate builds one from the layout using the
 * default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;

public abstract class FragmentSubInfoEpisodeListFilterDialogBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE = 0;

  @NonNull
  public final AppCompatTextView completeButton;

  @NonNull
  public final ListView contentPackList;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatCheckBox filterDownloadCheckBox;

  @NonNull
  public final AppCompatTextView filterDownloadTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds the model last passed to setViewModel; getViewModel returns it and is null until a model
   * is set.
   */
  @Bindable
  public PlayerInfoViewModel mViewModel;

  /**
   * _localFieldCount sizes the observer slots kept by the base class, and the views are stored
   * exactly as passed.
   */
  public FragmentSubInfoEpisodeListFilterDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView completeButton, ListView contentPackList, View divider,
      AppCompatCheckBox filterDownloadCheckBox, AppCompatTextView filterDownloadTitle,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeButton = completeButton;
    this.contentPackList = contentPackList;
    this.divider = divider;
    this.filterDownloadCheckBox = filterDownloadCheckBox;
    this.filterDownloadTitle = filterDownloadTitle;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable PlayerInfoViewModel viewModel);

  @Nullable
  public PlayerInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubInfoEpisodeListFilterDialogBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns its binding as this type; root and
    // attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_sub_info_episode_list_filter_dialog, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
