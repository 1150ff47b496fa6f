/*
 * Declares the subcomponent that injects members into ActivateActivity, together with the
 * AndroidInjector.Factory that creates it from a given activity instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.login.activity.ActivateActivity;

public abstract class ActivityBindingModule_ContributeActivateActivity {
  public interface ActivateActivitySubcomponent extends AndroidInjector<ActivateActivity> {
    public interface Factory extends AndroidInjector.Factory<ActivateActivity> {
    }
  }
}
