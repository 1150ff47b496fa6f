/*
 * Supplies GetChannelUnitApiService as a javax.inject Provider. Each get() asks apiManagerProvider
 * for an ApiManager and hands it to the module's provideGetChannelUnitApiService. Whether
 * successive calls share one ApiManager depends on how apiManagerProvider is scoped.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit.GetChannelUnitApiService

class AppModule_ProvideGetChannelUnitApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<GetChannelUnitApiService> {

    /**
     * Each get builds a new service; nothing is cached in this factory.
     */
    override fun get(): GetChannelUnitApiService {
        val service = module.provideGetChannelUnitApiService(apiManagerProvider.get())
        // A null result throws NullPointerException here rather than reaching callers.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
