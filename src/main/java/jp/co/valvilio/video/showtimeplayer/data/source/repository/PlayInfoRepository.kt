/*
 * Builds remote calls for playback, resume, game and content-detail data and returns their
 * TaskResult outcomes. Each override fills in the device type from RTVUtils and some fixed flags,
 * passes the caller's arguments to PlayInfoApiService or PLApiService, and returns the result of
 * invoking the built call. No state is kept between calls, so they can be made in any order. Only
 * getPlayInfo reads outside state: the stored access token.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.content.ChildPlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentDetailInfoMultiResponse
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PLPlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.ResumeResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content.PLApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content.PlayInfoApiService
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.isBlankString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

class PlayInfoRepository(
    private val playInfoApiService: PlayInfoApiService,
    private val plApiService: PLApiService
) : IRepository, IPlayInfoRepository {

    companion object {
        /**
         * Sent as the order value in getPlayInfo, and used in getChildPlayInfo when the caller
         * gives no flag.
         */
        private const val ORDER_DEFAULT = "0"

        const val PROMOTION_DISPLAY_TRUE = "1"
        const val PERMANENT_DOWNLOAD_LICENSE_FLAG_TRUE = "t"
        const val PERMANENT_DOWNLOAD_LICENSE_FLAG_FALSE = "f"
    }

    /**
     * Parameters are passed under different argument names, so any change must keep this mapping
     * in step with sendPlaying.
     */
    override suspend fun getResumeInfo(
        contentId: String,
        profileId: String,
        playerType: String,
        flag: String,
        type: String,
        resolution: String,
        cusParam: String
    ): TaskResult<ResumeResponse, ErrorResponse> {
        // profileId is sent as position only when flag does not parse as true; for example, a flag
        // that parses as true sends position = null.
        val call = playInfoApiService.sendPlaying(
            contentId = contentId,
            deviceId = RTVUtils.getDeviceType(),
            position = if (flag.parseBooleanString()) null else profileId,
            isStart = playerType,
            isLive = flag,
            ratingType = type,
            dl = resolution,
            token = cusParam.ifBlank {
                // A blank or whitespace-only cusParam is sent as a null token rather than an empty
                // string.
                null
            })
        return call.invoke()
    }

    override suspend fun getPlayInfo(
        contentId: String,
        startTime: Int?,
        isDownloadStatusChecking: Boolean?,
        isPairingLicence: Boolean?
    ): TaskResult<PlayInfoResponse, ErrorResponse> {
        // Negative start times are not sent
        val playFrom = if (startTime != null && startTime >= 0) startTime else null
        // Any non-blank access token gives true, and a blank one gives null rather than false, so
        // booleanToFlag receives null.
        val isPlayBack = if (!RTVSharedPreference.getOrCreateInstance(RTVApplication.context).accessToken.isBlankString()) true else null
        // Arguments are positional, so their order must match the parameter list of getPlayInfo in
        // PlayInfoApiService; for example, startTime 120 is sent as "120", while -5 or null is
        // sent as null.
        val call = playInfoApiService.getPlayInfo(
            RTVUtils.getDeviceType(),
            contentId,
            playFrom?.toString(),
            ORDER_DEFAULT,
            RTVUtils.booleanToFlag(isDownloadStatusChecking),
            RTVUtils.booleanToFlag(isPlayBack),
            RTVUtils.booleanToFlag(isPairingLicence),
            PROMOTION_DISPLAY_TRUE
        )
        return call.invoke()
    }

    override suspend fun getPLPlayInfo(gameId: String, deviceDiv: String?): TaskResult<PLPlayInfoResponse, ErrorResponse> {
        // deviceDiv is forwarded as the contentID argument and may be null.
        val call = plApiService.getGameInfo(
            deviceId = RTVUtils.getDeviceType(),
            gameCode = gameId,
            contentID = deviceDiv
        )
        return call.invoke()
    }

    override suspend fun getContentDetailInfoMulti(
        contentId: String,
        countryCode: String?
    ): TaskResult<ContentDetailInfoMultiResponse, ErrorResponse> {
        // countryCode is forwarded as promotionDispFlag, and ispId is always the fixed value "1".
        val call = playInfoApiService.getContentDetailInfoMulti(
            deviceId = RTVUtils.getDeviceType(),             //デバイスタイプ
            ispId = "1",                                 // タグ情報出力フラグ
            ratingType = RatingTypeUtils.getRatingType(),   // Rating Service設定
            contentId = contentId,
            promotionDispFlag = countryCode
        )
        return call.invoke()
    }

    override suspend fun getChildPlayInfo(seriesId: String?, periodId: String, vcGrpId: String, distributionType: String, excludeId: String?, quality: String?, flag: String?): TaskResult<ChildPlayInfoResponse, ErrorResponse> {
        // Arguments are positional; a null or empty flag is replaced by ORDER_DEFAULT "0", while a
        // flag such as "2" is passed through unchanged.
        val call = playInfoApiService.getChildPlayInfoList(
            RTVUtils.getDeviceType(),            //デバイスタイプ
            "1",                                 // タグ情報出力フラグ
            RatingTypeUtils.getRatingType(),   // Rating Service設定
            seriesId,
            periodId,
            vcGrpId,
            if(!flag.isNullOrEmpty()) flag else ORDER_DEFAULT,
            distributionType,
            quality,
            excludeId
        )
        return call.invoke()
    }
}
