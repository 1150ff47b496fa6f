/*
 * Holds the room_id read from JSON; it is null when absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveSendbird(
    @Json(name = "room_id")
    val roomId: String? = null
)
