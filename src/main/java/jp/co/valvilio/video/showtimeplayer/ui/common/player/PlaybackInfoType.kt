/*
 * Five playback source kinds, ending with NONE, plus an empty companion.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

enum class PlaybackInfoType {
    RTV,
    WEB,
    UNEXT,
    PL,
    NONE;

    companion object
}
