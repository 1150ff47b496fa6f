/*
 * Holds the close button and title text of a search-condition item along with a bindable title
 * string, whose setter is left to a subclass that writes it into the text view.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;

public abstract class ViewSearchConditionItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Null until setTitle stores a value; getTitle returns it unchanged.
   */
  @Bindable
  public String mTitle;

  public ViewSearchConditionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout closeButton, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }
}
