/*
 * Declares the public title and unit RecyclerView handles for a home free-content unit, plus a
 * bindable String title. The subclass implements setDataTitle so that assigning the title also
 * schedules a rebind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemHomeFreeContentUnitElementBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final RecyclerView unitList;

  @Bindable
  public String mDataTitle;

  public ItemHomeFreeContentUnitElementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView title, RecyclerView unitList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.unitList = unitList;
  }

  public abstract void setDataTitle(@Nullable String dataTitle);

  /**
   * Returns the last value stored in mDataTitle. It is null until a title has been assigned.
   */
  @Nullable
  public String getDataTitle() {
    return mDataTitle;
  }
}
