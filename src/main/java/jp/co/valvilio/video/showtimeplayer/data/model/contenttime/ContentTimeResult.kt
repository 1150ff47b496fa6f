/*
 * Decoded shape of a content-time reply for Moshi: each property maps to a snake_case JSON key and
 * defaults to an empty string when that key is absent, while code comes from ResultBase and is set
 * afterwards by the generated adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.contenttime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class ContentTimeResult(
    @Json(name = "time") val time: String = "",
    @Json(name = "android_version_code") val androidVersionCode: String = "",
    @Deprecated("No more used.")
    @Json(name = "ios_version_code") val iosVersionCode: String = "",
    @Deprecated("No more used.")
    @Json(name = "tvos_version_code") val tvosVersionCode: String = "",
    @Deprecated("No more used.")
    @Json(name = "moverio_version_code") val moverioVersionCode: String = "",
    @Deprecated("No more used.")
    @Json(name = "is_mobile_notify_brand_change") val isMobileNotifyBrandChange: String = "",
) : ResultBase()
