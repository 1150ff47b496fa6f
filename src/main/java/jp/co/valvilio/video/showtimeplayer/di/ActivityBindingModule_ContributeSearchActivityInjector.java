/*
 * Wraps the subcomponent and factory types for FreeSearchActivity. Both declare no methods of
 * their own beyond those inherited from Dagger's AndroidInjector.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity.FreeSearchActivity;

public abstract class ActivityBindingModule_ContributeSearchActivityInjector {
  /**
   * Injects a FreeSearchActivity instance. The Factory builds one per instance.
   */
  public interface FreeSearchActivitySubcomponent extends AndroidInjector<FreeSearchActivity> {
    public interface Factory extends AndroidInjector.Factory<FreeSearchActivity> {
    }
  }
}
