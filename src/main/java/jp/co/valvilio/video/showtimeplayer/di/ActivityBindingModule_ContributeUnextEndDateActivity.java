/*
 * Holds the subcomponent and factory interfaces for the end-date activity. Both take all their
 * methods from Dagger's AndroidInjector and AndroidInjector.Factory.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.unext.UnextEndDateActivity;

public abstract class ActivityBindingModule_ContributeUnextEndDateActivity {
  /**
   * Injects a UnextEndDateActivity instance. The Factory builds one per instance.
   */
  public interface UnextEndDateActivitySubcomponent extends AndroidInjector<UnextEndDateActivity> {
    public interface Factory extends AndroidInjector.Factory<UnextEndDateActivity> {
    }
  }
}
