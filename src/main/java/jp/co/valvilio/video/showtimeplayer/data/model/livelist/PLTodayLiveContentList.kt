/*
 * Wraps the PLTodayLiveContentListItem entries found under the JSON key "content", defaulting to
 * an empty list.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PLTodayLiveContentList(
  @Json(name = "content")
  val contentList: List<PLTodayLiveContentListItem> = emptyList()
)
