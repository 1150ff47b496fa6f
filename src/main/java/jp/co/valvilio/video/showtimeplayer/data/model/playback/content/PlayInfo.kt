/*
 * Holds the playback info response that Moshi decodes, as a ResultBase subclass. Every property
 * has a default, so a missing key becomes an empty list, a default-constructed model, zero, "0" or
 * null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
data class PlayInfo(
    @Json(name = "bitrates") @Deprecated("It might not be used anymore. Use paths.bitrates")
    val bitrates: List<ContentBitrate> = listOf(),
    @Json(name = "paths")
    val paths: List<ContentPath> = listOf(),
    @Json(name = "content_info")
    val contentInfo: ContentInfoModel = ContentInfoModel(),
    @Json(name = "content_relation_info")
    val contentRelationInfo: List<ContentRelationInfo> = listOf(),
    @Json(name = "polling_time")
    val pollingTime: Int = 0,
    @Json(name = "resume")
    val resume: ResumeModel = ResumeModel(),
    @Json(name = "single-session")
    val singleSession: SingleSession = SingleSession(),
    @Json(name = "ad_info")
    val adsInfo: AdInfo = AdInfo(),
    @Json(name = "is_vip")
    val isVip: String = "0",
    @Json(name = "mno_user_flag")
    val mnoUserFlag: String? = null,
    @Json(name = "is_attribute_nba_adapted")
    val isAttributeNbaAdapted: Boolean = false,
    @Json(name = "valnora")
    val valnora: PlayValnoraModel = PlayValnoraModel(),
    @Json(name = "lang") @Deprecated("It might not be used anymore.")
    val lang: Int? = 0,
    @Json(name = "bitrate_filter") @Deprecated("It might not be used anymore.")
    val bitrateFilter: String = "",
) : ResultBase()
