/*
 * Holds a team entry with every name non-null. mapFrom copies the four names from a
 * PLRankingTeamInfo and turns each null into an empty string, so an absent team_name becomes "";
 * code is not carried over.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plranking

class PLRankingTeamInfoModel(
  val teamCode: String = "",
  val teamName: String = "",
  val teamAbbreviatedName: String = "",
  val shortAbbreviatedName: String = ""
) {
  companion object {
    fun mapFrom(entity: PLRankingTeamInfo): PLRankingTeamInfoModel {
      return PLRankingTeamInfoModel(
          teamCode = entity.teamCode ?: "",
          teamName = entity.teamName ?: "",
          teamAbbreviatedName = entity.teamAbbreviatedName ?: "",
          shortAbbreviatedName = entity.shortAbbreviatedName ?: ""
      )
    }
  }
}
