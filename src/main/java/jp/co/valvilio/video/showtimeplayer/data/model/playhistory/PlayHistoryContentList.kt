/*
 * Wraps a single PlayHistoryContent under the key content; there is no default, so the key is
 * required.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playhistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlayHistoryContentList(
    @Json(name = "content") val content: PlayHistoryContent
)
