/*
 * Holds a game code and home and visitor team codes, each defaulting to empty.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

internal class ContentPacificLeagueModel(
    val gameCode: String = "",
    val homeTeamCode: String = "",
    val visitorTeamCode: String = ""
) {

    companion object
}
