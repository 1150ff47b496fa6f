/*
 * Receives messages on a Cast custom channel and turns them into typed callbacks. Each message's
 * command name and data object are pulled out by CastMessageHelper. The data is then parsed with
 * MoshiUtils into the class matched to that command and handed to the one callback method for it.
 * When isUNext is true, messages are ignored.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.cyteria.rtvexoplayer.data.cast.AudioTrackData
import jp.co.cyteria.rtvexoplayer.data.cast.DVRLiveData
import jp.co.cyteria.rtvexoplayer.data.cast.PlaybackRateData
import jp.co.cyteria.rtvexoplayer.data.cast.VideoFilterData

class MessageChannel(private val isUNext: Boolean, private val callback: MessageChannelCallback) : Cast.MessageReceivedCallback {

    interface MessageChannelCallback {
        fun onDvrLiveChanged(dvrLiveData: DVRLiveData)
        fun onPlaybackRateChanged(playbackRateData: PlaybackRateData)
        fun onVideoFilterChanged(videoFilterData: VideoFilterData)
        fun onAudioTrackChanged(audioTrackData: AudioTrackData)
    }

    override fun onMessageReceived(castDevice: CastDevice, nameSpace: String, message: String) {
        // With isUNext set, every message is dropped before any parsing.
        if (isUNext) {
            return
        }
        try {
            val command = CastMessageHelper.getCommandFromJSONObject(message)
            // A null or empty command stops handling before the data object is read.
            if (command.isNullOrEmpty()) {
                return
            }
            val commandData = CastMessageHelper.getCommandDataFromJSONObject(message)
            if (commandData != null) {
                // Command names other than the four constants match no branch and are dropped; a
                // parse that yields null also skips the callback through ?.let.
                when (command) {
                    CAST_MESSAGE_COMMAND_PLAYBACK_RATE -> MoshiUtils.fromJsonObject(PlaybackRateData::class.java, commandData)?.let {
                        callback.onPlaybackRateChanged(it)
                    }
                    CAST_MESSAGE_COMMAND_VIDEO_FILTER -> MoshiUtils.fromJsonObject(VideoFilterData::class.java, commandData)?.let {
                        callback.onVideoFilterChanged(it)
                    }
                    CAST_MESSAGE_COMMAND_AUDIO_TRACK -> MoshiUtils.fromJsonObject(AudioTrackData::class.java, commandData)?.let {
                        callback.onAudioTrackChanged(it)
                    }
                    CAST_MESSAGE_COMMAND_DVR_LIVE -> MoshiUtils.fromJsonObject(DVRLiveData::class.java, commandData)?.let {
                        callback.onDvrLiveChanged(it)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures from parsing or from a callback are logged here and not rethrown, so the
            // Cast receiver callback returns normally.
            CrashlyticsHelper.logException(e)
        }
    }

    /**
     * Command names compared against the command field of each message.
     */
    companion object {
        private const val CAST_MESSAGE_COMMAND_VIDEO_FILTER = "video_filter"
        private const val CAST_MESSAGE_COMMAND_PLAYBACK_RATE = "playback_rate"
        private const val CAST_MESSAGE_COMMAND_AUDIO_TRACK = "audio_track"
        private const val CAST_MESSAGE_COMMAND_DVR_LIVE = "dvr_live"
    }
}
