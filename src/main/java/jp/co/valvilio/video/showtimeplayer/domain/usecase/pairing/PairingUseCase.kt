/*
 * Implements IPairingUseCase by passing pairing deletion to the injected repository and rewrapping
 * its result in the domain TaskResult form.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.pairing

import jp.co.valvilio.video.showtimeplayer.data.model.pairing.DeletePairingResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PairingUseCase(
    private val pairingRepository: IOauthPairingRepository,
) : BaseUseCase(),
    IPairingUseCase {

    /**
     * The repository call runs on Dispatchers.IO whatever dispatcher the caller uses, and the
     * refresh token is passed through unchanged.
     */
    override suspend fun deletePairing(refreshToken: String): TaskResult<DeletePairingResponse, TaskError> =
        withContext(Dispatchers.IO) {
            // Success values are rewrapped as they are; a failure value is cast to ErrorResponse,
            // which throws ClassCastException for any other type, then converted by toTaskError.
            return@withContext when (val response = pairingRepository.deletePairing(refreshToken)) {
                is TaskResult.Success -> TaskResult.Success(response.value)
                is TaskResult.Failure -> TaskResult.Failure(toTaskError(response.value as ErrorResponse))
            }
        }
}
