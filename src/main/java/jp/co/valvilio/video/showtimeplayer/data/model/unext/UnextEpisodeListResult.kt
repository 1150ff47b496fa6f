/*
 * Holds the JSON shape of an episode list response, read by Moshi. Its counts stay as nullable
 * strings until UnextEpisodeListModel converts them.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * Moshi codegen uses these defaults when a key is absent, but an explicit JSON null still yields
 * null.
 */
@JsonClass(generateAdapter = true)
class UnextEpisodeListResult(
    @Json(name = "count") val count: String? = "",
    @Json(name = "max_count") val maxCount: String? = "",
    @Json(name = "page") val page: String? = "",
    @Json(name = "episode_list") val episodeList: List<EpisodeListItem>? = emptyList(),
) : ResultBase()
