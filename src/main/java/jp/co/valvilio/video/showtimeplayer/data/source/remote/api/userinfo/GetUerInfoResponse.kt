/*
 * Holds the user info parsed from the JSON "result" key and returns it as the base response's
 * result, typed as ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.userinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.userinfo.UserInfoResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class GetUerInfoResponse(
    @Json(name = "result")
    val userInfoResult: UserInfoResult
) : ResponseBase() {
    override val result: ResultBase
        get() = userInfoResult
}
