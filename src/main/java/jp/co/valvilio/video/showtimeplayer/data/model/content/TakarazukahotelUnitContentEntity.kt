/*
 * Holds an id and exclusiveFlag, both optional strings that stay null when their JSON keys are
 * missing.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TakarazukahotelUnitContentEntity constructor(

    @Json(name="id")
    val id: String? = null,
    @Json(name="exclusive_flag")
    val exclusiveFlag: String? = null
)
