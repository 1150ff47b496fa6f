/*
 * Maps one episode entry of a JSON payload to a data class whose nullable properties default to an
 * empty string, or to an empty list for movieSource; EpisodeListItemJsonAdapter converts it to and
 * from JSON.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key that is absent keeps its default, but a key sent as JSON null yields null, so callers must
 * handle both.
 */
@JsonClass(generateAdapter = true)
data class EpisodeListItem(
    @Json(name = "code")
    val code: String? = "",
    @Json(name = "display_no")
    val displayNo: String? = "",
    @Json(name = "image_url_thumb")
    val imageUrlThumb: String? = "",
    @Json(name = "introduction")
    val introduction: String? = "",
    @Json(name = "length")
    val length: String? = "",
    @Json(name = "movie_source")
    val movieSource: List<MoveSourceListItem>? = emptyList(),
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "no")
    val no: String? = "",
    @Json(name = "sakuhin_code")
    val sakuhinCode: String? = "",
    @Json(name = "sakuhin_name")
    val sakuhinName: String? = "",
    @Json(name = "sale_start_date")
    val saleStartDate: String? = "",
    @Json(name = "sale_end_date")
    val saleEndDate: String? = "",
    @Json(name = "show_started_at")
    val showStartedAt: String? = "",
    @Json(name = "show_ended_at")
    val showEndedAt: String? = ""
)
