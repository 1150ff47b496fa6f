/*
 * Supplies a PushNotificationUseCase wrapping the repository from its provider, and creates a new
 * use case on each get() call.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IPushNotificationRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.pushnotification.PushNotificationUseCase

class UseCaseModule_ProvidePushNotificationUseCaseFactory(
    private val module: UseCaseModule,
    private val pushNotificationRepositoryProvider: Provider<IPushNotificationRepository>
) : Provider<PushNotificationUseCase> {
    /**
     * Returns the concrete class rather than an interface type.
     */
    override fun get(): PushNotificationUseCase {
        return PushNotificationUseCase(pushNotificationRepositoryProvider.get())
    }

}
