package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * キャンペーン情報を保持する
 */
@JsonClass(generateAdapter = true)
data class CampaignEntity
(
    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "name")
    val name: String = "",

    @Json(name = "type")
    val type: Int? = 0,

    @Json(name = "ended_at")
    val endedAt: String = "",

    @Json(name = "description")
    val description: String = "",

    @Json(name = "note")
    val note: String = "",

    @Json(name = "expire_rest")
    val expireRest: Int = 0
)
