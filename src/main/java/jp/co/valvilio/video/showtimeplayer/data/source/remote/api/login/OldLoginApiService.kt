/*
 * Declares a form-encoded POST to app_auth/login.json that sends the id, password, device name and
 * device id. The Response wrapper gives the caller the HTTP status rather than only the parsed
 * body.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.login

import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import jp.co.valvilio.video.showtimeplayer.data.model.login.OldLoginResponse
import retrofit2.Response

interface OldLoginApiService {

    @FormUrlEncoded
    @POST("app_auth/login.json")
    fun login(@Field("id") id: String, @Field("password") password: String, @Field("device_name") deviceName: String, @Field("device_id") deviceId: String): Deferred<Response<OldLoginResponse>>
}
