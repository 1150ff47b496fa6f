/*
 * Paged play-history response that adds counts, an offset and wrapped entries to ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playhistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * Every field has a default, so absent keys leave zero or an empty list.
 */
@JsonClass(generateAdapter = true)
class PlayHistoryResult(
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "max_count")
    val maxCount: Int = 0,
    @Json(name = "offset")
    val offset: Int = 0,
    @Json(name = "content_list")
    val contentList: List<PlayHistoryContentList> = emptyList(),
) : ResultBase()
