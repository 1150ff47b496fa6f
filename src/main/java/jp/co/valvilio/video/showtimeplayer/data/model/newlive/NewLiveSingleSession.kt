/*
 * Holds a session flag and a token read from JSON; each is null when its key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveSingleSession(
    @Json(name = "enabled")
    val enabled: Boolean? = null,

    @Json(name = "token")
    val token: String? = null
)
