/*
 * Holds the subcomponent and factory interfaces for SplashActivity. Neither adds methods beyond
 * what it inherits from Dagger's AndroidInjector types.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity;

public abstract class ActivityBindingModule_ContributeSplashActivityInjector {
  /**
   * Injects a SplashActivity instance. The Factory builds one per instance.
   */
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    public interface Factory extends AndroidInjector.Factory<SplashActivity> {
    }
  }
}
