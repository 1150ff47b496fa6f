/*
 * Declares the Dagger Android subcomponent that injects RTVDownloadService. Its nested Factory
 * creates an AndroidInjector for each service instance passed in.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;

import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadService;

public abstract class ServicesModule_ProvideRTVDownloadService {

    public interface RTVDownloadServiceSubcomponent
            extends AndroidInjector<RTVDownloadService> {
        interface Factory extends AndroidInjector.Factory<RTVDownloadService> { }
    }
}
