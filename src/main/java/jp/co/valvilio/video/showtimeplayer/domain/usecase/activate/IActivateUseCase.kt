/*
 * Declares activation and pairing-removal operations, each a suspend call returning TaskResult
 * with a TaskError on failure.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.activate

import jp.co.valvilio.video.showtimeplayer.data.model.activate.ActivatePlusResponse
import jp.co.valvilio.video.showtimeplayer.data.model.pairing.DeletePairingResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult

interface IActivateUseCase {
    /**
     * id and password default to empty strings, so callers may pass only entry and ra by name.
     */
    suspend fun activate(
        id:String = "",
        password:String = "",
        entry:String,
        ra:String
    ): TaskResult<ActivatePlusResponse, TaskError>
    suspend fun forceDeletePairing(refreshToken: String?) :TaskResult<DeletePairingResponse, TaskError>
    suspend fun deletePairing() :TaskResult<DeletePairingResponse, TaskError>
}
