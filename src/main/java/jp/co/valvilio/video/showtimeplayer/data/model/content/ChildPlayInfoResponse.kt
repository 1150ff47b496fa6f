/*
 * Wraps a ChildPlayInfo as the required result of a ResponseBase, with a Moshi-generated adapter
 * requested for it.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
data class ChildPlayInfoResponse(
    @Json(name = "result")
    override val result: ChildPlayInfo) :
    ResponseBase()
