/*
 * Has no fields of its own; only the inherited ResultBase code is parsed.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.token

import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class TokenStatusResult : ResultBase()
