/*
 * Checks whether a content can obtain usable AES key data and reports the outcome through optional
 * callbacks. It fetches play info for contentId and builds initial playback settings from
 * playbackInitData. It loads both into a PLContentPlayInfo and asks ContentPlayInfoDataHelper to
 * select a content path. Success passes that path's AesModel on, while a failed fetch or missing
 * tokens calls the error callback. Either callback may be null, in which case that outcome is
 * silent.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.content.Context
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.AesModel
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPathModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.util.helper.ContentPlayInfoDataHelper

internal suspend fun PlayerInfoViewModel.fetchAesTokenRequest(
    contentId: String,
    context: Context,
    successCallback: ((AesModel) -> Unit)?,
    errorCallback: (() -> Unit)?
) {
    val result = playInfoUseCase.getContentPlayInfo(
        contentId,
        0,
        false,
        false
    )
    if (result is TaskResult.Success) {

        // Settings copy playbackInitData but always force auto-play on and start from position 0,
        // even when resumeEnable is true.
        val data = (ContentPlayInfo.PlaybackInitialSettingInfo().apply {
            attribute = playbackInitData.attribute
            this.contentId = contentId
            // Web origin counts as true if either isFromWeb or forcePlayInningLive is set.
            isFromWeb = playbackInitData.isFromWeb || playbackInitData.forcePlayInningLive
            isPeep = playbackInitData.isPeep
            startAutoPlay = true
            isStreaming = playbackInitData.isStreaming
            isTrailer = playbackInitData.isTrailer
            playbackSpeed = playbackInitData.playbackSpeed
            resolution = playbackInitData.resolution
            resumeEnable = playbackInitData.resumeEnable
            this.webFreeFilmFlag = playbackInitData.webFreeFilmFlag
            resumePosition = 0
        })
        val contentPlayInfo: ContentPlayInfo = PLContentPlayInfo()

        // result.value is cast to PlayInfoResponse, so any other payload type throws
        // ClassCastException here.
        contentPlayInfo.loadPlayInfo(data, (result.value as PlayInfoResponse).result)

        val initModelTmp: ContentPathModel =
            ContentPlayInfoDataHelper.selectContentPath(context, contentPlayInfo)
        // aesToken が空で attribute がある場合は amsToken が空でも成功として扱う
        val flagAttID = contentPlayInfo.aesToken.isEmpty()
                && contentPlayInfo.attribute.isNotEmpty()
        val amsToken = initModelTmp.aesModel.amsToken
        val amsTokenEmpty = amsToken == null || amsToken.isEmpty()
        // Example: amsToken null, aesToken "" and attribute "x" make flagAttID true, so success is
        // reported; amsToken "" with a non-empty aesToken reports an error.
        if (amsTokenEmpty && !flagAttID) {
            errorCallback?.invoke()
        } else {
            successCallback?.invoke(initModelTmp.aesModel)
        }
    } else if (result is TaskResult.Failure) {
        errorCallback?.invoke()
    }
}
