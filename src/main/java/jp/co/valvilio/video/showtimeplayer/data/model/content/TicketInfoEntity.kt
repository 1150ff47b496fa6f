/*
 * Holds a ticket flag and a URL, which default to false and "" when the JSON omits them.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TicketInfoEntity(
  @Json(name = "is_rakuten_ticket_content")
  val isRakutenTicketContent: Boolean = false,

  @Json(name = "url")
  val url: String = ""
)
