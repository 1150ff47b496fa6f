/*
 * Provider for PLApiService; because the module assembles Retrofit and Moshi inline, each get()
 * builds a new Retrofit instead of reusing one.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content.PLApiService

class AppModule_ProvidePLApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<PLApiService> {

    override fun get(): PLApiService {
        val service = module.providePLApiService(apiManagerProvider.get())
        // Rejects a null result with this message.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
