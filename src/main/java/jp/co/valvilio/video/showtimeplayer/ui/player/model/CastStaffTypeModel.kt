/*
 * Immutable id, name and code triple, all nullable and defaulting to null.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

data class CastStaffTypeModel(
    val id:String? = null,
    val name: String? = null,
    val code: String? = null
) {
    companion object
}
