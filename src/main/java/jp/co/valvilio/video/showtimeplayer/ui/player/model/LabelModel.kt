/*
 * Holds an optional label id, name and code, with linkUrl defaulting to an empty string.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

data class LabelModel(
    val id: Int? = null,
    val name: String? = null,
    val code: String? = null,
    val linkUrl: String = "",
) {
    companion object
}
