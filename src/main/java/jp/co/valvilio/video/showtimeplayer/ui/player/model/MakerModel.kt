/*
 * Holds an optional maker id, name and code, plus a non-null linkUrl that defaults to empty.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

data class MakerModel(
    val id: Int? = null,
    val name: String? = null,
    val code: String? = null,
    val linkUrl: String = "",
) {
    companion object
}
