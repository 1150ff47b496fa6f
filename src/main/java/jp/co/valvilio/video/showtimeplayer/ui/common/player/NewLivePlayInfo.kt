/*
 * Holds the play info for a new live stream. It keeps the chat model and live status taken from
 * the loaded result, and a resume flag that callers can override. It also decides whether the
 * stream's language attributes count as changed. loadNewLivePlayInfo fills the shared base data
 * first, then the two fields it owns.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLivePlayInfoResult
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLiveSendbird
import jp.co.valvilio.video.showtimeplayer.util.helper.ContentPlayInfoDataHelper

class NewLivePlayInfo : ContentPlayInfo() {
    private var sendBirdModel = NewLiveSendbird()
    private var liveStatus: String = NewLiveStatus.NONE.status
    /**
     * Starts from the base resume model's flag; setResumeEnable replaces it later, and
     * isWebFreeFilm reports it.
     */
    private var resumeEnable = resumeModel.enabled

    /**
     * True only when hasLang is set and at least one path's attribute equals the ordinal, as text,
     * of LIVE_JAPANSE or LIVE_ENGLISH; the first match returns at once.
     */
    override fun isNbaAttributeChanged(): Boolean {
            if (hasLang) {
                if (pathList.isNotEmpty()) {
                    pathList.forEach { path ->
                        if (path.attribute == VideoAttribute.LIVE_JAPANSE.ordinal.toString() ||
                            path.attribute == VideoAttribute.LIVE_ENGLISH.ordinal.toString()
                        ) {
                            return true
                        }
                    }
                }

            }
            return false
        }

    override fun isAttributeNbaAdapted(): Boolean =
        ContentPlayInfoDataHelper.isDubbedOrSubtitleOnly(this)

    override fun loadNewLivePlayInfo(
        playbackInitialSettingInfo: PlaybackInitialSettingInfo,
        playInfo: NewLivePlayInfoResult
    ) {
        // The base data loads first, so the fields below are set after it; a missing sendbird or
        // liveStatus falls back to its empty or NONE default.
        super.loadNewLivePlayInfo(playbackInitialSettingInfo, playInfo)

        sendBirdModel = playInfo.sendbird ?: NewLiveSendbird()
        liveStatus = playInfo.liveStatus ?: NewLiveStatus.NONE.status
    }

    override fun setResumeEnable(resumeEnable: Boolean) {
        this.resumeEnable = resumeEnable
    }

    override fun isWebFreeFilm(): Boolean = resumeEnable
}
