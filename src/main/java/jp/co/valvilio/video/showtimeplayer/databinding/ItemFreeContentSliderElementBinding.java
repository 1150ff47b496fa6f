/*
 * Declares the slider element's views and one bindable variable for a subclass. The views are a
 * LoopViewPager and a LinearLayout for navigation, and the variable is a FreeContentViewModel that
 * the subclass stores through setViewModel. The two view fields are fixed once by the constructor.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/item_free_content_slider_element.xml.
 */
public abstract class ItemFreeContentSliderElementBinding extends ViewDataBinding {
  /**
   * Non-null pager that the subclass takes from binding slot 1.
   */
  @NonNull
  public final jp.co.valvilio.video.showtimeplayer.util.views.LoopViewPager sliderElementViewPager;

  /**
   * Non-null navigation container that the subclass takes from binding slot 2.
   */
  @NonNull
  public final android.widget.LinearLayout sliderNavigationLayout;

  /**
   * Protected and bindable. getViewModel reads it back, and it stays null until setViewModel
   * stores a value.
   */
  @Bindable
  protected jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel mViewModel;

  protected ItemFreeContentSliderElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      jp.co.valvilio.video.showtimeplayer.util.views.LoopViewPager sliderElementViewPager,
      android.widget.LinearLayout sliderNavigationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sliderElementViewPager = sliderElementViewPager;
    this.sliderNavigationLayout = sliderNavigationLayout;
  }

  public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel viewModel);

  @Nullable
  public jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel getViewModel() {
    return mViewModel;
  }
}
