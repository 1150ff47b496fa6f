/*
 * Holds reception and effective dates as plain strings, both defaulting to empty.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

data class UpsellInfoModel(
    val receptionDate: String = "",
    val effectiveDate: String = ""
) {
    companion object
}
