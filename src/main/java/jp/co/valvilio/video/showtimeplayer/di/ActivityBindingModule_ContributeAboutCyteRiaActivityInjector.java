/*
 * Declares the dagger.android injector for AboutCyteRiaActivity: a subcomponent interface that
 * injects its members, with a nested Factory that creates one for an activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.AboutCyteRiaActivity;

public abstract class ActivityBindingModule_ContributeAboutCyteRiaActivityInjector {
  public interface AboutCyteRiaActivitySubcomponent extends AndroidInjector<AboutCyteRiaActivity> {
    public interface Factory extends AndroidInjector.Factory<AboutCyteRiaActivity> {
    }
  }
}
