/*
 * Declares a Retrofit call that POSTs a form-encoded refresh token to oauth/pairing.json and
 * returns a Deferred HTTP response to await for the delete-pairing result.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pairing

import jp.co.valvilio.video.showtimeplayer.data.model.pairing.DeletePairingResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.Response
import kotlinx.coroutines.Deferred

interface PairingApiService {
    @FormUrlEncoded
    @POST("oauth/pairing.json")
    fun deletePairing(
        @Field("refresh_token") refreshToken: String?
    ): Deferred<Response<DeletePairingResponse>>
}
