package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

/**
 * Presents the type of data that will be cleared.
 *
 * [NONE] No data will be cleared.
 *
 * [ALL] All data will be cleared.
 *
 * [ONLY_PLAY_INFO] Only the play info will be cleared.
 */

enum class ClearDataType {
    NONE, ALL, ONLY_PLAY_INFO;

    /**
     * Only ALL counts as clearing everything; ONLY_PLAY_INFO answers false here.
     */
    fun isClearAll() = this == ALL

    fun isOnlyClearPlayInfo() = this == ONLY_PLAY_INFO

    fun isNone() = this == NONE
}
