/*
 * Keeps the image view and text view of a bitrate setting row for callers, set once through the
 * protected constructor by the concrete binding. The local field count is passed straight to the
 * library base class, which tracks that many observed fields.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/list_item_bitrate_setting.xml.
 */
public abstract class ListItemBitrateSettingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView itemIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView itemTitle;

  protected ListItemBitrateSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView itemIcon,
      androidx.appcompat.widget.AppCompatTextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }
}
