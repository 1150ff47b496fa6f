/*
 * Holds one page of the bookmark list response: offset, count and max_count as strings plus the
 * items. Each has a default for a missing key, and the result code comes from ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.favouritelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class FavoriteListResult(
    @Json(name = "offset")
    val offset: String = "",
    @Json(name = "count")
    val count: String = "",
    @Json(name = "max_count")
    val maxCount: String = "",
    @Json(name = "bookmark_list")
    val favouriteList: List<FavoriteListItem> = emptyList()
) : ResultBase()
