/*
 * Adds an untyped description value, which defaults to a new plain Any.
 */
package jp.co.valvilio.video.showtimeplayer.data.model

import com.squareup.moshi.Json

abstract class ResultBaseObjectDescription(
  @Json(name = "description") var description: Any? = Any()
) : ResultBase()
