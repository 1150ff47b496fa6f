/*
 * Runs the viewing-history repository's delete and list calls on the IO dispatcher. Successes are
 * passed through unchanged, while each failure value is converted with toTaskError, so callers get
 * a TaskError on the failure side whatever the repository reported.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.viewinghistory

import kotlinx.coroutines.Dispatchers
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.PlayHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IViewingHistoryRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import kotlinx.coroutines.withContext

class ViewingHistoryListUseCase(
    private val viewingHistoryRepository: IViewingHistoryRepository
) : BaseUseCase() {

    suspend fun deletePlayHistory(
        contentId: String
    ): TaskResult<Any, TaskError> = withContext(Dispatchers.IO) {
        // Only the failure branch is transformed. The success value is rewrapped as-is, which for
        // delete is typed Any.
        when (val result = viewingHistoryRepository.deletePlayHistory(contentId)) {
            is TaskResult.Success -> TaskResult.Success(result.value)
            is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
        }
    }

    /**
     * Same shape as deletePlayHistory, with no arguments. The PlayHistoryResult from the
     * repository is returned untouched on success.
     */
    suspend fun getPlayHistoryList(): TaskResult<PlayHistoryResult, TaskError> =
        withContext(Dispatchers.IO) {
            when (val result = viewingHistoryRepository.getPlayHistoryList()) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
            }
        }
}
