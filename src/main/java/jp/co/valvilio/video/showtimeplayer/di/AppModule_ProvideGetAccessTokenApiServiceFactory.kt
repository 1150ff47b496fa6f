/*
 * Provider for AccessTokenApiService: each get() fetches an ApiManager from apiManagerProvider and
 * delegates to provideGetAccessTokenApiService, keeping no instance between calls.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.AccessTokenApiService

class AppModule_ProvideGetAccessTokenApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<AccessTokenApiService> {

    override fun get(): AccessTokenApiService {
        val service = module.provideGetAccessTokenApiService(apiManagerProvider.get())
        // A null here would throw with this message; the module method's !! already throws before
        // this point.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
