/*
 * Holds only the nested subcomponent and factory interfaces for PlayerViewActivity. Both inherit
 * all their methods from Dagger's AndroidInjector types.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;

public abstract class ActivityBindingModule_ContributePlayerViewActivityInjector {
  /**
   * Injects a PlayerViewActivity instance. The Factory builds one per instance.
   */
  public interface PlayerViewActivitySubcomponent extends AndroidInjector<PlayerViewActivity> {
    public interface Factory extends AndroidInjector.Factory<PlayerViewActivity> {
    }
  }
}
