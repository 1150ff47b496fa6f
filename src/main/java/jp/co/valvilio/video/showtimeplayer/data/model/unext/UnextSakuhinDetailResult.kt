/*
 * Holds the detail response for one item, mapping each JSON key named in @Json onto a nullable
 * property. Every property has a default (an empty string, an empty list, or a bare Any for the
 * cast and staff value), so keys missing from the JSON keep that default, while a key sent as JSON
 * null still yields null. The code value comes from ResultBase and is set by the adapter after
 * construction.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * With generateAdapter set, Moshi finds UnextSakuhinDetailResultJsonAdapter by name; the
 * constructor parameter order here must stay in step with that adapter's reflective lookup.
 */
@JsonClass(generateAdapter = true)
class UnextSakuhinDetailResult(
    @Json(name = "catch_copy") val catchCopy: String? = "",
    @Json(name = "comment_long") val commentLong: String? = "",
    @Json(name = "comment_short") val commentShort: String? = "",
    @Json(name = "copyright") val copyright: String? = "",
    @Json(name = "created_country") val createdCountry: String? = "",
    @Json(name = "created_year") val createYear: String? = "",
    @Json(name = "episode_count") val episodeCount: String? = "",
    @Json(name = "episode_list") val episodeList: List<EpisodeListItem>? = emptyList(),
    @Json(name = "image_url_thumb") val imageUrlThumb: String? = "",
    @Json(name = "image_url_jacket_s") val imageUrlJacketS: String? = "",
    @Json(name = "image_url_jacket_l") val imageUrlJacketL: String? = "",
    @Json(name = "length") val length: String? = "",
    @Json(name = "name") val name: String? = "",
    @Json(name = "rating_type") val ratingType: String? = "",
    @Json(name = "relation_content_list") val relationContentList: List<RelationContentListItem>? = emptyList(),
    @Json(name = "resolution") val resolution: String? = "",
    @Json(name = "cast_staff_list") val castStaffList: Any? = Any() ,
    @Json(name = "series_code") val seriesCode: String? = "",
    @Json(name = "show_started_at") val showStartedAt: String? = "",
    @Json(name = "show_ended_at") val showEndedAt: String? = ""

) : ResultBase()
