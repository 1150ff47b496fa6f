/*
 * Models one live polling response as Moshi-mapped properties: live status and start and end
 * times, whether repeats and VOD exist and when they run, a progress number, the polling interval,
 * the notices and the server's "now". Every property is nullable and defaults to null, so any key
 * missing from the JSON leaves that property null instead of failing, and callers must null-check
 * each one. Times are kept as unparsed strings. The inherited code value is not a constructor
 * parameter; NewLivePollingInfoResultJsonAdapter assigns it after building the object.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class NewLivePollingInfoResult(

    @Json(name = "live_status")
    val liveStatus: String? = null,

    @Json(name = "live_started_at")
    val liveStartedAt: String? = null,

    @Json(name = "disp_live_started_at")
    val displayLiveStartedAt: String? = null,

    @Json(name = "has_repeat_in_live")
    val hasRepeatInLive: Boolean? = null,

    @Json(name = "disp_repeat_started_at_in_live")
    val displayRepeatStartedAtInLive: String? = null,

    @Json(name = "live_ended_at")
    val liveEndedAt: String? = null,

    @Json(name = "has_repeat_live")
    val hasRepeatLive: Boolean? = null,

    @Json(name = "live_repeat_started_at")
    val liveRepeatStartedAt: String? = null,

    @Json(name = "live_repeat_schedules")
    val liveRepeatSchedules: List<NewLiveRepeatSchedulesItem?>? = null,

    @Json(name = "has_immediate_vod")
    val hasImmediateVod: Boolean? = null,

    @Json(name = "immediate_vod_started_at")
    val immediateVodStartedAt: String? = null,

    @Json(name = "immediate_vod_ended_at")
    val immediateVodEndedAt: String? = null,

    @Json(name = "has_vod")
    val hasVod: Boolean? = null,

    @Json(name = "vod_started_at")
    val vodStartedAt: String? = null,

    @Json(name = "vod_ended_at")
    val vodEndedAt: String? = null,

    @Json(name = "progress")
    val progress: Int? = null,

    @Json(name = "polling_time")
    val pollingTime: Int? = null,

    @Json(name = "urgent_notice")
    val urgentNotice: NewLiveUrgentNotice? = null,

    @Json(name = "normal_notices")
    val normalNotices: List<NewLiveNormalNoticesItem?>? = null,

    @Json(name = "now")
    val now: String? = null

    ) : ResultBase()
