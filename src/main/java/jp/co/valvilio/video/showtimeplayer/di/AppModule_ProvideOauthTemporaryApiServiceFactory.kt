/*
 * Provider for OauthTemporaryCodeApiService; each get() pulls an ApiManager and calls
 * provideOauthTemporaryApiService, whose name drops the Code part of the interface name.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.oauth.OauthTemporaryCodeApiService

class AppModule_ProvideOauthTemporaryApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<OauthTemporaryCodeApiService> {

    override fun get(): OauthTemporaryCodeApiService {
        val service = module.provideOauthTemporaryApiService(apiManagerProvider.get())
        // Throws a NullPointerException with this message on null.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
