/*
 * Names the two streaming formats, with HLS keyed as hlsv4.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

enum class DistributionType(val apiKey: String) {
    DASH("dash"),
    HLS("hlsv4");
}
