/*
 * Holds the AndroidInjector subcomponent for PLScheduleCalendarActivity and its nested
 * AndroidInjector.Factory, which creates the subcomponent from the activity instance that is about
 * to be injected.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.acitivity.PLScheduleCalendarActivity;

public abstract class ActivityBindingModule_ContributePLScheduleCalendarActivityInjector {
  public interface PLScheduleCalendarActivitySubcomponent extends AndroidInjector<PLScheduleCalendarActivity> {
    public interface Factory extends AndroidInjector.Factory<PLScheduleCalendarActivity> {
    }
  }
}
