/*
 * Holds the parsed yearly schedule body that fetchScheduleYear returns; result is required, and
 * code, serverTime and status come from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleYearResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class PLScheduleYearResponse(
    @Json(name = "result") override val result: PLScheduleYearResult
) : ResponseBase() {

    /**
     * Returns the same object as result.
     */
    val scheduleYearResult: PLScheduleYearResult
        get() = result
}
