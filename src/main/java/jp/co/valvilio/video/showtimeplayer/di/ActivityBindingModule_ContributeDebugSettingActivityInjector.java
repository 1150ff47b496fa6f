/*
 * Holds the injector subcomponent for DebugSettingActivity, with a nested AndroidInjector.Factory
 * that creates it for the activity instance being injected.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.DebugSettingActivity;

public abstract class ActivityBindingModule_ContributeDebugSettingActivityInjector {
  public interface DebugSettingActivitySubcomponent extends AndroidInjector<DebugSettingActivity> {
    public interface Factory extends AndroidInjector.Factory<DebugSettingActivity> {
    }
  }
}
