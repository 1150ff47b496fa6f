/*
 * Holds the subcomponent that injects PLViewActivity members, with a nested
 * AndroidInjector.Factory creating it for the given activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.plview.activity.PLViewActivity;

public abstract class ActivityBindingModule_ContributePLViewActivityInjector {
  public interface PLViewActivitySubcomponent extends AndroidInjector<PLViewActivity> {
    public interface Factory extends AndroidInjector.Factory<PLViewActivity> {
    }
  }
}
