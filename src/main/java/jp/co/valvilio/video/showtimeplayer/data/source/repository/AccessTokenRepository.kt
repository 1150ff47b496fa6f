/*
 * Wraps two token API calls in safeApiCall and maps the Response result onto TaskResult for
 * callers. Deleting sends the access token currently held in preferences. Clearing requests the
 * token status and, on failure, tries to parse a structured error list out of the response body
 * before building an ErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.AccessTokenApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.DeleteAccessTokenResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.TokenStatusApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.TokenStatusErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.TokenStatusResponse
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils

class AccessTokenRepository constructor(
    private val accessTokenApiService: AccessTokenApiService,
    private val tokenStatusApiService: TokenStatusApiService
) : IRepository,
    IAccessTokenRepository {

    override suspend fun deleteAccessToken(): TaskResult<DeleteAccessTokenResponse, ErrorResponse> {
        // Read at call time, so the delete always targets whatever token is stored at that moment.
        val accessToken = RTVSharedPreference.getOrCreateInstance(RTVApplication.context).accessToken
        val result = safeApiCall {
            accessTokenApiService.deleteAccessToken(accessToken)
        }
        // The when has no else branch, so Success and Failure must be the only Response cases the
        // compiler accepts.
        return when (result) {
            is Response.Success -> {
                TaskResult.Success(result.value)
            }
            is Response.Failure -> {
                TaskResult.Failure(result.value)
            }
        }
    }

    override suspend fun clearAccessToken(): TaskResult<Any, ErrorResponse> {
        val result = safeApiCall {
            tokenStatusApiService.getTokenStatus()
        }

        return when (result) {
            is Response.Success -> {
                // A successful status body is passed through as Any, with no parsing.
                TaskResult.Success(result.value)
            }
            is Response.Failure -> {
                val errorBody = result.value.errorBody
                var errorJson: TokenStatusErrorResponse? = null
                // Only a TokenStatusResponse body is examined; any other body type leaves
                // errorJson null.
                if (errorBody is TokenStatusResponse) {
                    val objectResult = errorBody.objectResult
                    val errorListJsonData =
                        errorBody.getErrorListJsonDataFromObjectResult(objectResult as? Map<String, Any?>)
                    try {
                        errorJson =
                            MoshiUtils.fromJsonObject(
                                TokenStatusErrorResponse::class.java,
                                errorListJsonData
                            )
                    } catch (e: Exception) {
                        // an unparsable error list leaves errorJson null
                    }
                }

                // The code, title and message come from the failed response whether or not
                // errorJson was parsed.
                TaskResult.Failure(
                    ErrorResponse.createWithHttpResponse(
                        result.value.code,
                        result.value.title,
                        result.value.msg,
                        errorJson
                    )
                )
            }
        }
    }
}
