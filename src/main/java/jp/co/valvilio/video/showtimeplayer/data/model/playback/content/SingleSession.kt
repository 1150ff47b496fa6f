package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.util.extension.isBlankString

@JsonClass(generateAdapter = true)
data class SingleSession(
    @Json(name = "enabled")
    val enabled: Any = Any(),

    @Json(name = "token")
    val token: String = ""
) {
    /**
     * enabled is read as Any because it may arrive as a boolean, a number or a string.
     */
    val isEnabled: Boolean
        get() = with(enabled.toString()) {
            // Only the text "true" or "1" counts, or a number decoded as 1.0; anything else
            // yields false.
            !isBlankString() && (equals("true") || equals("1") || equals("1.0"))
        }

    override fun toString(): String = "PlaySessionModel [enabled=$enabled, token=$token]"
}
