/*
 * Declares the Unext calls: title detail, episode list, resume, play info, beacon signal and stop,
 * and an item list. Most calls are keyed by usdContentId. getResume and sendBeaconStop also take
 * usdSessionKey and usdDeviceId, so a caller needs both values for either call.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.itemlist.ItemListModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextEpisodeListModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextPlayInfoModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextResumeModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextSakuhinDetailModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextBeaconSignalResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextBeaconStopResponse

interface IUnextRepository {
    /**
     * Unlike the other calls, this one is keyed by userId rather than usdContentId.
     */
    suspend fun getSakuhinDetail(userId: String, freeContent: Boolean) : TaskResult<UnextSakuhinDetailModel, ErrorResponse>

    /**
     * resId and size are Ints, not strings.
     */
    suspend fun getEpisodeList(usdContentId: String, resId: Int, size: Int) : TaskResult<UnextEpisodeListModel, ErrorResponse>

    /**
     * appId is a Long here but a Boolean in getPlayInfo.
     */
    suspend fun getResume(usdContentId: String, appId: Long, usdDeviceId: String, usdSessionKey: String) : TaskResult<UnextResumeModel, ErrorResponse>

    suspend fun getPlayInfo(usdContentId: String, quality: String, playType: String, appId: Boolean) : TaskResult<UnextPlayInfoModel, ErrorResponse>

    suspend fun sendBeaconSignal(usdContentId: String) : TaskResult<UnextBeaconSignalResponse, ErrorResponse>

    suspend fun sendBeaconStop(usdContentId: String, usdSessionKey: String, usdDeviceId: String) : TaskResult<UnextBeaconStopResponse, ErrorResponse>

    /**
     * Takes one param string rather than separate typed fields.
     */
    suspend fun getItemList(param: String) : TaskResult<ItemListModel, ErrorResponse>
}
