/*
 * Holds the subcomponent and factory interfaces for TopActivity. Neither adds methods beyond those
 * inherited from Dagger's AndroidInjector.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity;

public abstract class ActivityBindingModule_ContributeTopActivityInjector {
  /**
   * Injects a TopActivity instance. The Factory builds one per instance.
   */
  public interface TopActivitySubcomponent extends AndroidInjector<TopActivity> {
    public interface Factory extends AndroidInjector.Factory<TopActivity> {
    }
  }
}
