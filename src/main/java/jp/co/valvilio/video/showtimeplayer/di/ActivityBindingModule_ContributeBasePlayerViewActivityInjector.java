/*
 * Declares the AndroidInjector subcomponent for BasePlayerViewActivity; its nested Factory creates
 * that injector from a concrete activity instance before members are injected.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewActivity;

public abstract class ActivityBindingModule_ContributeBasePlayerViewActivityInjector {
  public interface BasePlayerViewActivitySubcomponent extends AndroidInjector<BasePlayerViewActivity> {
    public interface Factory extends AndroidInjector.Factory<BasePlayerViewActivity> {
    }
  }
}
