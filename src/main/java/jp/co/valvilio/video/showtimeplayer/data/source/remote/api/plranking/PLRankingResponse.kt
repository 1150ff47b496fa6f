/*
 * Holds the parsed ranking body; the JSON result object is the required constructor value, while
 * code, serverTime and status are inherited from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plranking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class PLRankingResponse(
    @Json(name = "result") override val result: PLRankingResult
) : ResponseBase() {

    /**
     * Returns the same object as result; the adapter's toJson reads it.
     */
    val rankingResult: PLRankingResult
        get() = result
}
