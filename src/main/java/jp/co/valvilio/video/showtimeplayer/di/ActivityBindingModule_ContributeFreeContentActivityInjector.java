/*
 * Declares the dagger.android injector subcomponent for FreeContentActivity, together with the
 * Factory that builds it for the specific activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentActivity;

public abstract class ActivityBindingModule_ContributeFreeContentActivityInjector {
  public interface FreeContentActivitySubcomponent extends AndroidInjector<FreeContentActivity> {
    public interface Factory extends AndroidInjector.Factory<FreeContentActivity> {
    }
  }
}
