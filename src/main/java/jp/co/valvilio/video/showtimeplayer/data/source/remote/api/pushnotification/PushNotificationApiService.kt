package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pushnotification

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import kotlinx.coroutines.Deferred

/**
 * Each call posts a form-encoded body, and every field is required; the result is wrapped in Deferred
 * and not run here.
 */
interface PushNotificationApiService {
    @FormUrlEncoded
    @POST("firebase/registration_token.json")
    fun registerFcmToken(
        @Field("device_id") _device_id: String,
        @Field("firebase_registration_token") _firebase_registration_token: String,
        @Field("refresh_token") _refresh_token: String
    ): Deferred<Response<RegisterFCMTokenResponse>>
}
