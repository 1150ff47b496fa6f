/*
 * Exposes the schedule calendar layout's views as final fields, along with the bindable calendar
 * view model. These cover the month arrows, date label and date row, the score switch, the team
 * list, the pager and the empty and loading overlays. inflate builds the concrete binding from
 * fragment_pl_schedule_calendar. setViewModel is abstract, so the subclass decides how a new model
 * is bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.switchmaterial.SwitchMaterial;

import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel;

/**
 * Each view field is set once by the constructor from the mapped view tree and never reassigned,
 * so the references stay valid for the life of the binding.
 */
public abstract class FragmentPlScheduleCalendarBinding extends ViewDataBinding {
  /**
   * Set in a static block, so it is not a compile-time constant and is not inlined where it is
   * read.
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
  public final RecyclerView plScheduleCalendarTeamList;

  @NonNull
  public final ViewPager plScheduleCalendarViewPager;

  @NonNull
  public final RelativeLayout plScheduleDateLayout;

  @NonNull
  public final AppCompatTextView plScheduleDateText;

  @NonNull
  public final AppCompatButton plScheduleNextArrow;

  @NonNull
  public final SwitchMaterial scoreDisplaySwitch;

  @NonNull
  public final View separatorLine;

  /**
   * Null until setViewModel runs. getViewModel returns it unchanged, so callers must handle null.
   */
  @Bindable
  public PLScheduleCalendarViewModel mViewModel;

  /**
   * The subclass passes views in this parameter order. Several arguments share a type, such as the
   * two AppCompatButton arrows, the two RelativeLayouts and the two FrameLayouts, so swapping any
   * pair would compile and bind the wrong widget.
   */
  public FragmentPlScheduleCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout dateTimeNavigation, AppCompatTextView emptyMessage,
      FrameLayout emptyMessageLayout, FrameLayout emptyProgressBar,
      AppCompatButton plScheduleBackArrow, RecyclerView plScheduleCalendarTeamList,
      ViewPager plScheduleCalendarViewPager, RelativeLayout plScheduleDateLayout,
      AppCompatTextView plScheduleDateText, AppCompatButton plScheduleNextArrow,
      SwitchMaterial scoreDisplaySwitch, View separatorLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTimeNavigation = dateTimeNavigation;
    this.emptyMessage = emptyMessage;
    this.emptyMessageLayout = emptyMessageLayout;
    this.emptyProgressBar = emptyProgressBar;
    this.plScheduleBackArrow = plScheduleBackArrow;
    this.plScheduleCalendarTeamList = plScheduleCalendarTeamList;
    this.plScheduleCalendarViewPager = plScheduleCalendarViewPager;
    this.plScheduleDateLayout = plScheduleDateLayout;
    this.plScheduleDateText = plScheduleDateText;
    this.plScheduleNextArrow = plScheduleNextArrow;
    this.scoreDisplaySwitch = scoreDisplaySwitch;
    this.separatorLine = separatorLine;
  }

  /**
   * Implementations are expected to accept null, as the annotation allows, which leaves every
   * bound value at its empty default.
   */
  public abstract void setViewModel(@Nullable PLScheduleCalendarViewModel viewModel);

  @Nullable
  public PLScheduleCalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPlScheduleCalendarBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The returned object is always a concrete subclass,
    // because this type is abstract.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_calendar, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
