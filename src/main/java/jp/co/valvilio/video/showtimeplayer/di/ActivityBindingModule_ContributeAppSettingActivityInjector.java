/*
 * Holds the AndroidInjector subcomponent for AppSettingsActivity and its nested Factory, which
 * creates an injector bound to one activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsActivity;

public abstract class ActivityBindingModule_ContributeAppSettingActivityInjector {
  public interface AppSettingsActivitySubcomponent extends AndroidInjector<AppSettingsActivity> {
    public interface Factory extends AndroidInjector.Factory<AppSettingsActivity> {
    }
  }
}
