/*
 * Holds a team's pre-match record and stats as non-null strings, converted from a record whose
 * fields may be null, so callers never need to check for null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

data class PLPreMatchModel (
    val win: String = "",
    val lose: String = "",
    val draw: String = "",
    val earnedRunAverage: String = "",
    val battingAverage: String = "",
    val run: String = "",
    val hit: String = "",
    val homeRun: String = "",
    val strikeout: String = "",
    val walk: String = "",
    val leagueType: String = "",
    val rank: String = ""
) {
    companion object{
        fun convertFrom(model: PLPreMatchRecord) : PLPreMatchModel{
            // Each field copies the same-named record field, with null replaced by an empty
            // string; for example, a record with win null and lose "3" gives win "" and lose "3".
            return PLPreMatchModel(
                win = model.win ?: "",
                lose = model.lose ?: "",
                draw = model.draw ?: "",
                earnedRunAverage = model.earnedRunAverage ?: "",
                battingAverage = model.battingAverage ?: "",
                run = model.run ?: "",
                hit = model.hit ?: "",
                homeRun = model.homeRun ?: "",
                strikeout = model.strikeout ?: "",
                walk = model.walk ?: "",
                leagueType = model.leagueType ?: "",
                rank = model.rank ?: ""
            )
        }
    }
}
