/*
 * Declares the dagger.android subcomponent that injects LoginActivity members, with a nested
 * Factory creating it for a given activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.login.activity.LoginActivity;

public abstract class ActivityBindingModule_ContributeLoginActivity {
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    public interface Factory extends AndroidInjector.Factory<LoginActivity> {
    }
  }
}
