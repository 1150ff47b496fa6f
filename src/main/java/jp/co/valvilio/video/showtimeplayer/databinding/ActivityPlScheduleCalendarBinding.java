/*
 * Holds the two views of activity_pl_schedule_calendar, a FrameLayout named content and a Toolbar,
 * in final fields that the constructor sets once. No bindable variables are declared.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/activity_pl_schedule_calendar.xml.
 */
public abstract class ActivityPlScheduleCalendarBinding extends ViewDataBinding {
  /**
   * The FrameLayout the implementation finds under R.id.content in slot 1.
   */
  @NonNull
  public final android.widget.FrameLayout content;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected ActivityPlScheduleCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout content,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.toolbar = toolbar;
  }
}
