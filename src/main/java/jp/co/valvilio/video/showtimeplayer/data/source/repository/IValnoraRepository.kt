/*
 * Declares the play tracking account's repository contract, leaving the server fetch, the send and
 * the local read to an implementing class.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayValnoraResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayValnoraModel

/**
 * Play tracking account: fetched from the server, kept in tb_valnora per user or guest.
 */
interface IValnoraRepository {
    /**
     * Success carries the server response; failure carries an ErrorResponse.
     */
    suspend fun getValnoraResponse(): TaskResult<PlayValnoraResponse, ErrorResponse>

    suspend fun sendValnoraModel(valnoraModel: PlayValnoraModel)

    /**
     * The nullable return lets callers see that no account entity is stored.
     */
    suspend fun getValnoraEntity(): ValnoraEntity?
}
