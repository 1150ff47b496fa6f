/*
 * Holds one team entry parsed from JSON, with all four names optional and null when absent; its
 * adapter reads and writes the inherited code property separately.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plranking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class PLRankingTeamInfo(
  @Json(name = "team_code")
  val teamCode: String? = null,
  @Json(name = "team_name")
  val teamName: String? = null,
  @Json(name = "team_abbreviated_name")
  val teamAbbreviatedName: String? = null,
  @Json(name = "short_abbreviated_name")
  val shortAbbreviatedName: String? = null
) : ResultBase()
