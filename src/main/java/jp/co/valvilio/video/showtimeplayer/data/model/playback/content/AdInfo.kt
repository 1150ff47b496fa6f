/*
 * Holds an ad description decoded from JSON by Moshi; each property maps to one snake_case key,
 * and every property has a default, so a missing key still yields an object.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdInfo(
    @Json(name = "type") val type: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "timeout") val timeout: String = "",
    @Json(name = "ssai_allow_flag") val ssaiAllowFlag: String = "",
    @Json(name = "asset_key_aes") val assetKeyAes: String? = null,
    @Json(name = "asset_key_nodrm") val assetNeyNoDrm: String? = null,
    @Json(name = "asset_key_fairplay") val assetKeyFairplay: String = "",
    @Json(name = "game_id") val gameId: String = "",
)
