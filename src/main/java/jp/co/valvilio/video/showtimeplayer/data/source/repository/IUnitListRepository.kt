/*
 * Fetches a channel's units for a page type, title and browser app type, returning
 * ChannelUnitResult or ErrorResponse. Only embedMotion may be null.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface IUnitListRepository {
    suspend fun getChannelUnits(channelId: String, unitPageTypeCode: String, unitTitle: String, browserAppType: String, embedMotion: String?) : TaskResult<ChannelUnitResult, ErrorResponse>
}
