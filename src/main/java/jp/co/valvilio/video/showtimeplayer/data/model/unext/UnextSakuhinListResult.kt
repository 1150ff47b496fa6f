/*
 * Carries the JSON shape of the list response; count, max_count and page arrive as strings and are
 * turned into Ints by UnextSakuhinListModel.mapFrom.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * Keys missing from the JSON keep an empty string or an empty list, while an explicit JSON null
 * gives null.
 */
@JsonClass(generateAdapter = true)
class UnextSakuhinListResult(
    @Json(name = "count") val count: String? = "",
    @Json(name = "max_count") val maxCount: String? = "",
    @Json(name = "page") val page: String? = "",
    @Json(name = "content_list") val contentList: List<SakuhinContentListItem>? = emptyList()
) : ResultBase()
