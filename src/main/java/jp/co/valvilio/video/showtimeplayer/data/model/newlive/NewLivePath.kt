/*
 * Holds one stream entry from the play-info JSON: the item it belongs to, a platform type,
 * bitrates, several path strings, resolution and attribute values, and four NewLiveLicense slots.
 * Every property is nullable and defaults to null, so a key that is absent or JSON null leaves its
 * property null; NewLivePathJsonAdapter maps each property to the snake_case key named in its
 * @Json annotation.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi resolves this type to the adapter class
 * NewLivePathJsonAdapter instead of reading it by reflection.
 */
@JsonClass(generateAdapter = true)
class NewLivePath(
    @Json(name = "item_id")
    val itemId: Int? = null,
    @Json(name = "item_type")
    val itemType: Int? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "platform_type")
    val platformType: String? = null,
    @Json(name = "bitrates")
    val bitrates: List<NewLiveBitrate>? = null,
    @Json(name = "path")
    val path: String? = null,
    @Json(name = "path_ss")
    val pathSs: String? = null,
    @Json(name = "path_hls")
    val pathHls: String? = null,
    @Json(name = "path_hls_aes")
    val pathHlsAes: String? = null,
    @Json(name = "path_dash")
    val pathDash: String? = null,
    @Json(name = "resolution")
    val resolution: Int? = null,
    @Json(name = "attribute")
    val attribute: Int? = null,
    @Json(name = "attribute_name")
    val attributeName: String? = null,
    @Json(name = "replace_target_filter_name")
    val replaceTargetFilterName: String? = null,
    @Json(name = "playready")
    val playready: NewLiveLicense? = null,
    @Json(name = "fairplay")
    val fairplay: NewLiveLicense? = null,
    @Json(name = "widevine")
    val widevine: NewLiveLicense? = null,
    @Json(name = "aes")
    val aes: NewLiveLicense? = null,
)
