/*
 * Seven fixed video attribute values, including NONE; the companion object is empty.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

enum class VideoAttribute {
    NORMAL, DUBBED, SUBTITLE, TRAILER, LIVE_JAPANSE, LIVE_ENGLISH, NONE;

    companion object
}
