/*
 * Moshi model for the token deletion reply, typing only the required result; code, serverTime and
 * status are inherited and filled by the adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.token.DeleteAccessTokenResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class DeleteAccessTokenResponse(
    @Json(name = "result") override val result: DeleteAccessTokenResult
) : ResponseBase()
