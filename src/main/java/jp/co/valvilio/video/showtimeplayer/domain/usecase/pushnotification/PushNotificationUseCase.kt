/*
 * Registers an FCM token and refresh token through the push notification repository on the IO
 * dispatcher. The outcome is recorded in FCMTokenUpdateObserver's update-failed flag before a
 * TaskResult is returned. A repository failure value is converted with toTaskError.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.pushnotification

import jp.co.valvilio.video.showtimeplayer.data.model.pushnotification.RegisterFCMTokenResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IPushNotificationRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.util.observer.FCMTokenUpdateObserver

import kotlinx.coroutines.withContext

import kotlinx.coroutines.Dispatchers

class PushNotificationUseCase(private val pushNotificationRepository: IPushNotificationRepository) :
    BaseUseCase() {
    suspend fun registerFCMToken(
        fcmToken: String,
        refreshToken: String
    ): TaskResult<RegisterFCMTokenResult, TaskError> = withContext(Dispatchers.IO) {
        when (val result = pushNotificationRepository.registerFcmToken(fcmToken, refreshToken)) {
            is TaskResult.Failure -> {
                // The flag is set on every failure and cleared on every success, so it reflects
                // only the latest registration attempt.
                FCMTokenUpdateObserver.setUpdateFailed(true)
                TaskResult.Failure(result.value.toTaskError())
            }
            is TaskResult.Success -> {
                //for resetting failure flag
                FCMTokenUpdateObserver.setUpdateFailed(false)
                // The success value is returned unchanged.
                TaskResult.Success(result.value)
            }
        }
    }
}
