/*
 * Retrofit interface for the token endpoint. A form-encoded POST requests or refreshes a token and
 * returns a Call that the caller must execute. A DELETE returns a Deferred, which only works with
 * a coroutine call adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.DELETE

import retrofit2.Call
import retrofit2.Response

import kotlinx.coroutines.Deferred

/**
 * API to get/delete user authentication access token
 */
interface AccessTokenApiService {

    // get or refresh access_token
    @FormUrlEncoded
    @POST("oauth/token.json")
    fun requestAccessToken(
        @Field("grant_type") type: String,
        @Field("refresh_token") refreshToken: String
    ): Call<GetAccessTokenResponse>

    /**
     * The token goes in the query string, not in a form body.
     */
    @Deprecated("This api seems not working correctly")
    @DELETE("oauth/token.json")
    fun deleteAccessToken(
        @Query("access_token") token: String
    ): Deferred<Response<DeleteAccessTokenResponse>>
}
