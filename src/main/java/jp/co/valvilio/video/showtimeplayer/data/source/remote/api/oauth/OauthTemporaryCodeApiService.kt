/*
 * Declares the Retrofit GET call for an OAuth temporary code, returned as a Deferred wrapping the
 * HTTP Response.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.oauth

import retrofit2.http.GET
import retrofit2.Response
import kotlinx.coroutines.Deferred

interface OauthTemporaryCodeApiService {
    @GET("oauth/temporary_code.json")
    fun fetchTemporaryCode(): Deferred<Response<OauthTemporaryCodeResponse>>
}
