/*
 * Holds the play-info response body. It has optional nested objects for sendbird, single session,
 * resume, valnora and content info, a pollingTime number, liveStatus and mnoUserFlag strings, and
 * a list of NewLivePath entries. Every property defaults to null, and the class extends
 * ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * Moshi decodes each snake_case key into its property through the adapter this annotation
 * requests; the paths elements go through NewLivePathJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class NewLivePlayInfoResult(
    @Json(name = "sendbird")
    val sendbird: NewLiveSendbird? = null,
    @Json(name = "single_session")
    val singleSession: NewLiveSingleSession? = null,
    @Json(name = "polling_time")
    val pollingTime: Int? = null,
    @Json(name = "resume")
    val resume: NewLiveResume? = null,
    @Json(name = "live_status")
    val liveStatus: String? = null,
    @Json(name = "mno_user_flag")
    val mnoUserFlag: String? = null,
    @Json(name = "valnora")
    val valnora: NewLiveValnora? = null,
    @Json(name = "paths")
    val paths: List<NewLivePath>? = null,
    @Json(name = "content_info")
    val contentInfo: NewLiveContentInfo? = null,
) : ResultBase()
