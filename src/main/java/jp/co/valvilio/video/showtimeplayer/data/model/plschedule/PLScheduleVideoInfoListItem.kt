/*
 * Holds four video ids of a schedule entry; each defaults to an empty string when its snake_case
 * JSON key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PLScheduleVideoInfoListItem(
  @Json(name = "live_id")
  val liveId: String = "",
  @Json(name = "vod_id")
  val vodId: String = "",
  @Json(name = "digest_id")
  val digestId: String = "",
  @Json(name = "hero_interview_id")
  val heroInterviewId: String = "",
)
