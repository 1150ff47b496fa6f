/*
 * Moshi decoding target for a search response, mapping snake_case keys onto nullable fields that
 * UnextSearchModel.mapFrom later converts.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * The defaults apply only when a key is absent; an explicit JSON null is stored as null.
 */
@JsonClass(generateAdapter = true)
class UnextSearchResult(
    @Json(name = "search_keyword") val searchKeyword: String? = "",
    @Json(name = "count") val count: String? = "",
    @Json(name = "max_count") val maxCount: String? = "",
    @Json(name = "page") val page: String? = "",
    @Json(name = "content_list") val contentList: List<SearchContentListItem>? = emptyList()
) : ResultBase()
