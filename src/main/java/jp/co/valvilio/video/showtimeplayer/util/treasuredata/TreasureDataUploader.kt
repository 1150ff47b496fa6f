/*
 * Fills one playback event from the content's play-log report and a measured duration, then sends
 * it. Callers set a start mark with recordPlaybackStart or setTreasurePlayBackTime, and
 * uploadPlayback measures from that mark to now. The same event map is reused, so values from one
 * upload stay in the next unless overwritten.
 */
package jp.co.valvilio.video.showtimeplayer.util.treasuredata

import android.content.Context
import jp.co.valvilio.video.showtimeplayer.ui.common.player.UNextContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.util.DateUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import logging.AppLogger

class TreasureDataUploader(context: Context, private val uNextContentInfo: UNextContentPlayInfo?) {

    private var treasureDataPlay = TreasureDataPlay(context)
    private var treasureDataError = TreasureDataError(context)

    /**
     * Playback start in epoch milliseconds; zero or less means no start mark.
     */
    private var treasurePlayBackTime: Long = 0
    private var treasurePlaybackStart: String? = null

    /**
     * Moves only the start mark, so playback_start_time keeps its last recorded value, or stays
     * absent if none was recorded.
     */
    fun setTreasurePlayBackTime(treasurePlayBackTime: Long) {
        this.treasurePlayBackTime = treasurePlayBackTime
    }

    fun recordPlaybackStart() {
        treasurePlayBackTime = System.currentTimeMillis()
        treasurePlaybackStart = DateUtils.getCurrentDateTime()
    }

    fun uploadPlayback() {
        // Return early in case of a null UNextContentPlayInfo
        uNextContentInfo ?: return

        treasureDataPlay.setEventProperty("movie_file_code", uNextContentInfo.uNextId)

        val uNextPlayLog = uNextContentInfo.uNextPlayLogReport
        treasureDataPlay.setEventProperty("sakuhin_code", uNextPlayLog.sakuhinCode)
        treasureDataPlay.setEventProperty("sakuhin_name", uNextPlayLog.sakuhinName)
        treasureDataPlay.setEventProperty("episode_code", uNextPlayLog.episodeCode)
        treasureDataPlay.setEventProperty("episode_name", uNextPlayLog.episodeName)
        treasureDataPlay.setEventProperty("movie_file_code", uNextPlayLog.fileCode)
        treasureDataPlay.setEventProperty("commodity_code", uNextPlayLog.productCode)
        treasureDataPlay.setEventProperty("play_time", uNextPlayLog.playTime)
        treasureDataPlay.setEventProperty("user_platform_id", uNextPlayLog.userPlatformId)
        treasureDataPlay.setEventProperty("token_hash", uNextPlayLog.tokenHash)
        treasureDataPlay.setEventProperty("pack_code", uNextPlayLog.packCode)

        // With no start mark the start becomes now, so the duration below is 0 and nothing is
        // sent.
        if (treasurePlayBackTime <= 0) recordPlaybackStart()

        // Whole seconds by integer division: a start of 10,000 ms and a current time of 75,500 ms
        // give 65,500 / 1000 = 65. Anything under one second gives 0.
        treasureDataPlay.setEventProperty("playback_time", (System.currentTimeMillis() - treasurePlayBackTime) / 1000 )
        treasureDataPlay.setEventProperty("playback_start_time", treasurePlaybackStart )
        treasureDataPlay.setEventProperty("playback_end_time", DateUtils.getCurrentDateTime() )

        AppLogger.log(
            "uploadTreasureDataPlay - Time=${treasureDataPlay.event["playback_time"]}" +
                    " - Start=${treasureDataPlay.event["playback_start_time"]}" +
                    " - End=${treasureDataPlay.event["playback_end_time"]}"
        )

        // Reads the value back through its string form; a missing key gives "null", which fails to
        // parse, gets reported and becomes 0, so the event is not sent.
        val playbackTime = try {
            treasureDataPlay.event["playback_time"].toString().toLong()
        } catch (nfe: NumberFormatException) {
            CrashlyticsHelper.recordException(nfe)
            0L
        }

        if (playbackTime > 0) {
            treasureDataPlay.send()
        }
    }
}
