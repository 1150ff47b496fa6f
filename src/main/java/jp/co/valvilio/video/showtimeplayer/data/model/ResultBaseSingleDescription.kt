/*
 * Adds one optional Description under key description, null by default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model

import com.squareup.moshi.Json

abstract class ResultBaseSingleDescription(
  @Json(name = "description") var description: Description? = null
) : ResultBase()
