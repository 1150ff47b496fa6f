/*
 * Holds a chat stamp's message, category ID, key and URL, all required.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.message

data class StampMessage(
    val message: String,
    val categoryId: Long,
    val key: String,
    val url: String
) {
    companion object
}
