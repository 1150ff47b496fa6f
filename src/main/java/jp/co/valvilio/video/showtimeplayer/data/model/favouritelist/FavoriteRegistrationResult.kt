/*
 * Response model for a favourite registration call: a single add_flag string, defaulting to empty,
 * on top of ResultBaseObjectDescription.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.favouritelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseObjectDescription

@JsonClass(generateAdapter = true)
class FavoriteRegistrationResult(
    @Json(name = "add_flag")
    val addFlag: String = ""
) : ResultBaseObjectDescription()
