/*
 * Exposes the daily schedule layout's views as final fields, alongside the bindable daily view
 * model. These cover the back and next arrows, the date text, the score switch, the day pager and
 * the empty and loading overlays. inflate builds the concrete binding from
 * fragment_pl_schedule_daily, and setViewModel is abstract, so the concrete class returned by
 * inflate supplies the binding logic.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.switchmaterial.SwitchMaterial;

import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel;

/**
 * Unlike the calendar binding it has no team list, date layout or separator field, so code shared
 * by both screens cannot rely on those.
 */
public abstract class FragmentPlScheduleDailyBinding extends ViewDataBinding {
  /**
   * Assigned in a static block, so it is not a compile-time constant and is not inlined at use
   * sites.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final RelativeLayout dateTimeNavigation;

  @NonNull
  public final AppCompatTextView emptyMessage;

  @NonNull
  public final FrameLayout emptyMessageLayout;

  @NonNull
  public final FrameLayout emptyProgressBar;

  @NonNull
  public final AppCompatButton plScheduleBackArrow;

  @NonNull
  public final ViewPager plScheduleDailyViewPager;

  @NonNull
  public final AppCompatTextView plScheduleDateText;

  @NonNull
  public final AppCompatButton plScheduleNextArrow;

  @NonNull
  public final SwitchMaterial scoreDisplaySwitch;

  /**
   * Null until a model is set. getViewModel returns whatever was last stored here.
   */
  @Bindable
  public PLScheduleDailyViewModel mViewModel;

  /**
   * Views are passed in declaration order. The two AppCompatButton arguments and the two
   * FrameLayouts share types, so swapping them would compile yet bind the wrong view.
   */
  public FragmentPlScheduleDailyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout dateTimeNavigation, AppCompatTextView emptyMessage,
      FrameLayout emptyMessageLayout, FrameLayout emptyProgressBar,
      AppCompatButton plScheduleBackArrow, ViewPager plScheduleDailyViewPager,
      AppCompatTextView plScheduleDateText, AppCompatButton plScheduleNextArrow,
      SwitchMaterial scoreDisplaySwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTimeNavigation = dateTimeNavigation;
    this.emptyMessage = emptyMessage;
    this.emptyMessageLayout = emptyMessageLayout;
    this.emptyProgressBar = emptyProgressBar;
    this.plScheduleBackArrow = plScheduleBackArrow;
    this.plScheduleDailyViewPager = plScheduleDailyViewPager;
    this.plScheduleDateText = plScheduleDateText;
    this.plScheduleNextArrow = plScheduleNextArrow;
    this.scoreDisplaySwitch = scoreDisplaySwitch;
  }

  /**
   * Abstract, so every instance returned by inflate is a concrete subclass that implements it.
   */
  public abstract void setViewModel(@Nullable PLScheduleDailyViewModel viewModel);

  @Nullable
  public PLScheduleDailyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPlScheduleDailyBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot follows LayoutInflater.inflate, and the
    // returned binding is always a concrete subclass.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_daily, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
