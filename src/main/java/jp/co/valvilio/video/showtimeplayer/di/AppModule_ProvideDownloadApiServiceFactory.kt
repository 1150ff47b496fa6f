/*
 * Supplies DownloadApiService as a javax.inject Provider. Each get() asks apiManagerProvider for
 * an ApiManager and passes it to the module's provideDownloadApiService. Whether calls share an
 * ApiManager depends on how apiManagerProvider is scoped.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.download.DownloadApiService

class AppModule_ProvideDownloadApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<DownloadApiService> {

    /**
     * Each get builds a new service; nothing is cached in this factory.
     */
    override fun get(): DownloadApiService {
        val service = module.provideDownloadApiService(apiManagerProvider.get())
        // A null result throws NullPointerException here rather than reaching callers.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
