/*
 * Abstract base for results that carry a mutable code string, empty by default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model

import com.squareup.moshi.Json

abstract class ResultBase(
  @Json(name = "code") var code: String = ""
)
