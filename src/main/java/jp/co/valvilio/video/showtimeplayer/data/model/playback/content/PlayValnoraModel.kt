/*
 * Holds five string fields read from a JSON object, each defaulting to an empty string when
 * absent; the JSON key username fills userName.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayValnoraModel(

    @Json(name = "accountCode")
    val accountCode: String = "",

    @Json(name = "url")
    val url: String = "",

    @Json(name = "username")
    val userName: String = "",

    @Json(name = "transaction")
    val transaction: String = "",

    @Json(name = "device")
    val device: String = "",
)
