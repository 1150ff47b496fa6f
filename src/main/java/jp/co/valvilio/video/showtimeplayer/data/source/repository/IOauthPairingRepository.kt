/*
 * Declares two suspending calls that remove a user's pairing. Each returns a TaskResult holding a
 * DeletePairingResponse or an ErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.pairing.DeletePairingResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

/**
 * deletePairing needs a non-null user id, while removePairing also accepts null.
 */
interface IOauthPairingRepository {
    //紐付け解除
    suspend fun deletePairing(userId: String) : TaskResult<DeletePairingResponse, ErrorResponse>

    //紐付け解除
    suspend fun removePairing(userId: String?) : TaskResult<DeletePairingResponse, ErrorResponse>
}
