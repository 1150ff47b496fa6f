/*
 * Declares the Retrofit GET for the user info endpoint, returned as a Deferred Response.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.userinfo

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.Response

interface UserInfoApiService {
    @GET("app_auth/user_info.json")
    fun fetchUserInfo(): Deferred<Response<GetUerInfoResponse>>
}
