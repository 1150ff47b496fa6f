/*
 * Moshi model whose content array becomes contentList, which is empty when the array is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LiveContentList(
    @param:Json(name = "content") val contentList: List<LiveContentListItem> = emptyList()
)
