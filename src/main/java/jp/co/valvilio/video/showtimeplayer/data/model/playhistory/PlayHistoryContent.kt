/*
 * One play-history entry, with each property mapped to an explicit snake_case JSON key and every
 * value a string.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playhistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so the adapter can build an entry from partial JSON; only
 * newLiveFlag may be null.
 */
@JsonClass(generateAdapter = true)
class PlayHistoryContent(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "image_url_thumb")
    val imageUrlThumb: String = "",
    @Json(name = "link_url")
    val linkUrl: String = "",
    @Json(name = "name_title")
    val nameTitle: String = "",
    @Json(name = "rating_type")
    val ratingType: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "progress")
    val progress: String = "",
    @Json(name = "new_live_flag")
    val newLiveFlag: String? = ""
)
