/*
 * Holds one pre-match record as twelve optional strings, each bound by @Json to its snake_case
 * key. Because every property defaults to null, an object that omits any key still builds, and
 * @JsonClass(generateAdapter = true) pairs the class with PLPreMatchRecordJsonAdapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PLPreMatchRecord(
    @Json(name = "win") val win: String? = null,
    @Json(name = "lose") val lose: String? = null,
    @Json(name = "draw") val draw: String? = null,
    @Json(name = "earned_run_average") val earnedRunAverage: String? = null,
    @Json(name = "batting_average") val battingAverage: String? = null,
    @Json(name = "run") val run: String? = null,
    @Json(name = "hit") val hit: String? = null,
    @Json(name = "home_run") val homeRun: String? = null,
    @Json(name = "strikeout") val strikeout: String? = null,
    @Json(name = "walk") val walk: String? = null,
    @Json(name = "league_type") val leagueType: String? = null,
    @Json(name = "rank") val rank: String? = null
)
