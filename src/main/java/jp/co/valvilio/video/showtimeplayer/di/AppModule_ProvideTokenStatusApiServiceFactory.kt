/*
 * Provider for TokenStatusApiService; every get() obtains an ApiManager and delegates to
 * provideTokenStatusApiService, so each call repeats the construction.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.TokenStatusApiService

class AppModule_ProvideTokenStatusApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<TokenStatusApiService> {

    override fun get(): TokenStatusApiService {
        val service = module.provideTokenStatusApiService(apiManagerProvider.get())
        // Throws a NullPointerException carrying this message if the service is null.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
