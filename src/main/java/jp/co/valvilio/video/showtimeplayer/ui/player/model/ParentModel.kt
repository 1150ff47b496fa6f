/*
 * Holds an optional parent id, name and code, all defaulting to null.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

data class ParentModel(
    val id: Int? = null,
    val name: String? = null,
    val code: String? = null,
) {
    companion object
}
