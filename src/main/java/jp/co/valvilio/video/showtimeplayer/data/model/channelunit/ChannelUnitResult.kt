/*
 * JSON result holding the channel unit list under the key unit_list, an empty list when the key is
 * absent, on top of the fields of ResultBaseSingleStringDescription.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.channelunit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseSingleStringDescription

@JsonClass(generateAdapter = true)
class ChannelUnitResult(
    @Json(name = "unit_list")
    val unitList: List<ChannelUnitItem> = listOf(),
) : ResultBaseSingleStringDescription()
