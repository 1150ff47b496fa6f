/*
 * Provider for NewLiveApiService; every get() re-runs provideNewLiveApiService with an ApiManager
 * from apiManagerProvider, so nothing is cached here.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLiveApiService

class AppModule_ProvideNewLiveApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<NewLiveApiService> {

    override fun get(): NewLiveApiService {
        val service = module.provideNewLiveApiService(apiManagerProvider.get())
        // A null result throws a NullPointerException with this message.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
