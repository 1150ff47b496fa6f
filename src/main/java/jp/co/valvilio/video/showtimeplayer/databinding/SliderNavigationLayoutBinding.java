/*
 * Describes the slider navigation layout as a single CircleView reference with no bindable
 * variables. The subclass finds the view and passes it to the constructor, where it is stored once
 * in a final field.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/slider_navigation_layout.xml.
 */
public abstract class SliderNavigationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final jp.co.valvilio.video.showtimeplayer.util.views.CircleView sliderNavigation;

  /**
   * The subclass passes 0 for _localFieldCount because nothing in this layout is observed.
   */
  protected SliderNavigationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      jp.co.valvilio.video.showtimeplayer.util.views.CircleView sliderNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sliderNavigation = sliderNavigation;
  }
}
