/*
 * Models a JSON object with filter_name, filter_disp_name and value keys, where every property is
 * nullable and defaults to null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveBitrate(
    @Json(name = "filter_name") val filterName: String? = null,
    @Json(name = "filter_disp_name") val filterDisplayName: String? = null,
    @Json(name = "value") val value: Int? = null
)
