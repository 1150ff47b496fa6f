/*
 * Declares two token operations that return a TaskResult with an ErrorResponse on failure:
 * clearing, whose success value is untyped, and deleting, whose success carries a
 * DeleteAccessTokenResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.DeleteAccessTokenResponse

/**
 * Repository to handle token.
 */
interface IAccessTokenRepository {
    suspend fun clearAccessToken(): TaskResult<Any, ErrorResponse>

    /**
     * Delete access token.
     */
    suspend fun deleteAccessToken(): TaskResult<DeleteAccessTokenResponse, ErrorResponse>
}
