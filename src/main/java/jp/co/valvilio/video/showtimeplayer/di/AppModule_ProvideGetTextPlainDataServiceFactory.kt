/*
 * Provider for GetTextPlainDataService; get() still draws an ApiManager from its provider even
 * though the module method builds its Retrofit without it.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.textplain.GetTextPlainDataService

class AppModule_ProvideGetTextPlainDataServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<GetTextPlainDataService> {

    override fun get(): GetTextPlainDataService {
        val service = module.provideGetTextPlainDataService(apiManagerProvider.get())
        // Rejects a null result with a NullPointerException carrying this message.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
