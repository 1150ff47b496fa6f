/*
 * One entry of the live_repeat_schedules list: start, display start and end times, each a
 * nullable, unparsed string.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveRepeatSchedulesItem(

    @Json(name = "started_at")
    val startedAt: String? = null,

    @Json(name = "disp_started_at")
    val displayStartedAt: String? = null,

    @Json(name = "ended_at")
    val endedAt: String? = null

)
