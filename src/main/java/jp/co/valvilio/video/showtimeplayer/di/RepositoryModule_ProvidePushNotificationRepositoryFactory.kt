/*
 * Supplies a PushNotificationRepository through the javax.inject Provider contract. On get, it
 * fetches the push-notification API service, null-checks the module, and returns a new repository
 * typed as IPushNotificationRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IPushNotificationRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pushnotification.PushNotificationApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PushNotificationRepository

class RepositoryModule_ProvidePushNotificationRepositoryFactory(
  private val module: RepositoryModule,
  private val pushNotificationApiServiceProvider: Provider<PushNotificationApiService>
) : Provider<IPushNotificationRepository> {
  /**
   * Builds a new repository each time it is called. The service provider is consulted before the
   * module check, so it runs even when that check throws.
   */
  override fun get(): IPushNotificationRepository {
    val module = this.module
    val service = pushNotificationApiServiceProvider.get()
    Objects.requireNonNull(module)
    return PushNotificationRepository(service)
  }
}
