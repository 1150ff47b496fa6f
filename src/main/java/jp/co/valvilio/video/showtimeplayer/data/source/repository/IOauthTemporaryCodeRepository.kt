/*
 * Suspending, parameterless fetch of an OAuth temporary code, returned as a TaskResult of
 * OauthTemporaryCodeResult or ErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.oauth.OauthTemporaryCodeResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface IOauthTemporaryCodeRepository {
    suspend fun fetchTemporaryCode() : TaskResult<OauthTemporaryCodeResult, ErrorResponse>
}
