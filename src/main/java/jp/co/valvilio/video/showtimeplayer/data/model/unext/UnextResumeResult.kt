/*
 * Declares the resume response, whose available field is read from the "available" JSON key
 * through a Moshi-generated adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class UnextResumeResult(@Json(name = "available") val available: String? = ""): ResultBase()
