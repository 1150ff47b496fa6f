/*
 * Provider for UserInfoApiService; each get() takes an ApiManager from its provider and calls
 * provideUserInfoApiService, caching nothing between calls.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.userinfo.UserInfoApiService

class AppModule_ProvideUserInfoApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<UserInfoApiService> {

    override fun get(): UserInfoApiService {
        val service = module.provideUserInfoApiService(apiManagerProvider.get())
        // Returns the service unchanged when non-null, and otherwise throws with this message.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
