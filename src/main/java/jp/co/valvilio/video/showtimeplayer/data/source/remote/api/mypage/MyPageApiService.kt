/*
 * Declares a GET on member/mobile_menu.json with device_id and point_flag sent as query
 * parameters, yielding the HTTP Response around a MyPageResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.mypage

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response

interface MyPageApiService {

    @GET("member/mobile_menu.json")
    fun getMobileMenu(@Query("device_id") deviceId: String, @Query("point_flag") pointFlag: String): Deferred<Response<MyPageResponse>>
}
