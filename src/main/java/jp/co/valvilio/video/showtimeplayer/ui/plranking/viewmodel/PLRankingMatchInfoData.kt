/*
 * Match record holding two team codes and win, lose and draw values as strings.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel

data class PLRankingMatchInfoData(
    private val homeTeamCode: String,
    val visitorTeamCode: String,
    val win: String,
    val lose: String,
    val draw: String
) {
}
