/*
 * Declares the handles for an episode-list filter row, namely its layout and radio button, plus
 * two bindable values: the item data and a selected flag. The subclass implements the two setters
 * and keeps the views in step. The getters return the fields as last stored. inflate builds the
 * binding from the item_sub_info_episode_list_filter layout using the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoEpisodeListFilterDialogFragment;

public abstract class ItemSubInfoEpisodeListFilterBinding extends ViewDataBinding {
  /**
   * Used by the implementation as the bindings slot of the row layout, which is slot 0.
   */
  public static final int DEFAULT_INDEX = 0X00;

  @NonNull
  public final ConstraintLayout itemFilterLayout;

  @NonNull
  public final AppCompatRadioButton radioButton;

  /**
   * This field and mIsSelected are public. Assigning them directly skips the setters, so no dirty
   * bit is set and no rebind is requested.
   */
  @Bindable
  public SubInfoEpisodeListFilterDialogFragment.SubInfoEpisodeListFilterItemData mData;

  @Bindable
  public Boolean mIsSelected;

  public ItemSubInfoEpisodeListFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout itemFilterLayout,
      AppCompatRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFilterLayout = itemFilterLayout;
    this.radioButton = radioButton;
  }

  public abstract void setData(
      @Nullable SubInfoEpisodeListFilterDialogFragment.SubInfoEpisodeListFilterItemData data);

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public SubInfoEpisodeListFilterDialogFragment.SubInfoEpisodeListFilterItemData getData() {
    return mData;
  }

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ItemSubInfoEpisodeListFilterBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The new view is added to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_sub_info_episode_list_filter, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
