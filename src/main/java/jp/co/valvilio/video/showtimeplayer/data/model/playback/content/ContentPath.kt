/*
 * Holds one content item decoded by Moshi from JSON, with separate stream paths for the ss, HLS
 * and DASH formats, Widevine, FairPlay and AES sub-objects, and bitrate and audio track lists.
 * Deprecated keys are still read next to the fields that replace them, such as item_type beside
 * type.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter falls back to the constructor defaults when a key is absent. Missing
 * strings become empty, missing bitrates an empty list, and missing widevine and fairplay objects
 * default instances. The nullable fields, such as path_hls_aes, aes and audio_tracks, stay null.
 */
@JsonClass(generateAdapter = true)
data class ContentPath(
    @Json(name = "item_id") val itemId: String = "",
    @Json(name = "item_type") @Deprecated("use type field.") val itemType: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "platform_type") val platformType: String? = null,
    @Json(name = "path") @Deprecated("use path_ss, path_hls, or path_dash field. To be removed") val path: String? = null,
    @Json(name = "path_ss") val pathSs: String = "",
    @Json(name = "path_hls") val pathHls: String = "",
    @Json(name = "path_hls_aes") val pathHlsAes: String? = null,
    @Json(name = "path_dash") val pathDash: String = "",
    @Json(name = "resolution") val resolution: String = "",
    @Json(name = "attribute") val attribute: String = "",
    @Json(name = "attribute_name") val attributeName: String = "",
    @Json(name = "replace_target_filter_name") val replaceTargetFilterName: String = "",
    @Json(name = "hash_for_web") @Deprecated("This value is for web only.") val hashForWeb: String? = null,
    @Json(name = "ams_token") @Deprecated("use a value under the list of widevine instance or list of fairplay  instance instead. To be removed") val amsToken: String? = null,
    @Json(name = "license_url") @Deprecated("use a value under the list of widevine instance or list of fairplay  instance instead.") val licenseUrl: String? = null,
    @Json(name = "widevine") val wideVineModel: WideVineModel = WideVineModel(),
    @Json(name = "fairplay") val fairPlayModel: FairPlayModel = FairPlayModel(),
    @Json(name = "aes") val aesModel: AesModel? = null,
    @Json(name = "bitrates") val bitrates: List<ContentBitrate> = emptyList(),
    @Json(name = "bitrates_cache") val bitrateCache: Boolean = false,
    @Json(name = "audio_tracks") val audioTracks: List<AudioTrack>? = null
)
