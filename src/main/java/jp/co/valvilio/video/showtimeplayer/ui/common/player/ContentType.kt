/*
 * Lists the content kinds, each with its lowercase apiKey string.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

enum class ContentType(val apiKey: String) {
    LIVE("live"),
    VOD("vod"),
    VIDEO("video");
}
