/*
 * Holds one season's start and end year strings, each empty when absent from JSON.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PLScheduleSeasonListItem(
    @Json(name = "start_year") val startYear: String = "",
    @Json(name = "end_year") val endYear: String = ""
)
