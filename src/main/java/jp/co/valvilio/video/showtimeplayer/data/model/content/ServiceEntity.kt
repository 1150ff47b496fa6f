/*
 * Holds a service record with an optional id, name and code, plus a link URL that defaults to an
 * empty string.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceEntity constructor(

    @Json(name="id")
    val id: Int? = null,
    @Json(name="name")
    val name: String? = null,
    @Json(name="code")
    val code: String? = null,
    @Json(name="link_url")
    val linkUrl: String = ""
)
