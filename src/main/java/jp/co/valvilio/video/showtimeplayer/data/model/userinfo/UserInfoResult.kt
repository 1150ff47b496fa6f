package jp.co.valvilio.video.showtimeplayer.data.model.userinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * ユーザー情報API仕様
 */
@JsonClass(generateAdapter = true)
data class UserInfoResult(
    @Json(name = "isp_code") val ispCode: String? = "",
    @Json(name = "rating_type") val ratingType: String? = "",
    @Json(name = "encrypt_member_id") val encryptMemberId: String? = ""
) : ResultBase()
