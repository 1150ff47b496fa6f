/*
 * Holds the decoded reply to the token registration post; result is required, while code,
 * serverTime and status come from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pushnotification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.pushnotification.RegisterFCMTokenResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class RegisterFCMTokenResponse(
    @Json(name = "result") override val result: RegisterFCMTokenResult
) : ResponseBase() {

    /**
     * Accessor the adapter uses when writing result back out.
     */
    fun getRegisterFcmTokenResult(): RegisterFCMTokenResult {
        return result
    }

}
