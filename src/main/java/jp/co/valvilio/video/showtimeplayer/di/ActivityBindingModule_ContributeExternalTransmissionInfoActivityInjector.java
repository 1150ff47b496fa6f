/*
 * Declares the AndroidInjector subcomponent for ExternalTransmissionInfoActivity and its nested
 * Factory, which creates the subcomponent for the given activity instance before that activity's
 * members are injected.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.ExternalTransmissionInfoActivity;

public abstract class ActivityBindingModule_ContributeExternalTransmissionInfoActivityInjector {
  public interface ExternalTransmissionInfoActivitySubcomponent extends AndroidInjector<ExternalTransmissionInfoActivity> {
    public interface Factory extends AndroidInjector.Factory<ExternalTransmissionInfoActivity> {
    }
  }
}
