/*
 * Declares suspending fetches for play history, several live lists keyed by user id, channel units
 * and purchase log history. Each yields its typed result or an ErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitResult
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.LatestDeliveryLiveListResult
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.LiveListResult
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.PLTodayLiveListResult
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.PlayHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.ui.home.enums.PurchaseHistoryType

interface IHomeRepository {

    suspend fun getPlayHistory(): TaskResult<PlayHistoryResult, ErrorResponse>

    suspend fun getLiveList(userId: String): TaskResult<LiveListResult, ErrorResponse>

    /**
     * All four filters are nullable, so callers may omit any of them.
     */
    suspend fun getChannelUnits(deviceType: String?, target: String?, fields: String?, thumbnailType: String?): TaskResult<ChannelUnitResult, ErrorResponse>

    /**
     * Shares the four optional filters with getChannelUnits and adds an optional sort, but a
     * PurchaseHistoryType must always be given.
     */
    suspend fun getPurchaseLogHistory(sort: String?, purchaseHistoryType: PurchaseHistoryType, deviceType: String?, target: String?, fields: String?, thumbnailType: String?): TaskResult<PurchaseLogHistoryResult, ErrorResponse>

    suspend fun getPLTodayLiveList(userId: String): TaskResult<PLTodayLiveListResult, ErrorResponse>

    suspend fun getLatestDeliveryLiveList(userId: String): TaskResult<LatestDeliveryLiveListResult, ErrorResponse>
}
