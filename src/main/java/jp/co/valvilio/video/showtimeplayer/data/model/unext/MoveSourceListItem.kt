/*
 * Holds thirteen nullable properties read from snake_case JSON keys: eleven strings and two nested
 * lists.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with MoveSourceListItemJsonAdapter. A default of "" or
 * emptyList() applies only when the key is absent; an explicit JSON null leaves the property null.
 */
@JsonClass(generateAdapter = true)
data class MoveSourceListItem(
    @Json(name = "caption_flg") val captionFlag: String? = "",
    @Json(name = "chromecast_flg") val chromecastFlag: String? = "",
    @Json(name = "download_flg") val downloadFlag: String? = "",
    @Json(name = "dub_flg") val dubFlag: String? = "",
    @Json(name = "file_code") val fileCode: String? = "",
    @Json(name = "movie_time") val movieTime: String? = "",
    @Json(name = "movie_audio_list") val movieAudioList: List<MoveAudioListItem>? = emptyList(),
    @Json(name = "public_end_date") val publicEndDate: String? = "",
    @Json(name = "public_start_date") val publicStartDate: String? = "",
    @Json(name = "sale_type") val saleType: List<SaleTypeListItem>? = emptyList(),
    @Json(name = "sale_type_code") val saleTypeCode: String? = "",
    @Json(name = "streaming_movie_profile_type_code") val streamingMovieProfileTypeCode: String? = "",
    @Json(name = "video_type") val videoType: String? = "",
)
