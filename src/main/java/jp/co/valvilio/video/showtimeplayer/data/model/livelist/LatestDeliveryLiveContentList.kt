/*
 * Moshi-decoded wrapper for the JSON "content" array; if that key is missing, contentList is
 * empty.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LatestDeliveryLiveContentList(
    @Json(name = "content") val contentList: List<LatestDeliveryLiveContentListItem> = emptyList()
)
