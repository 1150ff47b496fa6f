package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json

/** A genre or sub-genre of a content, in the shape of ServiceEntity. */
data class GenreEntity(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "link_url") val linkUrl: String = ""
)

/** The maker of a content. */
data class MakerEntity(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "link_url") val linkUrl: String = ""
)

/** The label of a content. */
data class LabelEntity(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "link_url") val linkUrl: String = ""
)

/** A tag of a content. */
data class FacetTagEntity(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = ""
)

/** A PR icon of a content or pack. */
data class PRIconEntity(
    @Json(name = "type") val type: String? = "",
    @Json(name = "name") val name: String? = "",
    @Json(name = "count") val count: String? = ""
)
