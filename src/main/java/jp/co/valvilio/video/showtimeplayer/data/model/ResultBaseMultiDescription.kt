/*
 * Adds a nullable list of Description under key description, empty by default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model

import com.squareup.moshi.Json

abstract class ResultBaseMultiDescription(
  @Json(name = "description") var description: List<Description>? = listOf()
) : ResultBase()
