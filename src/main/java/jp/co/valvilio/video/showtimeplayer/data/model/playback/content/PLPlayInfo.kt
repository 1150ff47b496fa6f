/*
 * Describes a live game's play information, and Moshi generates its JSON adapter because of
 * @JsonClass(generateAdapter = true). Each @Json name maps a snake_case key to a property. Keys
 * missing from the JSON take the defaults shown: nullable fields become null and the other strings
 * become empty.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseSingleStringDescription

@JsonClass(generateAdapter = true)
data class PLPlayInfo(
    @Json(name = "display_type") val displayType: String? = null,
    @Json(name = "polling_flag") val pollingFlag: String = "",
    @Json(name = "inning_play_flag") val inningPlayFlag: String = "",
    @Json(name = "ssai_over_max_dvr_flag") val ssaiOverMaxDvrFlag: String? = null,
    @Json(name = "score_board_display_flag") val scoreBoardDisplayFlag: String = "",
    @Json(name = "game_code") val gameCode: String = "",
    @Json(name = "game_state_id") val gameStateId: String = "",
    @Json(name = "game_state_name") val gameStateName: String = "",
    @Json(name = "game_start_date") val gameStartDate: String = "",
    @Json(name = "game_start_time") val gameStartTime: String = "",
    @Json(name = "live_inning_info") val liveInningInfo: String = "",
    @Json(name = "stadium_name") val stadiumName: String = "",
    @Json(name = "home") val home: PLGameScoreModel = PLGameScoreModel(),
    @Json(name = "visitor") val visitor: PLGameScoreModel = PLGameScoreModel()
) : ResultBaseSingleStringDescription()
