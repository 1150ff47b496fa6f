/*
 * Describes one related content item decoded from JSON by Moshi, with each property bound to a
 * snake_case key. Every property has a default, so missing keys give empty strings or an empty
 * list, and only point_ave may be null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentRelationEntity(
    @Json(name = "id")
    val id: String = "",

    @Json(name = "type")
    val type: String = "",

    @Json(name = "name")
    val name: String = "",

    @Json(name = "pr_icon_list")
    val prIconList: List<PRIconEntity> = emptyList(),

    @Json(name = "name_title")
    val nameTitle: String = "",

    @Json(name = "point_ave")
    val pointAve: String? = null,

    @Json(name = "link_url")
    val linkUrl: String = "",

    @Json(name = "image_url_jacket")
    val imageUrlJacket: String = "",

    @Json(name = "image_url_thumb")
    val imageUrlThumb: String = "",

    @Json(name = "is_premium")
    val isPremium: String = ""
)
