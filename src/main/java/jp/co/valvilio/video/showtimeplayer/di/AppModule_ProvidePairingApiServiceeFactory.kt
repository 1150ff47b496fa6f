/*
 * Provider for PairingApiService; get() calls providePairingApiServicee by its doubled-e name with
 * an ApiManager from apiManagerProvider, and caches nothing.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pairing.PairingApiService

class AppModule_ProvidePairingApiServiceeFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<PairingApiService> {

    override fun get(): PairingApiService {
        val service = module.providePairingApiServicee(apiManagerProvider.get())
        // Throws a NullPointerException with this message on null.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
