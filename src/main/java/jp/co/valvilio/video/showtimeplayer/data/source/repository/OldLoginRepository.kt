/*
 * Logs in through the older login API with the username, password, device model and device type,
 * and turns the outcome into a TaskResult. A response counts as success only when both the refresh
 * and access tokens are present. Otherwise, and on any API failure, the stored session tokens are
 * cleared and the login status is set to logged out before the failure is returned.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import android.os.Build
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.login.OldLoginResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ApiStatus
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.login.OldLoginApiService
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.whenAllNotNullOrElse
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus

/**
 * Repository to handle Old Login API request.
 */
class OldLoginRepository(private val oldLoginApiService: OldLoginApiService) : IRepository, IOldLoginRepository {
    override suspend fun login(username: String, password: String):
            TaskResult<OldLoginResponse, ErrorResponse> {

        val res = getResult({
            // Build.MODEL is read inside the lambda, so it is fetched each time getResult runs the
            // call.
            val deviceName: String = Build.MODEL
            oldLoginApiService.login(username, password, deviceName, RTVUtils.getDeviceType())
        }, OldLoginResponse::class.java)

        return when (res) {
            is Response.Success -> {
                // If either token is null the else branch runs, so a response with only one token
                // is never returned as success.
                listOf(res.value.result.refreshToken, res.value.result.accessToken)
                    .whenAllNotNullOrElse(
                        { TaskResult.Success(res.value) },
                        {
                            // A token is missing: drop the stored session and report an empty response
                            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).clearSessionTokens()
                            LoginStatus.setLoggedIn(false)
                            // The Failure wrapper is built only to take its value, an
                            // ErrorResponse for the empty-required-response status.
                            TaskResult.Failure(
                                Response.Failure<Any>(
                                    ErrorResponse.fromStatusCode(ApiStatus.ERROR_REQUIRED_RESPONSE_EMPTY.code)
                                ).value
                            )
                        }
                    )
            }
            is Response.Failure -> {
                // Does the same cleanup as the missing-token branch, so a failed login leaves no
                // stored session tokens and the status set to logged out.
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context).clearSessionTokens()
                LoginStatus.setLoggedIn(false)
                TaskResult.Failure(res.value)
            }
        }
    }
}
