/*
 * Describes the JSON body of the play-info response for Moshi, which builds this class's adapter
 * at compile time. Each property is bound to an explicit key, and scalar values stay strings for
 * UnextPlayInfoModel.mapFrom to parse.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * Defaults apply only when a key is absent, and a JSON null still gives null for nullable
 * properties, so the model falls back again. chromecast is non-nullable, so a null there fails
 * parsing.
 */
@JsonClass(generateAdapter = true)
class UnextPlayInfoResult(
    @Json(name = "attribute") val attribute: String? = "",
    @Json(name = "comment_short") val commentShort: String? = "",
    @Json(name = "copyright") val copyright: String? = "",
    @Json(name = "image_url") val imageUrl: String? = "",
    @Json(name = "license") val license: License? = License(),
    @Json(name = "log_report") val logReport: LogReport? = LogReport(),
    @Json(name = "paths") val paths: List<PathListItem>? = listOf(),
    @Json(name = "chromecast") val chromecast: PlayChromeCast = PlayChromeCast(),
    @Json(name = "resume") val resume: ResumeInfo? = ResumeInfo(),
    @Json(name = "return_url") val returnUrl: String? = "",
    @Json(name = "single-session") val singleSession: SingleSession? = SingleSession(),
    @Json(name = "title") val title: String? = "",
    @Json(name = "type") val type: String? = "",
    @Json(name = "unext_id") val unextId: String? = "",
    @Json(name = "adult_flg") val adultFlag: String? = ""
) : ResultBase()
