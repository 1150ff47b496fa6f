/*
 * Adds a description key that holds a nullable string, null by default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model

import com.squareup.moshi.Json

abstract class ResultBaseSingleStringDescription(
  @Json(name = "description") var description: String? = null
) : ResultBase()
