/*
 * Provider for PushNotificationApiService; each get() pulls an ApiManager from apiManagerProvider
 * and calls AppModule's createAuthService-based method again, keeping no instance.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pushnotification.PushNotificationApiService

class AppModule_ProvidePushNotificationApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<PushNotificationApiService> {

    override fun get(): PushNotificationApiService {
        val service = module.providePushNotificationApiService(apiManagerProvider.get())
        // A null result throws with this message; the module's !! throws before this on a null
        // from ApiManager.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
