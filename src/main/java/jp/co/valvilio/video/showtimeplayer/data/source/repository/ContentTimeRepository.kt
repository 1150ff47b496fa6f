/*
 * Fetches content time from the API through safeApiCall and maps the result to a TaskResult. On
 * success only the nested contentTimeResult is kept. A failure passes its ErrorResponse through
 * unchanged, with no cleanup or retry.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeApiService

class ContentTimeRepository(
    private val contentTimeApiService: ContentTimeApiService
) : IRepository, IContentTimeRepository {

    override suspend fun getContentTime(): TaskResult<ContentTimeResult, ErrorResponse> {
        val response = safeApiCall {
            contentTimeApiService.fetchContentTime()
        }

        return when (response) {
            is Response.Success -> {
                // The wrapper object the API returns is dropped, so callers receive only its
                // contentTimeResult field.
                val data = response.value.contentTimeResult
                TaskResult.Success(data)
            }
            is Response.Failure -> TaskResult.Failure(response.error)
        }
    }
}
