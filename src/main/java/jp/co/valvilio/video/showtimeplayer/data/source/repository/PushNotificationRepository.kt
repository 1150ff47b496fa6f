/*
 * Registers a push-notification token for a user with the remote service and turns the network
 * reply into a TaskResult. The API service is injected through the constructor, and the device
 * type is read from RTVUtils on each call. safeApiCall parses the body as RegisterFCMTokenResponse
 * and yields a Response.Success or a Response.Failure.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.pushnotification.RegisterFCMTokenResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pushnotification.PushNotificationApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pushnotification.RegisterFCMTokenResponse
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils

class PushNotificationRepository(
    private val pushNotificationApiService: PushNotificationApiService
) : IRepository, IPushNotificationRepository {

    override suspend fun registerFcmToken(
        fcmToken: String,
        userId: String
    ): TaskResult<RegisterFCMTokenResult, ErrorResponse> {
        return when (val response = pushNotificationApiService.registerFcmToken(RTVUtils.getDeviceType(), fcmToken, userId).safeApiCall(RegisterFCMTokenResponse::class.java)) {
            is Response.Success -> {
                // Only the nested result is returned, so callers never see the outer response
                // wrapper.
                TaskResult.Success(response.data.result)
            }
            is Response.Failure -> TaskResult.Failure(response.error)
        }
    }
}
