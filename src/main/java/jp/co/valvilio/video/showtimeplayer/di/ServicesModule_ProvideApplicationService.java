/*
 * Declares the Dagger Android subcomponent that injects RTVApplication.ApplicationService. Its
 * nested Factory creates an AndroidInjector for each service instance.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;

import jp.co.valvilio.video.showtimeplayer.RTVApplication;

public abstract class ServicesModule_ProvideApplicationService {

    public interface ApplicationServiceSubcomponent
            extends AndroidInjector<RTVApplication.ApplicationService> {
        interface Factory extends AndroidInjector.Factory<RTVApplication.ApplicationService> { }
    }
}
