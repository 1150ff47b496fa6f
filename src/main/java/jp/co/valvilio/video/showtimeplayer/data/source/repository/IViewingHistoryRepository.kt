/*
 * Each call's outcome is a TaskResult whose failure side is an ErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.PlayHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

/**
 * The user's play history on the server: read as a list, deleted one content at a time.
 */
interface IViewingHistoryRepository {
    suspend fun getPlayHistoryList(): TaskResult<PlayHistoryResult, ErrorResponse>

    /**
     * The success value is typed Any, so callers can only tell success from failure.
     */
    suspend fun deletePlayHistory(contentId: String): TaskResult<Any, ErrorResponse>
}
