package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import jp.co.valvilio.video.showtimeplayer.util.extension.whenAllNotNull
import org.json.JSONObject

/**
 * Helper class to construct Cast messages.
 */
internal object CastMessageHelper {

    private const val CAST_MESSAGE_COMMAND = "command"
    private const val CAST_MESSAGE_COMMAND_DATA = "command_data"

    private const val CAST_MESSAGE_COMMAND_CHANGE_AUDIO_TRACK = "change_audio_track"
    private const val CAST_MESSAGE_COMMAND_CHANGE_FILTER = "change_video_filter"

    private const val CAST_MESSAGE_MIGRATE_PLAYBACK_SETTING = "migrate_playback_setting"
    private const val CAST_MESSAGE_COMMAND_DATA_AUDIO_TRACK = "track_name"
    private const val CAST_MESSAGE_NOTIFY_VIDEO_FILTER = "notify_video_filter"
    private const val CAST_MESSAGE_COMMAND_DATA_FILTER = "specified_filter"
    private const val CAST_MESSAGE_COMMAND_CHANGE_PLAYBACK_RATE = "change_playback_rate"
    private const val CAST_MESSAGE_COMMAND_DATA_PLAYBACK_RATE = "specified_playback_rate"
    private const val CAST_MESSAGE_NOTIFY_AUDIO_TRACK = "notify_audio_track"
    private const val CAST_MESSAGE_NOTIFY_PLAYBACK_RATE = "notify_playback_rate"
    private const val CAST_MESSAGE_NOTIFY_DVR_LIVE = "notify_dvr_live"

    /**
     * Returns a JSON string.
     *
     * @param command   Command name
     * @param dataName  Optional custom data name
     * @param dataValue Optional custom data value
     * @return JSON string
     */
    fun buildSendJsonString(command: String?, dataName: String? = null, dataValue: Any? = null): String {
        // command_data stays an empty object unless both dataName and dataValue are non-null.
        val commandData = HashMap<String, Any?>()
        listOf(dataName, dataValue).whenAllNotNull {
            commandData[it[0] as String] = it[1]
        }

        // Produces {"command": command, "command_data": {...}}. A null command keeps the key with
        // a null value.
        return JSONObject(
                hashMapOf(
                        CAST_MESSAGE_COMMAND to command,
                        CAST_MESSAGE_COMMAND_DATA to commandData
                )
        ).toString()
    }

    /**
     * The command of a received message, or an empty string when it carries none.
     */
    fun getCommandFromJSONObject(message: String): String? =
        JSONObject(message).optString(CAST_MESSAGE_COMMAND)

    /**
     * The command data object of a received message, or null when it carries none.
     */
    fun getCommandDataFromJSONObject(message: String): JSONObject? =
        JSONObject(message).optJSONObject(CAST_MESSAGE_COMMAND_DATA)
}
