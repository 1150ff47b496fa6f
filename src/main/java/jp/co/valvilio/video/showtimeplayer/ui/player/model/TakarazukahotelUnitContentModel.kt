/*
 * Holds an optional id and exclusiveFlag, both nullable strings that default to null.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

data class TakarazukahotelUnitContentModel(
    val id: String? = null,
    val exclusiveFlag: String? = null,
) {
    companion object
}
