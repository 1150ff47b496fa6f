/*
 * Holds the new_info_id string, empty when absent, alongside the base result fields.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.information

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseSingleStringDescription

@JsonClass(generateAdapter = true)
class InformationNewIdResult(@Json(name = "new_info_id") val newInfoId: String = "") :
    ResultBaseSingleStringDescription()
