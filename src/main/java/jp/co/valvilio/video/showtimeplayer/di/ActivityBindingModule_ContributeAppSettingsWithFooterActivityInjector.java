/*
 * Declares the member-injecting subcomponent for AppSettingsWithFooterActivity together with its
 * Factory, which creates a subcomponent for the given activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsWithFooterActivity;

public abstract class ActivityBindingModule_ContributeAppSettingsWithFooterActivityInjector {
  public interface AppSettingsWithFooterActivitySubcomponent extends AndroidInjector<AppSettingsWithFooterActivity> {
    public interface Factory extends AndroidInjector.Factory<AppSettingsWithFooterActivity> {
    }
  }
}
