package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.SingleSession

/**
 * Moshi generates the adapter at build time. Every property has a default, so a missing or omitted
 * key falls back to an empty string, false, an empty list or a default nested object instead of
 * failing the parse. Note the "single-session" key uses a hyphen, unlike the snake_case keys
 * around it, so renaming it would silently leave singleSession at its default.
 */
@JsonClass(generateAdapter = true)
data class Downloadable(
    @Json(name = "type") val type: String = "",
    @Json(name = "content_id") val contentId: String = "",
    @Json(name = "genre_id") val genreId: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "downloadables") val downloadables: List<DownloadableListModel> = emptyList(),
    @Json(name = "has_prev") val hasPrev: Boolean = false,
    @Json(name = "has_next") val hasNext: Boolean = false,
    @Json(name = "copyright") val copyright: String = "",
    @Json(name = "attribute") val attribute: String = "",
    @Json(name = "attribute_name") val attributeName: String = "",
    @Json(name = "rating_type") val ratingType: String = "",
    @Json(name = "comment_short") val commentShort: String = "",
    @Json(name = "image_url_jacket_h_l") val imageUrlJacketHL: String = "",
    @Json(name = "image_url_main") val imageUrlMain: String = "",
    @Json(name = "resume") val resume: DownloadableResumeModel = DownloadableResumeModel(),
    @Json(name = "single-session") val singleSession: SingleSession = SingleSession(),
    @Json(name = "next_content") val nextContent: DownloadableNextContent = DownloadableNextContent(),
    @Json(name = "item_id") val itemId: String = ""
)
