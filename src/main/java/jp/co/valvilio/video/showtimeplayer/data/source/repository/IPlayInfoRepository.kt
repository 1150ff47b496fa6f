/*
 * Declares the suspending reads for one piece of content: resume info, play info, PL play info,
 * combined detail info, and child entries paged by offset and count. Each returns a TaskResult of
 * its own response type or an ErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.content.ChildPlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentDetailInfoMultiResponse
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PLPlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.ResumeResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface IPlayInfoRepository {
    /**
     * Every argument is a non-null string, including the version fields and familyStores.
     */
    suspend fun getResumeInfo(
        contentId: String,
        serviceId: String,
        deviceType: String,
        appVersion: String,
        fullStackVersion: String,
        androidVersion: String,
        familyStores: String,
    ): TaskResult<ResumeResponse, ErrorResponse>

    /**
     * resolution, includeDrm and isLiveContent are all nullable, so a caller may leave any of them
     * unset.
     */
    suspend fun getPlayInfo(
        contentId: String,
        resolution: Int?,
        includeDrm: Boolean?,
        isLiveContent: Boolean?
    ): TaskResult<PlayInfoResponse, ErrorResponse>

    /**
     * billingOnDemandProductCodeForDmc may be null.
     */
    suspend fun getPLPlayInfo(
        contentId: String,
        billingOnDemandProductCodeForDmc: String?
    ): TaskResult<PLPlayInfoResponse, ErrorResponse>

    /**
     * When the argument is omitted, reactionsVersion defaults to "1". An explicit null is also
     * accepted.
     */
    suspend fun getContentDetailInfoMulti(
        contentId: String,
        reactionsVersion: String? = "1"
    ): TaskResult<ContentDetailInfoMultiResponse, ErrorResponse>

    /**
     * offset, count and the flags are passed as strings. parentContentId, maxBitRate,
     * exceptionEndContentFlg and defaultOrdering may be null.
     */
    suspend fun getChildPlayInfo(
        parentContentId: String?,
        offset: String,
        count: String,
        tehaiOnlyFlg: String,
        maxBitRate: String?,
        exceptionEndContentFlg: String?,
        defaultOrdering: String?,
    ): TaskResult<ChildPlayInfoResponse, ErrorResponse>
}
