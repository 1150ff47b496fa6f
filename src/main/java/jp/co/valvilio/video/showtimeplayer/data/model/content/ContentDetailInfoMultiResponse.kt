/*
 * Wraps a ContentDetailInfoMulti as the required result of a ResponseBase, read from the JSON key
 * "result".
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
data class ContentDetailInfoMultiResponse(
    @Json(name = "result")
    override val result: ContentDetailInfoMulti
) : ResponseBase()
