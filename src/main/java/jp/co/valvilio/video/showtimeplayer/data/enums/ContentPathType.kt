/*
 * Stream formats, each paired with a lowercase path string that is private to the enum.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class ContentPathType(private val path: String) {
    SS("ss"),
    HLS("hls"),
    HLS_AES("hls_aes"),
    DASH("dash");
}
