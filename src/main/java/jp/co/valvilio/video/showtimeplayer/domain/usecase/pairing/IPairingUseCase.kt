/*
 * Declares the pairing contract: one suspending call that deletes a pairing for a refresh token,
 * returning success or TaskError.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.pairing

import jp.co.valvilio.video.showtimeplayer.data.model.pairing.DeletePairingResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult

interface IPairingUseCase {

    suspend fun deletePairing(refreshToken: String): TaskResult<DeletePairingResponse, TaskError>
}
