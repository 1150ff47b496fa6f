/*
 * Carries the my-page response on top of ResultBase: user name, point, new info id and a list of
 * AllianceOptionInfo entries. Each falls back to empty when its key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.mypage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class MyPageResult(
    @Json(name = "user_name") val userName: String = "",
    @Json(name = "point") val point: String = "",
    @Json(name = "new_info_id") val newInfoId: String = "",
    @Json(name = "extra_service_list") val extraServiceList: List<AllianceOptionInfo> = emptyList()
) : ResultBase()
