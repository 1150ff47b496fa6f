/*
 * Immutable cancel record of three strings, each defaulting to empty.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

data class CancelInfoModel(
    val itemId: String = "",
    val itemType: String = "",
    val cancelType: String = ""
) {
    companion object
}
