/*
 * Response type with no fields of its own; only the code inherited from ResultBase is mapped.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.token

import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class DeleteAccessTokenResult : ResultBase()
