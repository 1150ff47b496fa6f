/*
 * Declares a suspending fetch without parameters that yields a ContentTimeResult on success or an
 * ErrorResponse on failure.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface IContentTimeRepository {
    suspend fun getContentTime(): TaskResult<ContentTimeResult, ErrorResponse>
}
