/*
 * Holds the parsed monthly schedule body; result is required at construction, and the other
 * envelope fields are inherited from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleMonthResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class PLScheduleMonthResponse(
    @Json(name = "result") override val result: PLScheduleMonthResult
) : ResponseBase() {

    /**
     * Returns the same object as result; the adapter's toJson uses it.
     */
    val scheduleMonthResult: PLScheduleMonthResult
        get() = result
}
