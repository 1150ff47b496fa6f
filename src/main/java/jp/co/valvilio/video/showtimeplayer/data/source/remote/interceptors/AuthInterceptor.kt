package jp.co.valvilio.video.showtimeplayer.data.source.remote.interceptors

import okhttp3.Request
import okhttp3.Interceptor
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLivePlayInfoApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ApiStatus
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.AccessTokenApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.GetAccessTokenResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.OmniLoginHelper
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import org.json.JSONObject
import retrofit2.Response
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * [AuthInterceptor] is responsible for adding an access token to the request. It also clears the
 * stored tokens and logs out if the refresh token is rejected.
 *
 * @property refreshTokenApiService the [AccessTokenApiService] used to refresh access token when
 *           request returns certain status code e.g 401
 */
class AuthInterceptor(
    private val refreshTokenApiService: AccessTokenApiService,
    private val forUnitTestOnly: Boolean = false
) : Interceptor {
    /**
     * Serialises refreshes so concurrent requests failing with the same token trigger at most one
     * refresh call.
     */
    private val mutex: Mutex = Mutex(false)

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        // Fails before reading tokens or sending anything; tests bypass the check with
        // forUnitTestOnly.
        if (!ConnectivityUtils.isConnected() && !forUnitTestOnly) {
            throw NoConnectivityException()
        }
        val request = chain.request()
        val accessToken = RTVSharedPreference.getOrCreateInstance(RTVApplication.context).accessToken
        var response = proceedWithAuth(chain, request, accessToken)
        // Matching below uses contains on the encoded path, so "playinfo" also matches
        // "/content/playinfo.json".
        val apiPath = request.url.encodedPath

        val apisForLogoutIfUnauthorized = arrayListOf(
            USER_INFO_API,
            CONTENT_PLAY_INFO_API,
            NEW_LIVE_PLAY_INFO_API,
            LIVE_CHAT_INFO_API,
            LIVE_CHAT_POLLING_API,
            LIVE_CHAT_BLOCK_API,
            LIVE_CHAT_REPORT_API,
        )
        // Only a 401 from one of the listed paths triggers a refresh; a 401 elsewhere is returned
        // unchanged.
        val is401forUserInfo =
            response.code == ApiStatus.API_STATUS_401.code && apisForLogoutIfUnauthorized.any {
                apiPath.contains(
                    it
                )
            }

        // A 403 on any path is treated as an expired token.
        val tokenExpireErrorCode = listOf(
            ApiStatus.API_STATUS_403.code
        )

        // A 404 from the play info API counts as expired token only with the authentication error code
        val tokenExpired: Boolean =
            (response.code == ApiStatus.ERROR_NOT_FOUND.code && apiPath.contains(NEW_LIVE_PLAY_INFO_API) && (
                response.peekBody(Long.MAX_VALUE).string()
            ).let { body ->
                if (body.isNotEmpty()) {
                    // The body is peeked, so a 404 on the play info path that is not an auth error
                    // reaches the caller with its error body still readable.
                    try {
                        JSONObject(body).getJSONObject("result").optString(
                            "code",
                            ""
                        )
                    } catch (e: Exception) {
                        // Malformed JSON or a missing "result" object counts as not expired rather
                        // than failing the request.
                        null
                    }
                } else {
                    null
                }
            } == NewLivePlayInfoApiErrorCode.ERROR_AUTHENTICATION.code) || tokenExpireErrorCode.contains(
                response.code
            )

        /*
        Only for the responses above the token is refreshed and the original request retried.

        Otherwise, return the response back to the caller.
         */
        if (!is401forUserInfo && !tokenExpired) {
            return response
        }

        /*
        Without an access token on the original request there is nothing to refresh.
         */
        if (accessToken.isBlank()) {
            return response
        }

        /*
        If the execution enters here, then it means the request was given an access token to be
        authorized but the token is invalidated. Therefore, we need to attempt to refresh the token
        so that the request can be reattempted with a renewed access token.
         */
        runBlocking {
            mutex.withLock {
                // Re-read inside the lock because another request may have refreshed or cleared
                // the token while this one waited.
                val latestAccessToken = RTVSharedPreference.getOrCreateInstance(RTVApplication.context).accessToken

                /*
                No refresh when either the token sent with the request or the stored one is blank.
                 */
                if (accessToken.isBlank() || latestAccessToken.isBlank()) {
                    // A blank stored token means logout happened meanwhile; the original failed
                    // response is returned.
                    return@runBlocking null
                }

                /*
                Check again if the access token has been replaced by other requests.

                If yes, no need to attempt to refresh and can just try to reuse the existing
                token for the request.
                 */
                if (latestAccessToken != accessToken) {
                    // Another thread already refreshed; retry with its token instead of spending
                    // the refresh token again.
                    return@runBlocking latestAccessToken
                }

                val tokenResponse: Response<GetAccessTokenResponse> =
                    refreshTokenApiService.requestAccessToken(
                        REFRESH_TOKEN_GRANT_TYPE,
                        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).refreshToken
                    ).execute()

                // The block's value is the token to retry with; null means the original response
                // is returned as is.
                when (tokenResponse.code()) {
                    ApiStatus.API_STATUS_200.code -> {
                        // Stored only when present, so a 200 without a token leaves the old value
                        // and no retry happens.
                        tokenResponse.body()?.accessTokenResult?.accessToken?.let {
                            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).accessToken = it
                        }

                        tokenResponse.body()?.accessTokenResult?.tokenType?.let {
                            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).tokenType = it
                        }

                        AppLogger.log(
                            "%s: tokenType=%s, accessToken=%s",
                            "RequestInterceptor",
                            tokenResponse.body()?.accessTokenResult?.tokenType,
                            tokenResponse.body()?.accessTokenResult?.accessToken?.let { "***" }
                        )
                        tokenResponse.body()?.accessTokenResult?.accessToken
                    }

                    // A 403 on refresh means the refresh token is rejected, so all tokens are
                    // cleared and the user is logged out.
                    ApiStatus.API_STATUS_403.code -> {
                        // Clear access and refresh tokens
                        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).accessToken = ""
                        // Blanking the stored token makes waiting requests take the blank check
                        // above instead of refreshing again.
                        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).refreshToken = ""
                        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).tokenType = ""

                        OmniLoginHelper.logout()
                        LoginStatus.logOut(false)
                        return@runBlocking null
                    }

                    else -> {
                        // Any other refresh status keeps stored tokens and returns the original
                        // response without retry.
                        null
                    }
                }
            }
        }?.let { newAccessToken ->
            response.close()

            /*
            Request again but with the new access token.
             */
            response = proceedWithAuth(chain, request, newAccessToken)
        }

        return response
    }

    /**
     * Sets both header forms on every request, so the same token is sent as a Bearer value and as
     * Access-Token.
     */
    fun proceedWithAuth(
        chain: Interceptor.Chain,
        request: Request,
        newAccessToken: String
    ): okhttp3.Response {
        val requestBuilder = request.newBuilder()
        requestBuilder.header(
            "Authorization",
            "Bearer $newAccessToken"
        ).header(
            "Access-Token",
            newAccessToken
        )
        // Header values are masked so tokens never reach the log.
        AppLogger.log("Authorization: Bearer ***")
        AppLogger.log("Access-Token: ***")
        return chain.proceed(requestBuilder.build())
    }

    companion object {
        private const val REFRESH_TOKEN_GRANT_TYPE = "refresh_token"
        private const val USER_INFO_API = "/app_auth/user_info.json"
        private const val CONTENT_PLAY_INFO_API = "/content/playinfo.json"
        /**
         * Short fragment matched with contains, unlike the full paths of the user info and content
         * APIs.
         */
        private const val NEW_LIVE_PLAY_INFO_API = "playinfo"
        private const val LIVE_CHAT_INFO_API = "chat-info"
        private const val LIVE_CHAT_POLLING_API = "chat-polling"
        private const val LIVE_CHAT_BLOCK_API = "chat-blocks"
        private const val LIVE_CHAT_REPORT_API = "/bad-behavior-reports/sendbird"
    }
}
