/*
 * Holds optional text content and player time, both null by default.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.message

data class TextMessage(
    val content: String? = null,
    val playerTime: Double? = null,
) {
    companion object
}
