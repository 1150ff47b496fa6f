/*
 * Holds the parsed daily schedule body; result is required at construction, and code, serverTime
 * and status come from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleDayResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class PLScheduleDayResponse(
    @Json(name = "result") override val result: PLScheduleDayResult
) : ResponseBase() {

    /**
     * Returns the same object as result; the adapter's toJson reads it.
     */
    val scheduleDayResult: PLScheduleDayResult
        get() = result
}
