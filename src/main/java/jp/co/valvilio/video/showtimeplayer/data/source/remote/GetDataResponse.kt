/*
 * Wraps one payload of type T under the JSON key "data" and takes code, serverTime and status from
 * ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
data class GetDataResponse<T>(
    @Json(name = "data")
    val data: T
) : ResponseBase()
