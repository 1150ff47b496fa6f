/*
 * Provider for OldLoginApiService; every get() obtains an ApiManager from its provider and
 * rebuilds the service through AppModule, keeping no instance.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.login.OldLoginApiService

class AppModule_ProvideOldLoginApiServiceFactory(
  private val module: AppModule,
  private val apiManagerProvider: Provider<ApiManager>
) : Provider<OldLoginApiService> {

    override fun get(): OldLoginApiService {
        val service = module.provideOldLoginApiService(apiManagerProvider.get())
        // Returns the service unchanged when non-null; otherwise it throws with this message.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }
}
