/*
 * Reads the current time from the content-time repository off the caller's thread and returns it
 * in a new TaskResult, with any repository error mapped into the domain TaskError.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime

import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IContentTimeRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class ContentTimeUseCase(
    private val contentTimeRepository: IContentTimeRepository
) : BaseUseCase() {
    /**
     * Runs on the dispatcher Dispatchers.IO instead of the caller's context.
     */
    suspend fun getCurrentTime(): TaskResult<ContentTimeResult, TaskError> = withContext(Dispatchers.IO) {
        // Because this when is an expression, it must cover every TaskResult case. Success keeps
        // the same value in a fresh wrapper.
        when (val response = contentTimeRepository.getContentTime()) {
            is TaskResult.Success -> TaskResult.Success(response.value)
            is TaskResult.Failure -> {
                // Only the error is converted, and toTaskError does the mapping into the domain
                // TaskError.
                TaskResult.Failure(response.error.toTaskError())
            }
        }
    }
}
