/*
 * Models the information-list response: the paging strings offset, count and max_count plus the
 * item list, each with a default when absent, on top of the base result fields.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.information

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseSingleStringDescription

@JsonClass(generateAdapter = true)
class InformationListResult(
    @Json(name = "offset") val offset: String = "",
    @Json(name = "count") val count: String = "",
    @Json(name = "max_count") val maxCount: String = "",
    @Json(name = "information_list") val informationList: List<InformationListItem> = emptyList()
) : ResultBaseSingleStringDescription()
