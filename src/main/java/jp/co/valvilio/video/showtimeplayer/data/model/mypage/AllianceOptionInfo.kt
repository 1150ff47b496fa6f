/*
 * Holds one extra service entry read from JSON, each field a nullable string mapped from a
 * snake_case key. AllianceOptionInfoJsonAdapter reads and writes it, and MyPageResult carries a
 * list of these entries.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.mypage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each empty string default applies only when its key is absent from the JSON; a key present with
 * JSON null leaves the property null.
 */
@JsonClass(generateAdapter = true)
data class AllianceOptionInfo(
    @Json(name = "started_at")
    val startedAt: String? = "",
    @Json(name = "ended_at")
    val endedAt: String? = "",
    @Json(name = "extra_service_name")
    val extraServiceName: String? = "",
    @Json(name = "extra_service_long_name")
    val extraServiceLongName: String? = "",
    @Json(name = "extra_service_discription")
    val extraServiceDescription: String? = "",
    @Json(name = "extra_service_free_trial_day")
    val extraServiceFreeTrialDay: String? = "",
    @Json(name = "expire_rest")
    val expireRest: String? = "",
    @Json(name = "content_id")
    val contentId: String? = "",
    @Json(name = "content_name")
    val contentName: String? = "",
    @Json(name = "image_url_thumb")
    val imageUrlThumb: String? = "",
    @Json(name = "image_url_jacket_h_l")
    val imageUrlJacketHL: String? = "",
)
