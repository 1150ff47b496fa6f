/*
 * A POST with no body or parameters whose token status reply is returned as a Deferred for the
 * caller to await.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token

import retrofit2.http.POST

import retrofit2.Response

import kotlinx.coroutines.Deferred

/**
 * API to check token status(validity etc...)
 */
interface TokenStatusApiService {

    @POST("oauth/token_status.json")
    fun getTokenStatus(): Deferred<Response<TokenStatusResponse>>
}
