/*
 * Holds the play-history list reply, overriding the base result with a typed PlayHistoryResult
 * parsed from the JSON key result.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.PlayHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class GetPlayHistoryListResponse(
    @Json(name = "result")
    override val result: PlayHistoryResult
) : ResponseBase()
