/*
 * Suspending registration of an FCM token under an id. The result is a TaskResult of
 * RegisterFCMTokenResult or ErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.pushnotification.RegisterFCMTokenResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface IPushNotificationRepository {
    suspend fun registerFcmToken(id: String, token: String) : TaskResult<RegisterFCMTokenResult, ErrorResponse>
}
