/*
 * Fetches an OAuth temporary code through the API service and turns the remote Response into a
 * TaskResult, passing on the code result on success and the ErrorResponse on failure.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.oauth.OauthTemporaryCodeResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.oauth.OauthTemporaryCodeApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.oauth.OauthTemporaryCodeResponse

/**
 * Repository to handle Oauth Temporary Code API request.
 */
class OauthTemporaryCodeRepository(private val oauthTemporaryCodeApiService: OauthTemporaryCodeApiService) : IRepository,
        IOauthTemporaryCodeRepository {
    override suspend fun fetchTemporaryCode(): TaskResult<OauthTemporaryCodeResult, ErrorResponse> {
        // The API call is passed as a lambda so that getResult runs it and reads the body as an
        // OauthTemporaryCodeResponse.
        val result = getResult({ oauthTemporaryCodeApiService.fetchTemporaryCode() },
            OauthTemporaryCodeResponse::class.java)

        return when (result) {
            is Response.Success -> {
                // Callers receive only the inner result of the response body, not the whole
                // response.
                TaskResult.Success(result.value.result)
            }
            is Response.Failure -> {
                TaskResult.Failure(result.value)
            }
        }
    }
}
