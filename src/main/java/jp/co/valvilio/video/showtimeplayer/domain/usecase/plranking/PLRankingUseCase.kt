/*
 * Fetches the ranking through PLRankingRepository on the IO dispatcher. A raw success payload
 * becomes a PLRankingModel, and a failure becomes a TaskError.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.plranking

import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PLRankingRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PLRankingUseCase(
    private val plRankingRepository: PLRankingRepository,
) : BaseUseCase() {

    suspend fun getPLRanking(): TaskResult<PLRankingModel, TaskError> =
        withContext(Dispatchers.IO) {
            // Unlike the other use cases, the success value is not passed through but converted by
            // PLRankingModel.mapFrom. A failure is still cast to ErrorResponse before toTaskError,
            // which throws if it has another type.
            when (val response = plRankingRepository.fetchPLRanking()) {
                is TaskResult.Success -> TaskResult.Success(PLRankingModel.mapFrom(response.value))
                is TaskResult.Failure -> TaskResult.Failure(toTaskError(response.value as ErrorResponse))
            }
        }
}
