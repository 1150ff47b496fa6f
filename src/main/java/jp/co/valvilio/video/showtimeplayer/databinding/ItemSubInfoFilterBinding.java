/*
 * Holds the layout and radio button of a filter row together with one bindable data value. The
 * subclass implements setData, and getData returns the field as last stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterItemData;

public abstract class ItemSubInfoFilterBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout itemFilterLayout;

  @NonNull
  public final AppCompatRadioButton radioButton;

  /**
   * Assigning this public field directly skips setData, so no dirty bit is set and the views are
   * not refreshed.
   */
  @Bindable
  public SubInfoFilterItemData mData;

  public ItemSubInfoFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemFilterLayout, AppCompatRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFilterLayout = itemFilterLayout;
    this.radioButton = radioButton;
  }

  public abstract void setData(@Nullable SubInfoFilterItemData data);

  @Nullable
  public SubInfoFilterItemData getData() {
    return mData;
  }
}
