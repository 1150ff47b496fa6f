/*
 * Activates the device by sending the ticket, client id, app version and token, plus the device
 * model and type, to the activation API through safeApiCall. The network result is then turned
 * into a TaskResult. When the call fails, or succeeds without both tokens, the stored session
 * tokens are cleared and the login status is set to logged out before a failure is returned.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import android.os.Build
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.activate.ActivatePlusResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ApiStatus
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.activate.ActivatePlusApiService
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.whenAllNotNullOrElse
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus

class ActivatePlusRepository(
    private val activatePlusApiService: ActivatePlusApiService
) : IRepository, IActivatePlusRepository {

    companion object {
        /**
         * A fixed payType value sent with every activation request, whatever the caller passes.
         */
        private const val ACTIVATE_PAY_TYPE = "none"
        private const val ACTIVATE_ENTRY = "1"
    }

    override suspend fun activatePlus(
        ticket: String,
        clientId: String,
        appVersion: String,
        mpasToken: String
    ): TaskResult<ActivatePlusResponse, ErrorResponse> {
        val response = safeApiCall {
            // The arguments are renamed for the API: ticket goes as id, clientId as password,
            // appVersion as entry and mpasToken as ra.
            activatePlusApiService.activatePlus(
                id = ticket,
                password = clientId,
                deviceName = Build.MODEL,
                deviceId = RTVUtils.getDeviceType(),
                entry = appVersion,
                payType = ACTIVATE_PAY_TYPE,
                ra = mpasToken
            )
        }

        return when (response) {
            is Response.Success -> {
                // Both tokens are required; otherwise the session is cleared and activation is needed again
                listOf(response.value.result.refreshToken, response.value.result.accessToken).whenAllNotNullOrElse(
                    block = { TaskResult.Success(response.value) }
                ) {
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context).clearSessionTokens()
                    LoginStatus.setLoggedIn(false)
                    // A Response.Failure is built here only to read its error, so the caller gets
                    // the same ErrorResponse type as for a network failure, carrying the
                    // need-activate status code.
                    TaskResult.Failure(Response.Failure<Any>(ErrorResponse.fromStatusCode(ApiStatus.ERROR_USER_NEED_ACTIVATE.code)).error)
                }
            }

            is Response.Failure -> {
                // Every failed call logs the user out here, not only a rejected activation, so
                // callers see a logged-out state after any error.
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context).clearSessionTokens()
                LoginStatus.setLoggedIn(false)
                TaskResult.Failure(response.error)
            }
        }
    }
}
