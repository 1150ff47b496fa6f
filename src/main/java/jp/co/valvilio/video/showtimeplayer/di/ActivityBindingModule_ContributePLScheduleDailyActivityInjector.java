/*
 * Declares the member-injecting subcomponent for PLScheduleDailyActivity; its nested Factory
 * creates that subcomponent bound to the specific activity instance passed to it.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.acitivity.PLScheduleDailyActivity;

public abstract class ActivityBindingModule_ContributePLScheduleDailyActivityInjector {
  public interface PLScheduleDailyActivitySubcomponent extends AndroidInjector<PLScheduleDailyActivity> {
    public interface Factory extends AndroidInjector.Factory<PLScheduleDailyActivity> {
    }
  }
}
