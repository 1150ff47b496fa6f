/*
 * Holds a ticket-content flag and a URL, which default to false and empty.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

data class TicketInfoModel(
    val isRakutenTicketContent: Boolean = false,
    val url: String = ""
) {
    companion object
}
