/*
 * Provider that builds an ActivatePlusApiService on every get() by pulling an ApiManager from its
 * provider and calling AppModule; nothing is cached between calls.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.activate.ActivatePlusApiService

class AppModule_ProvideActivatePlusApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<ActivatePlusApiService> {

    override fun get(): ActivatePlusApiService {
        val service = module.provideActivatePlusApiService(apiManagerProvider.get())
        // Throws a NullPointerException with this message on null, though the module's !! throws
        // first.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
