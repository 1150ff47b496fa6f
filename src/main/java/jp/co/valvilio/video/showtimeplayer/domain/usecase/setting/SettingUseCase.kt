/*
 * Gives read access to the stored Valnora entity and refreshes Valnora information from the
 * repository. The refresh result is wrapped as a TaskResult whose failure side is a TaskError.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.setting

import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayValnoraResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase

import kotlinx.coroutines.withContext

class SettingUseCase(private val valnoraRepository: IValnoraRepository) :
    BaseUseCase(),
    ISettingUseCase {

    /**
     * Reads straight from the repository without switching context, so it runs on the caller's
     * dispatcher and returns a null entity as is.
     */
    override suspend fun getValnoraEntity(): ValnoraEntity? = valnoraRepository.getValnoraEntity()

    /**
     * Fetches the Valnora response on the IO dispatcher from dispatcherProvider and maps its
     * failure value with toTaskError; success is passed through unchanged.
     */
    suspend fun updateValnoraInfo(): TaskResult<PlayValnoraResponse, TaskError> =
        withContext(getDispatcherProvider().dispatcher) {
            // Unlike the other use cases, this switches to the dispatcher from
            // getDispatcherProvider rather than naming Dispatchers.IO directly.
            when (val result = valnoraRepository.getValnoraResponse()) {
                is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
                is TaskResult.Success -> TaskResult.Success(result.value)
            }
        }
}
