/*
 * Holds one page of child content results: an offset, a count and a max_count, plus a
 * content_list.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * Every field has a default, zero or empty, so absent keys still parse. isPremium is deprecated
 * but still reads is_premium.
 */
@JsonClass(generateAdapter = true)
data class ChildPlayInfo(
    @param:Json(name = "offset")
    val offset: Int = 0,
    @param:Json(name = "count")
    val count: Int = 0,
    @param:Json(name = "max_count")
    val maxCount: Int = 0,
    @param:Json(name = "is_premium")
    @Deprecated("No more used.")
    val isPremium: String = "",
    @param:Json(name = "content_list")
    val contentList: List<ChildContentInfoEntity> = emptyList()
) : ResultBase()
