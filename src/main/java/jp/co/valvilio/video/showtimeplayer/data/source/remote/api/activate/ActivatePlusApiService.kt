/*
 * Declares one Retrofit form POST to app_auth/activate_plus.json that sends account credentials
 * and device details, and returns the parsed ActivatePlusResponse inside a Deferred Response.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.activate

import jp.co.valvilio.video.showtimeplayer.data.model.activate.ActivatePlusResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import kotlinx.coroutines.Deferred

/**
 * Unlike the other services here, every field is non-null, so each of the seven values is always
 * sent in the form body.
 */
interface ActivatePlusApiService {

    /**
     * Activate PLUS service
     */
    @FormUrlEncoded
    @POST("app_auth/activate_plus.json")
    fun activatePlus(
        @Field("id") id: String,
        @Field("password") password: String,
        @Field("device_name") deviceName: String,
        @Field("device_id") deviceId: String,
        @Field("entry") entry: String,
        @Field("pay_type") payType: String,
        @Field("Ra") ra: String,
    ): Deferred<Response<ActivatePlusResponse>>

}
